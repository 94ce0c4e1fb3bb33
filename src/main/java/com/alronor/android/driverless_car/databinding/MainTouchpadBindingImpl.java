/*
 * Binds the touchpad screen: a ConstraintLayout root, four included layouts, video renderers and
 * custom views, plus click and touch listener variables. The setters store the listener, set one
 * dirty bit and request a rebind. executeBindings takes and clears the flags, applies whichever
 * listeners are dirty, then runs each include's own pending bindings. invalidateAll and
 * hasPendingBindings pass through to the four includes as well, so the whole tree is dirtied
 * together and counts as pending if any part is.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.BR;
import com.alronor.android.driverless_car.R;

public class MainTouchpadBindingImpl extends MainTouchpadBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts sit under the root at index 0 and fill slots 5–8, with title at 5,
        // warning at 6, operation at 7 and drag at 8, inside a table of 16 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[]{"main_touchpad_include_title", "main_touchpad_include_warning", "main_touchpad_include_operation", "main_touchpad_include_operation_drag"},
            new int[]{5, 6, 7, 8},
            new int[]{R.layout.main_touchpad_include_title, R.layout.main_touchpad_include_warning, R.layout.main_touchpad_include_operation, R.layout.main_touchpad_include_operation_drag});
        // The seven views listed by id take slots 9–15, after the root at 0, the four views found
        // through tags at 1–4, and the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tp_sv_video_main, 9);
        sViewsWithIds.put(R.id.tp_sv_video_back, 10);
        sViewsWithIds.put(R.id.tp_sv_video_left, 11);
        sViewsWithIds.put(R.id.tp_sv_video_right, 12);
        sViewsWithIds.put(R.id.tv_pop_car_info, 13);
        sViewsWithIds.put(R.id.radar_view, 14);
        sViewsWithIds.put(R.id.car_wheel_view, 15);
    }
    // bit 0x10: touch listener changed, bit 0x20: click listener changed, bit 0x40: full rebind
    public long mDirtyFlags = -1L;

    public MainTouchpadBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 for the root, 1–4 for the tagged views, 5–8 for the includes and 9–15
        // for the ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public MainTouchpadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes four local fields to the superclass. The casts follow the slot tables: slot 4
        // becomes firstButton, 3 becomes secondButton, 1 becomes imageView and 2 becomes
        // secondImageView. Slot 9 (tp_sv_video_main) becomes videoMain, and slots 10–12 become
        // videoBack, videoLeft and videoRight.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (com.alronor.android.driverless_car.view.CarWheelView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.alronor.android.driverless_car.databinding.MainTouchpadIncludeOperationBinding) bindings[7]
            , (com.alronor.android.driverless_car.databinding.MainTouchpadIncludeOperationDragBinding) bindings[8]
            , (com.alronor.android.driverless_car.databinding.MainTouchpadIncludeTitleBinding) bindings[5]
            , (com.alronor.android.driverless_car.databinding.MainTouchpadIncludeWarningBinding) bindings[6]
            , (com.alronor.android.driverless_car.view.RadarWarningView) bindings[14]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (org.webrtc.SurfaceViewRenderer) bindings[10]
            , (org.webrtc.SurfaceViewRenderer) bindings[11]
            , (org.webrtc.SurfaceViewRenderer) bindings[9]
            , (org.webrtc.SurfaceViewRenderer) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags of the five views mapBindings found by tag, then marks the root with
        // this binding.
        this.firstButton.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.secondButton.setTag(null);
        this.secondImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x20 marks the click listener. It does not affect the touch listener test in
            // executeBindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setTouchListener(View.OnTouchListener TouchListener) {
        this.mTouchListener = TouchListener;
        synchronized(this) {
            // Bit 0x10 marks the touch listener. A touch change alone leaves the click listeners
            // untouched.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.touchListener);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so setter calls made during the pass set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnTouchListener TouchListener = mTouchListener;
        android.view.View.OnClickListener ClickListener = mClickListener;

        // 0x60 is 0x20 (click changed) or 0x40 (full rebind). After setTouchListener alone the
        // flags are 0x10, and 0x10 & 0x60 = 0, so this block is skipped. After invalidateAll the
        // flags are 0x40, and 0x40 & 0x60 = 0x40, so every click target is reassigned.
        // includeOperationDrag does not receive the click listener here.
        if ((dirtyFlags & 0x60L) != 0) {
            this.firstButton.setOnClickListener(ClickListener);
            this.imageView.setOnClickListener(ClickListener);
            // Includes receive the listener through their own setters, which mark them dirty so
            // the calls to executeBindingsOn below apply it in this same pass.
            this.includeOperation.setClickListener(ClickListener);
            this.includeTitle.setClickListener(ClickListener);
            this.includeWarning.setClickListener(ClickListener);
            this.secondButton.setOnClickListener(ClickListener);
            this.secondImageView.setOnClickListener(ClickListener);
        }
        // 0x50 is 0x10 (touch changed) or 0x40 (full rebind). Only secondImageView takes the touch
        // listener.
        if ((dirtyFlags & 0x50L) != 0) {
            this.secondImageView.setOnTouchListener(TouchListener);
        }
        // Runs after the listeners have been passed to the includes, so each include binds the
        // value it was just given.
        ViewDataBinding.executeBindingsOn(this.includeTitle);
        ViewDataBinding.executeBindingsOn(this.includeWarning);
        ViewDataBinding.executeBindingsOn(this.includeOperation);
        ViewDataBinding.executeBindingsOn(this.includeOperationDrag);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any one of the four includes is still dirty. The
        // checks stop at the first dirty one.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeWarning.hasPendingBindings()) {
            return true;
        }
        if (includeOperation.hasPendingBindings()) {
            return true;
        }
        if (includeOperationDrag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x40, which satisfies both the 0x60 and the 0x50 tests.
            mDirtyFlags = 0x40L;
        }
        // Dirties each include as well, so the next pass rebinds the whole tree.
        this.includeTitle.invalidateAll();
        this.includeWarning.invalidateAll();
        this.includeOperation.invalidateAll();
        this.includeOperationDrag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by id to the matching setter. Any other id returns false, and a wrong object
        // type fails at the cast.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        if (BR.touchListener == variableId) {
            setTouchListener((View.OnTouchListener) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
