/*
 * Connects a RechargeHistoryActivity to its list, refresh layout and empty-state view, and clears
 * those fields on unbind. The base binding runs first in the constructor and last in unbind, so
 * the subclass fields are released before the shared ones.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvero.main.R;

public class RechargeHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RechargeHistoryActivity target;

  @UiThread
  public RechargeHistoryActivity_ViewBinding(RechargeHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRechListRv = Utils.findRequiredViewAsType(source, R.id.activity_rech_history_msg_list, "field 'mRechListRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_rech_history_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.mNullView = Utils.findRequiredViewAsType(source, R.id.activity_rech_history_null, "field 'mNullView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechargeHistoryActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechListRv = null;
    target.mRefreshLayout = null;
    target.mNullView = null;

    super.unbind();
  }
}
