/*
 * Binds MyQRCodeActivity's title bar, QR image view and description text by id into its fields,
 * and routes taps on the title bar's left text to onViewClicked. unbind clears those fields and
 * the listener, and it can run only once.
 */
package com.alronor.android.lease.rider.ui.user.myqrcode;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  public MyQRCodeActivity target;

  public View leftTvView;

  public MyQRCodeActivity_ViewBinding(final MyQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", AppCompatImageView.class);
    target.tvQrcodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_desc, "field 'tvQrcodeDesc'", AppCompatTextView.class);
    // Only left_tv takes clicks. Its view is held in leftTvView so unbind can remove the listener
    // after the activity's fields are cleared.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyQRCodeActivity target = this.target;
    // target is nulled right after this check, so calling unbind a second time throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivQrcode = null;
    target.tvQrcodeDesc = null;

    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
