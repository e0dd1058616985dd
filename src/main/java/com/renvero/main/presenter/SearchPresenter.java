/*
 * Searches the courier's parcel list by keyword, using id 17 to replace the results and 18 to
 * append them. It also resends an order notice under id 25 and toasts the reply.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.SearchActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.PutListBean;
import com.renvero.main.util.PreferenceStore;

public class SearchPresenter extends BasePresenter {

    private SearchActivity view;

    public SearchPresenter(SearchActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void search(String search, int page, boolean isAdd, boolean isFirstLoad) {
        String couId = PreferenceStore.getInstance().getString("courier_id");
        int code = 17;//刷新搜索数据
        if (isAdd) {
            code = 18;//更新搜索数据
        }
        // The courier id comes from preferences. The two empty strings fill the status and level
        // positions that SendListPresenter uses for filters, and the keyword takes the slot after
        // them. The page is sent as its decimal string.
        getOrderApi().loadPutList(this, code, couId, "", "", search, String.valueOf(page), isFirstLoad);
    }

    public void sendMessage(String orderPutId){
        getMsgApi().pushOrderPut(this,25,orderPutId);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 17://刷新搜索列表
                PutListBean data = (PutListBean) bean.data;
                view.updateList(data.list,false);
                break;
            case 18://更新搜索列表
                PutListBean moreData = (PutListBean) bean.data;
                view.updateList(moreData.list,true);
                break;
            case 25:
                view.showToast((String) bean.data);
                break;
        }
    }
}
