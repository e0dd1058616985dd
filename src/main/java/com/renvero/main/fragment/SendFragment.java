/*
 * Drives the stock-in screen. It locates the device, has the presenter load the nearby stage and
 * its price, and collects an order number and a phone number by typing, scanning, voice or an
 * EventBus event. initView wires the views, registers with EventBus and starts checkGpsEnabled,
 * which either prompts for location settings or calls locate directly. The presenter is built with
 * this fragment, and the public methods updateStageInfo, setErrorViewVisible, setOrderNo,
 * setMessageModel and submitOrder take results back into the view. submitOrder only submits when
 * the balance covers putPrice, which updateStageInfo sets.
 */
package com.renvero.main.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.activity.RechargeActivity;
import com.renvero.main.presenter.SendPresenter;
import com.renvero.main.receiver.MessageEvent;
import com.renvero.main.util.LocationHelper;
import com.renvero.main.util.ResultCallback;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.util.AppInfo;
import com.renvero.main.util.VoiceInputHelper;
import com.renvero.main.zxing.activity.CaptureActivity;
import com.iflytek.sunflower.FlowerCollector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendFragment extends BaseFragment implements View.OnKeyListener {
    /**
     * Built in initView; every stage, order, wallet and stock-in load is made through it.
     */
    private SendPresenter orderPresenter;

    // 投递
    @BindView(R.id.fragment_send_stagename_tv)
    TextView mStageNameTv;
    @BindView(R.id.fragment_send_address_tv)
    TextView mStageAddressTv;
    @BindView(R.id.fragment_send_ordernumber_et)
    EditText mOrderNumberET;
    @BindView(R.id.fragment_send_sao_btn)
    LinearLayout mSaoBtn;
    @BindView(R.id.fragment_send_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.fragment_send_voice_btn)
    ImageView mVoiceBtn;
    @BindView(R.id.fragment_send_orderno_btn)
    TextView mOrderNoTv;
    @BindView(R.id.fragment_send_msgmodel_tv)
    TextView mMsgModelTv;
    @BindView(R.id.fragment_send_reset_btn)
    TextView mReSetBtn;
    @BindView(R.id.fragment_send_ok_btn)
    TextView mOkBtn;
    @BindView(R.id.fragment_send_nostage_layout)
    LinearLayout mErrorView;
    @BindView(R.id.fragment_send_refresh_btn)
    ImageView RefreshBtn;
    @BindView(R.id.fragment_send_price_tv)
    TextView mPriceTv;

    /**
     * Stays 0 until a numeric price arrives, so before then any balance of at least 0 passes the
     * check in submitOrder.
     */
    private float putPrice;

    /**
     * Set from the locator callback; the stage lookup runs only when both this and longitude are
     * non-empty.
     */
    private String latitude;

    private String longitude;

    /**
     * Created lazily on the first locate call and reused afterwards, so a refresh restarts the
     * same helper instead of making a new one.
     */
    LocationHelper locator;

    private VoiceInputHelper voiceInput;

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateLayout(R.layout.fragment_send);
        // initView runs once per instance, so this registration happens once and is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        activity.setTitleText("投递");

        // The error layout itself is clickable, so tapping it retries location the same way the
        // refresh icon does.
        setClickListeners(mSaoBtn, mVoiceBtn, mReSetBtn, mOkBtn, RefreshBtn,mErrorView);
        orderPresenter = new SendPresenter(activity,this);

        voiceInput = new VoiceInputHelper(getActivity(), new ResultCallback() {
            @Override
            public void onAccept(String... data) {
                // Only the first result is read. A string that fails AppInfo.isPhoneNumber leaves
                // the field untouched and shows a toast.
                if (data != null && data.length > 0) {
                    String phone = data[0];
                    if (AppInfo.isPhoneNumber(phone)) {
                        mPhoneEt.setText(phone);
                    } else {
                        showToast("手机号码不正确");
                    }
                }
            }

            @Override
            public void onDecline(String... data) {

            }
        });

        // Pressing Enter in the order number field runs an order lookup in onKey.
        mOrderNumberET.setOnKeyListener(this);

        checkGpsEnabled();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_send_sao_btn://扫一扫
                openActivityForResult(CaptureActivity.class, 0);
                break;
            case R.id.fragment_send_voice_btn://声音输入
                voiceInput.start();
                break;
            case R.id.fragment_send_reset_btn://重置
                clearInputs();
                break;
            case R.id.fragment_send_ok_btn://查询钱包
                // This button does not submit; it only asks the presenter for the wallet. The
                // balance check and the actual submit live in submitOrder.
                orderPresenter.loadWallet();
                break;
            case R.id.fragment_send_nostage_layout://未获取数据时刷新
            case R.id.fragment_send_refresh_btn://刷新
                checkGpsEnabled();
                break;
        }
    }

    /**
     * Clears only the order and phone inputs. Station info and price stay as they are.
     */
    public void clearInputs() {
        mOrderNoTv.setText("");
        mPhoneEt.setText("");
        mOrderNumberET.setText("");
    }

    @Subscribe
    public void onEvent(MessageEvent event){
        // Only type 9 is handled and all other types are ignored. Empty content does nothing, so
        // it neither clears the field nor starts a lookup.
        switch (event.type) {
            case 9:
                if(!TextUtils.isEmpty(event.content)){
                    mOrderNumberET.setText(event.content);
                    orderPresenter.loadOrder(event.content);
                }
                break;
        }
    }

    /**
     * 开始定位
     */
    public void locate() {
        // The helper and its callback are made once; later calls only restart it.
        if(locator==null){
            locator = new LocationHelper(activity.getApplicationContext(),new ResultCallback() {
                @Override
                public void onAccept(final String... data) {
                    // The body changes fields, calls the presenter and shows toasts, so it is
                    // posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Index 0 of the result is not read; longitude comes from index 1 and
                            // latitude from index 2.
                            if(data!=null && data.length>0){
                                longitude = data[1];
                                latitude = data[2];
                                if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
                                    // The helper stops after the first fix with both coordinates,
                                    // so the stage loads once per locate call. If a coordinate is
                                    // empty, the helper keeps running and a failure toast is
                                    // shown.
                                    locator.stop();
                                    orderPresenter.loadStage(longitude,latitude);
                                }else{
                                    showToast("定位失败！");
                                }
                            }
                        }
                    });
                }

                @Override
                public void onDecline(String... data) {

                }
            });
        }
        // The toast is shown on every call, including when the helper already existed.
        showToast("正在定位...");
        locator.start();
    }

    /**
     * 检查GPS是否打开，未打开就进行提醒并弹出设置界面
     */
    private void checkGpsEnabled() {
        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("请打开GPS获得更准确的定位");
            // The fragment's own startActivityForResult is used, so the settings screen reports
            // back to this fragment's onActivityResult.
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 转到手机设置界面，用户设置GPS
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Locating starts when the settings screen returns, in onActivityResult.
                    startActivityForResult(intent, 0);
                }
            });
            // Cancel still calls locate, so location is attempted whether or not GPS gets enabled.
            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    locate();
                }
            });
            builder.show();
        } else {
            //满足GPS打开条件，进行定位
            locate();
        }
    }

    public void submitOrder(float balance) {
        // Compares against putPrice, the value taken from the last stage price.
        if(balance<putPrice){
            // Accepting opens RechargeActivity; declining does nothing, and no order is submitted
            // on this path.
            activity.showYesOrNoDialog("提示", "您的余额不足，请先充值后再使用", "去充值", new ResultCallback() {
                @Override
                public void onAccept(String... data) {
                    openActivity(RechargeActivity.class);
                }

                @Override
                public void onDecline(String... data) {
                }
            },false);
        }else{
            String orderNo = mOrderNumberET.getText().toString();
            String phone = mPhoneEt.getText().toString();
            // This check runs only after the balance passes, so a low balance shows the recharge
            // prompt even when the fields are empty.
            if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(phone)) {
                showToast("订单或手机号码不能为空！");
                return;
            }
            orderPresenter.submitStockIn(orderNo, phone);
        }


    }

    /**
     * 更新驿站相关信息(网点名、地址、费用、设置短信模板)
     * @param name 驿站名称
     * @param address 驿站地址
     * @param price   派送费用
     */
    public void updateStageInfo(String name,String address,String price){
        mStageNameTv.setText(name);
        mStageAddressTv.setText(address);
        // A price of "3" is shown as "3元/票".
        mPriceTv.setText(price + "元/票");
        String shipperName = PreferenceStore.getInstance().getString("shipper_name");
        String phone = PreferenceStore.getInstance().getString("phone");
        // The message template joins three string resources with the stored shipper name, this
        // stage's address and the stored phone, in that order.
        mMsgModelTv.setText(getString(R.string.message_model1) + shipperName +
                getString(R.string.message_model2) + address +
                getString(R.string.message_model3) + phone);

        try {
            // A non-numeric price is ignored and putPrice keeps its old value.
            putPrice = Float.parseFloat(price);
        } catch (Exception e) {

        }
    }

    public void setErrorViewVisible(boolean visible){
        if(visible){
            mErrorView.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden error layout takes no space.
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void setMessageModel(String text){
        mMsgModelTv.setText(text);
    }

    public void setOrderNo(String orderNo){
        mOrderNoTv.setText(orderNo);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when the fragment is shown or hidden, so the shared activity title
        // is restored each time this screen becomes visible again.
        if(!hidden){
            activity.setTitleText("投递");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // locate runs whatever the request or result code is, so leaving the settings screen
        // without enabling GPS still starts a lookup.
        super.onActivityResult(requestCode, resultCode, data);
        // The GPS settings screen is the only one this fragment starts for a result.
        locate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a lookup still waiting for a fix, so it does not outlive the screen.
        if (locator != null) {
            locator.stop();
        }
    }

    @Override
    public void onResume() {
        // onPageStart here and onPageEnd in onPause bracket each visible period under the pageTag
        // set in BaseFragment.
        FlowerCollector.onResume(getActivity());
        FlowerCollector.onPageStart(pageTag);
        super.onResume();
    }

    @Override
    public void onPause() {
        FlowerCollector.onPageEnd(pageTag);
        FlowerCollector.onPause(getActivity());
        super.onPause();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP is handled, so one Enter press, which sends both a down and an up event,
        // triggers a single lookup.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // 隐藏键盘
            ((InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            String orderNo = mOrderNumberET.getText().toString();
            if (!TextUtils.isEmpty(orderNo)) {
                orderPresenter.loadOrder(orderNo);
            } else {
                showToast("请输入订单号");
            }
        }
        // Returning false leaves the key event unconsumed, so the EditText still handles it
        // normally.
        return false;
    }
}
