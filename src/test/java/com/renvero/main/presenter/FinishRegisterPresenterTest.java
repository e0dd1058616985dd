/*
 * Drives a signed-in courier through a password login, then the profile screen in edit mode (from
 * set to update), where it picks 北京 and renames to 张三丰. It then logs in again directly on the
 * gateway and checks the stored name, with shipper_id 1 and shipper_code SF. Each screen is driven
 * only after the one before has gone on to MainActivity.
 */
package com.renvero.main.presenter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.activity.FinishRegisterActivity;
import com.renvero.main.activity.LoginActivity;
import com.renvero.main.activity.MainActivity;
import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class FinishRegisterPresenterTest extends AppTest {

    @Test
    public void editingAfterLoginKeepsTheStoredCompany() throws Exception {
        signIn("张三");
        // The phone kept under login_phone is read so that the closing gateway login uses the same
        // account.
        String phone = pref("login_phone");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.activity_login_userpwd_et, "secret1");
        click(login.getWindow().getDecorView(), R.id.activity_login_login_btn);
        awaitStarted(login, MainActivity.class);
        FinishRegisterActivity edit = Robolectric.buildActivity(FinishRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FinishRegisterActivity.class)
                        .putExtra("from", "update")).setup().get();
        click(edit.getWindow().getDecorView(), R.id.activity_finish_register_location_tv);
        // The picker's intent is answered directly with picked_city, the key CityPickerActivity
        // returns on a tap, so the picker itself never runs.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(),
                android.app.Activity.RESULT_OK, new Intent().putExtra("picked_city", "北京"));
        setText(edit, R.id.activity_finish_register_name_tv, "张三丰");
        click(edit.getWindow().getDecorView(), R.id.activity_finish_register_ok_btn);
        awaitStarted(edit, MainActivity.class);
        JsonObject saved = call("users.login.login", "phone", phone, "password", "secret1", "role_id", "5")
                .getAsJsonObject();
        assertEquals("张三丰", saved.get("courier_name").getAsString());
        // The gateway's profile edit overwrites all six profile fields and turns a missing one
        // into an empty string, so these pass only if the edit resends the shipper it held.
        assertEquals("1", saved.get("shipper_id").getAsString());
        assertEquals("SF", saved.get("shipper_code").getAsString());
    }
}
