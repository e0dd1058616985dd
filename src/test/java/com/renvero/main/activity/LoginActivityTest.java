/*
 * Tests LoginActivity. Without a sign, the first tap only fetches one and the second logs in to
 * FinishRegisterActivity. A stored profile leads to MainActivity. Empty fields and a non-phone
 * name are refused with a toast, with no task left on the main looper.
 */
package com.renvero.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /**
     * Sets only the password. The username comes from whatever the screen fills in.
     */
    private static LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.activity_login_userpwd_et, password);
        click(login.getWindow().getDecorView(), R.id.activity_login_login_btn);
        return login;
    }

    @Test
    public void withoutASignFetchesOneThenLogsInToFinishRegister() throws Exception {
        String userId = signIn(null);
        String phone = pref("login_phone");
        // Clears the session but keeps the phone, which the username field then shows.
        PreferenceStore.getInstance().clearKeepingPhone();
        LoginActivity login = logIn("secret1");
        // The first tap only fetches a sign; this waits until it is stored.
        await(() -> !pref("sign").isEmpty());
        String defaultSign = pref("sign");
        // Drops anything started so far, so awaitStarted sees only the screen opened by the second
        // tap.
        shadowOf(login).clearNextStartedActivities();
        assertEquals(phone, text(login, R.id.activity_login_username_et));
        click(login.getWindow().getDecorView(), R.id.activity_login_login_btn);
        awaitStarted(login, FinishRegisterActivity.class);
        // The login answer replaces the fetched sign.
        assertNotEquals(defaultSign, pref("sign"));
        assertEquals(userId, pref("user_id"));
        assertFalse(pref("courier_id").isEmpty());
        assertEquals(phone, pref("phone"));
        assertEquals(phone, pref("login_phone"));
    }

    @Test
    public void withAProfileOpensMain() throws Exception {
        signIn("张三");
        // Blanking the stored name shows that it comes back from the login answer.
        PreferenceStore.getInstance().putString("courier_name", "");
        LoginActivity login = logIn("secret1");
        awaitStarted(login, MainActivity.class);
        assertEquals("张三", pref("courier_name"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndANonPhoneNameWithoutARequestAndClears() throws Exception {
        signIn(null);
        LoginActivity login = logIn("");
        assertEquals("账号密码不能为空！", ShadowToast.getTextOfLatestToast());
        // An idle main looper shows that the refusal left nothing pending.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        setText(login, R.id.activity_login_username_et, "zhangsan");
        setText(login, R.id.activity_login_userpwd_et, "secret1");
        click(login.getWindow().getDecorView(), R.id.activity_login_login_btn);
        assertEquals("账号不存在！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Clearing empties the username and hides the clear button itself.
        click(login.getWindow().getDecorView(), R.id.activity_login_clear_btn);
        assertEquals("", text(login, R.id.activity_login_username_et));
        assertEquals(View.GONE, login.findViewById(R.id.activity_login_clear_btn).getVisibility());
    }
}
