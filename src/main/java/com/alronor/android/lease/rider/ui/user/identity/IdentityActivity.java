/*
 * Reads the cached user and fills three rows with the verification state, the real name and the
 * masked id number. When no user is cached, the rows keep their layout defaults.
 */
package com.alronor.android.lease.rider.ui.user.identity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.model.User;
import com.alronor.android.lease.rider.util.SPUtils;

/**
 * 实名信息: shows the verified identity of the cached user.
 */
@Route(name = "实名信息", path = "/ui/user/identity")
public class IdentityActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_identity_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ((TitleBar) findViewById(R.id.title_bar)).getLeftTv().setOnClickListener(v -> onBackPressed());
        User user = SPUtils.getUser();
        // The back button is wired before this check, so the screen can still be left when no user
        // is cached.
        if (user == null) {
            return;
        }
        ((SegmentItem) findViewById(R.id.si_identity_state)).setRightText(user.getRpAuthStr());
        ((SegmentItem) findViewById(R.id.si_identity_name)).setRightText(user.getRealName());
        ((SegmentItem) findViewById(R.id.si_identity_card)).setRightText(maskIdCard(user.getIdCard()));
    }

    /**
     * Keeps the first and last 4 characters, e.g. "4403**********1234".
     */
    public static String maskIdCard(String idCard) {
        // Null, and strings of 8 or fewer characters, come back unmasked, because nothing would
        // lie between the two kept ends.
        if (idCard == null || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder sb = new StringBuilder(idCard.substring(0, 4));
        // Starting at 8 adds length minus 8 stars: an 18-character number gets 10 stars between
        // its first 4 and last 4 characters.
        for (int i = 8; i < idCard.length(); i++) {
            sb.append('*');
        }
        return sb.append(idCard.substring(idCard.length() - 4)).toString();
    }
}
