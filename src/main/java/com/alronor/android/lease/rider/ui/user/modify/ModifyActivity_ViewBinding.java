/*
 * Connects ModifyActivity to its layout. The constructor finds the title bar, edit field and
 * confirm button by id and stores them in the activity's fields. It also puts a click listener on
 * the confirm button and on the title bar's left text, and both listeners call onViewClicked.
 * unbind undoes this once, clearing the activity's fields and both listeners.
 */
package com.alronor.android.lease.rider.ui.user.modify;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.action_edittext.ActionEditText;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class ModifyActivity_ViewBinding implements Unbinder {
  public ModifyActivity target;

  public View tvOkView;

  public View leftTvView;

  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.aEditText = Utils.findRequiredViewAsType(source, R.id.a_edit_text, "field 'aEditText'", ActionEditText.class);
    // The confirm button's view is kept in tvOkView so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", AppCompatTextView.class);
    tvOkView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives before the previous one
    // has been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // left_tv gets a listener only; the activity has no field for it.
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
    ModifyActivity target = this.target;
    // target is set to null just below, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.aEditText = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
