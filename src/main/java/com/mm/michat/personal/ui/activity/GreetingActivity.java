/*
 * Shows a fixed layout under a title bar; nothing below the bar is set up here.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The greeting settings screen opened from the message settings.
 */
public class GreetingActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_greeting_activity;
    }

    /**
     * setTitleBarCall(this) makes the activity the receiver of the title bar's callbacks.
     */
    @Override
    public void initView() {
        titleBar.setCenterText("打招呼设置", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
