/*
 * Shows the user's profile card and a menu whose entries open other screens. Each time the
 * fragment becomes visible after it is set up, it first draws the cached user from SPUtils, then
 * asks the server for fresh user data, stores it and draws again. Most entries check login first
 * and open the login screen when no one is logged in; settings, exam practice and driverless drive
 * skip that check. The pay-order entry is hidden in the official product flavour.
 */
package com.alronor.android.lease.rider.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.view.CircleImageView;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Exam;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.CommonUtils;
import com.alronor.android.lease.rider.util.SPUtils;
import com.alronor.android.lease.rider.util.biz.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineFragment extends AppBaseFragment {

    @BindView(R.id.iv_nav_avatar)
    public CircleImageView ivNavAvatar;
    @BindView(R.id.tv_nav_user_name)
    public AppCompatTextView tvNavUserName;
    @BindView(R.id.tv_nav_mobile)
    public AppCompatTextView tvNavMobile;
    @BindView(R.id.tv_my_qrcode)
    public AppCompatTextView tvMyQrcode;
    @BindView(R.id.cv_user_info)
    public CardView cvUserInfo;
    @BindView(R.id.si_my_pay_order)
    public SegmentItem siMyPayOrder;
    @BindView(R.id.si_change_battery_record)
    public SegmentItem siChangeBatteryRecord;
    @BindView(R.id.si_repair)
    public SegmentItem siRepair;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_mine_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs only at set-up; the visibility is not checked again on later visits.
        updatePayOrderVisibility();    //根据产品渠道显示或隐藏支付订单
    }

    public final void fetchUserInfo() {
        User user = SPUtils.getUser();
        // No cached user means no request is made, and the card keeps the logged-out state that
        // showUserInfo drew.
        if (user == null) {     //未登录用户
            return;
        }

        BaseInfo baseInfo = new BaseInfo();
        // The request runs on the io thread and its result arrives on the main thread so views can
        // be updated; the disposable is handed to the fragment on subscribe.
        apiCodeService.getUser(baseInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<User>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<User>> baseResp) {
                        User model = baseResp.getContent().getData();
                        if (model != null) {
                            // Stored first because showUserInfo reads the user back from SPUtils
                            // rather than taking it as an argument; a null user returns above and
                            // leaves both the cache and the card unchanged.
                            SPUtils.setUser(model);
                        } else {
                            return;
                        }

                        showUserInfo();
                    }
                });
    }

    public final void showUserInfo() {
        User user = SPUtils.getUser();
        if (user != null) {
            GlideApp.with(context)
                    .load(user.getAvatarUrl())
                    .circleCrop()
                    .placeholder(R.drawable.nav_bg_avatar)
                    .into(ivNavAvatar);
            // Uses the user name, or the real name when the user name is null; an empty user name
            // is still shown.
            tvNavUserName.setText(user.getUserName() == null ? user.getRealName() : user.getUserName());
            String mobile = user.getMobile();
            // Numbers of 11 or more characters show their first 11 in 3-4-4 groups, e.g.
            // "12345678901" becomes "123 4567 8901" and any extra characters are dropped.
            if (mobile != null && mobile.length() >= 11) {
                tvNavMobile.setText(String.format("%s %s %s", mobile.substring(0, 3), mobile.substring(3, 7), mobile.substring(7, 11)));
            } else {
                // Shorter numbers are shown as they are; null is shown as empty.
                tvNavMobile.setText(mobile == null ? "" : mobile);
            }
        } else {
            // Logged-out state: placeholder avatar, a prompt to log in, no mobile.
            ivNavAvatar.setImageResource(R.drawable.nav_bg_avatar);
            tvNavUserName.setText("请先登录");
            tvNavMobile.setText("");
        }
    }

    public final void updatePayOrderVisibility() {
        if (AppConsts.ProductFlavors.isOfficialFlavor()) {
            siMyPayOrder.setVisibility(View.GONE);
        } else {
            siMyPayOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Skipped until the fragment is initialized; cached data is drawn at once so the card is
        // filled while the request runs.
        if (isInitialized) {
            showUserInfo();
            fetchUserInfo();
        }
    }

    /**
     * MineFragment_ViewBinding sends clicks on each of these ids here; an id in this list with no
     * case below does nothing.
     */
    @OnClick({R.id.cv_user_info, R.id.si_my_pay_order, R.id.si_change_battery_record, R.id.si_repair, R.id.si_driverless_drive, R.id.right_tv, R.id.si_violation, R.id.tv_my_qrcode, R.id.si_driverless_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_user_info:            //个人信息
                openPersonInfo();
                break;
            case R.id.tv_my_qrcode:           //我的二维码
                openQrCode();
                break;
            case R.id.si_my_pay_order:        //我的支付订单
                openPayOrder();
                break;
            case R.id.si_change_battery_record:     //换电记录
                openBatteryRecord();
                break;
            case R.id.si_repair:        //我的报修
                openRepairList();
                break;
            case R.id.right_tv:         //设置
                openSettings();
                break;
            case R.id.si_violation:     //查询违章
                openViolation();
                break;
            case R.id.si_driverless_exam:      //无人车模拟考试
                openDriverlessExam();
                break;
            case R.id.si_driverless_drive:     //无人车驾驶
                openDriverlessDrive();
                break;
            default:
                break;
        }
    }

    public final boolean checkLogin() {
        if (!UserHelper.isLoggedIn()) {
            CommonUtils.openLogin(context);
            return false;
        }
        return true;
    }

    public final void openPersonInfo() {
        if (!checkLogin()) {
            return;
        }
        ARouter.getInstance().build("/ui/user/personInfo").navigation(context);
    }

    /**
     * 我的二维码
     */
    public final void openQrCode() {
        if (!checkLogin()) {
            return;
        }
        // The QR content is a fixed address with the cached user's mobile appended.
        ARouter.getInstance().build("/ui/user/myQRCode")
                .withString("EXTRA_TITLE", "我的二维码")
                .withString("EXTRA_QRCODE", "http://frontend.example/poster/?phone=" + SPUtils.getUser().getMobile())
                .navigation(context);
    }

    public final void openPayOrder() {
        if (!checkLogin()) {
            return;
        }
        ARouter.getInstance().build("/ui/order/list").navigation(context);
    }

    public final void openBatteryRecord() {
        if (!checkLogin()) {
            return;
        }
        ARouter.getInstance().build("/ui/battery/cabinetRecord").navigation(context);
    }

    public final void openRepairList() {
        if (!checkLogin()) {
            return;
        }
        ARouter.getInstance().build("/ui/repair/list").navigation(context);
    }

    public final void openSettings() {
        ARouter.getInstance().build("/ui/main/settings").navigation(context);
    }

    public final void openViolation() {
        if (!checkLogin()) {
            return;
        }
        ARouter.getInstance().build("/ui/user/myViolation").navigation(context);
    }

    public final void openDriverlessExam() {
        // Opens the exam screen in practice mode with a new, empty Exam.
        ARouter.getInstance().build("/ui/driverless/examAnswer")
                .withParcelable("EXTRA_EXAM", new Exam())
                .withBoolean("EXTRA_IS_PRACTICE", true)
                .navigation(context);
    }

    public final void openDriverlessDrive() {
        // Started directly by class rather than through a route path.
        startActivity(new Intent(context, MainActivity.class));
    }
}
