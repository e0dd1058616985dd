/*
 * Base screen that the other activities extend: onCreate fixes the setup order, binds the toolbar
 * views, routes clicks, and owns a loading dialog and a reusable yes/no dialog. Subclasses supply
 * a layout, a title and initData, and react through onViewClick and onBusEvent. Each instance is
 * registered on the default EventBus from the end of onCreate until onDestroy. Clicks are ignored
 * while clicksBlocked is true.
 */
package com.renvero.main.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvero.main.R;
import com.renvero.main.util.ResultCallback;
import com.renvero.main.receiver.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract  class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_back_btn)
    TextView mBackTv;
    @BindView(R.id.toolbar_title)
    TextView mTitleTv;
    @BindView(R.id.toolbar_right_imv)
    ImageView mRightBtn;

    /**
     * Public flag checked by onClick; while it is true, every click routed here, including back,
     * is dropped. onCreate resets it to false.
     */
    public boolean clicksBlocked;
    private Dialog loadingDialog;
    private ImageView loadingImage;
    private Animation loadingAnimation;
    private TextView progressText;
    private Dialog confirmDialog;
    private ResultCallback confirmCallback;
    private Button yesButton, noButton;
    private TextView titleText;
    private TextView messageText;
    /**
     * Read only for bus event type 7: when true, that event does not finish this screen. onCreate
     * sets it to false before preInit, so a subclass must set it in preInit or later.
     */
    protected boolean finishOnKick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishOnKick = false;
        // preInit runs before setContentView, so views are not yet available there.
        preInit();
        // A layout id of 0 skips setContentView, but bind below still looks up the three toolbar
        // views as required, so they must exist in the content.
        if(getLayoutId() != 0) {
           setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        // The title is set before initData, so a subclass may override it there with setTitleText.
        setTitleText(getPageTitle());
        setClickListeners(mBackTv);
        initData(savedInstanceState);
        onPostInit();
        initEvents();
        // The loading dialog is built only after initData, onPostInit and initEvents, so a
        // setLoadingVisible call from any of them does nothing.
        initLoadingDialog();
        clicksBlocked = false;
        // Registered last; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    protected abstract int getLayoutId();

    protected abstract String getPageTitle();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Makes this activity the listener of each view given, so its clicks reach onClick. A null or
     * empty array does nothing, while a null element throws.
     */
    protected void setClickListeners(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * The dialog is built once and reused. Each call sets the texts and the callback its buttons
     * answer; hasTitle is read only on the first call.
     */
    public void showYesOrNoDialog(String title, String message, String yesString,
                                  final ResultCallback callback, boolean... hasTitle) {
        // Kept in a field rather than captured, so the buttons built on the first call answer
        // whichever callback the latest call set.
        confirmCallback = callback;
        if (confirmDialog == null) {
            LinearLayout aboutLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_yes_or_no, null);
            yesButton = (Button) aboutLayout.findViewById(R.id.dialog_yes_or_no_yes_btn);
            noButton = (Button) aboutLayout.findViewById(R.id.dialog_yes_or_no_no_btn);
            titleText = (TextView) aboutLayout.findViewById(R.id.dialog_yes_or_no_title_tv);
            messageText = (TextView) aboutLayout.findViewById(R.id.dialog_yes_or_no_msg_tv);
            titleText.setText(title);
            messageText.setText(message);
            yesButton.setText(yesString);
            // With no hasTitle argument the title stays visible; only an explicit false hides it.
            if(hasTitle.length > 0) {
                if(!hasTitle[0]) {
                    titleText.setVisibility(View.GONE);
                }
            }
            else {
                titleText.setVisibility(View.VISIBLE);
            }
            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is reported before the dialog is dismissed.
                    confirmCallback.onAccept();
                    confirmDialog.dismiss();
                }
            });
            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmCallback.onDecline();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog = new AlertDialog.Builder(this)
                    .create();
            // show() comes before the window content is set because the dialog installs its own
            // content when first shown; setting the layout afterwards keeps it from being
            // replaced.
            confirmDialog.show();
            Window window = confirmDialog.getWindow();
            window.setContentView(aboutLayout);
        } else {
            // Later calls reuse the views from the first call and refresh only the three texts
            // before showing again.
            yesButton.setText(yesString);
            titleText.setText(title);
            messageText.setText(message);
            confirmDialog.show();
        }
    }

    public boolean isEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    /**
     * Returns true at the first null or empty argument, e.g. ("a", "", "b") stops at the second.
     * With no arguments it returns false.
     */
    public boolean anyEmpty(String... strings) {
        boolean have = false;
        for (String s : strings) {
            if (TextUtils.isEmpty(s)) {
                    have = true;
                break;
            }
        }
        return have;
    }

    protected void preInit() {
        /* DO NOTHING */
    }

    protected void initEvents() {
        /* DO NOTHING */
    }

    public void onPostInit() {
        /* DO NOTHING */
    }

    /**
     * A null or empty title leaves the current toolbar text as it is.
     */
    public void setTitleText(String title) {
        if(!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
    }

    /**
     * Does nothing until initLoadingDialog has run. Showing and hiding act only on a change of
     * state, so repeated true calls neither show twice nor restart the animation.
     */
    public void setLoadingVisible(boolean visibility) {
        if(loadingDialog != null) {
            if(visibility) {
                if(!loadingDialog.isShowing()) {
                    loadingDialog.show();
                    loadingDialog.setCanceledOnTouchOutside(false);
                    startLoadingAnimation();
                }
            }
            else {
                if(loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    stopLoadingAnimation();
                }
            }
        }
    }

    /**
     * Builds the loading dialog and finds its image and progress text; onCreate calls it after the
     * subclass setup hooks.
     */
    public void initLoadingDialog() {

        View loadingLayout = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        loadingImage = (ImageView)loadingLayout.findViewById(R.id.dialog_loading_imv);
        progressText = (TextView) loadingLayout.findViewById(R.id.dialog_loading_progress_tv);
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(loadingLayout);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startLoadingAnimation() {
        // The rotation is loaded once and kept; the linear interpolator makes it turn at an even
        // pace.
        if(loadingImage != null) {
            if(loadingAnimation == null) {
                loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_loading_rotate);
                LinearInterpolator linearInterpolator = new LinearInterpolator();
                loadingAnimation.setInterpolator(linearInterpolator);
            }
            loadingImage.startAnimation(loadingAnimation);
        }
    }

    public void stopLoadingAnimation() {
        // Clears only once an animation has been loaded.
        if(loadingImage != null && loadingAnimation != null) {
            loadingImage.clearAnimation();
        }
    }

    public void setBackVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden view takes no toolbar space.
        if(visible) {
            mBackTv.setVisibility(View.VISIBLE);
        }
        else {
            mBackTv.setVisibility(View.GONE);
        }
    }

    public void setRightVisible(boolean visible) {
        if(visible) {
            mRightBtn.setVisibility(View.VISIBLE);
        }
        else {
            mRightBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!clicksBlocked) {
            // The back button finishes here; every other view is passed to onViewClick for
            // subclasses.
            switch (v.getId()) {
                case R.id.toolbar_back_btn:
                    finish();
                    break;
                default:
                    onViewClick(v);
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Type 6 always finishes; type 7 finishes unless finishOnKick is true; other types are
        // only passed on.
        switch (event.type) {
            case 6:
                finish();
                break;
            case 7:
                if(!finishOnKick) {
                    finish();
                }
                break;
        }
        // Called for every event, even after finish() has been requested above.
        onBusEvent(event);
    }

    protected void onBusEvent(MessageEvent event) {
    }

    public void onReload() {}

    protected void onViewClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would outlive the window it belongs to.
        setLoadingVisible(false);
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each pair is read as key then value, so every array needs at least two elements, and extra
     * elements are ignored. With no pairs, the screen starts with no extras.
     */
    public void startActivityWithExtras(Class<?> clazz, String[]... pairs) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if(pairs != null && pairs.length > 0) {
            for (String[] pair : pairs) {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        startActivity(intent);
    }

    /**
     * The code comes back as requestCode in this activity's onActivityResult.
     */
    public void startActivityForResultTo(Class<?> clazz, int code) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        startActivityForResult(intent, code);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
