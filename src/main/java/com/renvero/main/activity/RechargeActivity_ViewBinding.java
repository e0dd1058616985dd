/*
 * Connects a RechargeActivity to its five layout views: name, balance, selected amount, confirm
 * button and amount list. unbind clears them again. The base binding is set up first and released
 * last.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class RechargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type raises an exception whose message names the quoted
    // field.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_recharge_name_tv, "field 'mNameTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_recharge_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mRechMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_recharge_rechmoney_tv, "field 'mRechMoneyTv'", TextView.class);
    target.mRechBtn = Utils.findRequiredViewAsType(source, R.id.activity_recharge_ok_ben, "field 'mRechBtn'", TextView.class);
    target.mRechItemRv = Utils.findRequiredViewAsType(source, R.id.activity_rech_item_rv, "field 'mRechItemRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mMoneyTv = null;
    target.mRechMoneyTv = null;
    target.mRechBtn = null;
    target.mRechItemRv = null;

    super.unbind();
  }
}
