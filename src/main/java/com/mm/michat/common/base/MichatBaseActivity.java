package com.mm.michat.common.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.framework.titlebar.TitleBarView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: lays out the subclass's getLayoutResId() under a title bar (when
 * hasTitleBar()), binds its views and runs getIntentData, initTopTitleBar, initView and initData
 * in that order. Taps on the title bar's left button finish the screen. Also holds the screen's
 * loading dialog and short toasts.
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements TitleBarView.TitleBarCall {

    /** The permissions the nearby lists ask for. */
    public static final String[] Recommend_LocationPerms = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public TitleBarView titleBar;
    private Unbinder unbinder;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        titleBar = new TitleBarView(this);
        if (hasTitleBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleBar, -1, -2);
            root.addView(getLayoutInflater().inflate(getLayoutResId(), root, false),
                    new LinearLayout.LayoutParams(-1, 0, 1));
            setContentView(root);
        } else {
            setContentView(getLayoutResId());
        }
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initTopTitleBar();
        initView();
        initData();
    }

    /** Runs before the window is set up (window flags and features). */
    public void beforeCreate(Bundle savedInstanceState) {
    }

    public abstract int getLayoutResId();

    public boolean hasTitleBar() {
        return true;
    }

    public void getIntentData() {
    }

    public void initTopTitleBar() {
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void left_1_click(boolean isLongClick) {
        finish();
    }

    @Override
    public void left_2_click() {
    }

    @Override
    public void right_1_click() {
    }

    @Override
    public void right_2_click() {
    }

    /** Shows a modal loading dialog with the given text. */
    public void showLoading(String text) {
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(text);
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /** Colours the status bar; darkText draws its icons dark, for a light colour. */
    public void setImmersive(int color, boolean darkText) {
        getWindow().setStatusBarColor(color);
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
