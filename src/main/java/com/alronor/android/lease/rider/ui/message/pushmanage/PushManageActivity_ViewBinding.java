/*
 * Binds PushManageActivity to its layout. The constructor finds four required views by id, stores
 * them in the activity's fields and sends debounced clicks on left_tv to onViewClicked, and unbind
 * undoes all of it.
 */
package com.alronor.android.lease.rider.ui.message.pushmanage;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class PushManageActivity_ViewBinding implements Unbinder {
    public PushManageActivity target;

    /**
     * Kept so that unbind can remove the click listener.
     */
    public View leftTvView;

    public PushManageActivity_ViewBinding(final PushManageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.siPushSwitch = Utils.findRequiredViewAsType(source, R.id.si_push_switch, "field 'siPushSwitch'", SegmentItem.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.llTypes = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'llTypes'", LinearLayoutCompat.class);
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
        PushManageActivity target = this.target;
        // A second call fails, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.siPushSwitch = null;
        target.recyclerView = null;
        target.llTypes = null;

        leftTvView.setOnClickListener(null);
        leftTvView = null;
    }
}
