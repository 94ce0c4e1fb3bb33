/*
 * Shows a QR code with an optional description under a styled title bar. Intent extras fill four
 * string fields, and any of them may be null. initContent sets the title and shows or hides the
 * description, and initTitleBar picks the grey or white back icon and title colour.
 * loadQrCodeImage either fetches a remote image by URL or builds one from the qrCode string off
 * the main thread. Glide puts either result into the same image view with the same placeholder and
 * centring.
 */
package com.alronor.android.lease.rider.ui.user.myqrcode;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.zxing.ZxingUtil;
import com.company.android.library.imageloader.GlideApp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.common.AppConsts;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 我的二维码
 */
@Route(name = "我的二维码", path = "/ui/user/myQRCode")
public class MyQRCodeActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.iv_qrcode)
    public AppCompatImageView ivQrcode;
    @BindView(R.id.tv_qrcode_desc)
    public AppCompatTextView tvQrcodeDesc;

    /**
     * Each of these is null when its extra is missing from the intent.
     */
    public String title;
    public String qrCode;
    public String qrCodeImageUrl;
    public String qrCodeDesc;

    public final void readIntentExtras() {
        title = getIntent().getStringExtra("EXTRA_TITLE");
        qrCode = getIntent().getStringExtra("EXTRA_QRCODE");
        qrCodeImageUrl = getIntent().getStringExtra("EXTRA_QRCODE_IMAGE_URL");
        qrCodeDesc = getIntent().getStringExtra("EXTRA_QRCODE_DESC");
    }

    public final void initTitleBar() {
        int textColor;
        Drawable leftDrawable;
        if (AppConsts.ProductFlavors.useGreyTitleStyle()) {
            textColor = getResources().getColor(R.color.textColorTitle);
            leftDrawable = getResources().getDrawable(R.drawable.common_ic_back_grey);
        } else {
            textColor = getResources().getColor(R.color.white);
            leftDrawable = getResources().getDrawable(R.drawable.common_ic_back_white);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic
        // size or the icon would be drawn at zero size.
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(),
                    leftDrawable.getIntrinsicHeight());
        }
        titleBar.getLeftTv().setCompoundDrawables(leftDrawable, null, null, null);
        titleBar.getCenterTv().setTextColor(textColor);
    }

    public final void initContent() {
        // A null title leaves whatever text the title bar already shows.
        if (title != null) {
            titleBar.getCenterTv().setText(title);
        }
        // StringUtils.isEmpty covers both null and "", so the description takes no space unless
        // there is text to show.
        if (StringUtils.isEmpty(qrCodeDesc)) {
            tvQrcodeDesc.setVisibility(View.GONE);
        } else {
            tvQrcodeDesc.setVisibility(View.VISIBLE);
            tvQrcodeDesc.setText(qrCodeDesc);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_my_qrcode_activity;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        readIntentExtras();
        initContent();
        initTitleBar();
        // Runs last, after the views are bound and the extras have been read.
        loadQrCodeImage();
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
        }
    }

    public final void loadQrCodeImage() {
        // A non-empty URL takes priority over qrCode: Glide fetches the image and nothing is
        // generated locally.
        if (qrCodeImageUrl != null && qrCodeImageUrl.length() > 0) {
            GlideApp.with(context)
                    .load(qrCodeImageUrl)
                    .placeholder(R.drawable.imageloader_ic_placeholder)
                    .centerInside()
                    .into(ivQrcode);
        } else {
            // Without a URL, the bitmap is built from qrCode inside the task handed to
            // executeInBackground. The Glide call is then posted back with runOnUiThread, because
            // Glide's into() must run on the main thread.
            executeInBackground(() -> {
                //生成二维码
                Bitmap bitmap = ZxingUtil.createQRCode(qrCode);
                runOnUiThread(() -> GlideApp.with(context)
                        .load(bitmap)
                        .placeholder(R.drawable.imageloader_ic_placeholder)
                        .centerInside()
                        .into(ivQrcode));
            });
        }
    }
}
