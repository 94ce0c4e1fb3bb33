/*
 * Connects StoreDetailActivity to its inflated layout. The constructor looks up each required view
 * by id, stores it in the activity's matching field, and wires the call, navigation and back views
 * to onViewClicked through debouncing listeners. unbind reverses this by nulling the activity's
 * fields and removing the three listeners. It may be called only once, and a second call throws.
 */
package com.alronor.android.lease.rider.ui.store.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  public StoreDetailActivity target;

  /**
   * The three clickable views are held so that unbind can detach their listeners.
   */
  public View callPhoneView;

  public View navigationView;

  /**
   * The back view is bound for its click only and has no field in the activity, so this is its
   * only reference.
   */
  public View backView;

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has another type.
    target.ivStorePhoto = Utils.findRequiredViewAsType(source, R.id.iv_store_photo, "field 'ivStorePhoto'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_store_business_hours, "field 'tvStoreBusinessHours'", TextView.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", TextView.class);
    target.tvStoreBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_store_business_scope, "field 'tvStoreBusinessScope'", TextView.class);
    target.fblStoreBusinessScope = Utils.findRequiredViewAsType(source, R.id.fbl_store_business_scope, "field 'fblStoreBusinessScope'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tvCallPhone' and method 'onViewClicked'");
    target.tvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    callPhoneView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a double
    // tap does not dial or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'tvNavigation' and method 'onViewClicked'");
    target.tvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clStoreInfo = Utils.findRequiredViewAsType(source, R.id.cl_store_info, "field 'clStoreInfo'", ConstraintLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStorePhoto = null;
    target.tvStoreName = null;
    target.tvStoreBusinessHours = null;
    target.tvStoreAddress = null;
    target.tvStoreBusinessScope = null;
    target.fblStoreBusinessScope = null;
    target.tvCallPhone = null;
    target.tvNavigation = null;
    target.clStoreInfo = null;
    target.indicator = null;
    target.titleBar = null;
    target.viewPager = null;

    // The listeners are removed so that the views no longer hold listeners that reference the
    // activity.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
