package com.mm.michat.trtc.callaudio.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The voice-call screen; the URL router checks whether a call is on screen.
 */
public class TRTCAudioCallActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_trtc_audio_call_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("语音通话", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
