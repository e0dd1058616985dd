/*
 * Finds MainActivity's three tab buttons in the given view and stores them in its fields after the
 * base binding is set up; unbind clears them and then releases the base binding.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.renvero.main.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is no TextView, and puts the quoted field name into
    // that message.
    target.mHomeBtn = Utils.findRequiredViewAsType(source, R.id.activity_main_home_btn, "field 'mHomeBtn'", TextView.class);
    target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.activity_main_send_btn, "field 'mSendBtn'", TextView.class);
    target.mMineBtn = Utils.findRequiredViewAsType(source, R.id.activity_main_mine_btn, "field 'mMineBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind finds null and throws instead of running
    // twice.
    this.target = null;

    target.mHomeBtn = null;
    target.mSendBtn = null;
    target.mMineBtn = null;

    super.unbind();
  }
}
