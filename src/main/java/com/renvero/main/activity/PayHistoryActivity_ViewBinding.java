/*
 * Connects a PayHistoryActivity to its layout views. The constructor finds the list, the refresh
 * layout and the empty-state view in source and stores them in the activity's fields, and unbind
 * clears them again. The base binding is set up before these three fields and released after them.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvero.main.R;

public class PayHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayHistoryActivity target;

  @UiThread
  public PayHistoryActivity_ViewBinding(PayHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, and the
    // message names the quoted field.
    target.mRechListRv = Utils.findRequiredViewAsType(source, R.id.activity_pay_history_msg_list, "field 'mRechListRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_pay_history_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mNullView = Utils.findRequiredViewAsType(source, R.id.activity_pay_history_null, "field 'mNullView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechListRv = null;
    target.mRefreshLayout = null;
    target.mNullView = null;

    super.unbind();
  }
}
