/*
 * Collects a name, an ID card number, a city and a company, and hands them to the presenter. The
 * city comes from a location lookup started in initData or from the city picker (request 0). The
 * company comes from CompanyListActivity (request 1), and both results arrive in onActivityResult.
 * Opened with extra "from" equal to "update", the fields are first filled from PreferenceStore.
 * The OK button reads the city and company ids from fields.
 */
package com.renvero.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.util.AppInfo;
import com.renvero.main.util.LocationHelper;
import com.renvero.main.util.PreferenceStore;
import com.renvero.main.util.ResultCallback;
import com.renvero.main.presenter.FinishRegisterPresenter;
import com.zaaach.citypicker.CityPickerActivity;

public class FinishRegisterActivity extends BaseActivity {

    @BindView(R.id.activity_finish_register_name_tv)
    EditText mUserNameTv;
    @BindView(R.id.activity_finish_register_card_tv)
    EditText mUserCardTv;
    @BindView(R.id.activity_finish_register_location_tv)
    TextView mAddressBtn;
    @BindView(R.id.activity_finish_register_company_tv)
    TextView mCompanyBtn;
    @BindView(R.id.activity_finish_register_ok_btn)
    TextView mOKBtn;
    private LocationHelper locator;
    private FinishRegisterPresenter registerPresenter;
    /**
     * Null until a location result, a pick or a stored value sets it; the OK check treats null as
     * empty.
     */
    private String cityName;
    /**
     * Set only from the company picker's result. Until then it is null, even when the form was
     * filled from the store.
     */
    private String companyId;
    private String companyCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_msg;
    }

    @Override
    protected String getPageTitle() {
        return "完善信息";
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setClickListeners(mAddressBtn, mCompanyBtn, mOKBtn);
        registerPresenter = new FinishRegisterPresenter(this);
        String from = getIntent().getStringExtra("from");
        // Any other value, or no extra, counts as a new registration.
        final boolean fromUpdate = from != null && from.equals("update");
        if(fromUpdate) {
            PreferenceStore store = PreferenceStore.getInstance();
            mUserNameTv.setText(store.getString("courier_name"));
            mUserCardTv.setText(store.getString("card_id"));
            cityName = store.getString("location_name");
            mAddressBtn.setText(cityName);
            mCompanyBtn.setText(store.getString("shipper_name"));
        }
        // The location result is applied through runOnUiThread. When updating, the stored city
        // stays, on screen and in cityName.
        locator = new LocationHelper(getApplicationContext(), new ResultCallback() {
            @Override
            public void onAccept(final String... results) {
                FinishRegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first result is read. A non-empty one fills the city for new
                        // registrations only. An empty one shows a failure text and clears
                        // cityName in both modes, so OK then asks for complete input.
                        if (results != null && results.length > 0) {
                            if (!isEmpty(results[0])) {
                                if(!fromUpdate) {
                                    cityName = results[0];
                                    mAddressBtn.setText(results[0]);
                                }
                            }
                            else {
                                mAddressBtn.setText("定位失败");
                                cityName = "";
                            }
                        }
                    }
                });
                // Stopped after the first result. The UI update above is only queued, so it may
                // run after this.
                locator.stop();
            }

            @Override
            public void onDecline(String... result) {
            }
        });
        locator.start();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.activity_finish_register_location_tv:
                Intent intent = new Intent(this, CityPickerActivity.class);
                intent.putExtra("city", cityName);
                // The current city is passed under "city"; the picker answers with "picked_city"
                // under request 0.
                startActivityForResult(intent, 0);
                break;
            case R.id.activity_finish_register_company_tv:
                startActivityForResultTo(CompanyListActivity.class, 1);
                break;
            case R.id.activity_finish_register_ok_btn:
                String name = mUserNameTv.getText().toString();
                String card = mUserCardTv.getText().toString();
                String company = mCompanyBtn.getText().toString();
                // cityName is checked instead of the address text: the stored city when updating,
                // else the located or picked one.
                if(anyEmpty(name, card, cityName, company)) {
                    showToast("请输入完整信息！");
                }
                else {
                    // Only a fully filled form reaches the ID check, and only a valid number is
                    // submitted, with the ids from the last company pick.
                    if (AppInfo.isValidIdCard(card)) {
                        registerPresenter.submitInfo(cityName, name, card, company, companyId, companyCode);
                    }
                    else {
                        showToast("身份证号码不正确！");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The id and code are stored even when the name is empty; the button then
                    // keeps its old text.
                    companyId = data.getStringExtra("company_id");
                    String s= data.getStringExtra("company_name");
                    companyCode = data.getStringExtra("company_code");
                    if(!TextUtils.isEmpty(s)) mCompanyBtn.setText(s);
                    break;
                case 0:
                    s = data.getStringExtra("picked_city");
                    if(!TextUtils.isEmpty(s)) {
                        // A fixed suffix is appended before storing, so both the label and the
                        // submitted city carry it.
                        cityName = s + "市";
                        mAddressBtn.setText(cityName);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a lookup still waiting for a fix, so it does not outlive the screen.
        locator.stop();
        super.onDestroy();
    }
}
