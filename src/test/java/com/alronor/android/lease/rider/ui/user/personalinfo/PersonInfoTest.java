/*
 * Checks the personal info screen, which every test reaches through openPersonInfo by logging in
 * and tapping the user card on the Mine tab. Edits go out to child screens, ModifyActivity for the
 * nickname and EmergencyContactActivity for the contact, and come back through the stored user or
 * a refreshed row. The avatar goes through an image picker result. The identity test reads the
 * masked card number and name shown for a verified account.
 */
package com.alronor.android.lease.rider.ui.user.personalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.MineFragment;
import com.alronor.android.lease.rider.ui.user.emergencycontact.EmergencyContactActivity;
import com.alronor.android.lease.rider.ui.user.identity.IdentityActivity;
import com.company.android.component.widget.segment.SegmentItem;
import com.alronor.android.lease.rider.ui.user.modify.ModifyActivity;
import com.alronor.android.lease.rider.util.SPUtils;
import com.company.android.component.widget.action_edittext.ActionEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Personal info opened from the Mine tab: nickname through the modify screen, emergency contact. */
public class PersonInfoTest extends AppTestBase {

    /**
     * Logs in afresh on each call. The MineFragment is only found after tab 1003 is selected, and
     * the user card tap starts PersonInfoActivity.
     */
    private PersonInfoActivity openPersonInfo() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        main.selectTab(1003);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        mine.cvUserInfo.performClick();
        return follow(main, PersonInfoActivity.class);
    }

    @Test
    public void nicknameAndAvatarAreSaved() throws Exception {
        PersonInfoActivity info = openPersonInfo();
        info.siNickName.performClick();
        ModifyActivity modify = follow(info, ModifyActivity.class);
        assertEquals("修改昵称", modify.titleBar.getCenterTv().getText().toString());
        // the title is coloured against the title bar's background, not white on white
        org.junit.Assert.assertNotEquals(((android.graphics.drawable.ColorDrawable) modify.titleBar.getBackground()).getColor(),
                modify.titleBar.getCenterTv().getCurrentTextColor());
        // Tapping OK finishes the modify screen at once, while the new name reaches the stored
        // user later, hence the wait.
        modify.aEditText.getEditText().setText("新昵称");
        modify.tvOk.performClick();
        assertTrue(modify.isFinishing());
        waitFor(() -> "新昵称".equals(SPUtils.getUser().getUserName()));
        // The row on the info screen already shows the new name without a resume.
        assertEquals("新昵称", info.siNickName.getRightText().getText().toString());

        java.io.File photo = new java.io.File(info.getCacheDir(), "me.jpg");
        // A small file in the cache dir gives the picker result a real path to upload.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        info.ivUserAvatar.performClick();
        // The avatar tap starts the picker for a result. Answering that same intent with
        // RESULT_CODE_ITEMS and one ImageItem plays the rider choosing the photo.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getAbsolutePath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        items.add(item);
        org.robolectric.Shadows.shadowOf(info).receiveResult(pick, com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS,
                new android.content.Intent().putExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The upload has finished once the stored avatar URL is non-empty; the nickname check
        // after it shows that saving the avatar kept the earlier name.
        waitFor(() -> !SPUtils.getUser().getAvatarUrl().isEmpty());
        assertEquals("新昵称", SPUtils.getUser().getUserName());
    }

    @Test
    public void verifiedRiderSeesTheMaskedIdentity() {
        PersonInfoActivity info = openPersonInfo();
        assertEquals("已认证", info.siRpCertification.getRightText().getText().toString());
        info.siRpCertification.performClick();
        IdentityActivity identity = follow(info, IdentityActivity.class);
        // The card number comes back masked, with only its first four and last four digits shown.
        assertEquals("4403**********1234", ((SegmentItem) identity.findViewById(R.id.si_identity_card)).getRightText().getText().toString());
        assertEquals("王小明", ((SegmentItem) identity.findViewById(R.id.si_identity_name)).getRightText().getText().toString());
    }

    @Test
    public void emergencyContactRejectsOwnPhoneThenSaves() {
        PersonInfoActivity info = openPersonInfo();
        // The contact row is loaded asynchronously and starts out unset.
        waitFor(() -> "未设置".equals(info.siEmergencyContact.getRightText().getText().toString()));
        info.siEmergencyContact.performClick();
        EmergencyContactActivity<?> contact = follow(info, EmergencyContactActivity.class);
        ActionEditText name = contact.findViewById(R.id.aet_contact_name);
        ActionEditText phone = contact.findViewById(R.id.aet_contact_phone);
        // the manifest declares READ_CONTACTS, so the rider's consent opens the contact picker
        android.view.View book = null;
        // The contact-book button of the phone field is the TextView inside layoutRight; if there
        // are several, the loop keeps the last one.
        for (int i = 0; i < phone.layoutRight.getChildCount(); i++)
            if (phone.layoutRight.getChildAt(i) instanceof android.widget.TextView) book = phone.layoutRight.getChildAt(i);
        book.performClick();
        assertEquals(android.content.Intent.ACTION_PICK, org.robolectric.Shadows.shadowOf(contact).getNextStartedActivityForResult().intent.getAction());
        // refused: a toast, and no picker
        org.robolectric.Shadows.shadowOf(contact.getApplication()).denyPermissions(android.Manifest.permission.READ_CONTACTS);
        book.performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(contact).getLastRequestedPermission();
        // The request is answered by hand with PERMISSION_DENIED under the request code the
        // activity used, so the activity's own handler runs and shows the toast.
        contact.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("获取联系人权限失败", ShadowToast.getTextOfLatestToast());
        // Drains every intent started since the first pick was taken. None may be a pick, which
        // shows the refusal opened no picker.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult r; (r = org.robolectric.Shadows.shadowOf(contact).getNextStartedActivityForResult()) != null; )
            assertFalse(android.content.Intent.ACTION_PICK.equals(r.intent.getAction()));
        name.editText.setText("张三");
        phone.editText.setText(server.riderPhone());
        contact.findViewById(R.id.btn_save).performClick();
        // Saving the rider's own phone as the contact is refused with a toast, and the screen
        // stays open.
        assertEquals("该手机号已绑定您的账号", ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());

        phone.editText.setText("13900000009");
        contact.findViewById(R.id.btn_save).performClick();
        // A different phone saves, and the screen finishes only after the save completes.
        waitFor(contact::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // onResume is called by hand so the info screen reloads the contact row.
        info.onResume();
        waitFor(() -> "已设置".equals(info.siEmergencyContact.getRightText().getText().toString()));
    }
}
