/*
 * Finds MsgHistoryActivity's list, refresh layout and empty view in the given root after the base
 * binding is set up, and clears the same three fields on unbind before the base binding is
 * released.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvero.main.R;

public class MsgHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MsgHistoryActivity target;

  @UiThread
  public MsgHistoryActivity_ViewBinding(MsgHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and names the field
    // in the message.
    target.mMsgListRv = Utils.findRequiredViewAsType(source, R.id.activity_msg_history_msg_list, "field 'mMsgListRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_msg_history_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mNullView = Utils.findRequiredViewAsType(source, R.id.activity_msg_history_null, "field 'mNullView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.mMsgListRv = null;
    target.mRefreshLayout = null;
    target.mNullView = null;

    super.unbind();
  }
}
