/*
 * Binds the login screen's two inputs as EditText, the forget, login and register controls as
 * TextView, and the clear control as ImageView, after the parent binds the toolbar. A missing id
 * or a wrong type makes the constructor fail. unbind clears these six fields before calling the
 * parent's, so the activity must not use them afterwards. A second unbind throws.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.activity_login_username_et, "field 'mUserNameEt'", EditText.class);
    target.mUSerPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_login_userpwd_et, "field 'mUSerPwdEt'", EditText.class);
    target.mForgetBtn = Utils.findRequiredViewAsType(source, R.id.activity_login_forget_btn, "field 'mForgetBtn'", TextView.class);
    target.mLoginBtnl = Utils.findRequiredViewAsType(source, R.id.activity_login_login_btn, "field 'mLoginBtnl'", TextView.class);
    target.mRegBtn = Utils.findRequiredViewAsType(source, R.id.activity_login_register_btn, "field 'mRegBtn'", TextView.class);
    target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.activity_login_clear_btn, "field 'mClearBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEt = null;
    target.mUSerPwdEt = null;
    target.mForgetBtn = null;
    target.mLoginBtnl = null;
    target.mRegBtn = null;
    target.mClearBtn = null;

    // The parent's unbind runs last and clears the toolbar fields.
    super.unbind();
  }
}
