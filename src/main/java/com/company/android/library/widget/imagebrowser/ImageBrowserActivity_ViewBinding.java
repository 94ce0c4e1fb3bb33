/*
 * Butter Knife binding: the constructor finds view_pager in the source view and stores it in the
 * activity, and unbind drops both references.
 */
package com.company.android.library.widget.imagebrowser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.library.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  public ImageBrowserActivity target;

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;
    // Throws if the layout lacks view_pager or it is not an UltraViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
  }

  @Override
  public void unbind() {
    ImageBrowserActivity target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
