/*
 * Shows a touch control panel for a remote car. It inflates a data-bound layout, sets up four
 * WebRTC video renderers and chassis-dependent controls, and forwards input to either the shared
 * writer from GlobalVariables or the hosting CarActivity. Input comes from buttons, drag bars, the
 * steering wheel, the speaker press and dialog choices. A 40 ms Rx interval reads shared reader
 * and writer state on a computation thread. It then redraws the title, battery, drive mode, info
 * popup and emergency-brake icon on the main thread while the fragment is not hidden. Radar lists
 * arrive through an RxBus subscription, and onDestroyView undoes the registration and the timer
 * that initialize starts.
 */
package com.alronor.android.driverless_car.ui.main.car.touchpad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.afollestad.materialdialogs.MaterialDialog;
import com.company.android.base.core.util.SharedPreferencesUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.base.eventbus.ThreadMode;
import com.company.android.base.utility.DateUtils;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseFragment;
import com.alronor.android.driverless_car.common.Constants;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.databinding.MainTouchpadBinding;
import com.alronor.android.driverless_car.iot.model.CarControllerWriter;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.util.ViewUtil;
import com.alronor.android.driverless_car.view.CarVerticalDragView;
import com.alronor.android.driverless_car.view.RadarWarningView;
import com.alronor.android.driverless_car.widget.dialog.main.DeviceVolumeDialog;
import com.alronor.android.driverless_car.widget.dialog.main.TouchpadActionMenuDialog;
import com.alronor.android.driverless_car.widget.dialog.main.TouchpadDriveModeDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * Every activity call casts getActivity() to CarActivity, so the fragment must be hosted by that
 * activity or a subclass of it.
 */
