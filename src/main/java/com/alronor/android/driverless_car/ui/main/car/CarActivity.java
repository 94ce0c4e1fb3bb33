/*
 * Runs a remote-driving session for one car passed in through the launching Intent. Once the
 * requested permissions are granted, it reads the car, builds the left and right pager fragments
 * and a hidden touchpad fragment, and starts a WebRTC session, a USB session and HDMI handling
 * through three presenters. It then waits up to 30 seconds for the car to connect. The presenters
 * report back through CarContract.View methods such as onCarConnected, closeWithMessage and
 * refreshTouchpadBackground, which switch the visible touchpad renderers and the WebRTC sinks that
 * feed them. Car commands go out as HTTP requests through apiCodeService or as flags set on the
 * shared GlobalVariables writer.
 */
package com.alronor.android.driverless_car.ui.main.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.model.LatLng;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.base.eventbus.ThreadMode;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.util.LogUtils;
import com.company.android.webrtc.ProxyVideoSink;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseActivity;
import com.alronor.android.driverless_car.common.Constants;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.databinding.MainCarActivityBinding;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarInstructionReq;
import com.alronor.android.driverless_car.http.services.apicode.request.SendCarVoiceReq;
import com.alronor.android.driverless_car.http.subscriber.ApiSubscriber;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.ui.main.car.touchpad.TouchpadFragment;
import com.alronor.android.driverless_car.ui.main.main.cardetail.CarDetailFragment;
import com.alronor.android.driverless_car.ui.main.main.navimap.NaviMapFragment;
import com.alronor.android.driverless_car.ui.main.main.navsearch.NaviSearchFragment;
import com.alronor.android.driverless_car.util.SystemBarUtil;
import com.alronor.android.driverless_car.widget.dialog.main.DeviceVoicePlayDialog;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.webrtc.EglBase;
import org.webrtc.VideoSink;

