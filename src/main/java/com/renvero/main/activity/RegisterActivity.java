/*
 * Collects a phone number, password and verification code to register an account, and offers a
 * link to the service agreement plus a check image to accept it. Button taps go through
 * onViewClick, which validates the input and then calls RegisterPresenter either to send the code
 * or to register. Sending a code also starts a 120-second countdown on a background executor.
 * During the countdown, countingDown blocks further sends and the button shows the seconds left.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.application.MyApplication;
import com.renvero.main.util.AppInfo;
import com.renvero.main.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.activity_register_username_et)
    EditText mUserNameEt;
    @BindView(R.id.activity_register_pwd_et)
    EditText mPwdNameEt;
    @BindView(R.id.activity_register_code_et)
    EditText mCodeEt;
    @BindView(R.id.activity_register_code_btn)
    TextView mCodeBtn;
    @BindView(R.id.activity_register_next_btn)
    TextView mNextBtn;
    @BindView(R.id.activity_register_agreement_btn)
    TextView mAgreementBtn;
    @BindView(R.id.activity_register_agreement_check)
    ImageView mAgreementCheck;

    /**
     * Starts as accepted. Each tap on the check image flips it and swaps the image.
     */
    private boolean agreementChecked = true;
    private RegisterPresenter registerPresenter;
    /**
     * Set on the UI thread when a countdown starts, and cleared by the background task when it
     * ends.
     */
    private boolean countingDown = false;

    @Override
    protected void initData(Bundle bundle) {
        setClickListeners(mCodeBtn, mNextBtn, mAgreementBtn, mAgreementCheck);

        registerPresenter = new RegisterPresenter(this);
    }

    @Override
    protected String getPageTitle() {
        return "注册";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onViewClick(View view) {
        // Read before the switch but only checked in the two branches that need it, so the
        // agreement link and check image work with an empty field.
        String phone = mUserNameEt.getText().toString();
        switch (view.getId()) {
            case R.id.activity_register_code_btn:
                if (!AppInfo.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号码！");
                    return;
                }
                // A tap during a running countdown does nothing, so at most one code request is
                // sent per countdown.
                if (!countingDown) {
                    startCodeCountdown();
                    registerPresenter.sendCode(phone);
                }
                break;
            case R.id.activity_register_next_btn:
                if (!AppInfo.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号码！");
                    return;
                }
                String pwd = mPwdNameEt.getText().toString();
                String code = mCodeEt.getText().toString();
                if (isEmpty(pwd) || isEmpty(code)) {
                    showToast("密码或验证码不能为空！");
                    return;
                }
                // Checked last, so input errors are reported before a missing agreement.
                if (!agreementChecked) {
                    showToast("请阅读并同意示例应用服务协议");
                    return;
                }
                registerPresenter.register(phone, pwd, code);
                break;
            case R.id.activity_register_agreement_btn:
                startActivityWithExtras(AgreementActivity.class);
                break;
            case R.id.activity_register_agreement_check:
                agreementChecked = !agreementChecked;
                if (agreementChecked)
                    mAgreementCheck.setImageResource(R.mipmap.xieyi_xuanzhong);
                else
                    mAgreementCheck.setImageResource(R.mipmap.xieyi_weixuanzhong);

                break;
            default:
                break;
        }
    }

    /**
     * 开始验证码按钮倒计时
     */
    private void startCodeCountdown() {
        countingDown = true;
        // Greys the button at once, before the background task posts its first number.
        setCodeButtonStyle(R.drawable.check_package_btn2, R.color.huise7);
        final int SECOND = 120;
        MyApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Starting at SECOND + 1 with a pre-decrement posts 120, 119, and so on down to 0,
                // one per second. Posting 0 restores the label and style, so a run takes about 121
                // seconds.
                int i = SECOND + 1;
                while (--i >= 0) {
                    // The posted Runnable needs a final copy, because i keeps changing.
                    final int secondsLeft = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (secondsLeft == 0) {
                                mCodeBtn.setText("发送验证码");
                                setCodeButtonStyle(R.drawable.check_package_btn, R.color.black);
                            } else {
                                mCodeBtn.setText(String.valueOf(secondsLeft));
                            }
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged, so the count still runs to the end.
                        e.printStackTrace();
                    }
                }
                countingDown = false;
            }
        });
    }

    public void setCodeButtonStyle(int drawable, int color) {
        mCodeBtn.setBackgroundResource(drawable);
        mCodeBtn.setTextColor(ContextCompat.getColor(this, color));
    }
}
