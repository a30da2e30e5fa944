package com.mm.michat.trtc.callvideo.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The matched video-call screen; the URL router checks whether a call is on screen.
 */
public class TRTCMatchVideoCallActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_trtc_match_video_call_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("视频速配", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
