/*
 * Wraps the drag layout. The constructor maps the root and two drag views by id, hands them to the
 * base class, then marks the binding dirty. With no variables, each executeBindings pass only
 * clears the flag, so the class is used only to look up views.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.view.CarVerticalDragView;

public class MainTouchpadIncludeOperationDragBindingImpl extends MainTouchpadIncludeOperationDragBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids take slots 1 and 2 and mapBindings is asked for 3 slots.
        // A higher slot number here would need a larger count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drag_speed_up, 1);
        sViewsWithIds.put(R.id.drag_slow_down, 2);
    }

    public MainTouchpadIncludeOperationDragBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MainTouchpadIncludeOperationDragBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // Slot 2 (drag_slow_down) feeds slowDownDragView and slot 1 (drag_speed_up) feeds
        // speedUpDragView, matching the base constructor's parameter order.
        super(bindingComponent, view, 0
            , (CarVerticalDragView) bindings[2]
            , (CarVerticalDragView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.mDirtyVariables = -1;
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyVariables != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit used. hasPendingBindings reports true until the next
            // executeBindings clears it.
            mDirtyVariables = 1L;
        }
        requestRebind();
    }

    /**
     * With no variables to apply, executeBindings() only clears the flag, so
     * hasPendingBindings() turns false after one pass.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyVariables = 0;
        }
    }
    // dirty flag: bit 0 = full rebind requested
    public  long mDirtyVariables;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
