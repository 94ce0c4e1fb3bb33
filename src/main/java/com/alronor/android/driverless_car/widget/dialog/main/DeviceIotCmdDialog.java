/*
 * Gives one vehicle a popup of remote commands. onCreate binds the inflated layout and builds the
 * API service. onClick then sends each button either to a confirmation or picker step or straight
 * to a send method. Restart goes through a MaterialDialog and radar through a two-item list.
 * Volume and voice go through DeviceVolumeDialog and DeviceVoicePlayDialog, whose listeners call
 * back into the send methods. Every send builds a request from carId or numericCarId, subscribes
 * on the io scheduler and handles the reply on the main thread; radar and volume also write the
 * value into GlobalVariables' writer once a reply arrives.
 */
package com.alronor.android.driverless_car.widget.dialog.main;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.databinding.MainDialogDeviceIotCmdBinding;
import com.alronor.android.driverless_car.http.HttpManager;
import com.alronor.android.driverless_car.http.services.apicode.ApiCodeService;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarInstructionReq;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarVoiceReq;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.alronor.android.driverless_car.util.ViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class DeviceIotCmdDialog extends AttachPopupView implements View.OnClickListener
{
    public MainDialogDeviceIotCmdBinding binding;
    public Context hostContext;
    /**
     * carId is the string id put into every SendCarInstructionReq, while numericCarId is used only
     * by the voice request, which takes a list of numeric ids.
     */
    public String carId;
    public long numericCarId;

    /**
     * Assigned in onCreate by initApiService and null until then, so no send method may run before
     * the popup content has been created.
     */
    public ApiCodeService apiCodeService;

    public DeviceIotCmdDialog(Context context, String carId, long numericCarId)
    {
        super(context);
        this.hostContext = context;
        this.carId = carId;
        this.numericCarId = numericCarId;
    }

    public interface OnEventListener
    {

    }

    public void setOnEventListener(OnEventListener listener)
    {
    }


    @Override
    public int getImplLayoutId()
    {
        return R.layout.main_dialog_device_iot_cmd;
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
        // The attach container's first child is the view inflated from getImplLayoutId; after
        // binding it, this dialog is handed to the binding as its click listener variable.
        View contentView = attachPopupContainer.getChildAt(0);
        binding = DataBindingUtil.bind(contentView);
        binding.setClickListener(this);

        // Every send method dereferences apiCodeService, so this must be set before any button
        // press can reach a send.
        initApiService();
        initListeners();
    }

    @Override
    public void onClick(View v)
    {
        // Haptic feedback fires for every click, including the ignored container click, before the
        // id is matched.
        ViewUtil.performHaptic(v);
        if (v.getId() == R.id.fbl_action_menu)
        {
            // Clicks on the menu container itself are ignored
        }
        else if (v.getId() == R.id.btn_reset_device)
        {
            // Restart is the only action that asks for confirmation before anything is sent.
            showResetDialog();
        }
        else if (v.getId() == R.id.btn_find_device)
        {
            // Find-car is sent at once, with no confirmation or picker step.
            sendFindDeviceCommand();
        }
        else if (v.getId() == R.id.btn_device_voice_play)
        {
            showVoicePlayDialog();
        }
        else if (v.getId() == R.id.btn_device_volume)
        {
            showVolumeDialog();
        }
        else if (v.getId() == R.id.btn_device_radar)
        {
            showRadarMenu();
        }
    }

    public final void showResetDialog() {
        // Only the positive button does work, by handing this dialog to ResetDeviceCallback; the
        // negative button is given no callback.
        new MaterialDialog(hostContext, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(null, "提示")
                .message(null, "确认远程重启车辆？", null)
                .positiveButton(null, "确定", new ResetDeviceCallback(this))
                .negativeButton(null, "取消", null)
                .show();
    }
    public final void showRadarMenu() {
        // The item index decides the switch: position 0, the first entry, sends on, and any other
        // position sends off.
        new XPopup.Builder(hostContext).asCenterList("雷达设置", new String[]{"开启", "关闭"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String itemText) {
                        sendRadarSwitch(position == 0);
                    }
                })
                .show();

    }

    public void sendRadarSwitch(boolean isOpen) {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(this.carId);
        // Each instruction carries this device's id as clientId alongside the car's string id.
        req.setClientId(AndroidUtils.getDeviceId(hostContext));
        req.setCmd("07");
        // Command code and data are plain strings; sendRadarSwitch(true) posts cmd "07" with data
        // "1", and false posts data "0".
        req.setData(isOpen ? "1" : "0");
        apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(hostContext) {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        // The writer's radar state and the toast change only when a response
                        // reaches onNext, so a send that never gets there leaves GlobalVariables
                        // as it was.
                        GlobalVariables.getInstance().getWriter().radarEnabled(isOpen);
                        ToastUtils.showInfo(isOpen ? "雷达开启" : "雷达关闭");
                    }

                    // Unlike the other sends, this one overrides handleCustomException instead of
                    // isRetryable.
                    @Override
                    public boolean handleCustomException(Exception e) {
                        return true;
                    }
                });
    }
    public final void showVolumeDialog() {

        // The slider starts from the volume stored in the writer, which sendVolumeCommand updates
        // only after a response arrives.
        int currentVolume = GlobalVariables.getInstance().getWriter().getVolume();
        DeviceVolumeDialog dialog = new DeviceVolumeDialog(hostContext, currentVolume);
        dialog.setOnEventListener(new DeviceVolumeDialog.OnEventListener()
        {
            @Override
            public void onVolumeChanged(int volume)
            {
                sendVolumeCommand(volume);
            }
        });
        // The builder's return value is dropped; show() is then called on the same dialog instance
        // the builder was given.
        new XPopup.Builder(hostContext).asCustom(dialog);
        dialog.show();
    }

    public void sendVolumeCommand(int volume) {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(this.carId);
        req.setClientId(AndroidUtils.getDeviceId(hostContext));
        req.setCmd("06");
        // The volume travels as decimal text under cmd "06", so a slider value of 35 becomes data
        // "35".
        req.setData(String.valueOf(volume));
        apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(hostContext) {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        // The volume is stored only in onNext, so the next showVolumeDialog opens
                        // at the last value that got a response, not the last one dragged to.
                        GlobalVariables.getInstance().getWriter().volume(volume);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void showVoicePlayDialog() {
        DeviceVoicePlayDialog dialog = new DeviceVoicePlayDialog(hostContext);
        dialog.setOnEventListener(new DeviceVoicePlayDialog.OnEventListener()
        {
            @Override
            public void onVoiceSelected(String voice)
            {
                sendVoiceCommand(voice);
            }
        });
        new XPopup.Builder(hostContext).asCustom(dialog);
        dialog.show();
    }

    public void sendVoiceCommand(String voice) {

        SendCarVoiceReq req = new SendCarVoiceReq();
        // The voice endpoint addresses cars by a list of numeric ids; here it is a one-element
        // list holding numericCarId, and no clientId is set.
        req.setCarIds(Arrays.asList(this.numericCarId));
        // voice is the text chosen in DeviceVoicePlayDialog, which passes an item's answer rather
        // than the question it displays.
        req.setData(voice);
        apiCodeService.sendCarVoice(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(hostContext) {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        ToastUtils.showSuccess("已发送语音");
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public void sendFindDeviceCommand() {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(this.carId);
        req.setClientId(AndroidUtils.getDeviceId(hostContext));
        // Find-car sends only cmd "03" with no data and changes no local state; a response is
        // shown as a toast.
        req.setCmd("03");
        apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(hostContext) {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        ToastUtils.showSuccess("已发送寻车指令");
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void initListeners()
    {

    }

    public final void initApiService() {
        // The service is built from HttpManager's secondary Retrofit instance, the same one
        // DeviceVoicePlayDialog uses.
        apiCodeService = HttpManager.getManager().getSecondaryRetrofit().create(ApiCodeService.class);
    }
}
