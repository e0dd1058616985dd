/*
 * Handles sign-in. login sends credentials under id 10, and loadDefaultSign asks for a default
 * signing key under id 9. A successful login stores the session values in preferences and then
 * routes by profile state. An empty courier name opens the profile completion screen. Otherwise
 * the location and shipper values are also stored and the main screen replaces this one. A default
 * key reply stores the key and user id and starts the login screen again.
 */
package com.renvero.main.presenter;

import android.text.TextUtils;

import com.renvero.main.activity.FinishRegisterActivity;
import com.renvero.main.activity.LoginActivity;
import com.renvero.main.activity.MainActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.DefaultSignBean;
import com.renvero.main.bean.LoginBean;
import com.renvero.main.util.PreferenceStore;

public class LoginPresenter extends BasePresenter {
    LoginActivity view;

    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void login(String phone, String pwd) {
        getUserApi().login(this, 10, phone, pwd);
    }

    public void loadDefaultSign() {
        getUserApi().loadCryptonym(this, 9);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 10:
                LoginBean data = (LoginBean) bean.data;
                // The key and ids are written before any navigation, because the next screens read
                // them from preferences.
                PreferenceStore.getInstance().putString("sign", data.sign);
                PreferenceStore.getInstance().putString("courier_id", data.courier_id);
                PreferenceStore.getInstance().putString("user_id", data.user_id);
                PreferenceStore.getInstance().putString("phone", data.phone);
                PreferenceStore.getInstance().putString("user_picture", data.user_picture);
                PreferenceStore.getInstance().putString("user_name", data.user_name);
                // login_phone gets the same value as phone. RegisterPresenter also writes
                // login_phone after a sign-up.
                PreferenceStore.getInstance().putString("login_phone", data.phone);
                PreferenceStore.getInstance().putString("card_id", data.courier_card_id);
                //判断courier_name是否为空，为空则跳转完善资料界面，否则直接跳转首页
                if (TextUtils.isEmpty(data.courier_name)) {
                    // This branch does not finish the login screen, so it stays on the back stack
                    // under the profile form.
                    view.startActivityWithExtras(FinishRegisterActivity.class);
                } else {
                    // These keys are written only when the profile is complete. In the other
                    // branch, FinishRegisterPresenter writes them after the form is submitted.
                    PreferenceStore.getInstance().putString("location_id", data.location_id);
                    PreferenceStore.getInstance().putString("location_name", data.location_name);
                    PreferenceStore.getInstance().putString("courier_name", data.courier_name);
                    PreferenceStore.getInstance().putString("shipper_id", data.shipper_id);
                    PreferenceStore.getInstance().putString("shipper_code", data.shipper_code);
                    PreferenceStore.getInstance().putString("shipper_name", data.shipper_name);
                    view.startActivityWithExtras(MainActivity.class);
                    view.finish();
                }
                break;
            case 9://获取默认密钥
                if (code == 9) {
                    DefaultSignBean signData = (DefaultSignBean) bean.data;
                    PreferenceStore.getInstance().putString("sign", signData.sign);
                    PreferenceStore.getInstance().putString("user_id", signData.user_id);
                    // A new login screen is started without finishing this one, and
                    // initLoadingDialog is then called on the current view.
                    view.startActivityWithExtras(LoginActivity.class);
                    view.initLoadingDialog();
                    break;
                }
                view.showToast("获取密令失败！");
                break;
        }
    }
}
