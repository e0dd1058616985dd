/*
 * Connects SendFragment's annotated fields to the views in its inflated layout. The constructor
 * looks up each view id in source and assigns the view, cast to the declared type, to the matching
 * field on the target. unbind reverses this by clearing every field and dropping the target, and
 * it can run only once.
 */
package com.renvero.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvero.main.R;

public class SendFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SendFragment target;

  @UiThread
  public SendFragment_ViewBinding(SendFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.mStageNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_send_stagename_tv, "field 'mStageNameTv'", TextView.class);
    target.mStageAddressTv = Utils.findRequiredViewAsType(source, R.id.fragment_send_address_tv, "field 'mStageAddressTv'", TextView.class);
    target.mOrderNumberET = Utils.findRequiredViewAsType(source, R.id.fragment_send_ordernumber_et, "field 'mOrderNumberET'", EditText.class);
    target.mSaoBtn = Utils.findRequiredViewAsType(source, R.id.fragment_send_sao_btn, "field 'mSaoBtn'", LinearLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.fragment_send_phone_et, "field 'mPhoneEt'", EditText.class);
    target.mVoiceBtn = Utils.findRequiredViewAsType(source, R.id.fragment_send_voice_btn, "field 'mVoiceBtn'", ImageView.class);
    target.mOrderNoTv = Utils.findRequiredViewAsType(source, R.id.fragment_send_orderno_btn, "field 'mOrderNoTv'", TextView.class);
    target.mMsgModelTv = Utils.findRequiredViewAsType(source, R.id.fragment_send_msgmodel_tv, "field 'mMsgModelTv'", TextView.class);
    target.mReSetBtn = Utils.findRequiredViewAsType(source, R.id.fragment_send_reset_btn, "field 'mReSetBtn'", TextView.class);
    target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.fragment_send_ok_btn, "field 'mOkBtn'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.fragment_send_nostage_layout, "field 'mErrorView'", LinearLayout.class);
    target.RefreshBtn = Utils.findRequiredViewAsType(source, R.id.fragment_send_refresh_btn, "field 'RefreshBtn'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.fragment_send_price_tv, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object keeps no reference to the fragment afterwards.
    this.target = null;

    // Each view reference is nulled, so the fragment holds none of the layout's views once
    // unbound.
    target.mStageNameTv = null;
    target.mStageAddressTv = null;
    target.mOrderNumberET = null;
    target.mSaoBtn = null;
    target.mPhoneEt = null;
    target.mVoiceBtn = null;
    target.mOrderNoTv = null;
    target.mMsgModelTv = null;
    target.mReSetBtn = null;
    target.mOkBtn = null;
    target.mErrorView = null;
    target.RefreshBtn = null;
    target.mPriceTv = null;
  }
}
