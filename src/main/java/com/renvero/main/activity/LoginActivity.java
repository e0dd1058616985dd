/*
 * Login screen: it checks the phone and password locally, passes them to the presenter, and opens
 * the reset and register screens. Login first needs a stored "sign"; without one, the button asks
 * the presenter for a default one instead. The username field is refilled from the stored login
 * phone on every onStart. A text watcher shows the clear button only while that field has text.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.util.AppInfo;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.activity_login_username_et)
    EditText mUserNameEt;
    @BindView(R.id.activity_login_userpwd_et)
    EditText mUSerPwdEt;
    @BindView(R.id.activity_login_forget_btn)
    TextView mForgetBtn;
    @BindView(R.id.activity_login_login_btn)
    TextView mLoginBtnl;
    @BindView(R.id.activity_login_register_btn)
    TextView mRegBtn;
    @BindView(R.id.activity_login_clear_btn)
    ImageView mClearBtn;

    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected String getPageTitle() {
        return "登录";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // No back button, so this screen is not left through the toolbar.
        setBackVisible(false);
        // Only the username field is watched; the password field has no clear button.
        mUserNameEt.addTextChangedListener(this);
        setClickListeners(mLoginBtnl, mForgetBtn, mRegBtn, mClearBtn);
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_login_btn:
                // When no sign is stored, this click does not call attemptLogin itself.
                if(TextUtils.isEmpty(PreferenceStore.getInstance().getString("sign"))) {
                    loginPresenter.loadDefaultSign();
                }
                else {
                    attemptLogin();
                }
                break;
            case R.id.activity_login_forget_btn:
                // Called with no pairs, so these screens open without extras.
                startActivityWithExtras(ResetPwdActivity.class);
                break;
            case R.id.activity_login_register_btn:
                startActivityWithExtras(RegisterActivity.class);
                break;
            case R.id.activity_login_clear_btn:
                mUserNameEt.setText("");
                break;
            default:
                break;
        }
    }

    public void attemptLogin() {
        String userName = mUserNameEt.getText().toString();
        String pwd = mUSerPwdEt.getText().toString();
        if (!isEmpty(userName) && !isEmpty(pwd)) {
            // Both fields must be non-empty before the username is checked as a phone number. For
            // example, an empty password gives the empty-fields toast whatever the username.
            if (AppInfo.isPhoneNumber(userName)) {
                loginPresenter.login(userName, pwd);
            } else showToast("账号不存在！");
        } else showToast("账号密码不能为空！");
    }

    @Override
    protected void onStart() {
        super.onStart();
        String phone = PreferenceStore.getInstance().getString("login_phone");
        // Runs each time the screen becomes visible, so returning from another screen restores the
        // stored phone and clears any typed password. setText also fires the watcher, which sets
        // the clear button.
        mUserNameEt.setText(phone);
        mUSerPwdEt.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            mClearBtn.setVisibility(View.GONE);
        } else {
            mClearBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
