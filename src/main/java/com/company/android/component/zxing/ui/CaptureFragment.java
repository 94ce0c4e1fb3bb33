/*
 * Runs the legacy Camera API behind a SurfaceView and turns preview frames into barcode results.
 * The camera opens in onResume and closes in onPause, while the surface arrives separately through
 * the holder callbacks. startPreview is tried from both paths and proceeds only once a camera and
 * a surface both exist. Each frame is decoded on a single-thread executor with a shared
 * MultiFormatReader, and the outcome is posted back to the main looper. There, deliver reports the
 * first result and stops further frames.
 */
package com.company.android.component.zxing.ui;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.company.android.component.zxing.util.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Camera preview that decodes its frames (NV21) off the main thread and reports the first code
 * found to the scan listener on the main thread.
 */
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnScanListener {
        void onScan(Result result);
    }

    public OnScanListener onScanListener;
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    /**
     * Set on the main thread when a frame is handed off, and cleared on the main thread after its
     * decode, so at most one frame is in flight.
     */
    public boolean decoding;
    /**
     * Once set, it is never cleared in this class, so later frames are ignored and deliver reports
     * nothing more for the rest of this fragment's life.
     */
    public boolean scanned;
    public final MultiFormatReader reader = new MultiFormatReader();
    /**
     * A single thread keeps frame decodes sequential.
     */
    public final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setOnScanListener(OnScanListener listener) {
        this.onScanListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView surfaceView = new SurfaceView(inflater.getContext());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the decode thread when the fragment is gone; the camera was already released in
        // onPause.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    public final void openCamera() {
        // Keeps a repeated onResume from opening a second camera.
        if (camera != null) return;
        try {
            // Camera.open() returns null when there is no back-facing camera and throws when the
            // camera cannot be connected. Both cases leave camera null and skip setup.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) return;
        // Rotates only the on-screen preview in portrait. The byte arrays passed to onPreviewFrame
        // keep the sensor's orientation.
        camera.setDisplayOrientation(Utils.isPortrait(requireActivity()) ? 90 : 0);
        camera.setPreviewCallback(this);
        startPreview();
    }

    public final void startPreview() {
        // Works in either order of onResume and surfaceCreated: whichever comes second finds both
        // pieces and starts the preview.
        if (camera == null || surfaceHolder == null) return;
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void closeCamera() {
        if (camera == null) return;
        // The callback is cleared before release, so no frame arrives for a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * Turns the torch on or off; does nothing without a camera.
     */
    public void setFlashLight(boolean on) {
        if (camera == null) return;
        // Reads and writes back the full parameter set, so other camera settings are kept.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The next startPreview waits for a new surface; the running preview itself is stopped by
        // closeCamera in onPause.
        surfaceHolder = null;
    }

    /**
     * One frame is decoded at a time; frames arriving meanwhile are dropped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoding || scanned || data == null) return;
        decoding = true;
        // Frame size comes from the current preview size. The frame's luminance plane fills its
        // first w * h bytes, which is what PlanarYUVLuminanceSource reads.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int w = size.width, h = size.height;
        decodeExecutor.execute(() -> {
            // The crop covers the whole frame, with no horizontal flip.
            Result result = decode(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false));
            mainHandler.post(() -> {
                // Cleared even when nothing was found, so the next frame can be taken.
                decoding = false;
                if (result != null) deliver(result);
            });
        });
    }

    /**
     * Decodes a picture (e.g. one chosen from the album) and reports it like a camera frame.
     */
    public Result scanBitmap(Bitmap bitmap) {
        // Decodes on the calling thread and does not check the decoding flag used for camera
        // frames.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Result result = decode(new RGBLuminanceSource(w, h, pixels));
        if (result != null) deliver(result);
        return result;
    }

    /**
     * synchronized because scanBitmap can decode on the caller's thread while the executor decodes
     * a frame, and both use the one reader.
     */
    public final synchronized Result decode(LuminanceSource source) {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Resets the reader after every attempt, whether it found a code or not.
            reader.reset();
        }
    }

    public final void deliver(Result result) {
        if (scanned) return;
        scanned = true;
        // Stops further frames; the preview keeps showing until onPause closes the camera.
        if (camera != null) camera.setPreviewCallback(null);
        if (onScanListener != null) onScanListener.onScan(result);
    }
}
