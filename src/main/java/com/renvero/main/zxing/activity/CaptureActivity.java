/*
 * Opens the camera on resume, shows its preview in the bound SurfaceView and decodes every preview
 * frame with ZXing. The first frame that decodes is posted on the EventBus and the screen
 * finishes. onPause clears the callback, stops the preview and releases the camera, so the next
 * onResume can open it again.
 */
package com.renvero.main.zxing.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renvero.main.R;
import com.renvero.main.activity.BaseActivity;
import com.renvero.main.receiver.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Reads a parcel's barcode from the camera preview and posts the number (MessageEvent 9) to the
 * Send screen.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {

    @BindView(R.id.activity_capture_preview)
    SurfaceView mPreview;

    private Camera camera;
    /**
     * One reader is shared by all frames and reset after every attempt.
     */
    private MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected String getPageTitle() {
        return "扫一扫";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() returns null when the device has no back-facing camera. In that case only
        // a toast is shown and onPause has nothing to release.
        camera = Camera.open();
        if (camera == null) {
            showToast("无法打开相机");
            return;
        }
        try {
            // An IOException here is only printed; the callback and the preview still start.
            camera.setPreviewDisplay(mPreview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field lets a later onPause skip the release, and onResume always opens a
            // fresh camera.
            camera = null;
        }
    }

    /**
     * Each frame is decoded from its luminance (Y) plane; a frame without a barcode is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera parameters on every frame. With the default NV21
        // preview format, the first width × height bytes are the Y plane, for example 307200 bytes
        // for a 640×480 frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // A frame with no readable code throws ReaderException, so posting and finishing
            // happen only after a successful decode.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            EventBus.getDefault().post(new MessageEvent(9, result.getText()));
            finish();
        } catch (ReaderException e) {
            // no barcode in this frame
        } finally {
            // Resetting in finally means a failed frame leaves no state behind for the next one.
            reader.reset();
        }
    }
}
