/*
 * Finds PayActivity's price text and pay button after the base binding is set up, and nulls them
 * on unbind before the base binding is released.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the view is missing or has another type.
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.activity_pay_price_tv, "field 'mPriceTv'", TextView.class);
    target.mPayBtn = Utils.findRequiredViewAsType(source, R.id.activity_pay_ok_btn, "field 'mPayBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a repeated unbind throw.
    this.target = null;

    target.mPriceTv = null;
    target.mPayBtn = null;

    super.unbind();
  }
}
