/*
 * Checks that a barcode seen by the scanner fills the send screen's order number and closes the
 * scanner. The camera is read from CaptureActivity's private field by reflection. A Code 128 image
 * of SF7012345678 is painted into a blank frame of the camera's preview size and fed through
 * Robolectric's camera shadow to the preview callback.
 */
package com.renvero.main.zxing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Arrays;

public class CaptureActivityTest extends AppTest {

    @Test
    public void aScannedBarcodeFillsTheOrderNumberOnSend() throws Exception {
        signIn("孙七");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_send_btn).performClick();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The default NV21 preview format holds width*height luminance bytes followed by half as
        // many chroma bytes, hence * 3 / 2.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 255 turns every luminance byte white, so only the bars drawn next are dark.
        Arrays.fill(frame, (byte) 255);
        String number = "SF7012345678";
        BitMatrix bars = new Code128Writer().encode(number, BarcodeFormat.CODE_128, size.width, size.height / 2);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Bars are written into the luminance plane, shifted down by a quarter of the
                    // height so that the half-height code sits in the middle rows.
                    frame[(y + size.height / 4) * size.width + x] = 0;
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(number, text(main, R.id.fragment_send_ordernumber_et));
        assertTrue(capture.isFinishing());
    }
}
