/*
 * Resets the signed-in user's password. A code is sent to the stored login phone, a five-character
 * password is refused, and a seven-character one is accepted and then works for login.
 */
package com.renvero.main.activity;

import android.view.View;

import com.renvero.main.AppTest;
import com.renvero.main.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ResetPwdActivityTest extends AppTest {

    @Test
    public void resetsWithACodeAndAPasswordOfSixOrMore() throws Exception {
        signIn(null);
        String phone = pref("login_phone");
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        View root = reset.getWindow().getDecorView();
        setText(reset, R.id.activity_resetpwd_username_et, phone);
        click(root, R.id.activity_resetpwd_code_btn);
        awaitToast("验证码已发送");
        setText(reset, R.id.activity_resetpwd_code_et, gateway.lastCode(phone));
        // Five characters is one short of the six-character minimum, so this submit only shows the
        // length toast.
        setText(reset, R.id.activity_resetpwd_pwd_et, "12345");
        click(root, R.id.activity_resetpwd_next_btn);
        awaitToast("密码长度不能小于6位");
        setText(reset, R.id.activity_resetpwd_pwd_et, "newpass");
        click(root, R.id.activity_resetpwd_next_btn);
        awaitStarted(reset, LoginActivity.class);
        // Logging in with the new password shows the reset reached the server.
        call("users.login.login", "phone", phone, "password", "newpass", "role_id", "5");
    }
}