public class TouchpadFragment extends AppBaseFragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Read from the arguments in parseArguments. initViews, updateStatus and the dialogs
     * dereference it, so the fragment needs a non-null car, as newInstance supplies.
     */
    public Car car;
    public MainTouchpadBinding binding;
    /**
     * Holds the status refresh subscription. It is replaced in doOnSubscribe and disposed in
     * onDestroyView.
     */
    public Disposable disposable;
    public AudioManager audioManager;
    /**
     * Both menu dialogs are created on first use and then reused on every later opening.
     */
    public TouchpadDriveModeDialog driveModeDialog;
    public TouchpadActionMenuDialog actionMenuDialog;

    /**
     * These getters expose the bound renderers to outside callers. They are only valid after
     * createBinding has assigned binding.
     */
    public SurfaceViewRenderer getBackRenderer() {
        return binding.videoBack;
    }

    public SurfaceViewRenderer getLeftRenderer() {
        return binding.videoLeft;
    }

    public SurfaceViewRenderer getMainRenderer() {
        return binding.videoMain;
    }

    public SurfaceViewRenderer getRightRenderer() {
        return binding.videoRight;
    }

    public final void initWheelView() {
        // The wheel angle is cast to int, truncating toward zero, so 12.7 is sent as 12 and -12.7
        // as -12.
        binding.carWheelView.setOnEventListener(degree -> GlobalVariables.getInstance().getWriter().setWheelDegree((int) degree));
    }

    public final void initAudioManager() {
        // Uses the inherited context field, so it must run while the fragment is attached. The
        // onHeadset action only touches the manager when this has set it.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Re-syncs the mode button with the writer, because the mode may change while the fragment is
     * hidden. It then lets the activity redraw the panel background when attached.
     */
    public final void refreshDriveMode() {
        updateDriveModeText(GlobalVariables.getInstance().getWriter().getDriveMode());

        if (getActivity() != null) {
            ((CarActivity) getActivity()).refreshTouchpadBackground();
        }
    }

    public final void parseArguments() {
        if (getArguments() != null) {
            // The key matches the one written in newInstance. Without arguments, car stays null.
            car = getArguments().getParcelable("EXTRA_CAR");
        }
    }

    public final void initListeners() {
        // Each drag movement pushes the bar's progress straight to the writer as a push-torque
        // percentage. The slow-down bar below does the same for brake torque.
        binding.includeOperationDrag.speedUpDragView.setOnEventListener(new CarVerticalDragView.OnEventListener() {
            @Override
            public void onProgressChanged(float progress) {
                GlobalVariables.getInstance().getWriter().pushTorquePercent(progress);
            }
        });
        binding.includeOperationDrag.slowDownDragView.setOnEventListener(new CarVerticalDragView.OnEventListener() {
            @Override
            public void onProgressChanged(float progress) {
                GlobalVariables.getInstance().getWriter().brakeTorquePercent(progress);
            }
        });
        binding.radarWarningView.setOnEventListener(new RadarWarningView.OnEventListener() {

            @Override
            public void onChannelCleared(int channelId) {
                // Channel 1 clears the ultrasonic radar list and channel 2 the millimeter radar
                // list. Any other channel id is ignored.
                if (channelId == 1) {
                    GlobalVariables.getInstance().getReader().clearUltrasonicRadars();
                } else if (channelId == 2) {
                    GlobalVariables.getInstance().getReader().clearMillimeterRadars();
                }
            }
        });
    }

    /**
     * Returns null when there is no car or when the chassis lookup yields resource id 0. A null
     * background passed to setBackground simply clears it.
     */
    public final Drawable getChassisDrawable(Context context) {
        if (car == null) return null;

        Drawable drawable = null;
        @DrawableRes int res = Constants.CarChassisModel.getChassisDrawable(car.getChassisModel());
        if (res != 0) {
            drawable = context.getResources().getDrawable(res);
        }
        return drawable;
    }

    public final void initViews() {
        // For this one chassis model string all four video feeds are mirrored. Every other model
        // leaves them unmirrored.
        if ("DEWEI".equals(car.getChassisModel())) {
            initRenderer(binding.videoMain, true);
            initRenderer(binding.videoBack, true);
            initRenderer(binding.videoLeft, true);
            initRenderer(binding.videoRight, true);
        } else {
            initRenderer(binding.videoMain, false);
            initRenderer(binding.videoBack, false);
            initRenderer(binding.videoLeft, false);
            initRenderer(binding.videoRight, false);
        }

        // The chassis image is the main video view's background, so it shows behind the surface
        // until frames are drawn.
        binding.videoMain.setBackground(getChassisDrawable(context));

        // All five warning icons start hidden. Only icon 5 is shown again in this class, by the
        // emergency-brake button and by updateEmergencyBrakeWarning.
        binding.includeWarning.warningIcon1.setVisibility(View.GONE);
        binding.includeWarning.warningIcon2.setVisibility(View.GONE);

        binding.includeWarning.warningIcon3.setVisibility(View.GONE);
        binding.includeWarning.warningIcon4.setVisibility(View.GONE);
        binding.includeWarning.warningIcon5.setVisibility(View.GONE);
        // INVISIBLE keeps the popup's layout space. toggleCarInfoView tests for VISIBLE to decide
        // whether to fade in or out.
        binding.popCarInfoView.setVisibility(View.INVISIBLE);

        // These two chassis models get the drag-bar controls. All others get the button panel, and
        // exactly one of the two panels is visible.
        if ("ZHONGYUN".equals(car.getChassisModel())
                || "YADI".equals(car.getChassisModel())) {
            binding.includeOperation.rootLayout.setVisibility(View.GONE);
            binding.includeOperationDrag.rootLayout.setVisibility(View.VISIBLE);
        } else {
            binding.includeOperation.rootLayout.setVisibility(View.VISIBLE);
            binding.includeOperationDrag.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each renderer is initialised with the activity's shared EGL context, scales to fill its view
     * while keeping aspect ratio, and is stacked as a media overlay surface. Each starts GONE.
     */
    public void initRenderer(SurfaceViewRenderer renderer, boolean mirror) {
        renderer.init(((CarActivity) getActivity()).getEglBase().getEglBaseContext(), null);
        renderer.setMirror(mirror);
        renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        renderer.setKeepScreenOn(false);
        renderer.setZOrderMediaOverlay(true);
        renderer.setEnableHardwareScaler(true);
        renderer.setVisibility(View.GONE);
    }

    public final void updateEmergencyBrakeWarning(Boolean warning) {
        // Null is treated as no warning, which also avoids unboxing a null Boolean.
        if (warning != null && warning) {
            binding.includeWarning.warningIcon5.setVisibility(View.VISIBLE);
        } else {
            binding.includeWarning.warningIcon5.setVisibility(View.GONE);
        }
    }

    /**
     * 每40ms刷新一次车辆状态
     */
    @SuppressLint("CheckResult")
    public final void startStatusRefresh() {
        // The interval emits 0, 1, 2, and so on: the first tick at once, then one every 40 ms,
        // which is about 25 redraws per second.
        Observable.interval(0, 40, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(disposable -> {
                    // If startStatusRefresh is called again, the previous timer is disposed, so
                    // only one refresh stream runs and the field always tracks the current one.
                    if (this.disposable != null) {
                        this.disposable.dispose();
                    }
                    this.disposable = disposable;
                })
                .filter(new Predicate<Long>() {
                    // Runs on the computation thread. Ticks while the fragment is hidden are
                    // dropped, but the timer itself keeps running.
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // 只有该Fragment显示时才刷新
                        return !TouchpadFragment.this.isHidden();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Context is null once the fragment is detached, so the tick is skipped
                    // instead of touching resources.
                    if (context == null) {
                        return;
                    }

                    int delay = (int) GlobalVariables.getInstance().getReader().getDelayMs();
                    int battery = GlobalVariables.getInstance().getReader().getCarInfoBean().getBattery();
                    // Worked example: a battery reading of 50 gives a batteryLevel of 4500. Only
                    // the raw battery value is rendered by updateBattery.
                    int batteryLevel = battery * 90;
                    float temperature = GlobalVariables.getInstance().getReader().getBatteryTemperature();
                    int driveMode = GlobalVariables.getInstance().getWriter().getDriveMode();
                    int destSpeed = GlobalVariables.getInstance().getWriter().getDestSpeed();
                    double speed = GlobalVariables.getInstance().getWriter().getSpeed();
                    int pushTorque = GlobalVariables.getInstance().getWriter().getPushTorque();
                    double cpu = GlobalVariables.getInstance().getReader().getBmsBean().getCpu_used();
                    double temp = GlobalVariables.getInstance().getReader().getBmsBean().getCpu_thermal();
                    double mem = GlobalVariables.getInstance().getReader().getBmsBean().getMem_used();

                    // The two flags default to '0'. They are only taken from the first two
                    // characters of the DAM0808D string when it is at least 8 characters long.
                    char control = '0';
                    char control1 = '0';
                    if (GlobalVariables.getInstance().getReader().getCarInfoBean().getDAM0808D() != null
                            && GlobalVariables.getInstance().getReader().getCarInfoBean().getDAM0808D().length() >= 8) {
                        control = GlobalVariables.getInstance().getReader().getCarInfoBean().getDAM0808D().charAt(0);
                        control1 = GlobalVariables.getInstance().getReader().getCarInfoBean().getDAM0808D().charAt(1);

                        // 第3位为1时，前两位均按1处理
                        if (GlobalVariables.getInstance().getReader().getCarInfoBean().getDAM0808D().charAt(2) == '1') {
                            control = '1';
                            control1 = '1';
                        }
                    }

                    int lockState = GlobalVariables.getInstance().getReader().getBmsBean().getLockstate();
                    boolean emergencyBrake = GlobalVariables.getInstance().getWriter().isEmergencyBrake();

                    // The GPS and mobile signal icons are set to image level 4 on every tick.
                    updateSignalLevels(4, 4);
                    updateBattery(batteryLevel, battery, (int) temperature);
                    // Flag control becomes the degree argument, control1 becomes control0_1, and a
                    // lock state of 1 means locked. Humidity is passed as the fixed value 25.
                    updateStatus(driveMode, destSpeed, speed, pushTorque, delay, cpu, temp, mem, 25, control == '1', control1 == '1', lockState == 1);
                    updateEmergencyBrakeWarning(emergencyBrake);
                });
    }

    public void updateSignalLevels(int signalLevel, int networkLevel) {
        binding.includeTitle.gpsSignalIcon.setImageLevel(signalLevel);
        binding.includeTitle.mobileSignalIcon.setImageLevel(networkLevel);
    }

    /**
     * Only the battery percent is drawn. For example, 57 renders as "电量: 57%", since %% emits a
     * literal percent sign.
     */
    public void updateBattery(int level, int battery, int temperature) {
        binding.includeTitle.batteryPercentText.setText(String.format(Locale.getDefault(), "电量: %d%%", battery));
    }

    /**
     * Redraws the drive mode letter, the ping line, the chassis-specific title line and the info
     * popup text on every refresh tick.
     */
    public final void updateStatus(int driveMode, double destSpeed, double speed, int pushTorque, int delay, double cpu, double temp, double mem, int humidity, boolean degree, boolean control0_1, boolean locked) {
        updateDriveModeText(driveMode);

        binding.includeTitle.pingText.setText(String.format(Locale.getDefault(),
                "Ping: %dms", delay));

        // This chassis shows target and actual speed to one decimal place. Other chassis show the
        // integer push torque.
        if ("DEWEI".equals(car.getChassisModel())) {
            binding.includeTitle.titleText.setText(String.format(Locale.getDefault(), "目标速度: %.1fm/h | 实际速度: %.1fm/h",
                    destSpeed, speed));
        } else {
            binding.includeTitle.titleText.setText(String.format(Locale.getDefault(),
                    "动力: %d", pushTorque));
        }

        // set info data
        long timeStamp = System.currentTimeMillis() / 1000;
        // The current time is in epoch seconds, so the GlobalVariables timestamp is subtracted as
        // seconds too. A timestamp in the future gives a negative difference.
        long timeDiff = timeStamp - GlobalVariables.getInstance().getTimestamp();

        long[] duration = DateUtils.splitDuration(timeDiff);
        // The format reads split entries 0 to 3 as days, hours, minutes and seconds. %02d pads
        // each, so an hour value of 1 prints as 01.
        binding.popCarInfoView.setText(String.format(Locale.getDefault(),
                "Cpu: %.0f%%  |  Temp: %.0f℃  |  Mem: %.0f%%\n连接时长：%d天%02d时%02d分%02d秒",
                cpu, temp, mem, duration[0], duration[1], duration[2], duration[3]));
    }

    public final void toggleCarInfoView() {
        if (binding.popCarInfoView.getVisibility() == View.VISIBLE) {
            // Fades out over 200 ms. The view stays VISIBLE during the animation and only turns
            // INVISIBLE when it ends.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.popCarInfoView,
                    "alpha", 1f, 0f);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.playTogether(alpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.popCarInfoView.setVisibility(View.INVISIBLE);
                }
            });

            animatorSet.start();
        } else {
            // Fades in over 200 ms. The view is made VISIBLE as the animation starts, otherwise
            // the alpha change would not be seen.
            ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.popCarInfoView,
                    "alpha", 0f, 1f);
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.playTogether(alpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.popCarInfoView.setVisibility(View.VISIBLE);
                }
            });

            animatorSet.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_touchpad;
    }

    @Override
    public ViewDataBinding createBinding(LayoutInflater inflater, @LayoutRes int layoutId, @Nullable ViewGroup container) {
        // The binding is kept so every method can reach the views. The click and touch layout
        // variables send all bound clicks and touches to onClick and onTouch below.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        binding.setClickListener(this);
        binding.setTouchListener(this);

        return binding;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Registers with RxBus before anything else, so radar events can arrive. parseArguments
        // must precede initViews, which reads car, and startStatusRefresh runs last, once the
        // views are set up.
        RxBus.getDefault().register(this);

        parseArguments();
        initAudioManager();
        initViews();
        initWheelView();
        initListeners();
        startStatusRefresh();
    }

    /**
     * Handles RxBus events with this code on the main thread. A null id is ignored. Otherwise
     * ultrasonic items are added first and millimeter items after, with missing lists skipped, and
     * the merged list goes to the radar view with the id.
     */
    @Subscribe(code = 31002, threadMode = ThreadMode.MAIN)
    public void onReceiverRadar(Integer id) {
        if (id != null) {
            List<RadarWarningView.Item> list = new ArrayList<>();

            List<RadarWarningView.Item> ultra = GlobalVariables.getInstance().getReader().getUltrasonicRadars();
            if (ultra != null) {
                list.addAll(ultra);
            }

            List<RadarWarningView.Item> mini = GlobalVariables.getInstance().getReader().getMillimeterRadars();
            if (mini != null) {
                list.addAll(mini);
            }

            if (binding.radarWarningView != null) {
                binding.radarWarningView.updateItems(list, id);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters and disposes the refresh timer so no further events or ticks reach a
        // destroyed view. The radar sound pool is released before the base class tears down.
        RxBus.getDefault().unregister(this);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (binding.radarWarningView != null) {
            binding.radarWarningView.releaseSoundPool();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Radar sounds are muted while hidden and re-enabled when shown. The drive mode is
        // re-synced on show because refresh ticks were filtered out while hidden.
        if (hidden) {
            if (binding.radarWarningView != null) {
                binding.radarWarningView.setSoundEnabled(false);
            }
        } else {
            refreshDriveMode();
            if (binding.radarWarningView != null) {
                binding.radarWarningView.setSoundEnabled(true);
            }
        }
    }

    /**
     * Builds the menu once, passing the car's chassis model, and wires each action to an activity
     * method, audio routing or a controller bit. The three camera-channel callbacks do nothing.
     */
    public final void showActionMenuDialog() {
        if (actionMenuDialog == null) {
            actionMenuDialog = new TouchpadActionMenuDialog(context, car.getChassisModel());
            actionMenuDialog.setOnEventListener(new TouchpadActionMenuDialog.OnEventListener() {
                @Override
                public void onCameraBackEnabled() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).onTouchpadClick();
                    }
                }

                @Override
                public void onCameraBackChannel() {

                }

                @Override
                public void onAudioChannel() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).resumeStream();
                    }
                }

                @Override
                public void onVoiceEnabled() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).disconnectStream();
                    }
                }

                @Override
                public void onHeadset() {
                    // Routes call audio in this order. A wired headset gets communication mode
                    // with Bluetooth SCO and speaker off. Otherwise active SCO is kept with
                    // communication mode. Otherwise normal mode on the loudspeaker.
                    if (audioManager != null) {
                        if (audioManager.isWiredHeadsetOn()) {
                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                            audioManager.setSpeakerphoneOn(false);
                        } else if (audioManager.isBluetoothScoOn()) {
                            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                            audioManager.startBluetoothSco();
                            audioManager.setBluetoothScoOn(true);
                            audioManager.setSpeakerphoneOn(false);
                        } else {
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                            audioManager.setSpeakerphoneOn(true);
                        }
                    }
                }

                @Override
                public void onVoicePlay() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).showVoicePlayDialog();
                    }
                }

                @Override
                public void onVolume() {
                    showVolumeDialog();
                }

                @Override
                public void onWarningLight() {
                    // Flips controller bit 3. The big-light action below flips bit 2 of the same
                    // string.
                    toggleControllerBit(3);
                }

                @Override
                public void onOpenDoor() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).showOpenDoorDialog();
                    }
                }

                @Override
                public void onDisinfect() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).showDisinfectDialog();
                    }
                }

                @Override
                public void onEmergencyStop() {
                    if (getActivity() != null) {
                        // The flag is only stored while attached, but the stop command goes to the
                        // writer regardless. The dialog cannot be dismissed by cancelling.
                        SharedPreferencesUtils.putBoolean("isEmergencyStop", true);
                    }
                    GlobalVariables.getInstance().getWriter().emergencyStop(true);
                    new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, "提示")
                            .message(null, "当前车辆为紧急停车状态，请手动重启车辆", null)
                            .positiveButton(null, "确定", null)
                            .cancelable(false)
                            .show();
                }

                @Override
                public void onCameraLeftChannel() {

                }

                @Override
                public void onExit() {
                    if (getActivity() != null) {
                        ((CarActivity) getActivity()).hideTouchpad();
                    }
                }

                @Override
                public void onBigLight() {
                    toggleControllerBit(2);
                }

                @Override
                public void onRadarEnabled() {
                    showRadarSettingDialog();
                }

                @Override
                public void onCameraRightChannel() {

                }
            });
        }

        // A new builder is made on every call, so the offset uses the anchor's current height. The
        // popup is anchored below imageView and shifted up by that height, which lines its top up
        // with the anchor's top.
        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(binding.imageView);
        builder.popupPosition(PopupPosition.Bottom);
        builder.offsetY(-binding.imageView.getHeight());
        builder.moveUpToKeyboard(false);
        builder.popupAnimation(PopupAnimation.ScaleAlphaFromRightTop);
        builder.asCustom(actionMenuDialog);

        actionMenuDialog.show();
    }

    public final void showRadarSettingDialog() {
        // Position 0, the first choice, enables radar and position 1 disables it. The choice goes
        // to the activity with the car's udid.
        new XPopup.Builder(context)
                .asCenterList("雷达设置",
                        new String[]{"开启", "关闭"},
                        new OnSelectListener() {

                            @Override
                            public void onSelect(int position, String text) {
                                if (getActivity() != null) {
                                    ((CarActivity) getActivity()).setRadarEnabled(car.getUdid(), position == 0);
                                }
                            }
                        })
                .show();
    }

    /**
     * Creates a new dialog on every call, seeded with the writer's current volume. Each change is
     * sent to the activity with the car's udid, not written to the writer here.
     */
    public final void showVolumeDialog() {
        int volume = GlobalVariables.getInstance().getWriter().getVolume();
        final DeviceVolumeDialog dialog = new DeviceVolumeDialog(context, volume);
        dialog.setOnEventListener(new DeviceVolumeDialog.OnEventListener() {
            @Override
            public void onVolumeChanged(int mVolume) {
                if (getActivity() != null) {
                    ((CarActivity) getActivity()).sendVolume(car.getUdid(), mVolume);
                }
            }
        });

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.asCustom(dialog);
        dialog.show();
    }

    public final void showDriveModeDialog() {
        if (driveModeDialog == null) {
            driveModeDialog = new TouchpadDriveModeDialog(context);
            // A chosen mode is written to the writer, shown on the button, and the activity
            // redraws the background.
            driveModeDialog.setOnEventListener(driveMode -> {
                GlobalVariables.getInstance().getWriter().setDriveMode(driveMode);
                updateDriveModeText(driveMode);

                if (getActivity() != null) {
                    ((CarActivity) getActivity()).refreshTouchpadBackground();
                }
            });
        }
        // Reseeded before every show so the reused dialog reflects a mode changed elsewhere. It is
        // offset right by the first button's width plus 30 dp and up by its height.
        driveModeDialog.setDriveMode(GlobalVariables.getInstance().getWriter().getDriveMode());

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.atView(binding.secondButton);
        builder.popupPosition(PopupPosition.Bottom);
        builder.offsetX(binding.firstButton.getWidth() + getResources().getDimensionPixelOffset(R.dimen.dc_dp_30));
        builder.offsetY(-binding.firstButton.getHeight());
        builder.moveUpToKeyboard(false);
        builder.popupAnimation(PopupAnimation.ScrollAlphaFromLeft);
        builder.asCustom(driveModeDialog);

        driveModeDialog.show();
    }

    /**
     * Maps the four writer mode constants to D, N, R and S. Any other value leaves the button text
     * unchanged.
     */
    public final void updateDriveModeText(int driveMode) {
        switch (driveMode) {
            case CarControllerWriter.DRIVE_MODE_D:
                binding.firstButton.setText("D");
                break;
            case CarControllerWriter.DRIVE_MODE_N:
                binding.firstButton.setText("N");
                break;
            case CarControllerWriter.DRIVE_MODE_R:
                binding.firstButton.setText("R");
                break;
            case CarControllerWriter.DRIVE_MODE_S:
                binding.firstButton.setText("S");
                break;
            default:
                break;
        }
    }

    /**
     * 翻转控制字中指定位并下发
     */
    public final void toggleControllerBit(final int pos) {
        // Works on the writer's 8-character controller string. For example, "00000000" with pos 3
        // becomes "00010000". Any character other than '0' becomes '0', and pos must lie inside
        // the string.
        CarControllerWriter writer = GlobalVariables.getInstance().getWriter();
        char[] controllers = writer.getController8Bit().toCharArray();

        controllers[pos] =
                controllers[pos] == '0' ?
                        '1' : '0';

        // The toast reports the new state of the bit. The string is then written back and the
        // activity's pauseStream is called.
        ToastUtils.showShort((controllers[pos] == '1') ? "已开启" : "已关闭");

        writer.setCustomController8Bit(String.valueOf(controllers));

        if (getActivity() != null) {
            ((CarActivity) getActivity()).pauseStream();
        }
    }

    @Override
    public void onClick(View view) {
        // Haptic feedback fires on every click, including ids that match no branch.
        ViewUtil.performHaptic(view);

        if (view.getId() == R.id.tp_btn_speed_up) {
            GlobalVariables.getInstance().getWriter().speedUp();
        } else if (view.getId() == R.id.tp_btn_slow_down) {
            GlobalVariables.getInstance().getWriter().speedDown();
        } else if (view.getId() == R.id.tp_btn_brake) {
            GlobalVariables.getInstance().getWriter().brake();
        } else if (view.getId() == R.id.tp_btn_emergency_brake) {
            // The warning icon is shown at once instead of waiting for the next refresh tick,
            // which reads the same writer flag.
            binding.includeWarning.warningIcon5.setVisibility(View.VISIBLE);
            GlobalVariables.getInstance().getWriter().emergencyBrake(true);
        } else if (view.getId() == R.id.iv_warning_emergency_stop) {
            // Asks whether to release the parked state. A positive answer is handled by
            // TouchpadCallback with this fragment, and "否" just closes the dialog.
            new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .message(null, "当前车辆为驻车状态，是否解除？", null)
                    .positiveButton(null, "是", new TouchpadCallback(this))
                    .negativeButton(null, "否", null)
                    .cancelable(false)
                    .show();
        } else if (view.getId() == R.id.tv_current_speed) {
            toggleCarInfoView();
        } else if (view.getId() == R.id.btn_current_drive_mode) {
            showDriveModeDialog();
        } else if (view.getId() == R.id.iv_action_menu) {
            showActionMenuDialog();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pressing sends horn on and releasing sends horn off, each followed by pauseStream.
        // Returning true consumes the gesture so this view receives the ACTION_UP. Other views
        // return false.
        if (view.getId() == R.id.tp_btn_speaker) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ViewUtil.performHaptic(view);
                    if (getActivity() != null) {
                        GlobalVariables.getInstance().getWriter().trumpet(true);
                        ((CarActivity) getActivity()).pauseStream();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (getActivity() != null) {
                        GlobalVariables.getInstance().getWriter().trumpet(false);
                        ((CarActivity) getActivity()).pauseStream();
                    }
                    break;
                default:
                    break;
            }

            return true;
        }

        return false;
    }

    /**
     * Stores the car under the key that parseArguments reads back, so fragments built here always
     * have arguments.
     */
    public static TouchpadFragment newInstance(Car car) {
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_CAR", car);

        TouchpadFragment fragment = new TouchpadFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
