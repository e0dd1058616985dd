/*
 * Shows the account screen: the name and company from preferences, a wallet balance, and buttons
 * for recharge, profile update, recharge history, payment history, a phone call and logout.
 * initView wires the clicks, sets the title, creates the presenter and asks it to load the wallet.
 * setBalance writes the balance text. onStart rereads the name and company from PreferenceStore on
 * every start, and onHiddenChanged reloads the wallet whenever the fragment is shown again.
 */
package com.renvero.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.activity.FinishRegisterActivity;
import com.renvero.main.activity.LoginActivity;
import com.renvero.main.activity.PayHistoryActivity;
import com.renvero.main.activity.RechargeActivity;
import com.renvero.main.activity.RechargeHistoryActivity;
import com.renvero.main.presenter.MinePresenter;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.util.ResultCallback;
import com.renvero.main.widget.CircleHeaderView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.fragment_mine_head_imv)
    CircleHeaderView mHeadImv;
    @BindView(R.id.fragment_mine_username_tv)
    TextView mUserNameTv;
    @BindView(R.id.fragment_mine_company_tv)
    TextView mUserCompanyTv;
    @BindView(R.id.fragment_mine_money_tv)
    TextView mUserMoneyTv;
    @BindView(R.id.fragment_mine_rech_btn)
    TextView mRechBtn;
    @BindView(R.id.fragment_mine_personal_btn)
    LinearLayout mPersonalBtn;
    @BindView(R.id.fragment_mine_rechhistory_btn)
    LinearLayout mRechHisBtn;
    @BindView(R.id.fragment_mine_payhistory_btn)
    LinearLayout mPayHisBtn;
    @BindView(R.id.fragment_mine_logout_btn)
    TextView mLouOutBtn;
    @BindView(R.id.fragment_mine_call_btn)
    LinearLayout mCallBtn;
    private MinePresenter presenter;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        inflateLayout(R.layout.fragment_mine);
        // The balance text view is registered for clicks too, but onViewClick has no case for its
        // id, so tapping it does nothing here.
        setClickListeners(mRechBtn, mPersonalBtn, mRechHisBtn, mPayHisBtn, mLouOutBtn, mUserMoneyTv, mCallBtn);
        activity.setTitleText("我的");
        presenter = new MinePresenter(activity, this);
        presenter.loadWallet();
        // Deferred with post so it runs later on the UI thread, after initView has returned.
        mHeadImv.post(new Runnable() {
            @Override
            public void run() {
                mHeadImv.setResources(R.mipmap.logo);
            }
        });
    }

    public void setBalance(String balanceText) {
        mUserMoneyTv.setText(balanceText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getString returns "" for a missing key, so an empty store shows blank text rather than
        // null.
        mUserNameTv.setText(PreferenceStore.getInstance().getString("courier_name"));
        mUserCompanyTv.setText(PreferenceStore.getInstance().getString("shipper_name"));
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_mine_rech_btn:
                openActivity(RechargeActivity.class);
                break;
            case R.id.fragment_mine_personal_btn:
                openActivity(FinishRegisterActivity.class, new String[]{"from", "update"});
                break;
            case R.id.fragment_mine_rechhistory_btn:
                openActivity(RechargeHistoryActivity.class);
                break;
            case R.id.fragment_mine_payhistory_btn:
                openActivity(PayHistoryActivity.class);
                break;
            case R.id.fragment_mine_call_btn:
                // The call starts only if the dialog is accepted, and declining does nothing.
                // ACTION_CALL dials the number from R.string.server_phone without a dialer
                // confirmation step and needs the CALL_PHONE permission.
                activity.showYesOrNoDialog("提示", "要现在拨打电话吗？", "是的", new ResultCallback() {
                    @Override
                    public void onAccept(String... arguments) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.server_phone)));
                        startActivity(intent);
                    }

                    @Override
                    public void onDecline(String... arguments) {
                    }
                });
                break;
            case R.id.fragment_mine_logout_btn:
                // Clears every stored preference except the login phone, then closes the host
                // activity and opens login.
                PreferenceStore.getInstance().clearKeepingPhone();
                activity.finish();
                openActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on becoming visible again; it restores the title and refreshes the balance.
        if (!hidden) {
            activity.setTitleText("我的");
            presenter.loadWallet();
        }
    }
}
