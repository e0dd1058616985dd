/*
 * Connects a ResetPwdActivity to its phone, code and password fields and its code and next
 * buttons, and clears them on unbind. The base binding is set up first and released last.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class ResetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPwdActivity target;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the quoted field.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_resetpwd_username_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_resetpwd_code_et, "field 'mCodeEt'", EditText.class);
    target.mGetCodeBtn = Utils.findRequiredViewAsType(source, R.id.activity_resetpwd_code_btn, "field 'mGetCodeBtn'", TextView.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.activity_resetpwd_pwd_et, "field 'mPwdEt'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.activity_resetpwd_next_btn, "field 'mNextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of repeating.
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCodeBtn = null;
    target.mPwdEt = null;
    target.mNextBtn = null;

    super.unbind();
  }
}
