package com.lorritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alronor.android.lease.rider.testing.AppTestBase;
import com.lorritor.api.AuthBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.OCRBankResponse;
import com.lorritor.ui.SuperActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The SDK's bank-card recognition through its public call; its server checks the key and refuses. */
public class OcrTaskTest extends AppTestBase {

    @Test
    public void bankCardRecognitionReportsTheServersRefusal() {
        new AuthBuilder("order-1", "YOUR_PUB_KEY", "sign", "0", "", (id, json) -> { });
        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        AtomicReference<BaseResponse> error = new AtomicReference<>();
        AtomicReference<OCRBankResponse> result = new AtomicReference<>();
        BankCardTask task = new BankCardTask(new OcrCallback<OCRBankResponse>() {
            public void showLoading(boolean isShow) { }
            public void onResult(OCRBankResponse response) { result.set(response); }
            public void onSuccess(OCRBankResponse response) { result.set(response); }
            public void onComplete(OCRBankResponse response) { result.set(response); }
            public void onError(BaseResponse response) { error.set(response); }
            public void onFailure(BaseResponse response) { error.set(response); }
        }, activity, "bank");
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        task.uploadBankCard(card);

        waitFor(() -> error.get() != null);
        assertFalse(error.get().isSuccess());
        assertEquals("100001", error.get().ret_code);
        assertNull(result.get());
    }
}
