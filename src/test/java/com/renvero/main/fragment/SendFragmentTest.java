/*
 * Drives the stock-in tab from a fixed GPS fix, starting with the station and per-parcel price
 * found for that fix. A parcel number sent with the Enter key gets a number starting with 1-.
 * Confirming with an empty wallet offers a recharge, while a funded wallet stocks the parcel in,
 * charges 0.50 and clears the form.
 */
package com.renvero.main.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.activity.*;
import com.renvero.main.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SendFragmentTest extends AppTest {

    @Test
    public void locatesLooksUpAndStocksInAfterTheWalletCheck() throws Exception {
        String user = signIn("王五");
        MyApplication.versionCode = Integer.MAX_VALUE; // the newest is installed: no update dialog
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(121.4109);
        here.setLatitude(31.1811);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled and given this last known fix before the main screen is
        // built, so the lookup on start sees it.
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.activity_main_send_btn).performClick();
        await(() -> text(main, R.id.fragment_send_stagename_tv).equals("[虹桥路驿站]"));
        assertEquals("上海市徐汇区虹桥路1号", text(main, R.id.fragment_send_address_tv));
        assertEquals("0.50元/票", text(main, R.id.fragment_send_price_tv));

        String order = "SD" + user;
        View field = main.findViewById(R.id.fragment_send_ordernumber_et);
        setText(main, R.id.fragment_send_ordernumber_et, order);
        // Focus is put on the number field, then an Enter key-up is dispatched to it; the number
        // button must then fill with a value starting 1-.
        shadowOf(main).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        await(() -> text(main, R.id.fragment_send_orderno_btn).startsWith("1-"));
        setText(main, R.id.fragment_send_phone_et, "13812345678");
        // The new account has no balance yet, so confirming raises a dialog whose yes button reads
        // "去充值" and opens the recharge screen.
        main.findViewById(R.id.fragment_send_ok_btn).performClick();
        final View[] yes = new View[1];
        await(() -> ShadowDialog.getLatestDialog() != null
                && (yes[0] = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_or_no_yes_btn)) != null);
        assertEquals("去充值", ((TextView) yes[0]).getText().toString());
        yes[0].performClick();
        awaitStarted(main, RechargeActivity.class);

        // One unit covers the 0.50 charge, so this confirm succeeds, all three fields empty, and
        // 0.50 is left in the wallet.
        gateway.credit(user, "1");
        main.findViewById(R.id.fragment_send_ok_btn).performClick();
        awaitToast("入库成功！");
        for (int id : new int[]{R.id.fragment_send_ordernumber_et, R.id.fragment_send_orderno_btn,
                R.id.fragment_send_phone_et}) {
            assertEquals("", text(main, id));
        }
        assertEquals("0.50", call("wallet.wallet.item", "user_id", user).getAsJsonObject()
                .get("wallet_excess").getAsString());
        setText(main, R.id.fragment_send_ordernumber_et, order);
        setText(main, R.id.fragment_send_phone_et, "13812345678");
        // Reset empties both typed fields.
        main.findViewById(R.id.fragment_send_reset_btn).performClick();
        assertEquals("", text(main, R.id.fragment_send_ordernumber_et) + text(main, R.id.fragment_send_phone_et));
    }
}