public class CarActivity extends AppBaseActivity<CarContract.Presenter>
        implements CarContract.View {
    /**
     * Storage, camera and microphone are requested together in requestPermissionsAndInit, and the
     * session starts only when the single combined result is true.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /**
     * Set in bindLayout, and every view access in this class goes through it, so nothing may touch
     * views before bindLayout has run.
     */
    public MainCarActivityBinding binding;

    public LeftViewPager leftPager;
    public RightViewPager rightPager;
    public NaviSearchFragment naviSearchFragment;
    public NaviMapFragment naviMapFragment;
    public CarDetailFragment carDetailFragment;
    public TouchpadFragment touchpadFragment;

    /**
     * Backing lists that LeftViewPager and RightViewPager read through the static getters. They
     * are cleared and refilled in initFragments, so the adapters must be created after that call,
     * which initCarSession's order ensures.
     */
    public List<Fragment> leftFragments = new ArrayList<>();
    public List<Fragment> rightFragments = new ArrayList<>();

    /**
     * Null until hasValidCar reads the Intent extra; sendVoice and both chassis drawable getters
     * return early while it is null.
     */
    @Nullable
    public Car car;
    /**
     * One EGL context, created in initFragments and handed to both the WebRTC session and the HDMI
     * presenter in initCarSession.
     */
    public EglBase eglBase;

    /**
     * Handle for the 30-second connection countdown. It is disposed when the car connects, when a
     * new countdown starts and in releaseResources.
     */
    @Nullable
    public Disposable timeoutDisposable;

    /**
     * All four presenters are created in createPresenter and set back to null by releaseResources,
     * which is why calls such as pauseStream and setHdmiMode check them for null first.
     */
    @Nullable
    public CarContract.Presenter carPresenter;
    @Nullable
    public CarContract.WebRtcPresenter webRtcPresenter;
    @Nullable
    public CarContract.UsbPresenter usbPresenter;
    @Nullable
    public CarContract.HdimiPresenter hdmiPresenter;

    /**
     * Empty override with no super call, so the system back action does not close this screen.
     * Closing happens only through finish in the dialogs or through closeWithMessage.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The voice chosen in the dialog is passed straight to sendVoice, which posts it to the server
     * for the current car.
     */
    public void showVoicePlayDialog() {
        DeviceVoicePlayDialog deviceVoicePlayDialog = new DeviceVoicePlayDialog(context);
        deviceVoicePlayDialog.setOnEventListener(new DeviceVoicePlayDialog.OnEventListener() {
            @Override
            public void onVoiceSelected(String voice) {
                sendVoice(voice);
            }
        });
        new XPopup.Builder(context)
                .asCustom(deviceVoicePlayDialog);
        deviceVoicePlayDialog.show();
    }

    /**
     * Shows the touchpad over the hidden main content and marks the session online. Returns at
     * once if initCarSession has not created the fragment yet. refreshTouchpadBackground then
     * picks which renderers are visible and which sinks feed them.
     */
    public void showTouchpad() {
        if (touchpadFragment == null) return;

        GlobalVariables.getInstance().setOnline(true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(touchpadFragment);
        transaction.commit();

        // The main content is hidden so only the touchpad container shows; hideTouchpad makes it
        // visible again.
        binding.contentView.setVisibility(View.GONE);

        refreshTouchpadBackground();
    }

    /**
     * Reverses showTouchpad and goes further: it hides all four renderers and detaches both WebRTC
     * sinks, so the session no longer draws into views that cannot be seen.
     */
    public void hideTouchpad() {
        if (touchpadFragment == null) return;

        GlobalVariables.getInstance().setOnline(false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(touchpadFragment);
        transaction.commit();

        binding.contentView.setVisibility(View.VISIBLE);

        touchpadFragment.getMainRenderer().setVisibility(View.GONE);
        touchpadFragment.getBackRenderer().setVisibility(View.GONE);
        touchpadFragment.getLeftRenderer().setVisibility(View.GONE);
        touchpadFragment.getRightRenderer().setVisibility(View.GONE);

        if (webRtcPresenter != null) {
            webRtcPresenter.setRemoteSink((VideoSink) null);
            webRtcPresenter.setLocalSink(null);
        }
    }

    /**
     * Static accessors used by the inner pager adapters. They return the live lists rather than
     * copies, so later changes to the lists reach the adapters.
     */
    public static List getLeftFragments(CarActivity activity) {
        return activity.leftFragments;
    }

    public static List getRightFragments(CarActivity activity) {
        return activity.rightFragments;
    }

    public EglBase getEglBase() {
        return eglBase;
    }

    /**
     * Smooth-scrolls the left pager to page 0, the search fragment that initFragments adds first.
     */
    public void selectLeftPage() {
        binding.vpLeft.setCurrentItem(0, true);
    }

    /**
     * Entry point once permissions are granted. Without a valid car it only shows a dialog whose
     * button finishes the activity. Otherwise the order matters: initFragments creates eglBase and
     * the fragments, which the touchpad and pager setup use, and eglBase must exist before
     * initSession and attachEglBase receive it.
     */
    public final void initCarSession() {
        if (!hasValidCar()) {
            new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                    .title(null, "提示")
                    .message(null, "设备号为空", null)
                    .positiveButton(null, "确定", dialog -> {
                        finish();
                        return Unit.INSTANCE;
                    })
                    .show();
            return;
        }

        initFragments();
        initTouchpadFragment();
        initViewPagers();
        startAnimations();

        // Uses the car read by hasValidCar and the eglBase created in initFragments.
        webRtcPresenter.initSession(eglBase, car);
        usbPresenter.init();

        usbPresenter.startUsbSession();

        hdmiPresenter.attachEglBase(eglBase);
        hdmiPresenter.isHdmiConnected();

        // Started last, after every presenter is initialised, so the countdown measures only the
        // connection attempt.
        connectWithTimeout();
    }

    // Closes the page when the car has not connected within 30 seconds.
    @SuppressLint("CheckResult")
    public void connectWithTimeout() {
        // After releaseResources the presenter is null, so no new attempt or countdown starts.
        if (webRtcPresenter == null) return;

        showLoading("正在连接...请耐心等待");
        webRtcPresenter.connectToDevice(car.getUdid());

        // The timer runs independently of the connection request. onCarConnected disposes
        // timeoutDisposable to stop it. Otherwise the tick is moved to the main thread before it
        // touches any views.
        Observable.timer(30, TimeUnit.SECONDS)
                .doOnSubscribe(disposable -> {
                    // A countdown still running from an earlier call is disposed first, so
                    // repeated calls keep a single live timer.
                    if (timeoutDisposable != null) {
                        timeoutDisposable.dispose();
                        timeoutDisposable = null;
                    }
                    timeoutDisposable = disposable;
                    LogUtils.debug("开始超时倒计时");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LogUtils.debug("连接超时，请重新尝试");
                    ToastUtils.show("连接超时，请重新尝试");
                    // Passing null keeps closeWithMessage from showing a second toast after the
                    // one just shown.
                    closeWithMessage(500, null);
                });
    }

    /**
     * Starts the frame animations of the two image views only when their drawables are
     * AnimationDrawable instances; any other drawable, or none, is left untouched.
     */
    public final void startAnimations() {
        Drawable topDrawable = binding.ivAnimTop.getDrawable();
        if (topDrawable != null && topDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) topDrawable).start();
        }
        Drawable bottomDrawable = binding.ivAnimBottom.getDrawable();
        if (bottomDrawable != null && bottomDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) bottomDrawable).start();
        }
    }

    /**
     * Creates eglBase and new fragment instances on every call. Clearing the lists first keeps a
     * repeated call from adding duplicate pages. The left order is search at 0 and map at 1, which
     * selectLeftPage and showRoute rely on.
     */
    public final void initFragments() {
        eglBase = EglBase.create();

        naviSearchFragment = NaviSearchFragment.newInstance();
        naviMapFragment = NaviMapFragment.newInstance();
        leftFragments.clear();
        leftFragments.add(naviSearchFragment);
        leftFragments.add(naviMapFragment);

        // Needs car to be set already, which hasValidCar does earlier in initCarSession.
        carDetailFragment = CarDetailFragment.newInstance(car);

        rightFragments.clear();
        rightFragments.add(carDetailFragment);
    }

    /**
     * This has a side effect: it assigns car from the "EXTRA_CAR" extra, and initCarSession relies
     * on that. It returns false when the extra is missing or StringUtils.isEmpty returns true for its
     * udid.
     */
    public final boolean hasValidCar() {
        car = getIntent().getParcelableExtra("EXTRA_CAR");
        return !(car == null || StringUtils.isEmpty(car.getUdid()));
    }

    /**
     * The fragment is added to fl_float_container, tagged with its simple class name, and the same
     * hide(...) call as in hideTouchpad follows straight away. Online starts false, matching
     * hideTouchpad.
     */
    public final void initTouchpadFragment() {
        touchpadFragment = TouchpadFragment.newInstance(car);
        GlobalVariables.getInstance().setOnline(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_float_container, touchpadFragment, TouchpadFragment.class.getSimpleName());
        transaction.hide(touchpadFragment);
        transaction.commit();
    }

    /**
     * Page changes in this class go through setCurrentItem in selectLeftPage and showRoute. An
     * offscreen limit of 3 is larger than the page counts (2 left, 1 right), so every page stays
     * attached once it has been created.
     */
    public final void initViewPagers() {
        binding.vpLeft.setScrollable(false);
        leftPager = new LeftViewPager(getSupportFragmentManager());
        binding.vpLeft.setAdapter(leftPager);
        binding.vpLeft.setOffscreenPageLimit(3);

        binding.vpRight.setScrollable(false);
        rightPager = new RightViewPager(getSupportFragmentManager());
        binding.vpRight.setAdapter(rightPager);
        binding.vpRight.setOffscreenPageLimit(3);
    }

    /**
     * Confirming sets the writer's disinfect bit and sends it with pauseStream, skipped when
     * StringUtils.isEmpty returns true for the car's udid. The window is prepared before show, and
     * system bars are handled again in onShow.
     */
    public void showDisinfectDialog() {
        final MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(null, "提示")
                .message(null, "确认开始消毒？", null)
                .positiveButton(null, "确定", d -> {
                    if (!StringUtils.isEmpty(car.getUdid())) {
                        GlobalVariables.getInstance().getWriter().disinfect(true);
                        pauseStream();
                    }
                    return Unit.INSTANCE;
                })
                .negativeButton(null, "取消", null);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                SystemBarUtil.hideSystemBars(dialog.getWindow());
                SystemBarUtil.restoreWindow(dialog.getWindow());
            }
        });
        SystemBarUtil.prepareWindow(dialog.getWindow());
        dialog.show();
    }

    /**
     * Follows the same flow as showDisinfectDialog, except that confirming sets the writer's
     * open-door flag before pausing the stream. Cancelling does nothing.
     */
    public void showOpenDoorDialog() {
        final MaterialDialog mDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .title(null, "提示")
                .message(null, "确认打开车门？", null)
                .positiveButton(null, "确定", d -> {
                    if (!StringUtils.isEmpty(car.getUdid())) {
                        GlobalVariables.getInstance().getWriter().openTheDoor(true);
                        pauseStream();
                    }
                    return Unit.INSTANCE;
                })
                .negativeButton(null, "取消", null);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                SystemBarUtil.hideSystemBars(mDialog.getWindow());
                SystemBarUtil.restoreWindow(mDialog.getWindow());
            }
        });
        SystemBarUtil.prepareWindow(mDialog.getWindow());
        mDialog.show();
    }

    /**
     * Runs from closeWithMessage, from onPause while finishing and from onDestroy, so it can run
     * more than once. The timer and presenter steps each check for null and then clear the field,
     * so a later run skips whatever an earlier run already released.
     */
    public final void releaseResources() {
        RxBus.getDefault().unregister(this);
        clearDisposables();

        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }

        if (carPresenter != null) {
            carPresenter.unbind();
            carPresenter = null;
        }

        if (webRtcPresenter != null) {
            webRtcPresenter.unbind();
            webRtcPresenter = null;
        }

        if (usbPresenter != null) {
            usbPresenter.unbind();
            usbPresenter = null;
        }

        if (hdmiPresenter != null) {
            hdmiPresenter.unbind();
            hdmiPresenter = null;
        }
    }

    /**
     * Pause, resume and disconnect are forwarded to the WebRTC presenter and do nothing once it
     * has been released.
     */
    public void pauseStream() {
        if (webRtcPresenter != null) {
            webRtcPresenter.pauseStream();
        }
    }

    public void resumeStream() {
        if (webRtcPresenter != null) {
            webRtcPresenter.resumeStream();
        }
    }

    public void disconnectStream() {
        if (webRtcPresenter != null) {
            webRtcPresenter.disconnect();
        }
    }

    /**
     * While connected, a tap toggles the back renderer between visible and gone, except in drive
     * mode 2, where the tap is ignored. While disconnected, a tap asks the presenter to reconnect.
     * Nothing happens after release.
     */
    public void onTouchpadClick() {
        if (webRtcPresenter != null) {
            if (webRtcPresenter.isConnected()) {
                if (GlobalVariables.getInstance().getWriter().getDriveMode() == 2) return;

                if (touchpadFragment.getBackRenderer().getVisibility() == View.VISIBLE) {
                    touchpadFragment.getBackRenderer().setVisibility(View.GONE);
                } else {
                    touchpadFragment.getBackRenderer().setVisibility(View.VISIBLE);
                }
            } else {
                webRtcPresenter.reconnect();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_car_activity;
    }

    /**
     * DataBindingUtil.setContentView inflates the layout, installs it as the content view and
     * returns the binding. The binding is also kept in the binding field for the rest of the
     * class.
     */
    @Override
    public ViewDataBinding bindLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        return binding;
    }

    /**
     * Registration with RxBus happens before the permission request. RxPermissions emits one
     * boolean, true only when all three permissions are granted. On false, a dialog finishes the
     * activity and initCarSession never runs.
     */
    @Override
    @SuppressLint("CheckResult")
    public void requestPermissionsAndInit(Bundle savedInstanceState) {
        RxBus.getDefault().register(this);

        new RxPermissions(this)
                .request(PERMISSIONS)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        initCarSession();
                    } else {
                        new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                                .title(null, "提示")
                                .message(null, "获取权限失败，即将关闭页面", null)
                                .positiveButton(null, "确定", dialog -> {
                                    finish();
                                    return Unit.INSTANCE;
                                })
                                .show();
                    }
                });
    }

    /**
     * Posts command 01 with data AA for the given car, tagged with this device's id, and ignores
     * the response body. Any error routed to handleCustomException closes the page and shows the
     * exception message as the toast.
     */
    @Override
    public void sendInstruction(String carId) {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(carId);
        req.setClientId(AndroidUtils.getDeviceId(context));
        req.setCmd("01");
        req.setData("AA");
        apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(context) {
                    @Override
                    public boolean handleCustomException(Exception e) {
                        closeWithMessage(500, e.getMessage());
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<Void> o) {
                    }
                });
    }

    /**
     * Ignored when no car has been read. The request takes a list of car ids, so this car's id is
     * sent as a one-element list. A toast confirms success.
     */
    public void sendVoice(String data) {
        if (car == null) return;

        SendCarVoiceReq req = new SendCarVoiceReq();
        req.setCarIds(Arrays.asList(new Long[]{car.getId()}));
        req.setData(data);
        apiCodeService.sendCarVoice(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(context) {
                    @Override
                    public void onNext(BaseResp<Void> o) {
                        ToastUtils.show("已发送语音");
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    /**
     * The four presenters are kept in this class's own fields, each built with this view, and
     * released in releaseResources. The value returned to the base class is null.
     */
    @Override
    public CarContract.Presenter createPresenter() {
        carPresenter = new CarPresenter(this);
        webRtcPresenter = new CarWebRtcPresenter(this);
        usbPresenter = new CarUsbPresenter(this);
        hdmiPresenter = new CarHdmiPresenter(this);
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When the activity is finishing, the sessions are released here, before onDestroy. onDestroy
     * then calls releaseResources again and finds the presenters already null.
     */
    @Override
    public void onPause() {
        if (isFinishing()) {
            releaseResources();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    /**
     * Maps the car's chassis model to a drawable id with checkChassisModel. An id of 0 yields
     * null, which clears the main renderer's background when refreshTouchpadBackground sets it.
     */
    public final Drawable getChassisDrawable(Context context) {
        if (car == null) return null;

        int drawableId = Constants.CarChassisModel.checkChassisModel(car.getChassisModel());
        if (drawableId != 0) {
            return context.getResources().getDrawable(drawableId);
        } else {
            return null;
        }
    }

    /**
     * Same as getChassisDrawable, but looks the id up with getChassisDrawable.
     * refreshTouchpadBackground uses it whenever drive mode 2 with a live connection does not
     * hold.
     */
    public final Drawable getChassisDrawableAlt(Context context) {
        if (car == null) return null;

        int drawableId = Constants.CarChassisModel.getChassisDrawable(car.getChassisModel());
        if (drawableId != 0) {
            return context.getResources().getDrawable(drawableId);
        } else {
            return null;
        }
    }

    /**
     * Hides only the back renderer and clears the HDMI remote sink, skipping each step whose
     * target is null.
     */
    @Override
    public void hideTouchpadControls() {
        if (touchpadFragment != null) {
            touchpadFragment.getBackRenderer().setVisibility(View.GONE);
        }
        if (hdmiPresenter != null) {
            hdmiPresenter.clearRemoteSink();
        }
    }

    /**
     * Hides all four renderers and clears the HDMI main and remote sinks. The left and right
     * renderers have no sink to clear here.
     */
    @Override
    public void hideHdmiViews() {
        if (touchpadFragment != null) {
            touchpadFragment.getMainRenderer().setVisibility(View.GONE);
        }
        if (hdmiPresenter != null) {
            hdmiPresenter.clearMainSink();
        }

        if (touchpadFragment != null) {
            touchpadFragment.getBackRenderer().setVisibility(View.GONE);
        }
        if (hdmiPresenter != null) {
            hdmiPresenter.clearRemoteSink();
        }

        if (touchpadFragment != null) {
            touchpadFragment.getLeftRenderer().setVisibility(View.GONE);
        }

        if (touchpadFragment != null) {
            touchpadFragment.getRightRenderer().setVisibility(View.GONE);
        }
    }

    /**
     * Sends command 06 with the volume as decimal text; for example, 35 becomes "35". The writer's
     * volume changes only after the request succeeds. An error is reported as handled, with no
     * toast or close.
     */
    public void sendVolume(String carId, int volume) {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(carId);
        req.setClientId(AndroidUtils.getDeviceId(context));
        req.setCmd("06");
        req.setData(String.valueOf(volume));
        apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(context) {
                    @Override
                    public boolean handleCustomException(Exception e) {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<Void> resp) {
                        GlobalVariables.getInstance().getWriter().volume(volume);
                    }
                });
    }

    /**
     * Command 07 carries "1" or "0". As in sendVolume, the writer's radar flag and the toast
     * change only on success, and errors produce no feedback here.
     */
    public void setRadarEnabled(String carId, boolean enabled) {
        SendCarInstructionReq req = new SendCarInstructionReq();
        req.setCarId(carId);
        req.setClientId(AndroidUtils.getDeviceId(context));
        req.setCmd("07");
        req.setData(enabled ? "1" : "0");
        apiCodeService.sendCarInstruction(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<Void>>(context) {
                    @Override
                    public boolean handleCustomException(Exception e) {
                        return true;
                    }

                    @Override
                    public void onNext(BaseResp<Void> o) {
                        GlobalVariables.getInstance().getWriter().radarEnabled(enabled);
                        ToastUtils.show(enabled ? "雷达开启" : "雷达关闭");
                    }
                });
    }

    /**
     * Delegates to the WebRTC presenter and does nothing after release.
     */
    public void setWebRtcFlag(String carId, boolean enabled) {
        if (webRtcPresenter != null) {
            webRtcPresenter.setWebRtcFlag(carId, enabled);
        }
    }

    /**
     * RxBus event 11001, delivered on the main thread. A true payload sets the writer's
     * emergency-brake flag; false or null leaves the flag unchanged.
     */
    @Subscribe(code = 11001, threadMode = ThreadMode.MAIN)
    public void onReceiverBackgroundChange(Boolean change) {
        if (change != null && change) {
            GlobalVariables.getInstance().getWriter().emergencyBrake(true);
        }
    }

    /**
     * Picks the renderer layout. In drive mode 2 with a live connection, the main renderer shows
     * the checkChassisModel drawable and carries the local stream, the back renderer is hidden and
     * the remote sink is detached. In every other case, the main renderer shows the alternate
     * drawable and carries the remote stream, and the back renderer carries the local stream but
     * is visible only while connected.
     */
    @Override
    public void refreshTouchpadBackground() {
        // The commit in initTouchpadFragment is asynchronous, so isAdded can still be false right
        // after it; the method returns until the fragment is attached.
        if (touchpadFragment == null || !touchpadFragment.isAdded()) return;

        if (GlobalVariables.getInstance().getWriter().getDriveMode() == 2 && webRtcPresenter.isConnected()) {
            touchpadFragment.getMainRenderer().setVisibility(View.VISIBLE);
            touchpadFragment.getMainRenderer()
                    .setBackground(getChassisDrawable(context));

            touchpadFragment.getBackRenderer().setVisibility(View.GONE);

            if (webRtcPresenter != null) {
                webRtcPresenter.setRemoteSink((VideoSink) null);
                webRtcPresenter.setLocalSink(touchpadFragment.getMainRenderer());
            }
        } else {
            touchpadFragment.getMainRenderer().setVisibility(View.VISIBLE);
            touchpadFragment.getMainRenderer()
                    .setBackground(getChassisDrawableAlt(context));
            if (webRtcPresenter != null) {
                if (webRtcPresenter.isConnected()) {
                    touchpadFragment.getBackRenderer().setVisibility(View.VISIBLE);
                } else {
                    touchpadFragment.getBackRenderer().setVisibility(View.GONE);
                }

                // Remote video goes to the large main renderer and local video to the back
                // renderer, the reverse of the mode-2 branch above.
                webRtcPresenter.setRemoteSink(touchpadFragment.getMainRenderer());
                webRtcPresenter.setLocalSink(touchpadFragment.getBackRenderer());
            }
        }
    }

    /**
     * Forwards to the HDMI presenter; onCarConnected selects mode 2 as soon as the car connects.
     */
    public final void setHdmiMode(int mode) {
        if (hdmiPresenter != null) {
            hdmiPresenter.setHdmiMode(mode);
        }
    }

    /**
     * Both HDMI sink setters forward the sink and background to the presenter and are ignored
     * after release.
     */
    @Override
    public void setHdmiVideoSink(ProxyVideoSink sink, Drawable background) {
        if (hdmiPresenter != null) {
            hdmiPresenter.setHdmiVideoSink(sink, background);
        }
    }

    @Override
    public void setHdmiRemoteSink(ProxyVideoSink sink, Drawable background) {
        if (hdmiPresenter != null) {
            hdmiPresenter.setHdmiRemoteSink(sink, background);
        }
    }

    /**
     * Asks the map fragment to compute the route, then scrolls the left pager to page 1, where
     * initFragments placed the map. naviMapFragment exists only after initCarSession has run.
     */
    public void showRoute(LatLng fromLatLng, LatLng toLatLng) {
        naviMapFragment.calculateRoute(fromLatLng, toLatLng);
        binding.vpLeft.setCurrentItem(1, true);
    }

    /**
     * The code parameter is not used in this method. A toast appears only when StringUtils.isNotEmpty
     * accepts the message. Resources are released at once, which cancels the countdown and pending
     * requests. finish then runs 2000 ms later, after the loading view is hidden.
     */
    @Override
    public void closeWithMessage(int code, @Nullable String message) {
        showLoading("正在关闭...");
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.show(message);
        }
        GlobalVariables.getInstance().getWriter().reset();
        releaseResources();
        getHandler().postDelayed(() -> {
            hideLoading();
            finish();
        }, 2000);
    }

    /**
     * Ends the connection phase that connectWithTimeout started. The countdown is cancelled so it
     * can no longer close the page, the left pager returns to search, HDMI mode 2 is set and the
     * loading view is hidden.
     */
    @Override
    public void onCarConnected() {
        ToastUtils.show("车辆连接成功");
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
        selectLeftPage();
        setHdmiMode(2);
        hideLoading();
    }

    /**
     * Adapter over leftFragments. getItem and getCount read the live list through the static
     * accessor, so the list must be filled before setAdapter; initCarSession guarantees this by
     * calling initViewPagers after initFragments.
     */
    public class LeftViewPager extends FragmentPagerAdapter {

        public LeftViewPager(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) CarActivity.getLeftFragments(CarActivity.this).get(i);
        }

        @Override
        public int getCount() {
            return CarActivity.getLeftFragments(CarActivity.this).size();
        }
    }

    /**
     * Same as LeftViewPager but over rightFragments, which initFragments fills with the car detail
     * page alone.
     */
    public class RightViewPager extends FragmentPagerAdapter {

        public RightViewPager(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            return (Fragment) CarActivity.getRightFragments(CarActivity.this).get(i);
        }

        @Override
        public int getCount() {
            return CarActivity.getRightFragments(CarActivity.this).size();
        }
    }

}
