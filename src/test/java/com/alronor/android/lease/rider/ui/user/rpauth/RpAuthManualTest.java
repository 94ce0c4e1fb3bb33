/*
 * Walks the manual real-name flow. A result page for a failed face check leads to
 * RpAuthManualActivity, where the test fills in name and ID, picks a region and a birthday from
 * picker dialogs, requests and enters the SMS code, uploads three ID photos and submits.
 * Submitting before the photos exist is refused with a toast, so the uploads must finish before
 * the final submit. The second test checks that the success page counts down, closes itself, and
 * changes its text only on the main thread.
 */
package com.alronor.android.lease.rider.ui.user.rpauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.user.rpauth.manual.RpAuthManualActivity;
import com.alronor.android.lease.rider.ui.user.rpauth.result.RpAuthResultActivity;
import com.alronor.android.lease.rider.util.SPUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manual real-name review, reached from a failed face check: ID data, region, photos, SMS code, submit. */
public class RpAuthManualTest extends AppTestBase {

    /**
     * Clicks the confirm control of the latest picker dialog, which is the third child of the
     * first child of the content root. The path depends on the dialog layout's child order.
     */
    private static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    /** ButterKnife takes one click per main-loop pass, as a finger would give. */
    private static void tap(View view) {
        // Idling the main looper first gives each click its own pass, so back-to-back taps are not
        // dropped.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view.performClick();
    }

    private static void pickPhoto(RpAuthManualActivity manual, View button, File photo) {
        tap(button);
        // The picker was started for a result. Replying with RESULT_CODE_ITEMS and one item
        // pointing at the photo delivers it as if the rider had chosen it.
        Intent pick = shadowOf(manual).getNextStartedActivityForResult().intent;
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(manual).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    @Test
    public void manualReviewIsSubmittedAndAwaitsTheResult() throws Exception {
        RiderLogin.login(server, "13800000002");
        // Action type 1 with a failure text renders the failed page, and its btnAction2 finishes
        // that page and opens manual review.
        RpAuthResultActivity failed = Robolectric.buildActivity(RpAuthResultActivity.class, new Intent()
                .putExtra("EXTRA_ACTION_TYPE", 1).putExtra("EXTRA_FAILED_CONTENT", "人脸比对失败")).setup().get();
        assertEquals("实人认证失败", failed.tvResultTitle.getText().toString());
        assertEquals("人脸比对失败", failed.tvResultContent.getText().toString());
        failed.btnAction2.performClick();
        assertTrue(failed.isFinishing());
        RpAuthManualActivity manual = follow(failed, RpAuthManualActivity.class);
        // The region picker needs the province list, so nothing is tapped until that list has
        // loaded.
        waitFor(() -> !manual.provinceNames.isEmpty());

        manual.siName.getRightEditText().setText("李四");
        manual.siIdCardNo.getRightEditText().setText("44030519900101123X");
        tap(manual.siArea);
        confirmPicker();
        // Confirming the region sets a non-zero areaId and shows areaText on the row; confirming
        // the birthday then sets a positive value.
        assertNotEquals(0, manual.areaId);
        assertEquals(manual.areaText, manual.siArea.getRightText().getText().toString());
        tap(manual.siBirthday);
        confirmPicker();
        assertTrue(manual.birthday > 0);
        manual.siPhone.getRightEditText().setText("13800000002");
        tap(manual.btnSendVcode);
        // The first wait is for the server to have issued a code, the second is for the send
        // button to go disabled afterwards.
        waitFor(() -> server.sentCode("13800000002") != null);
        waitFor(() -> !manual.btnSendVcode.isEnabled());
        manual.siVcode.getRightEditText().setText(server.sentCode("13800000002"));

        tap(manual.btnSubmit);
        // All the text fields are valid by now, so the first complaint is the missing front ID
        // photo.
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());

        File photo = new File(manual.getCacheDir(), "id.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        pickPhoto(manual, manual.ivIdCardFront, photo);
        pickPhoto(manual, manual.ivIdCardBack, photo);
        pickPhoto(manual, manual.ivIdCardPeople, photo);
        // Each pick uploads on its own, and submit has to wait until all three URLs have come
        // back.
        waitFor(() -> manual.idCardFrontUrl != null && manual.idCardBackUrl != null && manual.idCardPeopleUrl != null);

        tap(manual.btnSubmit);
        waitFor(manual::isFinishing);
        // A successful submit sets the stored user's authentication value to 3 and opens the
        // result page in its waiting state.
        assertEquals(3, SPUtils.getUser().getIsAuthentication());
        RpAuthResultActivity waiting = follow(manual, RpAuthResultActivity.class);
        assertEquals("请等待审核结果", waiting.tvResultTitle.getText().toString());
    }

    @Test
    public void successPageCountsDownAndCloses() {
        RiderLogin.login(server, "13800000002");
        // Action type 3 renders the success page.
        RpAuthResultActivity done = Robolectric.buildActivity(RpAuthResultActivity.class, new Intent()
                .putExtra("EXTRA_ACTION_TYPE", 3)).setup().get();
        assertEquals("实人认证成功", done.tvResultTitle.getText().toString());
        // A copy-on-write list, because the watcher may add from another thread while the test
        // thread later reads the list.
        List<Thread> writers = new CopyOnWriteArrayList<>();
        done.tvResultContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Records the thread behind each text change for the check made after the page
                // closes.
                writers.add(Thread.currentThread());
            }
        });
        // The countdown text reaches 2s before the page finishes itself.
        waitFor(() -> "2s后自动返回".equals(done.tvResultContent.getText().toString()));
        waitFor(done::isFinishing);
        // a device lets only the main thread touch the screen's views
        for (Thread writer : writers) assertEquals(Looper.getMainLooper().getThread(), writer);
    }
}
