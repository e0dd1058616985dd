/*
 * Shows five shortcut buttons with number badges and a search field, and opens list, search or
 * history screens when they are tapped. initView inflates the layout, wires the click listeners
 * and the text watcher, creates the presenter and asks it to load data. Badge numbers are set
 * through updateCategoryCounts, keyed by category id. Each time the fragment becomes visible
 * again, onHiddenChanged restores the title and reloads. The search field's contents decide both
 * whether the clear button shows and what query is sent.
 */
package com.renvero.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.activity.MsgHistoryActivity;
import com.renvero.main.activity.SearchActivity;
import com.renvero.main.activity.SendListActivity;
import com.renvero.main.bean.HomeMsgBean;
import com.renvero.main.presenter.HomePresenter;
import com.renvero.main.widget.CornerImageView;

import java.util.List;

public class HomeFragment extends BaseFragment
    implements TextWatcher {

  @BindView(R.id.fragment_home_waitsign_btn)
  LinearLayout mWaitSignBtn;
  @BindView(R.id.fragment_home_timeout_btn)
  LinearLayout mTimeOutBtn;
  @BindView(R.id.fragment_home_signed_btn)
  LinearLayout mSignedBtn;
  @BindView(R.id.fragment_home_sendhistory_btn)
  LinearLayout mSendHisBtn;
  @BindView(R.id.fragment_home_msghistory_btn)
  LinearLayout mMsgHisBtn;
  @BindView(R.id.fragment_home_ordernumber_et)
  EditText mOrderNumEt;
  @BindView(R.id.fragment_home_select_btn)
  TextView mSelectBtn;
  @BindView(R.id.fragment_home_waitsign_imv)
  CornerImageView mWaitSignImv;
  @BindView(R.id.fragment_home_timeout_imv)
  CornerImageView mTimeOutImv;
  @BindView(R.id.fragment_home_signed_imv)
  CornerImageView mSignedImv;
  @BindView(R.id.fragment_home_sendhistory_imv)
  CornerImageView mSendHisImv;
  @BindView(R.id.fragment_home_msghistory_imv)
  CornerImageView mMsgHisImv;
  @BindView(R.id.fragment_home_clear_btn)
  ImageView mClearBtn;
  /**
   * Created in initView and used again by onHiddenChanged, so it stays null until initView has
   * run.
   */
  private HomePresenter presenter;

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The bound view fields are used only after the layout is inflated.
    inflateLayout(R.layout.fragment_home);
    setClickListeners(mWaitSignBtn, mTimeOutBtn, mSignedBtn, mSendHisBtn, mMsgHisBtn, mSelectBtn,
        mClearBtn);
    // The fragment is its own TextWatcher, and only onTextChanged does any work.
    mOrderNumEt.addTextChangedListener(this);
    presenter = new HomePresenter(activity, this);
    presenter.loadHome();
    activity.setTitleText("小象快递员");
  }

  @Override
  protected void onViewClick(View view) {
    int sendType;
    // One intent serves all four list buttons, which differ only in the send_type extra.
    Intent toSendListIntent = new Intent(activity, SendListActivity.class);
    switch (view.getId()) {
      case R.id.fragment_home_clear_btn:
        // Setting empty text fires onTextChanged, which then hides the clear button.
        mOrderNumEt.setText("");
        break;
      case R.id.fragment_home_select_btn:
        String searchStr = mOrderNumEt.getText().toString();
        // Empty input shows a prompt toast and opens nothing. The text is not trimmed, so a field
        // holding only spaces still starts a search under search_code.
        if (TextUtils.isEmpty(searchStr)) {
          showToast("请输入需搜索的关键词");
        } else {
          openActivity(SearchActivity.class, new String[]{"search_code", searchStr});
        }
        break;
      // The send_type values are: wait-sign 1, timeout 2, signed 3 and send history 0.
      case R.id.fragment_home_waitsign_btn:
        sendType = 1;
        toSendListIntent.putExtra("send_type", sendType);
        startActivity(toSendListIntent);
        break;
      case R.id.fragment_home_timeout_btn:
        sendType = 2;
        toSendListIntent.putExtra("send_type", sendType);
        startActivity(toSendListIntent);
        break;
      case R.id.fragment_home_signed_btn:
        sendType = 3;
        toSendListIntent.putExtra("send_type", sendType);
        startActivity(toSendListIntent);
        break;
      case R.id.fragment_home_sendhistory_btn:
        sendType = 0;
        toSendListIntent.putExtra("send_type", sendType);
        startActivity(toSendListIntent);
        break;
      case R.id.fragment_home_msghistory_btn:
        openActivity(MsgHistoryActivity.class);
        break;
    }
  }

  /**
   * Sets each badge from a message's category_id and category_number. Ids "1" to "5" pick the
   * wait-sign, timeout, signed, send-history and message-history badges, and other ids are
   * skipped. A later message with the same id overwrites the earlier count.
   */
  public void updateCategoryCounts(List<HomeMsgBean.Message> messages) {
    int number;
    for (HomeMsgBean.Message message : messages) {
      // Empty, null or non-numeric counts become 0. For example "7" gives 7, while "7a" makes
      // parseInt throw, which also gives 0.
      try {
        number = TextUtils.isEmpty(message.category_number) ? 0
            : Integer.parseInt(message.category_number);
      } catch (Exception e) {
        number = 0;
      }
      switch (message.category_id) {
        case "1":
          setBadgeCount(mWaitSignImv, number);
          break;
        case "2":
          setBadgeCount(mTimeOutImv, number);
          break;
        case "3":
          setBadgeCount(mSignedImv, number);
          break;
        case "4":
          setBadgeCount(mSendHisImv, number);
          break;
        case "5":
          setBadgeCount(mMsgHisImv, number);
          break;
      }
    }
  }

  /**
   * Null views are skipped. The text size is set again before each number.
   */
  public void setBadgeCount(CornerImageView theImageView, int count) {
    if (theImageView != null) {
      theImageView.setTextSizeBySp(12f);
      theImageView.setCornerNumber(count);
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Runs only when the fragment becomes visible. A shown or hidden fragment is not recreated, so
    // initView does not run again and this refreshes the title and the counts.
    if (!hidden) {
      activity.setTitleText("小象快递员");
      presenter.loadHome();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // The button is visible exactly when the field text is non-empty.
    if (!TextUtils.isEmpty(mOrderNumEt.getText().toString())) {
      mClearBtn.setVisibility(View.VISIBLE);
    } else {
      mClearBtn.setVisibility(View.GONE);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
