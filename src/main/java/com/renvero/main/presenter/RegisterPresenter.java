/*
 * Sends a verification code under id 11 and registers an account under id 12. Both replies are
 * toasted as the server's text. A successful registration saves the phone for the login form and
 * moves to the login screen.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.LoginActivity;
import com.renvero.main.activity.RegisterActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.util.PreferenceStore;

public class RegisterPresenter extends BasePresenter {
    private RegisterActivity view;
    private String phone;

    public RegisterPresenter(RegisterActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void sendCode(String phone) {
        getUserApi().sendLoginCode(this, 11, phone);
    }

    public void register(String phone, String pwd, String code) {
        // The phone is kept so onSuccess can store it, because the reply data is only used as
        // toast text.
        this.phone = phone;
        getUserApi().register(this, 12, phone, pwd, code);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 11://发送验证码
                view.showToast((String) bean.data);
                break;
            case 12://注册
                // This stores the phone from the most recent register call.
                PreferenceStore.getInstance().putString("login_phone", phone);
                view.showToast((String) bean.data);
                view.startActivityWithExtras(LoginActivity.class);
                view.finish();
                break;
        }
    }
}
