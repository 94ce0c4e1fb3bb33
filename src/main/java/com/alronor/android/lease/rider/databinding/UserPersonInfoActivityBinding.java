/*
 * Holds typed references to the personal info layout's views, so screen code can reach the avatar
 * image, the field rows and the title bar without looking them up by id. A concrete binding
 * subclass finds the views and passes them into the constructor. The constructor sets up the base
 * ViewDataBinding first and then stores each view in a final field.
 */
package com.alronor.android.lease.rider.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;

/**
 * Base binding for the personal info screen: the avatar, one segment row per field and the title
 * bar. It declares no variables.
 */
public abstract class UserPersonInfoActivityBinding extends ViewDataBinding {
  public final ImageView ivUserAvatar;
  public final SegmentItem siBirthday;
  public final SegmentItem siEmergencyContact;
  public final SegmentItem siMobile;
  public final SegmentItem siNickName;
  public final SegmentItem siRealName;
  public final SegmentItem siRpCertification;
  public final TitleBar titleBar;

  public UserPersonInfoActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserAvatar, SegmentItem siBirthday, SegmentItem siEmergencyContact,
      SegmentItem siMobile, SegmentItem siNickName, SegmentItem siRealName,
      SegmentItem siRpCertification, TitleBar titleBar) {
    // The base binding is set up with the component, root view and local field count before any
    // view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserAvatar = ivUserAvatar;
    this.siBirthday = siBirthday;
    this.siEmergencyContact = siEmergencyContact;
    this.siMobile = siMobile;
    this.siNickName = siNickName;
    this.siRealName = siRealName;
    this.siRpCertification = siRpCertification;
    this.titleBar = titleBar;
  }
}
