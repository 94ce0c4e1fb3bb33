/*
 * Binds the four views of a search-result row to the public fields of
 * SearchStoreAdapter.ViewHolder by looking each one up by id in the row view, and clears them
 * again on unbind. The constructor must run first, and unbind may run only once, after which the
 * holder's view fields are null.
 */
package com.alronor.android.lease.rider.uiadapter.store;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class SearchStoreAdapter$ViewHolder_ViewBinding implements Unbinder {

    public SearchStoreAdapter.ViewHolder target;

    /**
     * Each lookup throws at once if the id is missing from the row or the view has another type,
     * and the quoted field name goes into the error message, so a layout mismatch shows up when
     * the holder is built.
     */
    public SearchStoreAdapter$ViewHolder_ViewBinding(SearchStoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivStorePhoto = Utils.findRequiredViewAsType(source, R.id.iv_store_photo, "field 'ivStorePhoto'", AppCompatImageView.class);
        target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", AppCompatTextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", AppCompatTextView.class);
        target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        SearchStoreAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStorePhoto = null;
        target.tvStoreInfo = null;
        target.tvContactPhone = null;
        target.tvNavigation = null;
    }
}
