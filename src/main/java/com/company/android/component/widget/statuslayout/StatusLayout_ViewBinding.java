/*
 * Fills StatusLayout's view fields from a root view and routes action-button taps to
 * StatusLayout.onViewClicked; unbind undoes both. ButterKnife.bind(this) in StatusLayout.init
 * reaches this constructor with the layout itself as the source. Each instance unbinds once: a
 * second unbind throws.
 */
package com.company.android.component.widget.statuslayout;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.R;

public class StatusLayout_ViewBinding implements Unbinder {
    public StatusLayout target;

    public View viewSlBtnAction;

    /**
     * Each lookup finds the id in source and casts it to the field's type; ButterKnife throws
     * IllegalStateException quoting the field text when a view is absent or of another type, so
     * layout_status needs all ten ids.
     */
    public StatusLayout_ViewBinding(StatusLayout target, View source) {
        this.target = target;

        target.slProgressBar = Utils.findRequiredViewAsType(source, R.id.sl_progress_bar, "field 'slProgressBar'", ProgressBar.class);
        target.slTvLoadingMsg = Utils.findRequiredViewAsType(source, R.id.sl_tv_loading_msg, "field 'slTvLoadingMsg'", TextView.class);
        target.layoutStatusLoading = Utils.findRequiredViewAsType(source, R.id.layout_status_loading, "field 'layoutStatusLoading'", ConstraintLayout.class);
        target.slIvImage = Utils.findRequiredViewAsType(source, R.id.sl_iv_image, "field 'slIvImage'", AppCompatImageView.class);
        target.slTvMsg = Utils.findRequiredViewAsType(source, R.id.sl_tv_msg, "field 'slTvMsg'", AppCompatTextView.class);
        // The button is looked up once, so the same reference serves the field, the click listener
        // and viewSlBtnAction, which unbind uses to detach the listener.
        View view = Utils.findRequiredView(source, R.id.sl_btn_action, "field 'slBtnAction' and method 'onViewClicked'");
        target.slBtnAction = Utils.castView(view, R.id.sl_btn_action, "field 'slBtnAction'", AppCompatButton.class);
        viewSlBtnAction = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutStatusCustom = Utils.findRequiredViewAsType(source, R.id.layout_status_custom, "field 'layoutStatusCustom'", ConstraintLayout.class);
        target.slContentProgressBar = Utils.findRequiredViewAsType(source, R.id.sl_content_progress_bar, "field 'slContentProgressBar'", ProgressBar.class);
        target.slContentProgressMsg = Utils.findRequiredViewAsType(source, R.id.sl_content_progress_msg, "field 'slContentProgressMsg'", TextView.class);
        target.layoutStatusProgress = Utils.findRequiredViewAsType(source, R.id.layout_status_progress, "field 'layoutStatusProgress'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        StatusLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeat call fail at the check above.
        this.target = null;

        target.slProgressBar = null;
        target.slTvLoadingMsg = null;
        target.layoutStatusLoading = null;
        target.slIvImage = null;
        target.slTvMsg = null;
        target.slBtnAction = null;
        target.layoutStatusCustom = null;
        target.slContentProgressBar = null;
        target.slContentProgressMsg = null;
        target.layoutStatusProgress = null;

        // Detaching the listener drops the button's hold on the anonymous listener and, through
        // it, on the target.
        viewSlBtnAction.setOnClickListener(null);
        viewSlBtnAction = null;
    }
}
