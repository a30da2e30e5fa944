package com.mm.michat.zego.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The live-room screen; first-chat tips, the dialog helper and the URL router check whether it is on screen.
 */
public class ZegoLiveActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_zego_live_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("直播间", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
