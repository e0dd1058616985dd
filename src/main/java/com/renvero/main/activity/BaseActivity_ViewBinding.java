/*
 * Fills the three toolbar fields of a BaseActivity from a view tree and later clears them. The
 * constructor fails if any id is missing or names another view type. unbind works once and throws
 * on a second call. Subclass bindings call this constructor first and this unbind last.
 */
package com.renvero.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvero.main.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.mBackTv = Utils.findRequiredViewAsType(source, R.id.toolbar_back_btn, "field 'mBackTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTv'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_imv, "field 'mRightBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackTv = null;
    target.mTitleTv = null;
    target.mRightBtn = null;
  }
}
