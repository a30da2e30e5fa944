/*
 * Gives the base activity its layout and fills the title bar with a black centered title and a
 * black back label, with this activity taking the bar's callbacks.
 */
package com.mm.michat.collect.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The blind-date short-video screen that first-chat tips open.
 */
public class BlinddateShortVideoActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_blinddate_short_video_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("相亲短视频", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
