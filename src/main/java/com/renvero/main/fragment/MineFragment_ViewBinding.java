/*
 * Connects MineFragment's ten annotated view fields to views found inside a root view, and
 * releases them later. The constructor finds each id in source with a type check and writes it
 * into the fragment's field. unbind sets the same fields back to null and refuses a second call.
 */
package com.renvero.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvero.main.R;
import com.renvero.main.widget.CircleHeaderView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, makes the lookup throw with the field named in
    // the message.
    target.mHeadImv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_imv, "field 'mHeadImv'", CircleHeaderView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_username_tv, "field 'mUserNameTv'", TextView.class);
    target.mUserCompanyTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_company_tv, "field 'mUserCompanyTv'", TextView.class);
    target.mUserMoneyTv = Utils.findRequiredViewAsType(source, R.id.fragment_mine_money_tv, "field 'mUserMoneyTv'", TextView.class);
    target.mRechBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_rech_btn, "field 'mRechBtn'", TextView.class);
    target.mPersonalBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_personal_btn, "field 'mPersonalBtn'", LinearLayout.class);
    target.mRechHisBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_rechhistory_btn, "field 'mRechHisBtn'", LinearLayout.class);
    target.mPayHisBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_payhistory_btn, "field 'mPayHisBtn'", LinearLayout.class);
    target.mLouOutBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_logout_btn, "field 'mLouOutBtn'", TextView.class);
    target.mCallBtn = Utils.findRequiredViewAsType(source, R.id.fragment_mine_call_btn, "field 'mCallBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields, so calling unbind twice throws
    // IllegalStateException.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImv = null;
    target.mUserNameTv = null;
    target.mUserCompanyTv = null;
    target.mUserMoneyTv = null;
    target.mRechBtn = null;
    target.mPersonalBtn = null;
    target.mRechHisBtn = null;
    target.mPayHisBtn = null;
    target.mLouOutBtn = null;
    target.mCallBtn = null;
  }
}
