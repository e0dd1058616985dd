/*
 * Connects each annotated HomeFragment field to its view inside a given root view, and clears
 * those fields again. The constructor looks up every id in source with a type check and writes the
 * result straight into the fragment's package-visible field. unbind nulls the same thirteen
 * fields, so the fragment no longer holds views once its view is gone. unbind may run only once
 * per instance, and a second call throws.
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
import com.renvero.main.widget.CornerImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mWaitSignBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_waitsign_btn, "field 'mWaitSignBtn'", LinearLayout.class);
    target.mTimeOutBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_timeout_btn, "field 'mTimeOutBtn'", LinearLayout.class);
    target.mSignedBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_signed_btn, "field 'mSignedBtn'", LinearLayout.class);
    target.mSendHisBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_sendhistory_btn, "field 'mSendHisBtn'", LinearLayout.class);
    target.mMsgHisBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_msghistory_btn, "field 'mMsgHisBtn'", LinearLayout.class);
    target.mOrderNumEt = Utils.findRequiredViewAsType(source, R.id.fragment_home_ordernumber_et, "field 'mOrderNumEt'", EditText.class);
    target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_select_btn, "field 'mSelectBtn'", TextView.class);
    target.mWaitSignImv = Utils.findRequiredViewAsType(source, R.id.fragment_home_waitsign_imv, "field 'mWaitSignImv'", CornerImageView.class);
    target.mTimeOutImv = Utils.findRequiredViewAsType(source, R.id.fragment_home_timeout_imv, "field 'mTimeOutImv'", CornerImageView.class);
    target.mSignedImv = Utils.findRequiredViewAsType(source, R.id.fragment_home_signed_imv, "field 'mSignedImv'", CornerImageView.class);
    target.mSendHisImv = Utils.findRequiredViewAsType(source, R.id.fragment_home_sendhistory_imv, "field 'mSendHisImv'", CornerImageView.class);
    target.mMsgHisImv = Utils.findRequiredViewAsType(source, R.id.fragment_home_msghistory_imv, "field 'mMsgHisImv'", CornerImageView.class);
    target.mClearBtn = Utils.findRequiredViewAsType(source, R.id.fragment_home_clear_btn, "field 'mClearBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // repeat call hits the null check and throws IllegalStateException.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaitSignBtn = null;
    target.mTimeOutBtn = null;
    target.mSignedBtn = null;
    target.mSendHisBtn = null;
    target.mMsgHisBtn = null;
    target.mOrderNumEt = null;
    target.mSelectBtn = null;
    target.mWaitSignImv = null;
    target.mTimeOutImv = null;
    target.mSignedImv = null;
    target.mSendHisImv = null;
    target.mMsgHisImv = null;
    target.mClearBtn = null;
  }
}
