// Stand-in for XPopup 1.x (com.lxj.xpopup), not served on Maven Central: a popup centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new LayoutParams(-2, -2, Gravity.CENTER));
        if (getImplLayoutId() != 0) LayoutInflater.from(context).inflate(getImplLayoutId(), centerPopupContainer, true);
    }
}
