/*
 * Shows a fixed layout under a title bar with black centre and left texts, and makes this activity
 * the bar's callback.
 */
package com.mm.michat.home.ui.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The blind-date live screen that first-chat tips open.
 */
public class BlinddateLiveVideoActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_blinddate_live_video_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("相亲直播", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        // Set after both texts, with this activity as the callback.
        titleBar.setTitleBarCall(this);
    }
}
