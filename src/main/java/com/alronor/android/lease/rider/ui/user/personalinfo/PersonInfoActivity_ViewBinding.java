/*
 * Connects PersonInfoActivity's view fields and click handler to the inflated layout for
 * ButterKnife. The constructor looks up each required view by id in source and stores it in the
 * activity's fields. For the four clickable rows and left_tv, it installs a
 * DebouncingOnClickListener that forwards to onViewClicked, and it keeps those views in its own
 * fields so their listeners can be detached later. unbind nulls the activity's view fields,
 * removes those listeners and may succeed only once.
 */
package com.alronor.android.lease.rider.ui.user.personalinfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, so a null here means the bindings were already
     * released.
     */
    public PersonInfoActivity targetActivity;
    /**
     * These view fields exist only so unbind can remove the listeners the constructor installed.
     */
    public View nickNameView;
    public View rpCertificationView;
    public View emergencyContactView;
    public View avatarView;
    public View leftTextView;

    /**
     * The findRequiredView methods fail when an id is missing from source, and their string
     * argument is the description used in that error.
     */
    public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
        targetActivity = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // A view that is both a field and a click target is found once and then cast with
        // castView, so the same View fills the field and gets the listener.
        View view = Utils.findRequiredView(source, R.id.si_nick_name, "field 'siNickName' and method 'onViewClicked'");
        target.siNickName = Utils.castView(view, R.id.si_nick_name, "field 'siNickName'", SegmentItem.class);
        nickNameView = view;
        // ButterKnife's debouncing listener suppresses repeated clicks in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.siMobile = Utils.findRequiredViewAsType(source, R.id.si_mobile, "field 'siMobile'", SegmentItem.class);
        target.siRealName = Utils.findRequiredViewAsType(source, R.id.si_real_name, "field 'siRealName'", SegmentItem.class);
        target.siBirthday = Utils.findRequiredViewAsType(source, R.id.si_birthday, "field 'siBirthday'", SegmentItem.class);
        view = Utils.findRequiredView(source, R.id.si_rp_certification, "field 'siRpCertification' and method 'onViewClicked'");
        target.siRpCertification = Utils.castView(view, R.id.si_rp_certification, "field 'siRpCertification'", SegmentItem.class);
        rpCertificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_emergency_contact, "field 'siEmergencyContact' and method 'onViewClicked'");
        target.siEmergencyContact = Utils.castView(view, R.id.si_emergency_contact, "field 'siEmergencyContact'", SegmentItem.class);
        emergencyContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onViewClicked'");
        target.ivUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // left_tv is only a click target with no matching field, so it is looked up but not cast.
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        leftTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local so it can be cleared before the views are released, and a
        // second call finds it null.
        PersonInfoActivity targetActivity = this.targetActivity;
        if (targetActivity != null) {
            this.targetActivity = null;
            targetActivity.titleBar = null;
            targetActivity.siNickName = null;
            targetActivity.siMobile = null;
            targetActivity.siRealName = null;
            targetActivity.siBirthday = null;
            targetActivity.siRpCertification = null;
            targetActivity.siEmergencyContact = null;
            targetActivity.ivUserAvatar = null;
            // The listeners are removed as well as the references, so the views no longer call
            // back into the activity.
            nickNameView.setOnClickListener(null);
            nickNameView = null;
            rpCertificationView.setOnClickListener(null);
            rpCertificationView = null;
            emergencyContactView.setOnClickListener(null);
            emergencyContactView = null;
            avatarView.setOnClickListener(null);
            avatarView = null;
            leftTextView.setOnClickListener(null);
            leftTextView = null;
        } else {
            // Calling unbind a second time is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
