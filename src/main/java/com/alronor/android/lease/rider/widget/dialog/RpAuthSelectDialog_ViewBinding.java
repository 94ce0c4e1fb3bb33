/*
 * Binds RpAuthSelectDialog's face, manual and close images to its fields and sends their debounced
 * clicks to onViewClicked. The constructor needs all three ids in the source view and fails on a
 * missing one. unbind nulls the dialog's image fields, detaches the three listeners, and refuses a
 * second call.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class RpAuthSelectDialog_ViewBinding implements Unbinder {

    public RpAuthSelectDialog target;
    public View ivFaceView;
    public View ivManualView;
    public View ivCloseView;

    public RpAuthSelectDialog_ViewBinding(RpAuthSelectDialog target, View source) {
        this.target = target;

        View view;
        // Each view is found, cast to ImageView and then given its listener in the same sequence,
        // so a failed lookup leaves the earlier views already wired.
        view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
        target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
        ivFaceView = view;
        // All three listeners call the same onViewClicked, which tells the images apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_manual, "field 'ivManual' and method 'onViewClicked'");
        target.ivManual = Utils.castView(view, R.id.iv_manual, "field 'ivManual'", ImageView.class);
        ivManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RpAuthSelectDialog target = this.target;
        // The target field is the only state that records whether bindings are active.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFace = null;
        target.ivManual = null;
        target.ivClose = null;

        // Detaching the listeners stops late clicks from reaching a dialog whose fields are now
        // null.
        ivFaceView.setOnClickListener(null);
        ivFaceView = null;
        ivManualView.setOnClickListener(null);
        ivManualView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }

}
