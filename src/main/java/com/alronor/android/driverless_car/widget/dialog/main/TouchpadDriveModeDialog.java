/*
 * Shows an attached radio-button popup for choosing the drive gear and reports the choice as one
 * of CarControllerWriter's drive mode constants. driveMode, set by the caller, is copied into the
 * radio group when the content is created and again on each show. A click reports the mode, moves
 * the check to the clicked button and dismisses the popup.
 */
package com.alronor.android.driverless_car.widget.dialog.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.databinding.MainTouchpadDialogDriveModeBinding;
import com.alronor.android.driverless_car.iot.model.CarControllerWriter;
import com.alronor.android.driverless_car.util.ViewUtil;
import com.lxj.xpopup.core.AttachPopupView;

public class TouchpadDriveModeDialog extends AttachPopupView implements View.OnClickListener
{
    public MainTouchpadDialogDriveModeBinding binding;
    public TouchpadDriveModeDialog(Context context)
    {
        super(context);
    }

    public interface OnEventListener {
        void onDriveModeSelected(int driveModel);
    }

    public OnEventListener eventListener;

    public void setOnEventListener(OnEventListener listener)
    {
        this.eventListener = listener;
    }


    /**
     * driveMode is applied only when the content is created and in onShow(), so changing it while the
     * popup is shown does not move the check.
     */
    public int driveMode;
    public void setDriveMode(int driveModel) {
        this.driveMode = driveModel;
    }

    @Override
    public int getImplLayoutId()
    {
        return R.layout.main_touchpad_dialog_drive_mode;
    }

    @Override
    public Drawable getPopupBackground()
    {
        return new ColorDrawable(0);
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        View contentView = attachPopupContainer.getChildAt(0);
        binding = DataBindingUtil.bind(contentView);
        binding.setClickListener(this);

        updateDriveModeSelection();
    }

    @Override
    public void onShow()
    {
        // Re-applies driveMode here as well as in onCreate(), so the check follows any value set since
        // the content was created.
        super.onShow();
        updateDriveModeSelection();
    }

    @Override
    public void onClick(View v) {
        ViewUtil.performHaptic(v);
        // Each button maps to one CarControllerWriter constant; the listener hears of it before
        // the check moves and the popup closes.
        if (v.getId() == R.id.rbtn_r) {
            if (eventListener != null)
                eventListener.onDriveModeSelected(CarControllerWriter.DRIVE_MODE_R);
        }
        else if (v.getId() == R.id.rbtn_n) {
            if (eventListener != null)
                eventListener.onDriveModeSelected(CarControllerWriter.DRIVE_MODE_N);
        }
        else if (v.getId() == R.id.rbtn_d) {
            if (eventListener != null)
                eventListener.onDriveModeSelected(CarControllerWriter.DRIVE_MODE_D);
        }
        else if (v.getId() == R.id.rbtn_s) {
            if (eventListener != null)
                eventListener.onDriveModeSelected(CarControllerWriter.DRIVE_MODE_S);
        }

        // The check moves by view id, not from driveMode, and onShow re-applies driveMode, so the
        // next show reverts to the stored mode unless setDriveMode is called with the new one.
        binding.radioGroup.check(v.getId());

        dismiss();
    }


    // 0 = N, 1 = D, 2 = R, 3 = S
    public final void updateDriveModeSelection() {
        // A driveMode that matches none of the four constants leaves the group's current check as
        // it is, since there is no default branch.
        switch (driveMode)
        {
            case CarControllerWriter.DRIVE_MODE_D:
                binding.radioGroup.check(R.id.rbtn_d);
                break;
            case CarControllerWriter.DRIVE_MODE_N:
                binding.radioGroup.check(R.id.rbtn_n);
                break;
            case CarControllerWriter.DRIVE_MODE_R:
                binding.radioGroup.check(R.id.rbtn_r);
                break;
            case CarControllerWriter.DRIVE_MODE_S:
                binding.radioGroup.check(R.id.rbtn_s);
                break;
        }
    }
}
