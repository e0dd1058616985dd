/*
 * Holds two request wrappers. One sends a message as the stored user, with fixed push and type ids
 * and a page, parsed as MessageListBean. The other pushes an order-put by id and reads the reply
 * as String.
 */
package com.renvero.main.api;

import com.renvero.main.bean.MessageListBean;
import com.renvero.main.network.ResultCallback;
import com.renvero.main.util.PreferenceStore;

import java.util.HashMap;
import java.util.Map;

public class MessageApi extends ApiBase {
	public void sendMessage(ResultCallback resultCallback, int requestId,
							String page, boolean loading) {
		Map<String, String> params = new HashMap<>();
		params.put("message_push_id", "1");
		params.put("message_type_id", "2");
		params.put("sender_user_id", PreferenceStore.getInstance().getString("user_id"));
		params.put("page", page);
		// loading is passed through to HttpClient: false skips onStart, and onLoading receives the
		// same value.
		client.sendRequest("messages.message.send",resultCallback,
				requestId, params, MessageListBean.class,loading);
	}

	public void pushOrderPut(ResultCallback resultCallback, int requestId,
							 String orderPutId) {
		Map<String, String> params = new HashMap<>();
		params.put("order_put_id", orderPutId);
		client.sendRequest("order_put.put.push",resultCallback,
				requestId, params, String.class);
	}
}
