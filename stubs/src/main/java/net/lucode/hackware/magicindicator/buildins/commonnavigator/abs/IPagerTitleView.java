// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served on Maven Central: a tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes 0 -> 1 while this tab stops being the current one. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes 0 -> 1 while this tab becomes the current one. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
