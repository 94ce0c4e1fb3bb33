/*
 * Looks up RepairSubmitActivity's form views by id and routes clicks on the store row, the submit
 * button and the back button to the activity's onViewClicked, which tells them apart by view id.
 * The constructor must run before initView reads any bound field. unbind clears every field and
 * detaches the three listeners, and may run only once.
 */
package com.alronor.android.lease.rider.ui.repair;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class RepairSubmitActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the bindings as cleared.
     */
    public RepairSubmitActivity target;

    /**
     * The three clicked views are kept only so unbind can remove their listeners.
     */
    public View viewBtnSubmit;

    public View viewLeftTv;

    public View viewSiStoreName;

    public RepairSubmitActivity_ViewBinding(final RepairSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.siContactName = Utils.findRequiredViewAsType(source, R.id.si_contact_name, "field 'siContactName'", SegmentItem.class);
        target.siContactPhone = Utils.findRequiredViewAsType(source, R.id.si_contact_phone, "field 'siContactPhone'", SegmentItem.class);
        // The store row is both a field and a click target, so it is looked up once without a type
        // and then cast; that one view receives both the field and the listener.
        view = Utils.findRequiredView(source, R.id.si_store_name, "field 'siStoreName' and method 'onViewClicked'");
        target.siStoreName = Utils.castView(view, R.id.si_store_name, "field 'siStoreName'", SegmentItem.class);
        viewSiStoreName = view;
        // Debounced, so a rapid double tap opens the store picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each required lookup throws, naming the field, if the id is missing or the view has a
        // different type.
        target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
        target.cvContactStore = Utils.findRequiredViewAsType(source, R.id.cv_contact_store, "field 'cvContactStore'", CardView.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", AppCompatEditText.class);
        target.fblLabels = Utils.findRequiredViewAsType(source, R.id.fbl_labels, "field 'fblLabels'", FlexboxLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // Uses the same lookup-then-cast steps as the store row, because the submit button is also
        // both a field and a click target.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        viewBtnSubmit = view;
        // Debouncing ignores a click that arrives before the previous one has been handled, so a
        // rapid double tap cannot open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button gets no field, only the click listener.
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        viewLeftTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepairSubmitActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbind.
        target.titleBar = null;
        target.siContactName = null;
        target.siContactPhone = null;
        target.siStoreName = null;
        target.tvStoreAddress = null;
        target.cvContactStore = null;
        target.etFeedback = null;
        target.fblLabels = null;
        target.nestedScrollView = null;
        target.btnSubmit = null;

        // The listeners are detached because they capture the activity; the stored views are then
        // dropped too.
        viewSiStoreName.setOnClickListener(null);
        viewSiStoreName = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewLeftTv.setOnClickListener(null);
        viewLeftTv = null;
    }
}
