/*
 * Fills the send screen's phone field by voice, with typed words standing in for speech. The words
 * 一三九 139 1234 5678 must give 13912345678. A later result that is no phone number must bring the
 * toast 手机号码不正确 and leave the field unchanged.
 */
package com.renvero.main.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.activity.MainActivity;
import com.renvero.main.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class VoiceInputHelperTest extends AppTest {

    @Test
    public void theDigitsHeardFillThePhoneAndANonPhoneIsRefused() throws Exception {
        signIn("周八");
        MyApplication.versionCode = Integer.MAX_VALUE; // the newest is installed: no update dialog
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_send_btn).performClick();
        speak(main, "一三九 139 1234 5678");
        assertEquals("13912345678", text(main, R.id.fragment_send_phone_et));
        speak(main, "一二 12345");
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        // The refused result must not overwrite the number the first result filled in.
        assertEquals("13912345678", text(main, R.id.fragment_send_phone_et));
    }

    /**
     * Opens the voice dialog, types the words into its text box and confirms, which passes them on
     * as one final result.
     */
    private static void speak(MainActivity main, String words) {
        main.findViewById(R.id.fragment_send_voice_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(words);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click queued on the main looper, so the field and the toast are set before
        // the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
