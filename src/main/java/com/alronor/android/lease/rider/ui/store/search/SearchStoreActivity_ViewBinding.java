/*
 * Connects SearchStoreActivity to its layout. The constructor finds the input box, title bar and
 * recycler view in the source view and stores them in the activity's fields. It also sends clicks
 * on right_tv to onViewClicked through a debouncing listener. unbind reverses this by nulling
 * those fields and detaching the listener; it may run once, since a second call finds target null
 * and throws.
 */
package com.alronor.android.lease.rider.ui.store.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.action_edittext.ActionEditText;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class SearchStoreActivity_ViewBinding implements Unbinder {
  private SearchStoreActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View rightTvView;

  public SearchStoreActivity_ViewBinding(final SearchStoreActivity target, View source) {
    this.target = target;

    target.aetInput = Utils.findRequiredViewAsType(source, R.id.aet_input, "field 'aetInput'", ActionEditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aetInput = null;
    target.titleBar = null;
    target.recyclerView = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
