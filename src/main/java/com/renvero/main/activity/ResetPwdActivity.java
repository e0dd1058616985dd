/*
 * Resets an account password. The user enters a phone number, asks for a verification code, then
 * submits a new password together with the code. onViewClick validates the input and passes
 * requests to ResetPwdPresenter. A code request also starts a 120-second countdown on a background
 * executor, which relabels the button each second and blocks repeat sends through countingDown.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.application.MyApplication;
import com.renvero.main.util.AppInfo;
import com.renvero.main.presenter.ResetPwdPresenter;

public class ResetPwdActivity extends BaseActivity {

    @BindView(R.id.activity_resetpwd_username_et)
    EditText mPhoneEt;
    @BindView(R.id.activity_resetpwd_code_et)
    EditText mCodeEt;
    @BindView(R.id.activity_resetpwd_code_btn)
    TextView mGetCodeBtn;
    @BindView(R.id.activity_resetpwd_pwd_et)
    TextView mPwdEt;
    @BindView(R.id.activity_resetpwd_next_btn)
    TextView mNextBtn;

    /**
     * Set on the UI thread when a countdown starts, and reset by the background task when it
     * finishes.
     */
    private boolean countingDown = false;
    private ResetPwdPresenter resetPresenter;

    @Override
    protected void initData(Bundle bundle) {
        setClickListeners(mGetCodeBtn, mNextBtn);
        resetPresenter = new ResetPwdPresenter(this);
    }

    @Override
    protected String getPageTitle() {
        return "重置密码";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void onViewClick(View view) {
        String phone = mPhoneEt.getText().toString();
        // Checked before the switch, so neither button acts without a valid phone number.
        if (!AppInfo.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号码！");
            return;
        }
        switch (view.getId()) {
            case R.id.activity_resetpwd_code_btn:
                // Taps during a running countdown are ignored, so no second code is requested
                // until it ends.
                if (!countingDown) {
                    startCodeCountdown();
                    resetPresenter.sendCode(phone);
                }
                break;
            case R.id.activity_resetpwd_next_btn:
                String pwd = mPwdEt.getText().toString();
                String code = mCodeEt.getText().toString();
                if (isEmpty(pwd) || isEmpty(code)) {
                    showToast("密码或验证码不能为空！");
                    return;
                }
                // Only the password is length-checked here. For example, "12345" is refused and
                // "123456" is passed on.
                if (pwd.length() < 6) {
                    showToast("密码长度不能小于6位");
                    return;
                }
                resetPresenter.resetPassword(phone, pwd, code);
                break;
        }
    }

    /**
     * 开始验证码按钮倒计时
     */
    private void startCodeCountdown() {
        countingDown = true;
        setCodeButtonStyle(R.drawable.check_package_btn2, R.color.huise7);
        final int SECOND = 120;
        MyApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Posts 120 down to 1 as the label, one per second, then posts 0, which restores
                // the send label and the normal style. The loop therefore runs 121 times.
                int i = SECOND + 1;
                while (--i >= 0) {
                    // The posted Runnable needs a final local copy, because i keeps changing.
                    final int secondsLeft = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (secondsLeft == 0) {
                                mGetCodeBtn.setText("发送验证码");
                                setCodeButtonStyle(R.drawable.check_package_btn, R.color.black);
                            } else {
                                mGetCodeBtn.setText(String.valueOf(secondsLeft));
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, so the countdown keeps going.
                        e.printStackTrace();
                    }
                }
                countingDown = false;
            }
        });
    }

    public void setCodeButtonStyle(int drawable, int color) {
        mGetCodeBtn.setBackgroundResource(drawable);
        mGetCodeBtn.setTextColor(ContextCompat.getColor(this, color));
    }
}
