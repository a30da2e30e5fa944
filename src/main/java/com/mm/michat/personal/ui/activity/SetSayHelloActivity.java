/*
 * Shows a fixed layout under a title bar; nothing below the bar is set up here.
 */
package com.mm.michat.personal.ui.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The say-hello settings screen opened from the message settings.
 */
public class SetSayHelloActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_set_say_hello_activity;
    }

    /**
     * Sets the bar's centre and left texts in black and registers the activity for the bar's
     * callbacks.
     */
    @Override
    public void initView() {
        titleBar.setCenterText("自动打招呼", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
