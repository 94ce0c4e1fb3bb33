/*
 * Bridges a driving screen and a vehicle over up to three WebRTC sessions: a main camera session
 * that also carries all control and telemetry messages, a rear camera session, and an audio-only
 * session. initSession must run first, because it stores the EGL context, the car and the device
 * serial that every session and the control loop rely on. Commands are built as JSON with Gson and
 * relayed through the main session, and only while its peer is online. Incoming main-session
 * messages are routed by channel name into the shared GlobalVariables reader, and radar updates
 * are also announced on RxBus.
 */
package com.alronor.android.driverless_car.ui.main.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.webrtc.ProxyVideoSink;
import com.company.android.webrtc.WebRtcContract;
import com.company.android.webrtc.WebRtcPresenter;
import com.alronor.android.driverless_car.base.mvp.AppBasePresenter;
import com.alronor.android.driverless_car.common.AppConsts;
import com.alronor.android.driverless_car.common.Constants;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.iot.data.CarBaseBean;
import com.alronor.android.driverless_car.iot.data.read.CarBmsReadBean;
import com.alronor.android.driverless_car.iot.data.read.CarInfoReadBean;
import com.alronor.android.driverless_car.iot.data.read.CarRadarReadBean;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.util.Logger;
import com.alronor.android.driverless_car.view.RadarWarningView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.webrtc.EglBase;
import org.webrtc.VideoSink;

