/*
 * Only sets the layout and a black title bar with this activity as the bar's callback; no content
 * is filled in here.
 */
package com.mm.michat.zego.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The user-level explanation screen the URL router opens.
 */
public class GradeExplainActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_grade_explain_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("等级说明", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }
}
