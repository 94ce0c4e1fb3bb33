// Stand-in for XPopup 1.x (com.lxj.xpopup), not served on Maven Central: a popup placed next to the Builder's
// atView (below it when PopupPosition.Bottom or when there is room, else above), moved by offsetX/offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public abstract class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        attachPopupContainer.setClickable(true);
        attachPopupContainer.setBackground(getPopupBackground());
        addView(attachPopupContainer, new LayoutParams(-2, -2));
        if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), attachPopupContainer, true);
    }

    protected Drawable getPopupBackground() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(XPopupUtils.dp2px(getContext(), 6));
        return bg;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View at = popupInfo == null ? null : popupInfo.atView;
        if (at == null) return;
        int[] atLoc = new int[2], myLoc = new int[2];
        at.getLocationOnScreen(atLoc);
        getLocationOnScreen(myLoc);
        int w = attachPopupContainer.getMeasuredWidth(), h = attachPopupContainer.getMeasuredHeight();
        int atTop = atLoc[1] - myLoc[1];
        boolean below = popupInfo.popupPosition == PopupPosition.Bottom || atTop + at.getHeight() + h <= getHeight();
        int x = Math.max(0, Math.min(atLoc[0] - myLoc[0] + popupInfo.offsetX, getWidth() - w));
        int y = (below ? atTop + at.getHeight() : atTop - h) + popupInfo.offsetY;
        attachPopupContainer.layout(x, y, x + w, y + h);
    }
}
