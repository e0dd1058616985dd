/*
 * Connects a RegisterActivity to its three input fields, its code and next buttons, its agreement
 * link and its agreement check image, and clears them on unbind. The constructor calls the base
 * binding first, and unbind calls it last. Each lookup throws if the id is missing from source or
 * the view is not of the given type, and the message names the quoted field.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.activity_register_username_et, "field 'mUserNameEt'", EditText.class);
    target.mPwdNameEt = Utils.findRequiredViewAsType(source, R.id.activity_register_pwd_et, "field 'mPwdNameEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_register_code_et, "field 'mCodeEt'", EditText.class);
    target.mCodeBtn = Utils.findRequiredViewAsType(source, R.id.activity_register_code_btn, "field 'mCodeBtn'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.activity_register_next_btn, "field 'mNextBtn'", TextView.class);
    target.mAgreementBtn = Utils.findRequiredViewAsType(source, R.id.activity_register_agreement_btn, "field 'mAgreementBtn'", TextView.class);
    target.mAgreementCheck = Utils.findRequiredViewAsType(source, R.id.activity_register_agreement_check, "field 'mAgreementCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is read into a local before this.target is cleared, so the fields can still be nulled
    // here while any later unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEt = null;
    target.mPwdNameEt = null;
    target.mCodeEt = null;
    target.mCodeBtn = null;
    target.mNextBtn = null;
    target.mAgreementBtn = null;
    target.mAgreementCheck = null;

    super.unbind();
  }
}
