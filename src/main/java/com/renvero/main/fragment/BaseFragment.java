/*
 * Builds a fragment's layout once and keeps it for the life of the instance. onCreateView calls
 * the subclass's initView and initData only while no root view exists; later calls detach the kept
 * view from its old parent and return it again. Subclasses must call inflateLayout from initView,
 * because it sets rootView, binds the annotated views and caches the hosting activity. Click
 * handling, navigation and toasts all go through that cached activity. Clicks on registered views
 * are dropped while the activity's clicksBlocked flag is set; otherwise they reach onViewClick.
 */
package com.renvero.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renvero.main.activity.BaseActivity;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Stays set across onCreateView calls, so the layout is inflated and initialised only once per
     * fragment instance.
     */
    protected View rootView;

    protected String pageTag;

    protected BaseActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Holds the runtime subclass name; for SendFragment it is "SendFragment".
        pageTag = getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            initView(savedInstanceState);
            initData(savedInstanceState);
        } else {
            // A view can have only one parent, and the container adds the returned view again. It
            // is removed from its previous parent first so that adding it does not throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected void inflateLayout(@LayoutRes int layoutResID) {
        rootView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
        ButterKnife.bind(this, rootView);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (activity.clicksBlocked) {
            return;
        }
        onViewClick(v);
    }

    public void openActivity(Class<?> activityClass, String[] ... extras) {
        activity.startActivityWithExtras(activityClass, extras);
    }

    public void openActivityForResult(Class<?> activityClass, int requestCode) {
        activity.startActivityForResultTo(activityClass, requestCode);
    }

    protected void setClickListeners(View... views) {
        if(views!=null && views.length>0){
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    protected void onViewClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void showToast(String message) {
        activity.showToast(message);
    }

}
