/*
 * Shows the stored name and balance, lists recharge amounts in a three-column grid and opens the
 * payment screen for the chosen amount. RechargePresenter is asked to load the amounts and returns
 * them through updateRechItems, which preselects the first one. A tap on an item in the adapter
 * arrives at onItemResult and replaces that selection. The confirm button only goes on once a sku
 * id is held.
 */
package com.renvero.main.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.adapter.RechargeAmountAdapter;
import com.renvero.main.bean.RechItemBean;
import com.renvero.main.util.ItemResultCallback;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.presenter.RechargePresenter;
import com.renvero.main.widget.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseActivity implements ItemResultCallback<RechItemBean.Item> {

    @BindView(R.id.activity_recharge_name_tv)
    TextView mNameTv;
    @BindView(R.id.activity_recharge_money_tv)
    TextView mMoneyTv;
    @BindView(R.id.activity_recharge_rechmoney_tv)
    TextView mRechMoneyTv;
    @BindView(R.id.activity_recharge_ok_ben)
    TextView mRechBtn;
    @BindView(R.id.activity_rech_item_rv)
    RecyclerView mRechItemRv;


    /**
     * These hold the current selection. The price keeps its currency suffix so it can be shown and
     * passed on as it is.
     */
    private String skuId, skuPrice;
    private List<RechItemBean.Item> rechItems;
    private RechargeAmountAdapter rechItemAdapter;
    private RechargePresenter rechItemPresenter;

    @Override
    protected void initData(Bundle bundle) {
        setClickListeners(mRechBtn);

        mNameTv.setText(PreferenceStore.getInstance().getString("courier_name"));
        mMoneyTv.setText(PreferenceStore.getInstance().getString("balance"));

        mRechItemRv.setLayoutManager(new MyGridLayoutManager(this, 3));
        rechItems = new ArrayList<>();
        // The adapter shares this list object, so later clear and addAll calls on rechItems change
        // what it shows.
        rechItemAdapter = new RechargeAmountAdapter(this, this, rechItems);
        mRechItemRv.setAdapter(rechItemAdapter);

        rechItemPresenter = new RechargePresenter(this);
        rechItemPresenter.loadRechargeItems();
    }

    @Override
    protected String getPageTitle() {
        return "余额充值";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.activity_recharge_ok_ben:
                // skuId stays null until the presenter delivers at least one item or the user
                // picks one, so a tap before then only shows an error toast.
                if (!TextUtils.isEmpty(skuId)) {
                    startActivityWithExtras(PayActivity.class, new String[]{"sku_id", skuId}, new String[]{"price", skuPrice});
                } else
                    showToast("获取价格异常！");
                break;
        }
    }

    @Override
    public void onItemResult(RechItemBean.Item item, int action, String... arguments) {
        skuId = item.sku_id;
        skuPrice = item.sku_price + "元";
        mRechMoneyTv.setText(skuPrice);
    }


    public void updateRechItems(List<RechItemBean.Item> items) {
        // A null or empty result leaves the previous list and selection untouched.
        if (items == null || items.size() <= 0) return;

        rechItems.clear();
        rechItems.addAll(items);
        rechItemAdapter.notifyDataSetChanged();

        // Preselects the first item. For example, a first item priced 50 gives skuPrice "50元",
        // which is also shown.
        skuId = items.get(0).sku_id;
        skuPrice = items.get(0).sku_price + "元";
        mRechMoneyTv.setText(skuPrice);
    }
}
