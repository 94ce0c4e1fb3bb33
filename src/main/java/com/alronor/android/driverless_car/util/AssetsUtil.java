/*
 * Loads one asset file fully into memory with a single call, for callers that need its raw bytes.
 */
package com.alronor.android.driverless_car.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtil {

    /**
     * The whole asset file, or null when it cannot be read.
     */
    public static byte[] readBytes(Context context, String path) {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            // The error is printed only while Logger is enabled.
            Logger.logError("read asset %s failed: %s", path, e.getMessage());
            return null;
        }
    }
}