public class CarWebRtcPresenter extends AppBasePresenter<CarContract.View>
        implements CarContract.WebRtcPresenter {

    /**
     * Each presenter owns one session and is destroyed and nulled before it is replaced or when
     * unbinding. Most code checks these fields for null and online state before using them.
     */
    public WebRtcContract.Presenter mainPresenter;
    public WebRtcContract.Presenter subPresenter;
    public WebRtcContract.Presenter audioPresenter;
    /**
     * Set from the first sink of a session's sink list and cleared on that session's peer error;
     * setRemoteSink and setLocalSink route views into them.
     */
    public ProxyVideoSink mainVideoSink;
    public ProxyVideoSink subVideoSink;
    public EglBase eglBase;
    public Car car;
    /**
     * Base for the three session ids: used as is for the main camera, with "2" appended for the
     * rear camera and "3" for audio.
     */
    public String deviceSerial;
    public Gson gson = new Gson();

    public CarWebRtcPresenter(CarContract.View view) {
        super(view);
    }

    @Override
    public void unbind() {
        // Every session is torn down before the base unbind runs, so no WebRTC callback is left
        // pointing at this presenter once it is unbound.
        if (null != mainPresenter) {
            mainPresenter.onDestroy();
            mainPresenter = null;
            Logger.logDebug("Release mWebRtcPresenterMain done");
        }
        if (null != subPresenter) {
            subPresenter.onDestroy();
            subPresenter = null;
            Logger.logDebug("Release mWebRtcPresenterSub done");
        }
        if (null != audioPresenter) {
            audioPresenter.onDestroy();
            audioPresenter = null;
            Logger.logDebug("Release mWebRtcPresenterAudio done");
        }
        super.unbind();
    }

    // 空数据时不连接
    @Override
    public void connectToDevice(String data) {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        connectMainCamera(data);
    }

    public void connectMainCamera(String data) {
        // Calling this again replaces the running main session instead of opening a second one
        // beside it.
        if (null != mainPresenter) {
            mainPresenter.onDestroy();
            mainPresenter = null;
        }
        mainPresenter = new WebRtcPresenter(new WebRtcContract.View() {
            @Override
            public void onPeerAdded(String peerId) {
                // As soon as the peer appears, the data given to connectToDevice is sent as the
                // first instruction through the view.
                post(() -> {
                    ((CarContract.View) view).sendInstruction(data);
                });
            }

            @Override
            public void onPeerConnected(String peerId) {
                post(() -> {
                    // The timestamp is stored in whole seconds (milliseconds / 1000), and the
                    // writer is reset so that control output starts from a clean state on each new
                    // connection.
                    GlobalVariables.getInstance().setTimestamp(System.currentTimeMillis() / 1000);
                    GlobalVariables.getInstance().getWriter().reset();
                    ((CarContract.View) view).onCarConnected();
                    ((CarContract.View) view).refreshTouchpadBackground();
                });
            }

            @Override
            public void onPeerDisconnected(String peerId) {
                // Losing the main peer closes the screen with message code 0, whereas a lost rear
                // camera or audio peer only shows a toast.
                post(() -> ((CarContract.View) view).closeWithMessage(0, "已断开与车辆的连接"));
            }

            @Override
            public void onPeerError(String peerId) {
                post(() -> {
                    // A main-session error clears both sinks, so later setRemoteSink and
                    // setLocalSink calls do nothing until a new sink list arrives.
                    mainVideoSink = null;
                    subVideoSink = null;
                    ((CarContract.View) view).hideHdmiViews();
                });
            }

            @Override
            public void onVideoAdded(String peerId, ProxyVideoSink videoSink) {

            }

            @Override
            public void onVideoRemoved(String peerId) {

            }

            @Override
            public void onVideoSinksChanged(String peerId, List<ProxyVideoSink> videoSinks) {
                // 主摄像头视频流状态
                post(() -> {
                    if (null != videoSinks && videoSinks.size() > 0) {
                        // Only the first sink is used; an empty or null list leaves the current
                        // sink and the view as they are.
                        mainVideoSink = videoSinks.get(0);
                        ((CarContract.View) view).refreshTouchpadBackground();
                        ((CarContract.View) view).setHdmiRemoteSink(mainVideoSink, getChassisDrawable(activity));
                    }
                });
            }

            @Override
            public void onPeerMessage(String peerId, String msg) {
                // Unlike the other callbacks this one is not wrapped in post, so parsing and the
                // writes into GlobalVariables happen in whatever context the callback is invoked.
                // The peer id doubles as the channel name.
                dispatchMessage(peerId, msg);
            }
        }, activity);
        // Audio is disabled here (unlike connectAudioChannel, which passes true), and the peer id
        // "default_id" matches the id that every isPeerOnline and relayMessage call in this class
        // uses.
        mainPresenter.startSession(AppConsts.wsUrl, "2222", deviceSerial, "default_id", eglBase, false, false);
    }

    @Override
    public void reconnect() {
        if (null != subPresenter) {
            subPresenter.onDestroy();
            subPresenter = null;
        }
        // Any previous rear session was destroyed just above, so this always starts a fresh rear
        // camera session.
        subPresenter = new WebRtcPresenter(new WebRtcContract.View() {
            @Override
            public void onPeerAdded(String peerId) {
                post(() -> {
                    ToastUtils.show("后置摄像头等待连接...");
                    // The switch command travels over the main session, so if the main peer is not
                    // online it is dropped without notice and the vehicle is never asked to start
                    // the rear camera.
                    sendSwitchCommand("Behind_Camera", true);
                });
            }

            @Override
            public void onPeerConnected(String peerId) {
                post(() -> {
                    ToastUtils.show("后置摄像头已连接");
                    ((CarContract.View) view).refreshTouchpadBackground();
                });
            }

            @Override
            public void onPeerDisconnected(String peerId) {
                post(() -> {
                    ToastUtils.show("后置摄像头已断开");
                });
            }

            @Override
            public void onPeerError(String peerId) {
                post(() -> {
                    // Only the rear sink is cleared here, and the touchpad controls are hidden,
                    // not the HDMI views.
                    subVideoSink = null;
                    ((CarContract.View) view).hideTouchpadControls();
                });
            }

            @Override
            public void onVideoAdded(String peerId, ProxyVideoSink videoSink) {

            }

            @Override
            public void onVideoRemoved(String peerId) {

            }

            @Override
            public void onVideoSinksChanged(String peerId, List<ProxyVideoSink> videoSinks) {
                post(() -> {
                    if (null != videoSinks && videoSinks.size() > 0) {
                        subVideoSink = videoSinks.get(0);
                        ((CarContract.View) view).refreshTouchpadBackground();
                        ((CarContract.View) view).setHdmiVideoSink(subVideoSink, getChassisDrawableAlt(activity));
                    }
                });
            }

            @Override
            public void onPeerMessage(String s, String s1) {

            }
        }, activity);
        // The session id has "2" appended to the device serial so that it stays apart from the
        // main session's id.
        subPresenter.startSession(AppConsts.wsUrl, "2222", deviceSerial + "2", "default_id", eglBase, false, false);
    }

    @Override
    public void resumeStream() {
        // Toggles the audio channel. If it is online, it is torn down and the vehicle is told over
        // the main session to turn the sound card off. Otherwise a new audio session is started,
        // which also replaces any presenter that exists but is not online.
        if (isAudioConnected()) {
            audioPresenter.onDestroy();
            audioPresenter = null;
            sendSwitchCommand("Sound_Card", false);
        } else {
            connectAudioChannel();
        }
    }

    @Override
    public void pauseStream() {
        if (isMainConnected()) {
            // Sends the writer's current controller value as a string command (code "002") under
            // key "car_Lamp", and only while the main peer is online.
            String instructionJson = buildStringCommandJson("car_Lamp", GlobalVariables.getInstance().getWriter().getController8Bit());
            mainPresenter.relayMessage("default_id", instructionJson);
        }
    }

    @Override
    public void disconnect() {
        if (audioPresenter != null) {
            // Flips the local microphone of the audio session and reports the resulting state;
            // nothing happens if no audio session exists.
            boolean result = audioPresenter.toggleAudio();
            ToastUtils.show(result ? "麦克风已启用" : "麦克风已禁用");
        }

    }

    @Override
    public boolean isConnected() {
        // Reports the rear camera session's peer, not the main one.
        return null != subPresenter && subPresenter.isPeerOnline("default_id");
    }

    public boolean isAudioConnected() {
        return null != audioPresenter && audioPresenter.isPeerOnline("default_id");
    }

    public boolean isMainConnected() {
        return null != mainPresenter && mainPresenter.isPeerOnline("default_id");
    }

    @Override
    public void setWebRtcFlag(String valueName, boolean isOpen) {
        if (isMainConnected()) {
            String instructionJson = buildCommandJson(valueName, isOpen);
            mainPresenter.relayMessage("default_id", instructionJson);
        }
    }

    @Override
    public void initSession(EglBase eglBase, Car car) {
        // The fields are assigned before the loops start because the control loop reads car on
        // every tick, and later sessions use eglBase and deviceSerial.
        this.eglBase = eglBase;
        this.car = car;
        this.deviceSerial = AndroidUtils.getDeviceId(activity);
        startControlLoop();
        startHeartbeatWatch();
    }

    @SuppressLint("CheckResult")
    public final void startControlLoop() {
        // One bean is reused on every tick; only its data is replaced, so code and version are
        // computed once.
        CarBaseBean<Object> sendBean = new CarBaseBean<>();
        sendBean.setCode("000");
        sendBean.setVersion(AndroidUtils.getPackageInfo(activity).versionName);
        // The first tick fires at once, and after that every 20 ms (50 per second) on the
        // computation scheduler; the subscription goes through addDisposable so the base presenter
        // can hold it.
        Observable.interval(0, 20, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .doOnSubscribe(this::addDisposable).subscribe(aLong -> {
                    GlobalVariables.getInstance().getWriter().smoothSpeed();
                    // Chassis model "DEWEI" gets the createV1 payload and any other model gets
                    // createV3. A null car here throws inside the subscriber.
                    if ("DEWEI".equals(car.getChassisModel())) {
                        sendBean.setData(GlobalVariables.getInstance().getWriter().createV1());
                    } else {
                        sendBean.setData(GlobalVariables.getInstance().getWriter().createV3());
                    }
                    // The field is copied to a local first so that the null check, the online
                    // check and the send all use the same presenter, even if unbind or
                    // connectMainCamera swaps the field meanwhile.
                    WebRtcContract.Presenter presenter = mainPresenter;
                    if (null != presenter && presenter.isPeerOnline("default_id")) {
                        String sendJsonStr = gson.toJson(sendBean);
                        presenter.relayMessage("default_id", sendJsonStr);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public final void startHeartbeatWatch() {
        Observable.interval(0, 10, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                .doOnSubscribe(this::addDisposable).subscribe(num -> {
                    long lastHeartbeatTime = GlobalVariables.getInstance().getReader().getLastHeartbeatTime();
                    if (lastHeartbeatTime > 0) {
                        System.currentTimeMillis();
                    }
                });
    }

    /**
     * Messages on any other channel name are ignored.
     */
    public final void dispatchMessage(String channelName, String msg) {
        if ("channel".equals(channelName)) {
            handleChannelInfo(msg);
        } else if ("channel3".equals(channelName)) {
            handleChannel3Info(msg);
        }
    }

    public final void handleChannelInfo(String msg) {
        try {
            // A message with no code makes getCode().equals throw; the catch below logs it and
            // nothing is stored.
            CarBaseBean<CarInfoReadBean> receiveBean = gson.fromJson(msg,
                    new TypeToken<CarBaseBean<CarInfoReadBean>>() {
                    }.getType());
            if (null != receiveBean && receiveBean.getCode().equals("100")) {
                if (null != receiveBean.getData()) {
                    CarInfoReadBean readInfoBean = receiveBean.getData();
                    // The delay is computed before the heartbeat time is overwritten. On the first
                    // message, while the stored time is still 0, no delay is recorded.
                    long last = GlobalVariables.getInstance().getReader().getLastHeartbeatTime();
                    // For example, if the last heartbeat was stored at 1000 ms and this message
                    // arrives at 1150 ms, the delay is 150 ms.
                    if (last > 0) {
                        long delay = System.currentTimeMillis() - last;
                        GlobalVariables.getInstance().getReader().setDelayMs(delay);
                    }
                    GlobalVariables.getInstance().getReader().setLastHeartbeatTime(System.currentTimeMillis());
                    GlobalVariables.getInstance().getReader().setCarInfoBean(readInfoBean);
                }
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    public final void handleChannel3Info(String msg) {
        try {
            CarBaseBean<CarInfoReadBean> receiveBean = gson.fromJson(msg,
                    new TypeToken<CarBaseBean<CarInfoReadBean>>() {
                    }.getType());
            // A parsed message whose code is not "100", or a null parse result, is taken to be a
            // BMS message and parsed again. A JSON parse failure instead goes to the catch and is
            // only logged.
            if (null != receiveBean && "100".equals(receiveBean.getCode())) {
                if (null != receiveBean.getData()) {
                    CarInfoReadBean readInfoBean = receiveBean.getData();
                    // Ultrasonic data takes precedence: when it is present, millimeter-wave data
                    // in the same message is skipped. When neither is present, nothing is updated.
                    if (null != readInfoBean.getUltrasonic()) {
                        updateUltrasonicRadars(readInfoBean.getUltrasonic());
                        return;
                    }
                    if (null != readInfoBean.getMillimeterWare()) {
                        updateMillimeterRadars(readInfoBean.getMillimeterWare());
                        return;
                    }
                }
            } else {
                handleBmsInfo(msg);
            }
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * 处理channel3中的BMS信息
     *
     * @param msg JSON消息
     */
    public final void handleBmsInfo(String msg) {
        try {
            // The whole message is parsed as a BMS bean and stored even if its fields do not
            // match, in which case the stored bean may be mostly empty.
            CarBmsReadBean carBmsReadBean = gson.fromJson(msg, new TypeToken<CarBmsReadBean>() {
            }.getType());
            GlobalVariables.getInstance().getReader().setBmsBean(carBmsReadBean);
        } catch (Exception e) {
            Logger.logError(e.getMessage());
        }
    }

    /**
     * 更新超声波雷达数据
     *
     * @param ultrasonic 超声波雷达数据
     */
    public final void updateUltrasonicRadars(CarRadarReadBean.Ultrasonic ultrasonic) {
        // A null input clears the stored list but posts no RxBus event, unlike the normal path
        // below.
        if (null == ultrasonic) {
            GlobalVariables.getInstance().getReader().setUltrasonicRadars(Collections.emptyList());
            return;
        }
        List<RadarWarningView.Item> radars = new ArrayList<>();
        // Item ids run 1 to 4 against channels 4 down to 1, so the order of channels is reversed.
        radars.add(new RadarWarningView.Item(1, ultrasonic.getChannel4()));
        radars.add(new RadarWarningView.Item(2, ultrasonic.getChannel3()));
        radars.add(new RadarWarningView.Item(3, ultrasonic.getChannel2()));
        radars.add(new RadarWarningView.Item(4, ultrasonic.getChannel1()));
        GlobalVariables.getInstance().getReader().setUltrasonicRadars(radars);
        RxBus.getDefault().post(31002, 1);
    }

    /**
     * 更新毫米雷达数据
     *
     * @param list 毫米雷达数据列表
     */
    public final void updateMillimeterRadars(List<CarRadarReadBean.MillimeterWare> list) {
        // An empty or null list leaves the previous millimeter readings and posts no event.
        if (null == list || list.isEmpty()) return;
        List<RadarWarningView.Item> radars = new ArrayList<>();
        RadarWarningView.Item left = new RadarWarningView.Item(5, 0L);
        RadarWarningView.Item leftCenter = new RadarWarningView.Item(6, 0L);
        RadarWarningView.Item rightCenter = new RadarWarningView.Item(7, 0L);
        RadarWarningView.Item right = new RadarWarningView.Item(8, 0L);
        for (CarRadarReadBean.MillimeterWare item : list) {
            // The distance is the straight-line length of (x, y) times 1000, cut down to a long:
            // x=3, y=4 gives 5.0 * 1000 = 5000.
            long delta = (long) (Math.sqrt(Math.pow(item.getX(), 2) + Math.pow(item.getY(), 2)) * 1000L);
            // atan of the given tangent yields an angle strictly between -90 and 90 degrees: tan 1
            // gives 45 degrees, which falls in the right bucket, while tan -0.5 gives about -26.6
            // degrees, which falls in the centre-left bucket.
            double angleDegrees = Math.toDegrees(Math.atan(item.getTan()));
            // Boundaries go to the bucket on their right: exactly -30 is centre-left, exactly 0 is
            // centre-right and exactly 30 is right. A distance of 0 counts as empty, so the first
            // reading in a bucket always fills it and later ones replace it only if they are
            // closer.
            if (angleDegrees < -30f) {
                // 左
                if (left.distance == 0 || delta < left.distance) {
                    left.distance = delta;
                }
            } else if (angleDegrees < 0f) {
                // 左侧
                if (leftCenter.distance == 0 || delta < leftCenter.distance) {
                    leftCenter.distance = delta;
                }
            } else if (angleDegrees < 30f) {
                // 右侧
                if (rightCenter.distance == 0 || delta < rightCenter.distance) {
                    rightCenter.distance = delta;
                }
            } else {
                // 右
                if (right.distance == 0 || delta < right.distance) {
                    right.distance = delta;
                }
            }
        }
        // All four items are always stored, in fixed order with ids 5 to 8, and a bucket with no
        // reading keeps a distance of 0.
        radars.add(left);
        radars.add(leftCenter);
        radars.add(rightCenter);
        radars.add(right);
        GlobalVariables.getInstance().getReader().setMillimeterRadars(radars);
        RxBus.getDefault().post(31002, 2);
    }


    /**
     * 构建命令JSON
     *
     * @param key   命令键
     * @param value 命令值
     * @return 构建好的命令JSON字符串
     */
    public final String buildCommandJson(String key, boolean value) {
        // Code "000" (the same as in the control loop) with the flag sent as 1 or 0: a key with
        // true becomes a data map holding that key mapped to 1.
        CarBaseBean<Map<String, Object>> cmdBean = new CarBaseBean<>();
        cmdBean.setCode("000");
        cmdBean.setVersion(AndroidUtils.getPackageInfo(activity).versionName);
        Map<String, Object> cmdData = new HashMap<>();
        cmdData.put(key, value ? 1 : 0);
        cmdBean.setData(cmdData);
        return gson.toJson(cmdBean);
    }

    public final String buildSwitchJson(String key, boolean open) {
        // 构建命令 JSON
        CarBaseBean<Map<String, Object>> commandMap = new CarBaseBean<Map<String, Object>>();
        // It has the same shape as buildCommandJson but uses code "001"; sendSwitchCommand uses
        // this form for the camera and sound card switches.
        commandMap.setCode("001");
        commandMap.setVersion(AndroidUtils.getPackageInfo(activity).versionName);

        Map<String, Object> keyStreamDataMap = new HashMap<String, Object>();

        keyStreamDataMap.put(key, open ? 1 : 0);

        // 更新 commandMap 中的数据
        commandMap.setData(keyStreamDataMap);

        // 将 commandMap 转换为 JSON 字符串
        return gson.toJson(commandMap);
    }

    /**
     * 构建字符串命令JSON
     *
     * @param key   命令键
     * @param value 命令值（字符串）
     * @return 构建好的命令JSON字符串
     */
    public final String buildStringCommandJson(String key, String value) {
        CarBaseBean<Map<String, Object>> cmdBean = new CarBaseBean<>();
        // Code "002" carries the value as a string rather than 1 or 0.
        cmdBean.setCode("002");
        cmdBean.setVersion(AndroidUtils.getPackageInfo(activity).versionName);
        Map<String, Object> cmdData = new HashMap<>();
        cmdData.put(key, value);
        cmdBean.setData(cmdData);
        return gson.toJson(cmdBean);
    }

    public void sendSwitchCommand(String key, boolean open) {
        // Switches are only ever sent over the main session, so while it is offline the command is
        // dropped.
        if (isMainConnected()) {
            String instructionJson = buildSwitchJson(key, open);
            mainPresenter.relayMessage("default_id", instructionJson);
        }
    }

    // 连接麦克风音频通道
    public final void connectAudioChannel() {
        if (null != audioPresenter) {
            audioPresenter.onDestroy();
            audioPresenter = null;
        }
        // This session carries no video and ignores errors and messages; its callbacks only show
        // toasts and, once the peer appears, ask the vehicle over the main session to turn the
        // sound card on.
        audioPresenter = new WebRtcPresenter(new WebRtcContract.View() {
            @Override
            public void onPeerAdded(String peerId) {
                post(() -> {
                    ToastUtils.show("语音通道等待连接...");
                    sendSwitchCommand("Sound_Card", true);
                });
            }

            @Override
            public void onPeerConnected(String peerId) {
                post(() -> {
                    ToastUtils.show("语音通道已连接");
                });
            }

            @Override
            public void onPeerDisconnected(String peerId) {
                post(() -> {
                    ToastUtils.show("语音通道已断开");
                });
            }

            @Override
            public void onPeerError(String peerId) {

            }

            @Override
            public void onVideoAdded(String peerId, ProxyVideoSink videoSink) {

            }

            @Override
            public void onVideoRemoved(String peerId) {

            }

            @Override
            public void onVideoSinksChanged(String peerId, List<ProxyVideoSink> videoSinks) {

            }

            @Override
            public void onPeerMessage(String peerId, String msg) {

            }
        }, activity);

        // 启动 WebRTC 会话（仅音频）
        audioPresenter.startSession(AppConsts.wsUrl, "2222", deviceSerial + "3", "default_id", eglBase, true, false);
    }

    public final Drawable getChassisDrawable(Context ctx) {
        // A resource id of 0 from the lookup means the model has no image, and null is returned.
        // Null is also returned before initSession has set car.
        if (null == car) return null;
        int rid = Constants.CarChassisModel.checkChassisModel(car.getChassisModel());
        if (rid != 0) {
            return ctx.getResources().getDrawable(rid);
        }
        return null;
    }

    public final Drawable getChassisDrawableAlt(Context ctx) {
        if (null == car) return null;
        // This works like getChassisDrawable but uses a different lookup in Constants, and its
        // image goes with the rear camera sink.
        int rid = Constants.CarChassisModel.getChassisDrawable(car.getChassisModel());
        if (rid != 0) {
            return ctx.getResources().getDrawable(rid);
        }
        return null;
    }

    @Override
    public void setRemoteSink(VideoSink sink) {
        // Calls made before the main sink list arrives, or after a peer error, are ignored rather
        // than queued, so callers must call again once a sink exists.
        if (null != mainVideoSink) {
            mainVideoSink.setFirstSink(sink);
        }
    }

    @Override
    public void setLocalSink(VideoSink sink) {
        // The rear camera sink, once it exists, has its first sink set to the view; otherwise the
        // call is ignored.
        if (null != subVideoSink) {
            subVideoSink.setFirstSink(sink);
        }
    }

}
