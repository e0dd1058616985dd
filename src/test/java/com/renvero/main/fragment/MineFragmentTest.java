/*
 * Drives the profile tab. It shows the wallet balance and account details and dials support only
 * after the yes-or-no dialog is confirmed. Logging out clears every stored preference except the
 * login phone and returns to login.
 */
package com.renvero.main.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

public class MineFragmentTest extends AppTest {

    @Test
    public void showsTheWalletCallsSupportAfterAYesAndLogsOut() throws Exception {
        String user = signIn("赵六");
        String phone = pref("login_phone");
        gateway.credit(user, "12.5");
        // The version published here makes a yes-or-no dialog appear when the main screen starts,
        // and it is answered no.
        gateway.publishVersion("2", "1.1", "0", new byte[1]);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> yes() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_or_no_no_btn).performClick();
        main.findViewById(R.id.activity_main_mine_btn).performClick();
        // The 12.5 credit is shown with two decimals.
        await(() -> text(main, R.id.fragment_mine_money_tv).equals("12.50"));
        assertEquals("赵六", text(main, R.id.fragment_mine_username_tv));
        assertEquals("顺丰速运", text(main, R.id.fragment_mine_company_tv));

        main.findViewById(R.id.fragment_mine_call_btn).performClick();
        // The call intent is only looked for after yes is pressed on the confirmation dialog.
        yes().performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.server_phone), call.getDataString());

        main.findViewById(R.id.fragment_mine_logout_btn).performClick();
        awaitStarted(main, LoginActivity.class);
        assertEquals(phone, pref("login_phone"));
        // After logout the preference file holds login_phone and nothing else, and the main screen
        // is finishing.
        assertEquals(Collections.singleton("login_phone"),
                main.getSharedPreferences("elephant_preference", 0).getAll().keySet());
        assertTrue(main.isFinishing());
    }

    /**
     * Returns the yes button of the newest dialog, or null while no dialog has been shown.
     */
    private static View yes() {
        return ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_or_no_yes_btn);
    }
}
