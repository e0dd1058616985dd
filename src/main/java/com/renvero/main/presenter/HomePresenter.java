/*
 * Loads per-category counts for the home tab under request id 16 and passes the returned list to
 * the fragment.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.BaseActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.HomeMsgBean;
import com.renvero.main.fragment.HomeFragment;

public class HomePresenter extends BasePresenter {
    /**
     * Fragment that shows the results. The activity given to the base handles loading and error
     * toasts.
     */
    HomeFragment view;

    public HomePresenter(BaseActivity activity, HomeFragment homeFragment) {
        super(activity);
        this.view = homeFragment;
    }

    public void loadHome() {
        getOrderApi().loadHomeCategory(this, 16);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        HomeMsgBean data = (HomeMsgBean) bean.data;
        view.updateCategoryCounts(data.list);
    }
}
