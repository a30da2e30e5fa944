package com.mm.michat.trtc.callvideo.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The video-call screen; the URL router checks whether a call is on screen.
 */
public class TRTCVideoCallActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_trtc_video_call_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("视频通话", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
