/*
 * Shows the signed-in user's profile and lets them change the nickname, the avatar, real-name
 * certification and the emergency contact. Each onResume reads the cached User from SPUtils into
 * the rows and fetches the emergency contact from the server. Taps arrive through onViewClicked,
 * which routes to ARouter pages or to the image picker. A picked image is uploaded, and its
 * returned file URL goes through saveUserInfo, as does a nickname arriving as an RxBus event with
 * code 20004; saveUserInfo updates the server, then the cached User, then the screen. init
 * registers with RxBus and onDestroy unregisters, so events reach only a live instance.
 */
package com.alronor.android.lease.rider.ui.user.personalinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.company.android.base.eventbus.Subscribe;
import com.company.android.component.widget.imagespan.BorderBackgroundTextSpan;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.ext.rp.RPSDKHelper;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.request.UpdateUserInfoReq;
import com.alronor.android.lease.rider.http.services.apicode.response.GetEmergencyContactResp;
import com.alronor.android.lease.rider.http.services.lease.response.UploadFileResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息
 */
@Route(path = "/ui/user/personInfo", name = "个人信息")
public class PersonInfoActivity extends AppBaseActivity {

    /**
     * These view fields are assigned by the generated binding class when the layout is bound, and
     * are null before binding and after unbind.
     */
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.si_nick_name)
    public SegmentItem siNickName;
    @BindView(R.id.si_mobile)
    public SegmentItem siMobile;
    @BindView(R.id.si_real_name)
    public SegmentItem siRealName;
    @BindView(R.id.si_birthday)
    public SegmentItem siBirthday;
    @BindView(R.id.si_rp_certification)
    public SegmentItem siRpCertification;
    @BindView(R.id.si_emergency_contact)
    public SegmentItem siEmergencyContact;
    @BindView(R.id.iv_user_avatar)
    public ImageView ivUserAvatar;
    /**
     * Created lazily by startRpAuth on first use and then reused, so each call there replaces the
     * callback set by the previous one.
     */
    public RPSDKHelper rpSdkHelper;

    @Override
    public void init(Bundle savedInstanceState) {
        // Registration lets onReceiverModify receive code-20004 events until onDestroy undoes it.
        RxBus.getDefault().register(this); // 注册RxBus
        initTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_person_info_activity;
    }

    public final void initTitleBar() {
        int textColorWhite, leftDrawable;
        // The grey-title flavor gets title-coloured text with a grey back arrow, and every other
        // flavor gets white text with a white arrow.
        if (AppConsts.ProductFlavors.isGreyTitleFlavor()) {
            textColorWhite = getResources().getColor(R.color.textColorTitle);
            leftDrawable = R.drawable.common_ic_back_grey;
        } else {
            textColorWhite = getResources().getColor(R.color.white);
            leftDrawable = R.drawable.common_ic_back_white;
        }
        Drawable drawable = getResources().getDrawable(leftDrawable);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so its bounds are
            // set to its intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        titleBar.getLeftTv().setCompoundDrawables(drawable, null, null, null);
        titleBar.getCenterTv().setTextColor(textColorWhite);
        // In the lite-profile flavor the birthday and certification rows stay in the layout but
        // are GONE, so they take no space.
        if (AppConsts.ProductFlavors.isLiteProfileFlavor()) {
            siBirthday.setVisibility(View.GONE);
            siRpCertification.setVisibility(View.GONE);
        }
    }

    /**
     * 显示用户信息
     */
    public final void showUserInfo() {
        User user = SPUtils.getUser();
        // With no cached user, the rows keep whatever they showed before.
        if (user == null) {
            return;
        }
        GlideApp.with(context)
                .load(user.getAvatarUrl())
                .placeholder(R.drawable.nav_bg_avatar)
                .circleCrop()
                .into(ivUserAvatar);
        siNickName.setRightText(user.getUserName());
        siRealName.setRightText(user.getRealName());
        siMobile.setRightText(user.getMobile());
        siBirthday.setRightText(user.getBirthday());
        // The certification status text is wrapped in a bordered span whose two colour arguments
        // are both the primary theme colour, with 12dp converted to pixels and 2 as the remaining
        // arguments.
        SpannableString spannable = BorderBackgroundTextSpan.create(user.getRpAuthStr()
                , getResources().getColor(R.color.textColorThemePrimary)
                , getResources().getColor(R.color.textColorThemePrimary), DensityUtils.dp2px(12.0F), 2);
        // Clearing before appending stops spans from piling up, since showUserInfo runs on every
        // resume and after every successful save.
        siRpCertification.getRightText().setText("");
        siRpCertification.getRightText().append(spannable);
    }

    public final void pickAvatar() {
        ImagePicker instance = ImagePicker.getInstance();
        // Single selection with a circular crop; request code 17 is what onActivityResult checks
        // to recognise this result.
        instance.setMultiMode(false);
        instance.setStyle(CropImageView.Style.CIRCLE);
        startActivityForResult(new Intent(this, ImageGridActivity.class), 17);
    }

    /**
     * 开始实名认证
     */
    public final void startRpCertification() {
        // Status 3 makes the tap do nothing, status 2 opens the identity page, and any other value
        // goes to startRpAuth.
        int isAuth = SPUtils.getUser().getIsAuthentication();
        if (isAuth == 3) {
            return;
        }
        if (isAuth == 2) {
            ARouter.getInstance()
                    .build("/ui/user/identity")
                    .navigation(context);
            return;
        }
        startRpAuth();
    }

    /**
     * 上传图片
     */
    public final void uploadAvatar(String path) {
        // The whole file at path is sent as a raw octet-stream request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), new File(path));
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // while doOnSubscribe hands the subscription to addDisposable; loadEmergencyContact and
        // saveUserInfo use the same chain.
        apiService.uploadFile(requestBody)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<UploadFileResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<UploadFileResp>> resp) {
                        // A null nickname makes saveUserInfo change only the avatar URL.
                        String fileUrl = resp.getContent().getData().getFileURI();
                        saveUserInfo(null, fileUrl);
                    }
                });
    }

    @OnClick({R.id.left_tv, R.id.si_nick_name, R.id.si_rp_certification, R.id.si_emergency_contact
            , R.id.iv_user_avatar})
    public void onViewClicked(View view) {
        // Each id listed in @OnClick gets a listener in the generated binding that calls this
        // method, and any other id falls through to default.
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.si_nick_name:
                openModifyNickName();
                break;
            case R.id.iv_user_avatar:
                pickAvatar();
                break;
            case R.id.si_rp_certification:
                startRpCertification();
                break;
            case R.id.si_emergency_contact:
                openEmergencyContact();
                break;
            default:
                break;
        }
    }

    /**
     * 实名认证
     */
    public final void startRpAuth() {
        if (rpSdkHelper == null) {
            rpSdkHelper = new RPSDKHelper(context);
        }
        // Cancel shows a toast, an error opens the result page with action type 1 and the
        // exception message, and success marks the cached user with status 2 before opening it
        // with action type 3.
        rpSdkHelper.setCallback(new RPSDKHelper.Callback() {
            @Override
            public void cancel() {
                ToastUtils.show("取消认证");
            }

            @Override
            public void onError(Exception e) {
                openRpAuthResult(1, e.getMessage());
            }

            @Override
            public void onSuccess() {
                User user = SPUtils.getUser();
                // Status 2 is the value that makes startRpCertification open the identity page on
                // the next tap.
                user.setIsAuthentication(2);
                SPUtils.setUser(user);
                openRpAuthResult(3, null);
            }
        });
    }

    /**
     * 打开实名认证结果页
     */
    public final void openRpAuthResult(int actionType, String failedContent) {
        // failedContent may be null, as it is on the success path.
        ARouter.getInstance()
                .build("/ui/user/rpAuthResult")
                .withInt("EXTRA_ACTION_TYPE", actionType)
                .withString("EXTRA_FAILED_CONTENT", failedContent)
                .navigation(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running both on every resume refreshes the screen after the user returns from the
        // nickname, emergency contact or certification pages.
        showUserInfo();
        loadEmergencyContact();
    }

    /**
     * 打开修改昵称
     */
    public final void openModifyNickName() {
        // The extras carry the page title and the integer 6 to the shared modify page.
        ARouter.getInstance()
                .build("/ui/user/modify")
                .withString("extra_title", "修改昵称")
                .withInt("extra_int", 6)
                .navigation(context);
    }

    /**
     * 打开紧急联系人
     */
    public final void openEmergencyContact() {
        ARouter.getInstance()
                .build("/ui/user/emergencyContact")
                .navigation(context);
    }

    /**
     * 加载紧急联系人
     */
    public final void loadEmergencyContact() {
        apiCodeService.getEmergencyContact(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetEmergencyContactResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetEmergencyContactResp>> resp) {
                        String name = resp.getContent().getData().getName();
                        String phone = resp.getContent().getData().getPhone();
                        showEmergencyContact(name, phone);
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    public final void showEmergencyContact(String name, String phone) {
        // The row reads unset only when both name and phone are null; with a null name and a
        // non-null phone it shows 已设置.
        siEmergencyContact.getRightText().setText(((name == null) && (phone == null)) ? "未设置" : "已设置");
    }

    /**
     * 保存用户信息
     */
    public final void saveUserInfo(final String nickName, final String avatarUrl) {
        // A null argument leaves that field unset in the request, so one call can change the
        // nickname, the avatar, or both.
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.setUserName(nickName);
        req.setAvatarUrl(avatarUrl);
        apiCodeService.updateUserInfo(req)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp>(context) {
                    @Override
                    public void onNext(BaseResp resp) {
                        // Only non-null fields are copied into the cached user, so the cache
                        // matches what was sent before it is saved back and the screen is redrawn.
                        User user = SPUtils.getUser();
                        if (nickName != null) {
                            user.setUserName(nickName);
                        }
                        if (avatarUrl != null) {
                            user.setAvatarUrl(avatarUrl);
                        }
                        SPUtils.setUser(user);
                        showUserInfo();
                    }

                    @Override
                    public boolean isRetryable() {
                        return true;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early unless resultCode is 1004, data is present and the request code is the 17
        // used by pickAvatar.
        if (resultCode != 1004) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode != 17) {
            return;
        }
        // Only the first picked item is uploaded, since pickAvatar turns multi mode off.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images.size() > 0) {
            uploadAvatar(images.get(0).path);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops RxBus events from reaching an activity that
        // is being destroyed.
        RxBus.getDefault().unregister(this); // 注销RxBus
        super.onDestroy();
    }

    @Subscribe(code = 20004)
    public void onReceiverModify(String data) {
        // The event payload becomes the nickname with a null avatar URL, so only the name is
        // updated.
        saveUserInfo(data, null);
    }
}
