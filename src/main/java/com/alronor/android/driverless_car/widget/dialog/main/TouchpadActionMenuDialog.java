/*
 * Presents the touchpad action menu as a transparent attached popup and forwards each button press
 * to the matching OnEventListener method. onCreate binds the layout and shows or hides the
 * vendor-specific views once. onClick matches the view id, calls the listener if one is set, and
 * then dismisses the popup whatever was clicked.
 */
package com.alronor.android.driverless_car.widget.dialog.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.databinding.MainTouchpadDialogActionMenuBinding;
import com.alronor.android.driverless_car.util.ViewUtil;
import com.lxj.xpopup.core.AttachPopupView;

public class TouchpadActionMenuDialog extends AttachPopupView implements View.OnClickListener
{
    public MainTouchpadDialogActionMenuBinding binding;
    /**
     * Compared with "DEWEI" only in updateVendorViews during onCreate; setting it after the
     * content is created does not change the views.
     */
    public String vendor;

    public TouchpadActionMenuDialog(Context context, String vendor)
    {
        super(context);
        this.vendor = vendor;
    }

    public interface OnEventListener {
        void onExit();
        void onEmergencyStop();
        void onBigLight();
        void onWarningLight();
        void onCameraBackChannel();
        void onCameraBackEnabled();
        void onCameraLeftChannel();
        void onCameraRightChannel();
        void onAudioChannel();
        void onVoiceEnabled();
        void onVoicePlay();
        void onVolume();
        void onRadarEnabled();
        void onHeadset();
        void onOpenDoor();
        void onDisinfect();
    }

    /**
     * May be null; every branch of onClick checks it, so presses then only close the menu.
     */
    public OnEventListener eventListener;

    public void setOnEventListener(OnEventListener listener)
    {
        this.eventListener = listener;
    }


    @Override
    public int getImplLayoutId()
    {
        return R.layout.main_touchpad_dialog_action_menu;
    }

    @Override
    public Drawable getPopupBackground()
    {
        // Color 0 is fully transparent, so only the layout's own backgrounds show.
        return new ColorDrawable(0);
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        View contentView = attachPopupContainer.getChildAt(0);
        binding = DataBindingUtil.bind(contentView);
        binding.setClickListener(this);

        updateVendorViews();
    }

    @Override
    public void onClick(View v) {
        ViewUtil.performHaptic(v);
        if (v.getId() == R.id.fbl_action_menu) {
            // Clicks on the menu container itself only dismiss the menu
        }
        else if (v.getId() == R.id.btn_exit_touchpad) {
            if (eventListener != null)
                eventListener.onExit();
        }
        else if (v.getId() == R.id.tp_btn_emergency_stop) {
            if (eventListener != null)
                eventListener.onEmergencyStop();
        }
        else if (v.getId() == R.id.tp_btn_big_light) {
            if (eventListener != null)
                eventListener.onBigLight();
        }
        else if (v.getId() == R.id.tp_btn_warning_light) {
            if (eventListener != null)
                eventListener.onWarningLight();
        }
        else if (v.getId() == R.id.tp_btn_camera_back_channel) {
            if (eventListener != null)
                eventListener.onCameraBackChannel();
        }
        else if (v.getId() == R.id.tp_btn_camera_back_enabled) {
            if (eventListener != null)
                eventListener.onCameraBackEnabled();
        }
        else if (v.getId() == R.id.tp_btn_camera_left_channel) {
            if (eventListener != null)
                eventListener.onCameraLeftChannel();
        }
        else if (v.getId() == R.id.tp_btn_camera_right_channel) {
            if (eventListener != null)
                eventListener.onCameraRightChannel();
        }
        else if (v.getId() == R.id.tp_btn_audio_channel) {
            if (eventListener != null)
                eventListener.onAudioChannel();
        }
        else if (v.getId() == R.id.tp_btn_voice_enabled) {
            if (eventListener != null)
                eventListener.onVoiceEnabled();
        }
        else if (v.getId() == R.id.tp_btn_voice_play) {
            if (eventListener != null)
                eventListener.onVoicePlay();
        }
        else if (v.getId() == R.id.tp_btn_volume) {
            if (eventListener != null)
                eventListener.onVolume();
        }
        else if (v.getId() == R.id.tp_btn_radar_enabled) {
            if (eventListener != null)
                eventListener.onRadarEnabled();
        }
        else if (v.getId() == R.id.tp_btn_headset) {
            if (eventListener != null)
                eventListener.onHeadset();
        }
        else if (v.getId() == R.id.tp_btn_open_door) {
            if (eventListener != null)
                eventListener.onOpenDoor();
        }
        else if (v.getId() == R.id.tp_btn_disinfect) {
            if (eventListener != null)
                eventListener.onDisinfect();
        }

        // Runs after every branch, including the container click and any unmatched id, so the
        // listener is always called before the popup starts closing.
        dismiss();
    }

    // Some actions are only offered for one vendor
    public final void updateVendorViews() {

        // Calling equals on the constant keeps a null vendor from throwing; a null or any other
        // vendor hides both views together.
        if ("DEWEI".equals(vendor)) {
            binding.vendorPrimaryView.setVisibility(View.VISIBLE);
            binding.vendorSecondaryView.setVisibility(View.VISIBLE);
        }
        else {
            binding.vendorPrimaryView.setVisibility(View.GONE);
            binding.vendorSecondaryView.setVisibility(View.GONE);
        }
    }
}
