/*
 * Hosts three tab fragments in one container and starts a version check. initData builds the
 * fragments and the tab buttons as parallel arrays, so index i of one belongs to index i of the
 * other. It then shows tab 0 and asks MainPresenter for the check. Tab clicks arrive through
 * onViewClick and go to showTab, which keeps the visible index in currentTab. showUpdateDialog and
 * installApk are public entry points, and accepting the dialog passes url and name on to the
 * presenter's downloadUpdate.
 */
package com.renvero.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.main.R;
import com.renvero.main.fragment.HomeFragment;
import com.renvero.main.fragment.MineFragment;
import com.renvero.main.fragment.SendFragment;
import com.renvero.main.presenter.MainPresenter;
import com.renvero.main.util.ResultCallback;

import java.io.File;

/**
 * Main screen: the Home, Send and Mine tabs, shown and hidden in one container. Each fragment sets
 * the title and refreshes when it is shown again.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.activity_main_home_btn)
    TextView mHomeBtn;
    @BindView(R.id.activity_main_send_btn)
    TextView mSendBtn;
    @BindView(R.id.activity_main_mine_btn)
    TextView mMineBtn;

    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide or recolor.
     */
    private int currentTab = -1;
    private MainPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setBackVisible(false);
        fragments = new Fragment[]{new HomeFragment(), new SendFragment(), new MineFragment()};
        tabs = new TextView[]{mHomeBtn, mSendBtn, mMineBtn};
        setClickListeners(tabs);
        showTab(0);
        presenter = new MainPresenter(this);
        presenter.checkVersion();
    }

    @Override
    protected void onViewClick(View v) {
        // Matches the clicked view by identity against the tab buttons; a view that is no tab does
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * A fragment is added the first time its tab is chosen; after that it is only shown and hidden.
     */
    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setTextColor(ContextCompat.getColor(this, R.color.black));
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.activity_main_container, fragments[index]);
        }
        // commitNow applies the transaction at once, so isAdded is already true for this fragment
        // on the next switch and it is not added a second time.
        transaction.commitNow();
        tabs[index].setTextColor(ContextCompat.getColor(this, R.color.green_main));
        currentTab = index;
    }

    public void showUpdateDialog(String status, final String url, final String name) {
        showYesOrNoDialog("发现新版本", "新版本 " + name + " 已发布，是否现在更新？", "更新", new ResultCallback() {
            @Override
            public void onAccept(String... arguments) {
                presenter.downloadUpdate(url, name);
            }

            @Override
            public void onDecline(String... arguments) {
            }
        });
    }

    /**
     * The system picks the handler for the package MIME type, and NEW_TASK lets that handler start
     * as its own task.
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
