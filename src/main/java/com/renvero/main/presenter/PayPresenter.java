/*
 * Creates a payment order holding one item. For request id 31 it passes the returned order to the
 * activity's payment step.
 */
package com.renvero.main.presenter;

import com.renvero.main.activity.PayActivity;
import com.renvero.main.bean.BaseBean;
import com.renvero.main.bean.ItemBean;
import com.renvero.main.bean.PayOrderBean;

import java.util.ArrayList;
import java.util.List;

public class PayPresenter extends BasePresenter {
    PayActivity view;

    public PayPresenter(PayActivity activity) {
        super(activity);
        this.view = activity;
    }

    public void pay(String type, String price) {
        // Type "2" selects id 32 and any other type keeps 31. Only 31 has a success branch, so id
        // 32 gets just the base callbacks. type must not be null, because equals is called on it.
        int code = 31;
        if (type.equals("2")) {
            code = 32;
        }
        // A single item is built from the price and the fixed string "1".
        List<ItemBean> items = new ArrayList<>(1);
        items.add(new ItemBean(price, "1"));
        getOrderApi().createOrder(this, code, type, items);
    }

    @Override
    public void onSuccess(BaseBean bean, int code) {
        switch (code) {
            case 31:
                PayOrderBean data = (PayOrderBean) bean.data;
                view.payByAlipay(data);
                break;
        }
    }
}
