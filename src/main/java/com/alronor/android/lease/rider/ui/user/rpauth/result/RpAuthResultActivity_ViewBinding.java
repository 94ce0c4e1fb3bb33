/*
 * Binds RpAuthResultActivity's title, result texts, status image and two action buttons by id.
 * Clicks on the two buttons and the left title text are forwarded to its onViewClicked. The
 * constructor holds each clickable view so unbind can remove its listener. unbind may be called
 * only once; it clears both the activity fields and these references.
 */
package com.alronor.android.lease.rider.ui.user.rpauth.result;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class RpAuthResultActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a second call sees null and throws.
   */
  public RpAuthResultActivity target;

  public View btnActionView;

  public View btnAction2View;

  public View leftTvView;

  public RpAuthResultActivity_ViewBinding(RpAuthResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_title, "field 'tvResultTitle'", TextView.class);
    target.ivResultStatus = Utils.findRequiredViewAsType(source, R.id.iv_result_status, "field 'ivResultStatus'", ImageView.class);
    target.tvResultContent = Utils.findRequiredViewAsType(source, R.id.tv_result_content, "field 'tvResultContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onViewClicked'");
    target.btnAction = Utils.castView(view, R.id.btn_action, "field 'btnAction'", Button.class);
    btnActionView = view;
    // Debounced so a fast double tap on a retry button does not start face authentication or
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = Utils.castView(view, R.id.btn_action2, "field 'btnAction2'", Button.class);
    btnAction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // left_tv has no activity field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RpAuthResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvResultTitle = null;
    target.ivResultStatus = null;
    target.tvResultContent = null;
    target.btnAction = null;
    target.btnAction2 = null;

    // Listeners are detached because they capture the activity; leaving them would keep it
    // reachable from the views.
    btnActionView.setOnClickListener(null);
    btnActionView = null;
    btnAction2View.setOnClickListener(null);
    btnAction2View = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
