/*
 * Binds SearchActivity's annotated view fields. The constructor calls the base binding first, then
 * looks up each id in the source view and assigns the typed view into the activity. unbind
 * releases them in the reverse order: this class's fields first, then the base class's.
 */
package com.renvero.main.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvero.main.R;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required. A missing id or a view of the wrong type fails here at bind
        // time instead of later as a null field.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_et, "field 'mSearchEt'", EditText.class);
        target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.activity_search_btn, "field 'mSearchBtn'", TextView.class);
        target.mNullView = Utils.findRequiredViewAsType(source, R.id.activity_search_null, "field 'mNullView'", LinearLayout.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.activity_search_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mSearchListRv = Utils.findRequiredViewAsType(source, R.id.activity_search_result_list, "field 'mSearchListRv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_refresh, "field 'mRefreshLayout'", BGARefreshLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // Because target is cleared on the next line, a second unbind call throws instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchEt = null;
        target.mSearchBtn = null;
        target.mNullView = null;
        target.mBackBtn = null;
        target.mSearchListRv = null;
        target.mRefreshLayout = null;

        // Subclass fields are nulled before the base class releases its own bindings, mirroring
        // the constructor's super-first order.
        super.unbind();
    }
}
