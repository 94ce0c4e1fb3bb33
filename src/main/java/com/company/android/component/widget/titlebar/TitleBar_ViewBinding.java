/*
 * Binds TitleBar's four text views and its bottom line view from a root view by id, and nulls the
 * same five fields in unbind. A missing or wrongly typed view throws during construction. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.company.android.component.widget.titlebar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.R;

public class TitleBar_ViewBinding implements Unbinder {
    public TitleBar target;

    public TitleBar_ViewBinding(TitleBar target, View source) {
        this.target = target;

        target.leftTv = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'leftTv'", TextView.class);
        target.centerTv = Utils.findRequiredViewAsType(source, R.id.center_tv, "field 'centerTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", TextView.class);
        // bottomLine is taken as a plain View, with no type cast.
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    }

    @Override
    public void unbind() {
        TitleBar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftTv = null;
        target.centerTv = null;
        target.rightTv = null;
        target.tvRedDot = null;
        target.bottomLine = null;
    }
}
