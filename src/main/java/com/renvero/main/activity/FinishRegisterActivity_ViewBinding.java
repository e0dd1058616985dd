/*
 * Binds the registration form: the two text inputs as EditText and the location, company and OK
 * controls as TextView, on top of the toolbar views bound by the parent. A lookup fails if an id
 * is missing or names another type. unbind clears these five fields, then the parent's, and throws
 * if called twice.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class FinishRegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinishRegisterActivity target;

  @UiThread
  public FinishRegisterActivity_ViewBinding(FinishRegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both inputs must be EditText in the layout, since the activity reads and sets their text.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.activity_finish_register_name_tv, "field 'mUserNameTv'", EditText.class);
    target.mUserCardTv = Utils.findRequiredViewAsType(source, R.id.activity_finish_register_card_tv, "field 'mUserCardTv'", EditText.class);
    target.mAddressBtn = Utils.findRequiredViewAsType(source, R.id.activity_finish_register_location_tv, "field 'mAddressBtn'", TextView.class);
    target.mCompanyBtn = Utils.findRequiredViewAsType(source, R.id.activity_finish_register_company_tv, "field 'mCompanyBtn'", TextView.class);
    target.mOKBtn = Utils.findRequiredViewAsType(source, R.id.activity_finish_register_ok_btn, "field 'mOKBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    FinishRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;
    target.mUserCardTv = null;
    target.mAddressBtn = null;
    target.mCompanyBtn = null;
    target.mOKBtn = null;

    super.unbind();
  }
}
