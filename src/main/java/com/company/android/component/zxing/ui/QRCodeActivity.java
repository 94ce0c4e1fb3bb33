/*
 * Hosts a CaptureFragment that fills the content area, and turns its first scan into an activity
 * result. start launches the activity for a result with a source string. The activity sends that
 * string back unchanged with the decoded text, then finishes.
 */
package com.company.android.component.zxing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Full-screen scanner: returns RESULT_OK with the scanned text under EXTRA_RESULT and the
 * caller's source under EXTRA_SOURCE.
 */
public class QRCodeActivity extends FragmentActivity {

    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String TAG_CAPTURE = "capture";

    public static void start(Activity activity, int requestCode, String source) {
        activity.startActivityForResult(new Intent(activity, QRCodeActivity.class).putExtra(EXTRA_SOURCE, source), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the tagged fragment, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            // commitNow makes the fragment findable by tag on the next line.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CaptureFragment(), TAG_CAPTURE).commitNow();
        }
        CaptureFragment fragment = (CaptureFragment) getSupportFragmentManager().findFragmentByTag(TAG_CAPTURE);
        // The listener is set on every onCreate, including after recreation, when the lookup
        // returns the restored instance.
        fragment.setOnScanListener(result -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_RESULT, result.getText())
                    .putExtra(EXTRA_SOURCE, getIntent().getStringExtra(EXTRA_SOURCE)));
            finish();
        });
    }
}
