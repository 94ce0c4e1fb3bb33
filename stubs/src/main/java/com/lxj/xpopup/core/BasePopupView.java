// Stand-in for XPopup 1.x (com.lxj.xpopup), not served on Maven Central: the popup base view. It fills a
// translucent android.app.Dialog window over the activity, draws the shadow and dismisses on outside touch / back.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) dismiss();
        });
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Width of the popup content in px; 0 keeps the layout's own width. */
    protected int getPopupWidth() {
        return 0;
    }

    protected View getPopupContentView() {
        return getChildAt(0);
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated();
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow();
        if (dialog == null) {
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(false);
            dialog.setContentView(this, new ViewGroup.LayoutParams(-1, -1));
            dialog.setOnKeyListener((d, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed();
                    if (!handled && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) dismiss();
                }
                return true;
            });
        }
        dialog.getWindow().setSoftInputMode(Boolean.FALSE.equals(popupInfo.isMoveUpToKeyboard)
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? 0 : 0x7F000000);
        View content = getPopupContentView();
        if (getPopupWidth() > 0) content.getLayoutParams().width = getPopupWidth();
        content.setAlpha(0f);
        dialog.show();
        animateIn(content);
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow();
        return this;
    }

    /**
     * Hides the dialog and calls onDismiss and the callback at once, with no exit animation,
     * unlike XPopup, which first animates the popup out and only then reports the dismiss.
     */
    public void dismiss() {
        if (!isShow()) return;
        dialog.dismiss();
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss();
    }

    private void animateIn(View content) {
        content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content.getViewTreeObserver().removeOnPreDrawListener(this);
                PopupAnimation animation = popupInfo.popupAnimation;
                int w = content.getWidth(), h = content.getHeight();
                float scale = 1f;
                if (animation == PopupAnimation.ScaleAlphaFromRightTop) {
                    content.setPivotX(w);
                    content.setPivotY(0);
                    scale = 0f;
                } else if (animation == PopupAnimation.ScrollAlphaFromTop) {
                    content.setTranslationY(-h / 2f);
                } else if (animation == PopupAnimation.ScrollAlphaFromLeft) {
                    content.setTranslationX(-w / 2f);
                } else {
                    scale = 0.85f;
                }
                content.setScaleX(scale);
                content.setScaleY(scale);
                content.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                        .setDuration(XPopup.getAnimationDuration()).start();
                return true;
            }
        });
    }
}
