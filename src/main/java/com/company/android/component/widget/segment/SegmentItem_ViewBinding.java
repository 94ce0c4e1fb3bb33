/*
 * Connects a SegmentItem to its views. The constructor finds each view in source by id, checks its
 * type and stores it in the matching field of target. unbind later nulls those fields and the
 * stored target, and it can succeed only once. The quoted field names are passed to the library
 * for its error messages when a required view is missing or has the wrong type.
 */
package com.company.android.component.widget.segment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.R;
import com.company.android.component.widget.view.SlideSwitch;

public class SegmentItem_ViewBinding implements Unbinder {
    public SegmentItem target;

    public SegmentItem_ViewBinding(SegmentItem target, View source) {
        this.target = target;

        target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.rightEditText = Utils.findRequiredViewAsType(source, R.id.right_edit_text, "field 'rightEditText'", EditText.class);
        target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slide_switch, "field 'slideSwitch'", SlideSwitch.class);
        target.layoutSegmentItem = Utils.findRequiredViewAsType(source, R.id.layout_segment_item, "field 'layoutSegmentItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SegmentItem target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later call hits the check above.
        this.target = null;

        // Nulling the fields stops the target from keeping references to the views after
        // unbinding.
        target.leftImage = null;
        target.leftText = null;
        target.rightText = null;
        target.rightEditText = null;
        target.rightImage = null;
        target.arrow = null;
        target.slideSwitch = null;
        target.layoutSegmentItem = null;
    }
}
