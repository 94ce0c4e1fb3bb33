// Stand-in for XPopup 1.x (com.lxj.xpopup), not served on Maven Central: popup lifecycle callback.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** Returns true when the back press was handled here. */
    boolean onBackPressed();
}
