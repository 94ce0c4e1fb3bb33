/*
 * Connects ComboAgreementActivity's annotated fields and click handler to the layout. The title
 * bar and web view are looked up by type, btn_ok is both stored and given a debounced listener,
 * and left_tv only gets a listener. Both listeners call the same onViewClicked, which branches on
 * the view id. unbind nulls the fields and detaches both listeners, throwing if it is called
 * twice.
 */
package com.alronor.android.lease.rider.ui.combo.agreement;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class ComboAgreementActivity_ViewBinding implements Unbinder {
  public ComboAgreementActivity target;

  /**
   * Retained so unbind can remove the OK button listener even though it nulls target.btnOk.
   */
  public View btnOkView;

  public View leftTvView;

  public ComboAgreementActivity_ViewBinding(final ComboAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // btn_ok is resolved from the library R class while the other ids come from the app R class,
    // matching the ids in the activity's annotations.
    view = Utils.findRequiredView(source, com.company.android.library.R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // castView checks that the found view is an AppCompatButton and reports the btnOk field if it
    // is not.
    target.btnOk = Utils.castView(view, com.company.android.library.R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    ComboAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
    target.btnOk = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
