/*
 * Lets the user pick a device volume on a SeekBar in a centered popup and reports it through
 * OnEventListener. The constructor's volume seeds the bar in onCreate, the title text follows
 * every progress change, and the listener is called once each time a drag ends. The confirm button
 * only closes the popup.
 */
package com.alronor.android.driverless_car.widget.dialog.main;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceVolumeBinding;
import com.alronor.android.driverless_car.util.ViewUtil;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Locale;

public class DeviceVolumeDialog extends CenterPopupView implements View.OnClickListener
{
    public MainDialogDeviceVolumeBinding binding;
    /**
     * Read only once, in initVolumeView; later slider moves do not write back to it.
     */
    public int volume;


    public DeviceVolumeDialog(Context context, int volume)
    {
        super(context);
        this.volume = volume;
    }

    public interface OnEventListener {
        void onVolumeChanged(int volume);
    }

    public OnEventListener eventListener;

    public void setOnEventListener(OnEventListener listener)
    {
        this.eventListener = listener;
    }


    @Override
    public int getImplLayoutId()
    {
        return R.layout.main_dialog_device_volume;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        View contentView = centerPopupContainer.getChildAt(0);
        binding = DataBindingUtil.bind(contentView);
        binding.setClickListener(this);

        // initVolumeView runs before initSeekBar, so the first setProgress happens before any
        // change listener exists, which is why it sets the title text itself.
        initVolumeView();
        initSeekBar();
    }



    @Override
    public void onClick(View v) {
        ViewUtil.performHaptic(v);
        if (v.getId() == R.id.tv_confirm) {
            dismiss();
        }
    }

    public final void initSeekBar() {
        binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                binding.titleText.setText(String.format(Locale.getDefault(), "设备音量: %d", binding.volumeSeekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                // Reporting on release rather than in onProgressChanged sends one value per drag,
                // so dragging from 20 to 60 reports only 60.
                if (eventListener != null)
                    eventListener.onVolumeChanged(seekBar.getProgress());
            }
        });
    }

    public final void initVolumeView() {
        binding.volumeSeekBar.setProgress(volume);
        binding.titleText.setText(String.format(Locale.getDefault(), "设备音量: %d", binding.volumeSeekBar.getProgress()));
    }
}
