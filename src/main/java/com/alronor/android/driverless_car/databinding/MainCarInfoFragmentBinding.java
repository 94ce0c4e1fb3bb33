/*
 * Base binding for the car info layout: the constructor receives views already resolved from the
 * layout and stores them in final fields. The click handler is the one settable variable, and it
 * is written through an abstract setter that each implementation must define.
 */
package com.alronor.android.driverless_car.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.alronor.android.driverless_car.view.MapViewConflictContainer;
import com.amap.api.maps.MapView;
import com.company.android.component.widget.statuslayout.StatusLayout;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Base binding for the car info layout: three action buttons sharing one click handler, the
 * car's map and its info text.
 */
public abstract class MainCarInfoFragmentBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    /**
     * Final view fields are fixed for the binding's lifetime; replacing a view needs a new
     * binding.
     */
    public final FlexboxLayout flActions;
    public final MapViewConflictContainer mapContainer;
    public final MapView mapView;
    public final NestedScrollView scrollView;
    public final StatusLayout statusLayout;
    public final TextView carInfoText;
    /**
     * Not final, unlike the views; it stays null until a setter call assigns it.
     */
    public View.OnClickListener clickHandler;

    public MainCarInfoFragmentBinding(final Object bindingComponent, final View root,
                                      final int localFieldCount, final Button primaryButton,
                                      final Button secondaryButton, final Button tertiaryButton,
                                      final FlexboxLayout flActions,
                                      final MapViewConflictContainer mapContainer,
                                      final MapView mapView, final NestedScrollView scrollView,
                                      final StatusLayout statusLayout, final TextView carInfoText) {
        // The base class must be constructed before any field is assigned; the field count goes to
        // it unchanged.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.flActions = flActions;
        this.mapContainer = mapContainer;
        this.mapView = mapView;
        this.scrollView = scrollView;
        this.statusLayout = statusLayout;
        this.carInfoText = carInfoText;
    }

    /**
     * The only way this class offers to change clickHandler; the view fields are fixed at
     * construction.
     */
    public abstract void setClickHandler(final View.OnClickListener clickHandler);
}
