/*
 * Receives HttpClient's request events, from onStart and onLoading through onResponse to
 * onSuccess, onFailure or onFinish.
 */
package com.renvero.main.network;

import com.renvero.main.bean.BaseBean;

public interface ResultCallback {

    void onStart();

    void onLoading(boolean loading);

    void onResponse();

    void onFinish();

    void onSuccess(BaseBean result, int requestId);

    void onFailure(final String msg, int... requestId);

}
