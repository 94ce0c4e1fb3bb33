/*
 * Binds the car-info screen's layout. It collects the status layout, scroll view, map container,
 * map, info text, action container and three buttons from the inflated view tree, and keeps one
 * click handler attached to all three buttons. Setting the handler or calling invalidateAll()
 * marks dirty bits and schedules a rebind. executeBindings() later takes and clears those bits
 * under the instance lock, and if either of the two low bits was set it applies the current
 * handler to every button. Layout-declared variables reach the setter through setVariable().
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.view.MapViewConflictContainer;
import com.google.android.flexbox.FlexboxLayout;

public class MainCarInfoFragmentBindingImpl extends MainCarInfoFragmentBinding {

    /**
     * There are no included sub-layouts, so mapBindings() receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings() fills; the views listed here are
     * found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_layout, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.map_container, 6);
        sViewsWithIds.put(R.id.map_view, 7);
        sViewsWithIds.put(R.id.tv_car_info, 8);
        sViewsWithIds.put(R.id.fl_actions, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the first
     * executeBindings() pass. Bit 0x1 marks a new click handler and bit 0x2 a full refresh.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public MainCarInfoFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                          final View root) {
        // Ten slots cover indices 0 to 9: the root at 0, the three buttons at 1 to 3, and the six
        // id-mapped views at 4 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public MainCarInfoFragmentBindingImpl(final DataBindingComponent bindingComponent,
                                          final View root,
                                          final Object[] bindings) {
        // No observable fields are tracked, hence a local field count of 0. Slots 1, 2 and 3 have
        // no id entry, so those buttons are found through their binding tags. The casts must
        // follow the superclass constructor's parameter order: slot 2 becomes the primary button
        // and slot 1 the secondary.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (Button) bindings[3]
                , (FlexboxLayout) bindings[9]
                , (MapViewConflictContainer) bindings[6]
                , (MapView) bindings[7]
                , (NestedScrollView) bindings[5]
                , (StatusLayout) bindings[4]
                , (TextView) bindings[8]
        );
        // Clears the binding tags that mapBindings() used to find these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first pass, which attaches whatever
        // handler is set by then.
        invalidateAll();
    }

    @Override
    public void setClickHandler(final View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Locked because executeBindings() reads and clears the same flags. On a fresh
            // instance, 0x2 from the constructor plus this bit gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that the clickListener
        // property changed.
        notifyPropertyChanged(BR.clickListener);
        // Schedules a pass instead of touching the buttons now, so several setter calls before the
        // next frame lead to a single pass.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with 0x2 instead of adding to them. The bit still falls
            // inside the 0x3 mask in executeBindings(), so the handler is reapplied.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a setter call that lands during the
            // pass sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once so all three buttons get the same handler, even if the field
        // changes mid-pass.
        final View.OnClickListener clickHandler = this.clickHandler;
        // Example: after invalidateAll(), dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the handler
        // is applied. A null handler removes any listener from the buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            this.primaryButton.setOnClickListener(clickHandler);
            this.secondaryButton.setOnClickListener(clickHandler);
            this.tertiaryButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the clickListener variable is known here. The value is cast, so anything that isn't
        // a View.OnClickListener throws ClassCastException.
        if (BR.clickListener == variableId) {
            setClickHandler((View.OnClickListener) variable);
            return true;
        }
        // False tells the caller this layout declares no variable with that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are watched, so no field change ever requests a rebind.
        return false;
    }
}
