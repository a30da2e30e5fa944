package com.mm.michat.common.activity;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * A hint screen shown as a dialog; the URL router finishes it when it routes from it.
 */
public class CommonHintDialog extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_common_hint_dialog;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("提示", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
