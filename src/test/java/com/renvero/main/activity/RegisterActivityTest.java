/*
 * Walks through registration. The agreement link opens its page, and a code is requested for a
 * fresh phone number. The next button refuses to register while the agreement box is clear, and
 * afterwards the new account can log in with its password.
 */
package com.renvero.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renvero.main.AppTest;
import com.renvero.main.R;
import com.renvero.main.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTest {

    @Test
    public void sendsACodeAndRegistersOnlyWithTheAgreementTicked() throws Exception {
        // The screen's requests need a stored sign, taken here from the gateway's cryptonym item
        // call.
        PreferenceStore.getInstance().putString("sign",
                call("gateway.cryptonym.item").getAsJsonObject().get("sign").getAsString());
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = reg.getWindow().getDecorView();
        click(root, R.id.activity_register_agreement_btn);
        awaitStarted(reg, AgreementActivity.class);
        assertEquals("用户协议", text(Robolectric.buildActivity(AgreementActivity.class).setup().get(),
                R.id.toolbar_title));
        String phone = newPhone();
        setText(reg, R.id.activity_register_username_et, phone);
        click(root, R.id.activity_register_code_btn);
        // After the code is requested, the code button shows a countdown starting at 120.
        await(() -> "120".equals(text(reg, R.id.activity_register_code_btn)));
        awaitToast("验证码已发送");
        setText(reg, R.id.activity_register_pwd_et, "secret1");
        setText(reg, R.id.activity_register_code_et, gateway.lastCode(phone));
        // The box starts ticked, so this first click clears it and the next tap is refused with
        // the agreement toast; the second click ticks it again.
        click(root, R.id.activity_register_agreement_check);
        click(root, R.id.activity_register_next_btn);
        awaitToast("请阅读并同意示例应用服务协议");
        click(root, R.id.activity_register_agreement_check);
        click(root, R.id.activity_register_next_btn);
        awaitStarted(reg, LoginActivity.class);
        // The registered phone is kept under login_phone once the login screen opens.
        assertEquals(phone, pref("login_phone"));
        call("users.login.login", "phone", phone, "password", "secret1", "role_id", "5");
    }
}
