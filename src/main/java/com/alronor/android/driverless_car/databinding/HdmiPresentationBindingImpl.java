/*
 * Builds the HDMI presentation from six slots: the root frame layout, three included panel
 * bindings and two renderers. Apart from one dirty bit of its own, the parent forwards every pass,
 * pending check and invalidation to the three panels, so the whole tree is rebound together.
 */
package com.alronor.android.driverless_car.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.R;

/**
 * The three panels are included directly under the root (slots 1 to 3); the renderers are found
 * by id. No variables are bound, so a pass only runs the included bindings.
 */
public class HdmiPresentationBindingImpl extends HdmiPresentationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six is the total slot count; setIncludes on index 0 says the three layouts sit directly
        // under the root and are built into slots 1, 2 and 3 as their own bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[]{"hdmi_include_car_info", "hdmi_include_driving", "hdmi_include_map"},
            new int[]{1, 2, 3},
            new int[]{R.layout.hdmi_include_car_info, R.layout.hdmi_include_driving, R.layout.hdmi_include_map});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hdmi_sv_video_first, 4);
        sViewsWithIds.put(R.id.hdmi_sv_video_second, 5);
    }

    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView0;

    public HdmiPresentationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count matches sIncludes: the root, three panels and two renderers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public HdmiPresentationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (org.webrtc.SurfaceViewRenderer) bindings[4]
            , (HdmiIncludeCarInfoBinding) bindings[1]
            , (HdmiIncludeDrivingBinding) bindings[2]
            , (HdmiIncludeMapBinding) bindings[3]
            , (org.webrtc.SurfaceViewRenderer) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each panel's pending bindings after clearing this binding's own flags, in car info,
        // driving, map order.
        executeBindingsOn(includeCarInfo);
        executeBindingsOn(includeDriving);
        executeBindingsOn(includeMap);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock and the panels are asked outside it;
        // any one pending panel makes the whole presentation pending.
        return includeCarInfo.hasPendingBindings() || includeDriving.hasPendingBindings()
                || includeMap.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the panels first makes their flags nonzero, so the requested pass rebinds
        // them too through executeBindingsOn.
        includeCarInfo.invalidateAll();
        includeDriving.invalidateAll();
        includeMap.invalidateAll();
        requestRebind();
    }
}
