/*
 * Shows a QR scanner and returns the first scan to the caller. initScanner takes the capture
 * fragment from the layout; on a scan it puts the text in a result intent, sets RESULT_OK and
 * finishes. Callers read the text back with getScanResult. The title's left text goes back, and
 * the flash text toggles the torch, with flashLightOn tracking the state this screen last asked
 * for.
 */
package com.alronor.android.lease.rider.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.zxing.ui.CaptureFragment;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;

@Route(name = "扫描二维码", path = "/ui/main/scanQRCode")
public class ScanQrCodeActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.tv_flash_light)
    public TextView tvFlashLight;   //闪光灯

    /**
     * Starts off and flips on each flash tap; it is not read back from the camera.
     */
    public boolean flashLightOn = false;
    public CaptureFragment captureFragment;    //扫描二维码Fragment类
    /**
     * 扫描二维码的结果
     */
    public static String getScanResult(Intent data) {
        // Null data, such as after leaving without a scan, gives an empty string; an intent
        // without the extra gives null.
        return data != null ? data.getStringExtra("INTENT_RESULT_QRCODE") : "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_scan_qrcode_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initScanner();
    }

    public final void initScanner() {
        // The fragment comes from the layout rather than being added here, so the cast and
        // listener depend on R.id.frag_capture being a CaptureFragment.
        captureFragment = (CaptureFragment) getSupportFragmentManager().findFragmentById(R.id.frag_capture);
        captureFragment.setOnScanListener(result -> {
            //将扫描结果返回给调用方
            String code = result.getText();
            Intent intent = new Intent();
            intent.putExtra("INTENT_RESULT_QRCODE", code);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @OnClick({R.id.left_tv, R.id.tv_flash_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.tv_flash_light:
                // The new torch state is worked out from the field before the field is flipped, so
                // the two stay in step.
                captureFragment.setFlashLight(!flashLightOn);
                this.flashLightOn = !flashLightOn;
                break;
            default:
                break;
        }
    }
}
