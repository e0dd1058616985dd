/*
 * Tests the profile screen. A city and a shipper are picked through screens started for a result,
 * a bad ID number is refused, and saving stores the profile and opens MainActivity. A second test
 * fills the city from the last known location through a shadowed Geocoder, except in an edit,
 * which keeps the stored city. answer plays the part of a started screen by consuming its intent
 * and handing back a result.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.util.PreferenceStore;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Locale;

public class FinishRegisterActivityTest extends AppTest {

    /** Picks the screen started for a result (checking its class) and answers it with RESULT_OK. */
    static void answer(Activity activity, Class<?> screen, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // The started intent is consumed, so each answer must follow the click that starts its
        // screen, in the same order.
        Intent request = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), request.getComponent().getClassName());
        shadow.receiveResult(request, Activity.RESULT_OK, data);
    }

    @Test
    public void savesThePickedCityAndCompanyAndAValidIdNumber() throws Exception {
        signIn(null);
        FinishRegisterActivity finish = Robolectric.buildActivity(FinishRegisterActivity.class).setup().get();
        View root = finish.getWindow().getDecorView();
        click(root, R.id.activity_finish_register_location_tv);
        // The picked name is shown and saved in a longer form than the one picked, as the
        // assertions below expect.
        answer(finish, CityPickerActivity.class, new Intent().putExtra("picked_city", "上海"));
        click(root, R.id.activity_finish_register_company_tv);
        answer(finish, CompanyListActivity.class, new Intent().putExtra("company_name", "中通快递")
                .putExtra("company_id", "2").putExtra("company_code", "ZTO"));
        assertEquals("上海市", text(finish, R.id.activity_finish_register_location_tv));
        assertEquals("中通快递", text(finish, R.id.activity_finish_register_company_tv));
        setText(finish, R.id.activity_finish_register_name_tv, "李四");
        // This number differs from the accepted one only in its last character. The screen refuses
        // it with a toast and opens nothing.
        setText(finish, R.id.activity_finish_register_card_tv, "110105194912310021");
        click(root, R.id.activity_finish_register_ok_btn);
        awaitToast("身份证号码不正确！");
        setText(finish, R.id.activity_finish_register_card_tv, "11010519491231002X");
        click(root, R.id.activity_finish_register_ok_btn);
        // MainActivity is awaited only after the accepted number.
        awaitStarted(finish, MainActivity.class);
        // Key and value pairs that must be in PreferenceStore after saving.
        String[] saved = {"courier_name", "李四", "location_name", "上海市", "shipper_name", "中通快递",
                "shipper_id", "2", "shipper_code", "ZTO"};
        for (int i = 0; i < saved.length; i += 2) {
            assertEquals(saved[i + 1], pref(saved[i]));
        }
    }

    /**
     * Replaces Geocoder under Robolectric. Any coordinates return a single Address with a fixed
     * locality, which the test then expects in the location field.
     */
    @Implements(Geocoder.class)
    public static class HangzhouGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return List.of(address);
        }
    }

    @Test
    @Config(shadows = HangzhouGeocoder.class)
    public void showsTheCityOfTheLastKnownLocationButKeepsAStoredOne() throws Exception {
        // Only a fix that exists matters here, because the shadow ignores the coordinates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        FinishRegisterActivity finish = Robolectric.buildActivity(FinishRegisterActivity.class).setup().get();
        await(() -> "杭州市".equals(text(finish, R.id.activity_finish_register_location_tv)));
        // A screen closed before the fix arrives gets none.
        ActivityController<FinishRegisterActivity> closed = Robolectric.buildActivity(FinishRegisterActivity.class).create();
        closed.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(closed.get(), R.id.activity_finish_register_location_tv));
        // An edit keeps the stored city, wherever the courier is.
        signIn("张三");
        PreferenceStore.getInstance().putString("location_name", "上海市");
        // The same number the first test accepts.
        PreferenceStore.getInstance().putString("card_id", "11010519491231002X");
        FinishRegisterActivity edit = Robolectric.buildActivity(FinishRegisterActivity.class,
                new Intent().putExtra("from", "update")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(edit.getWindow().getDecorView(), R.id.activity_finish_register_ok_btn);
        awaitStarted(edit, MainActivity.class);
        // The stored city survives the save although the location points elsewhere.
        assertEquals("上海市", pref("location_name"));
    }
}
