/*
 * Builds the courier order requests: home category data, a paged put list, submitting and looking
 * up a put, and creating an order. Four of the five methods read courier_id or user_id from
 * PreferenceStore, so those ids must already be stored; loadPutList takes the courier id as an
 * argument instead. Each method hands a parameter map, a service name and the bean class for the
 * reply's data to HttpClient.sendRequest.
 */
package com.renvero.main.api;

import android.util.Base64;

import com.renvero.main.bean.HomeMsgBean;
import com.renvero.main.bean.ItemBean;
import com.renvero.main.bean.PayOrderBean;
import com.renvero.main.bean.PutListBean;
import com.renvero.main.bean.SearchOrderBean;
import com.renvero.main.network.ResultCallback;
import com.renvero.main.util.PreferenceStore;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderApi extends ApiBase {
	public void loadHomeCategory(ResultCallback resultCallback, int requestId) {
		Map<String, String> params = new HashMap<>();
		params.put("courier_id", PreferenceStore.getInstance().getString("courier_id"));
		// Passing false skips onStart, and onLoading then receives false.
		client.sendRequest("couriers.courier.homecategory",resultCallback,
				requestId, params,HomeMsgBean.class,false);
	}

	public void loadPutList(ResultCallback resultCallback, int requestId,
							String courierId, String putStatusCode,
							String putLevelCode, String orderCode, String page, boolean... loading) {
		Map<String, String> params = new HashMap<>();
		params.put("courier_id", courierId);
		params.put("order_code", orderCode);
		params.put("put_status_code", putStatusCode);
		params.put("put_level_code", putLevelCode);
		params.put("page", page);
		// loading is a varargs array handed on as is. HttpClient reads only its first element, and
		// an empty array counts as true, so a call with no flags sends onStart.
		client.sendRequest("order_put.put.list",resultCallback,
				requestId, params, PutListBean.class, loading);
	}

	public void submitPut(ResultCallback resultCallback, int requestId,
						  String putId, String orderCode, String stageId, String phone) {
		Map<String, String> params = new HashMap<>();
		params.put("courier_id", PreferenceStore.getInstance().getString("courier_id"));
		params.put("order_put_id", putId);
		params.put("order_code", orderCode);
		params.put("stage_id", stageId);
		params.put("order_put_phone", phone);
		params.put("message_template_id", "5");
		params.put("put_source_id", "2");
		// The reply's data is parsed as String, and no loading flag is passed, so onStart is sent.
		client.sendRequest("order_put.put.put",resultCallback,
				requestId, params,String.class);
	}

	public void searchShipper(ResultCallback resultCallback, int requestId,
							  String orderCode, String stageId) {
		Map<String, String> params = new HashMap<>();
		params.put("courier_id", PreferenceStore.getInstance().getString("courier_id"));
		params.put("order_code", orderCode);
		params.put("stage_id", stageId);
		params.put("put_source_id", "2");
		// Uses the same courier id, order code and stage id as submitPut, without the phone or
		// message template, and parses the data as SearchOrderBean.
		client.sendRequest("order_put.put.shipper",resultCallback,
				requestId, params, SearchOrderBean.class);
	}

	public void createOrder(ResultCallback resultCallback, int requestId,
							String payTypeId, List<ItemBean> item) {
		Map<String, String> params = new HashMap<>();
		PreferenceStore storage = PreferenceStore.getInstance();
		Gson gson = new Gson();
		// Gson turns the whole list into one JSON array. An empty list gives [], which is still
		// encoded and sent.
		String json = gson.toJson(item);
		// 商品列表以 Base64 编码的 JSON 提交
		String  itemJson = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
		params.put("user_id", storage.getString("user_id"));
		// order_service gets the same stored user id as user_id.
		params.put("order_service", storage.getString("user_id"));
		params.put("pay_type_id", payTypeId);
		params.put("order_type_id", "4");
		params.put("items", itemJson);
		client.sendRequest("orders.order.createorder",resultCallback,
				requestId, params, PayOrderBean.class);
	}
}
