/*
 * Serves as the positive-button action of a MaterialDialog. It reads carId, hostContext and
 * apiCodeService from the DeviceIotCmdDialog it holds, builds the request, sends it off the main
 * thread, and shows a success toast when the reply arrives.
 */
package com.alronor.android.driverless_car.widget.dialog.main;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarInstructionReq;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.library.http.bean.BaseResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Confirmed remote reboot: sends the RESET command for the dialog's car, with a loading popup.
 */
public class ResetDeviceCallback implements Function1<MaterialDialog, Unit> {
    public final DeviceIotCmdDialog iotDialog;

    public ResetDeviceCallback(DeviceIotCmdDialog iotDialog) {
        this.iotDialog = iotDialog;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(iotDialog.carId);
        // The device id of this phone is sent as the client id alongside the car id.
        req.setClientId(AndroidUtils.getDeviceId(iotDialog.hostContext));
        req.setCmd(SendCarInstructionReq.Cmd.RESET);
        iotDialog.apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(iotDialog.hostContext) {
                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        ToastUtils.showSuccess("已发送重启指令");
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
        // Returns at once, before any reply; the result only surfaces through the subscriber.
        return Unit.INSTANCE;
    }
}
