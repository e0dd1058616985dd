/*
 * Binds SendListActivity's five tab buttons, the indicator, the empty view, the list and the
 * refresh layout. The constructor calls the base binding first, then looks up each id in the
 * source view and writes the typed view into the activity's package-private fields. unbind clears
 * those fields and then hands over to the base class. A binding instance can be unbound only once.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvero.main.R;

public class SendListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SendListActivity target;

    @UiThread
    public SendListActivity_ViewBinding(SendListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a missing id or a mismatched view type fails at bind time
        // rather than leaving a null field.
        target.mAllBtn = Utils.findRequiredViewAsType(source, R.id.activity_send_history_all_btn, "field 'mAllBtn'", TextView.class);
        target.mWaitSignBtn = Utils.findRequiredViewAsType(source, R.id.activity_send_history_waitsign_btn, "field 'mWaitSignBtn'", TextView.class);
        target.mTimeoutBtn = Utils.findRequiredViewAsType(source, R.id.activity_send_history_timeout_btn, "field 'mTimeoutBtn'", TextView.class);
        target.mSignedBtn = Utils.findRequiredViewAsType(source, R.id.activity_send_history_signed_btn, "field 'mSignedBtn'", TextView.class);
        target.mReturnedBtn = Utils.findRequiredViewAsType(source, R.id.activity_send_history_returned_btn, "field 'mReturnedBtn'", TextView.class);
        // mTabTv is the tab indicator that the activity moves with translationX.
        target.mTabTv = Utils.findRequiredViewAsType(source, R.id.activity_send_history_tab_tv, "field 'mTabTv'", TextView.class);
        target.mNullView = Utils.findRequiredViewAsType(source, R.id.activity_send_history_null, "field 'mNullView'", LinearLayout.class);
        target.mSendListRv = Utils.findRequiredViewAsType(source, R.id.activity_send_history_send_list, "field 'mSendListRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_send_history_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        SendListActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAllBtn = null;
        target.mWaitSignBtn = null;
        target.mTimeoutBtn = null;
        target.mSignedBtn = null;
        target.mReturnedBtn = null;
        target.mTabTv = null;
        target.mNullView = null;
        target.mSendListRv = null;
        target.mRefreshLayout = null;

        // The subclass's fields are released before the base class's, the reverse of the
        // constructor's order.
        super.unbind();
    }
}
