/*
 * Wires the views of the manual RpAuth layout to RpAuthManualActivity's fields and routes their
 * clicks to its onViewClicked method. The constructor looks up each view by id in the source
 * hierarchy and assigns it to the activity. For each clickable view it also keeps a reference
 * here, so unbind can later detach the listener. unbind may run only once after construction; it
 * clears the activity's view fields and the listeners so neither side keeps the other reachable.
 * Every listener forwards the raw View, so the activity tells the ten clickable views apart by id.
 */
package com.alronor.android.lease.rider.ui.user.rpauth.manual;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class RpAuthManualActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public RpAuthManualActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its click listener;
   * they stay non-null until unbind.
   */
  public View siAreaView;

  public View siNationView;

  public View siSexView;

  public View siBirthdayView;

  public View btnSendVcodeView;

  public View ivIdCardFrontView;

  public View ivIdCardBackView;

  public View ivIdCardPeopleView;

  public View btnSubmitView;

  public View leftTvView;

  /**
   * Each lookup throws if an id is missing or the view has the wrong type, and the quoted
   * description names the field or method in the error. A layout change that drops one of these
   * ids therefore fails at bind time, not later with a null field.
   */
  public RpAuthManualActivity_ViewBinding(RpAuthManualActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast for the field,
    // stored for unbind and given a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.siName = Utils.findRequiredViewAsType(source, R.id.si_name, "field 'siName'", SegmentItem.class);
    target.siIdCardNo = Utils.findRequiredViewAsType(source, R.id.si_id_card_no, "field 'siIdCardNo'", SegmentItem.class);
    view = Utils.findRequiredView(source, R.id.si_area, "field 'siArea' and method 'onViewClicked'");
    target.siArea = Utils.castView(view, R.id.si_area, "field 'siArea'", SegmentItem.class);
    siAreaView = view;
    // The debouncing wrapper drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_nation, "field 'siNation' and method 'onViewClicked'");
    target.siNation = Utils.castView(view, R.id.si_nation, "field 'siNation'", SegmentItem.class);
    siNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_sex, "field 'siSex' and method 'onViewClicked'");
    target.siSex = Utils.castView(view, R.id.si_sex, "field 'siSex'", SegmentItem.class);
    siSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.si_birthday, "field 'siBirthday' and method 'onViewClicked'");
    target.siBirthday = Utils.castView(view, R.id.si_birthday, "field 'siBirthday'", SegmentItem.class);
    siBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone and code items are only read, not clicked, so they get a typed lookup with no
    // listener.
    target.siPhone = Utils.findRequiredViewAsType(source, R.id.si_phone, "field 'siPhone'", SegmentItem.class);
    target.siVcode = Utils.findRequiredViewAsType(source, R.id.si_vcode, "field 'siVcode'", SegmentItem.class);
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'btnSendVcode' and method 'onViewClicked'");
    target.btnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'btnSendVcode'", Button.class);
    btnSendVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'ivIdCardFront' and method 'onViewClicked'");
    target.ivIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'ivIdCardFront'", ImageView.class);
    ivIdCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'ivIdCardBack' and method 'onViewClicked'");
    target.ivIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'ivIdCardBack'", ImageView.class);
    ivIdCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_people, "field 'ivIdCardPeople' and method 'onViewClicked'");
    target.ivIdCardPeople = Utils.castView(view, R.id.iv_id_card_people, "field 'ivIdCardPeople'", ImageView.class);
    ivIdCardPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The left title text has no field on the activity; it is bound only for its click, so the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RpAuthManualActivity target = this.target;
    // Reading target into a local and nulling the field before clearing makes a repeated unbind
    // fail fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared here; left_tv has none.
    target.titleBar = null;
    target.siName = null;
    target.siIdCardNo = null;
    target.siArea = null;
    target.siNation = null;
    target.siSex = null;
    target.siBirthday = null;
    target.siPhone = null;
    target.siVcode = null;
    target.btnSendVcode = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
    target.ivIdCardPeople = null;
    target.btnSubmit = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would otherwise keep it reachable through the views.
    siAreaView.setOnClickListener(null);
    siAreaView = null;
    siNationView.setOnClickListener(null);
    siNationView = null;
    siSexView.setOnClickListener(null);
    siSexView = null;
    siBirthdayView.setOnClickListener(null);
    siBirthdayView = null;
    btnSendVcodeView.setOnClickListener(null);
    btnSendVcodeView = null;
    ivIdCardFrontView.setOnClickListener(null);
    ivIdCardFrontView = null;
    ivIdCardBackView.setOnClickListener(null);
    ivIdCardBackView = null;
    ivIdCardPeopleView.setOnClickListener(null);
    ivIdCardPeopleView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
