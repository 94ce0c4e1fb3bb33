/*
 * Drives a remote lock or unlock of one vehicle in two stages. setVehicle must supply the vehicle
 * id first. lock() or unlock() then shows a loading message and asks VehicleWsClient to send the
 * command over a WebSocket. When the socket first opens, onSuccess fires the matching HTTP lock or
 * unlock request. The outcome then ends the command: a busy or result message on the socket, a
 * timeout, a socket error or an HTTP error. Each of these hides the loading indicator and reports
 * a status to the view, and unbind stops the socket client.
 */
package com.alronor.android.lease.rider.ui.vehicle.operation;

import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.base.mvp.AppBasePresenter;
import com.alronor.android.lease.rider.http.services.apicode.request.VehicleLockOrUnlockReq;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.StringUtils;

public class VehicleRemoteOperatePresenter
        extends AppBasePresenter<VehicleRemoteOperateContract.View>
        implements VehicleRemoteOperateContract.Presenter
{

    /**
     * Set by setVehicle; while null or empty, sendCommand and both request methods return without
     * showing or sending anything.
     */
    public String vehicleId;
    public String deviceName;

    /**
     * Created once in init and reused for every command; its inProgress flag makes startCommand
     * refuse a second command while one is pending.
     */
    public VehicleWsClient wsClient;


    /**
     * cmdName is the text inserted into the timeout message; wsCode is sent as vehicleLockTag in
     * the WebSocket payload; Lombok generates the two-argument constructor used by the constants.
     */
    @AllArgsConstructor
    public enum EVehicleCmdType {

        UNLOCK("解锁", "unlock"),
        LOCK("锁车", "lock")

        ;

        public String cmdName;
        public String wsCode;
    }

    public VehicleRemoteOperatePresenter(VehicleRemoteOperateContract.View view)
    {
        super(view);
        // Running init from the constructor means wsClient exists before any command or unbind.
        init();
    }

    public final void init()
    {
        wsClient = new VehicleWsClient();
    }

    @Override
    public void setVehicle(String vehicleId, String deviceName)
    {
        this.vehicleId = vehicleId;
        this.deviceName = deviceName;
    }

    @Override
    public void unlock()
    {
        String message = "正在解锁...",
                successMsg = "解锁成功",
                failMsg = "解锁失败";


        sendCommand(message, successMsg, failMsg, EVehicleCmdType.UNLOCK);
    }


    @Override
    public void lock()
    {
        String message = "正在锁车...",
                successMsg = "锁车成功",
                failMsg = "锁车失败";


        sendCommand(message, successMsg, failMsg, EVehicleCmdType.LOCK);
    }

    @Override
    public void unbind()
    {
        // stop clears the client's inProgress flag before closing, so the socket's close callback
        // schedules no reconnect and late messages are dropped.
        super.unbind();
        if (wsClient != null) {
            wsClient.stop();
        }
    }


    /**
     * 发送电车指令
     */
    public final void sendCommand(String message, String successMsg, String failMsg, EVehicleCmdType type)
    {
        // Returning before showLoading keeps the loading indicator from being shown with no
        // command behind it.
        if (StringUtils.isEmpty(vehicleId)) {
            return;
        }

        // 显示加载
        view.showLoading(message);

        // 发送指令
        final EVehicleCmdType cmdType = type;
        if (wsClient != null) {
            // startCommand returns at once; every callback below arrives later on an OkHttp
            // listener thread or an RxJava timer thread, not on the caller's thread.
            wsClient.startCommand(vehicleId, type.wsCode, new VehicleWsClient.Callback() {
                @Override
                public void onSuccess()
                {


                    // 指令通道打开成功，请求锁车结果
                    switch (cmdType) {
                        case UNLOCK:
                            // onSuccess fires once per command, on the first successful socket
                            // open; only then is the HTTP request made, and the final outcome is
                            // still read from the open socket.
                            requestUnlock(successMsg, failMsg);
                            break;
                        case LOCK:
                            requestLock(successMsg, failMsg);
                            break;
                        default:
                            view.hideLoading();
                    }
                }

                @Override
                public void onBusy(String msg, int code)
                {
                    // Posting to the main thread is needed because busy and result callbacks come
                    // from the socket listener thread; this path is taken when redisLockStatus is
                    // 1.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        // unbind may have cleared the view before this runs.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        view.showCommandResult(msg, cmdType);
                    });
                }

                @Override
                public void onResult(String msg, int code)
                {
                    // Any redisLockStatus other than 1, including a missing one read as 0, lands
                    // here; the server's msg is shown with the pending flag false.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        // unbind may have cleared the view before this runs.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        view.showCommandStatus(msg, cmdType, false);
                    });
                }

                @Override
                public void onError(Exception ex)
                {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        // unbind may have cleared the view before this runs.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();

                        // A TimeoutException comes from the client's 300-second timer and is shown
                        // as pending (third argument true) with the command name inserted, e.g.
                        // 暂未查询到锁车结果，请稍后再看 for LOCK; any other error shows failMsg.
                        if (ex instanceof TimeoutException) {
                            view.showCommandStatus(String.format("暂未查询到%s结果，请稍后再看", cmdType.cmdName), cmdType, true);
                            return;
                        }
                        view.showCommandStatus(failMsg, cmdType, false);
                    });
                }
            });
        }
    }


    /**
     * 请求电车锁结果
     */
    public final void requestLock(String successMsg, String failMsg)
    {
        if (StringUtils.isEmpty(vehicleId)) {
            return;
        }

        VehicleLockOrUnlockReq req = new VehicleLockOrUnlockReq();
        req.setVehicleId(vehicleId);
        req.setDeviceName(deviceName);
        // The lock and unlock requests send the same lock type and differ only in lockTag, which
        // matches the enum's wsCode.
        req.setLockType("AA");
        req.setLockTag("lock");
        // The call runs on the io scheduler and is observed on the main thread so the error
        // handler can touch the view; addDisposable receives the subscription.
        apiCodeService.vehicleLockOrUnlock(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    // On an HTTP failure the pending socket command is abandoned: stop ends it, so
                    // no later socket message or timeout reports a second outcome; API errors show
                    // the server's message from ex, others show failMsg.
                    @Override
                    public boolean shouldSuppressError(Throwable e, Exception ex, boolean isApiError, boolean showToast)
                    {
                        if (wsClient != null) {
                            wsClient.stop();
                        }

                        // 隐藏加载
                        view.hideLoading();

                        // 锁车结果查询失败
                        view.showCommandStatus(isApiError ? ex.getMessage() : failMsg, EVehicleCmdType.LOCK, false);

                        return true;
                    }

                    // The HTTP reply is not read; a successful command is reported only through
                    // the socket result.
                    @Override
                    public void onNext(BaseResp resp)
                    {

                    }
                });
    }

    /**
     * 请求电车解锁结果
     */
    public final void requestUnlock(String successMsg, String failMsg)
    {
        if (StringUtils.isEmpty(vehicleId)) {
            return;
        }

        VehicleLockOrUnlockReq req = new VehicleLockOrUnlockReq();
        req.setVehicleId(vehicleId);
        req.setDeviceName(deviceName);
        req.setLockType("AA");
        req.setLockTag("unlock");
        // Same flow as requestLock, with UNLOCK reported on failure.
        apiCodeService.vehicleLockOrUnlock(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(activity) {
                    @Override
                    public boolean shouldSuppressError(Throwable e, Exception ex, boolean isApiError, boolean showToast)
                    {
                        if (wsClient != null) {
                            wsClient.stop();
                        }

                        // 隐藏加载
                        view.hideLoading();

                        // 解锁结果查询失败
                        view.showCommandStatus(isApiError ? ex.getMessage() : failMsg, EVehicleCmdType.UNLOCK, false);

                        return true;
                    }

                    @Override
                    public void onNext(BaseResp resp)
                    {

                    }
                });
    }
}
