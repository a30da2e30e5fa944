/*
 * Shows a fixed layout under a title bar with black centre and left texts, and makes this activity
 * the bar's callback.
 */
package com.mm.michat.home.ui.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The one-to-one video blind-date screen that first-chat tips open.
 */
public class BlinddateVideoChatActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_blinddate_video_chat_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("视频相亲", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        // Set after both texts, with this activity as the callback.
        titleBar.setTitleBarCall(this);
    }
}
