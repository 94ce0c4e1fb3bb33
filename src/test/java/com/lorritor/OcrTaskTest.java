/*
 * Drives the SDK's bank card, ID card, driving licence and vehicle licence recognitions and its
 * quality check through their public calls, and asserts the exact sequence of callbacks each one
 * produces. Every task reports to one shared Calls object. expect waits until the log has at least
 * the expected number of lines, idles the main looper for another half second so that any extra
 * call would show, compares the whole log and then clears it for the next step. Before each test
 * an AuthBuilder is constructed and a SuperActivity is built and set up, and that activity is
 * passed to the tasks.
 */
package com.lorritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.alronor.android.lease.rider.testing.AppTestBase;
import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.QualityResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.Constants;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The SDK's recognitions through their public calls; its server checks the key and refuses every request. */
public class OcrTaskTest extends AppTestBase {

    /** Every callback the SDK's tasks make, in order, as "name ret_code". */
    static class Calls implements OcrCallback<BaseResponse>, IdCardTask.Callback, QualityListener {
        /**
         * Callbacks append to this list while the test thread polls its size and compares it, so a
         * thread-safe list is used.
         */
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * The line holds the response's ret_code, so a refused upload appears as, for example,
         * "error 100001".
         */
        void add(String name, BaseResponse r) { log.add(name + " " + r.ret_code); }
        public void showLoading(boolean isShow) { log.add("loading " + isShow); }
        public void onImageUploaded() { log.add("uploaded"); }
        public void onResult(BaseResponse r) { add("result", r); }
        public void onSuccess(BaseResponse r) { add("success", r); }
        public void onComplete(BaseResponse r) { add("complete", r); }
        public void onError(BaseResponse r) { add("error", r); }
        public void onFailure(BaseResponse r) { add("failure", r); }
        public void onFrontResult(BaseResponse r) { add("front", r); }
        public void onBackResult(BaseResponse r) { add("back", r); }
        /**
         * The two onQualityResult overloads are kept apart in the log: a BaseResponse is logged as
         * "model" and a QualityResponse as "quality".
         */
        public void onQualityResult(BaseResponse r) { add("model", r); }
        public void onQualityResult(QualityResponse r) { add("quality", r); }
        public void onQualityFailure(BaseResponse r) { add("qualityFailure", r); }
    }

    private final Calls calls = new Calls();
    private SuperActivity activity;

    @Before
    public void openSdkScreen() {
        // No test checks this builder's arguments or its callback; it only has to exist before the
        // activity is set up.
        new AuthBuilder("order-1", "YOUR_PUB_KEY", "sign", "0", "", (id, json) -> { });
        activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
    }

    private static Bitmap image() {
        // A plain blue 320x200 image. Its content does not matter because every upload is refused.
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        return card;
    }

    /** Waits for the callbacks, lets any late one arrive, and compares the whole log. */
    private void expect(String... expected) {
        // This waits only for the count. The comparison afterwards catches wrong or reordered
        // lines, and the idle gives extra lines time to appear.
        waitFor(() -> calls.log.size() >= expected.length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(expected), calls.log);
        calls.log.clear();
    }

    @Test
    public void bankCardRecognitionReportsTheServersRefusal() {
        new BankCardTask(calls, activity, "bank").uploadBankCard(image());
        expect("loading true", "loading false", "error 100001");
        // The photo is still put in the activity's imageCache under its key even though the upload
        // was refused.
        assertTrue(activity.imageCache.containsKey("sdk_bank_card_photo"));
    }

    @Test
    public void idCardFrontAndBackReportEveryRefusedUploadThroughOnError() {
        IdCardTask task = new IdCardTask(calls, activity, "auth");
        task.uploadIdCardImages(image(), image(), image());
        // Three images give one "loading true" and then, for each of the three refused uploads, a
        // "loading false" followed by an error.
        expect("loading true", "loading false", "error 100001", "loading false", "error 100001",
                "loading false", "error 100001");
        // With two images, the same pattern appears with two pairs.
        task.uploadBackCard(image(), image());
        expect("loading true", "loading false", "error 100001", "loading false", "error 100001");
        assertEquals(null, activity.token);
        assertTrue(activity.imageCache.keySet().containsAll(Arrays.asList("sdk_url_frontcard", "sdk_url_photoget", "sdk_url_backcard")));
    }

    @Test
    public void drivingLicenceSidesReportTheRefusalThroughOnFailure() {
        DrivingLicenseHandler handler = new DrivingLicenseHandler(calls, activity, "order-1");
        handler.startFrontRecognition(image(), image());
        expect("loading true", "loading false", "failure 100001");
        handler.startBackSideRecognition(image());
        expect("loading true", "loading false", "failure 100001");
        // driveResponse exists but its ret_code stays null, so the refusal is not stored as a
        // recognition result.
        assertEquals(null, handler.driveResponse.ret_code);
    }

    @Test
    public void vehicleLicenceSidesReportTheRefusalThroughOnFailure() {
        VehicleLicenseHandler handler = new VehicleLicenseHandler(calls, activity, "order-1");
        handler.startFrontRecognition(image());
        expect("loading true", "loading false", "failure 100001");
        handler.startBackSideRecognition(image());
        expect("loading true", "loading false", "failure 100001");
        // refused uploads are no recognition attempts
        assertEquals(0, handler.frontRetryCount + handler.backRetryCount);
    }

    @Test
    public void qualityCheckEndsOnTheRefusedUploadAndABadVerdictOnItsFailureCallback() {
        // This constructor takes the activity first and is the one the quality check uses.
        IdCardTask task = new IdCardTask(activity, calls);
        task.uploadQualityImage(image());
        // the image never counts as uploaded, and no verdict comes
        expect("loading true", "error 100001", "loading false");
        // a verdict other than success (bad image quality) goes to onQualityFailure
        task.sendResult(90003, new BaseResponse("{\"ret_code\":\"300001\"}"));
        // The response is parsed from the JSON string, so the log line carries its ret_code,
        // 300001.
        expect("qualityFailure 300001");
    }

    @Test
    public void withoutNetworkTheTasksReportTheConnectionFailure() {
        // This points the SDK's server URL at loopback port 1, where the test expects the
        // connection to fail, so the tasks report 900002 instead of the refusal code 100001.
        Constants.SERVER_URL = "http://127.0.0.1:1/front/4.0/";
        new IdCardTask(activity, calls).uploadQualityImage(image());
        // For the quality check the error is logged before the loading indicator is hidden, while
        // for the vehicle licence below it is logged after.
        expect("loading true", "error 900002", "loading false");
        new VehicleLicenseHandler(calls, activity, "order-1").startFrontRecognition(image());
        expect("loading true", "loading false", "failure 900002");
    }
}
