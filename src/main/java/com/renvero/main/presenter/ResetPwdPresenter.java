/*
 * Sends a verification code under id 11 and resets the password under id 13, toasting the server's
 * reply text each time. After a reset it opens the login screen and closes this one.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.LoginActivity;
import com.renvero.main.activity.ResetPwdActivity;
import com.renvero.main.bean.BaseBean;

public class ResetPwdPresenter extends BasePresenter {

    ResetPwdActivity view;

    public ResetPwdPresenter(ResetPwdActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void resetPassword(String phone,String pwd,String code) {
        // The arguments are the phone, the new password and the verification code, in that order.
        getUserApi().resetPassword(this,13,phone,pwd,code);
    }

    public void sendCode(String phone) {
        getUserApi().sendLoginCode(this,11,phone);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 11://发送验证码
                view.showToast((String) bean.data);
                break;
            case 13://重置密码
                view.showToast((String) bean.data);
                view.startActivityWithExtras(LoginActivity.class);
                view.finish();
                break;
        }
    }
}
