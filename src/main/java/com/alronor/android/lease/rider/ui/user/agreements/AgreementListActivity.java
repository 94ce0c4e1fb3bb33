/*
 * Shows the rider a menu of agreements. The back item closes the screen, the sign-in item opens
 * the shared web screen with the sign-in agreement page in EXTRA_URL, and the rent item opens the
 * rent agreement list route. It loads no data, so init has nothing to set up.
 */
package com.alronor.android.lease.rider.ui.user.agreements;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;

@Route(path = "/ui/user/agreementList", name = "协议列表")
public class AgreementListActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_agreement_list_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    /**
     * All three ids share this handler; an id not in the switch is ignored.
     */
    @OnClick({R.id.si_sign_in_agreement, R.id.si_rent_agreement, R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                // 返回
                onBackPressed();
                break;
            case R.id.si_sign_in_agreement:
                // 签到协议
                openSignInAgreement();
                break;
            case R.id.si_rent_agreement:
                // 租赁协议
                openRentAgreementList();
                break;
        }
    }

    private void openRentAgreementList() {
        // Navigation goes through ARouter by path, so the rent list screen is reached by its route
        // string, not by its class.
        ARouter.getInstance().build("/ui/user/rentAgreementList").navigation(activity);
    }

    private void openSignInAgreement() {
        ARouter.getInstance().build("/ui/component/web")
                .withString("EXTRA_URL", "https://webapp.example/rider/sign_in_agreement.html")
                .navigation(activity);
    }

}
