/*
 * Shows the extras this activity was started with as plain text, one "key: value" line each, under
 * a title bar with black title and back text. getLayoutResId names the layout, and initView fills
 * its h7_detail text view.
 */
package com.mm.michat.liveroom.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Shown when the anchor of a room is not live: the anchor (extras anchor_id, anchor_name, anchor_head), watch_num and is_attention.
 */
public class NoLiveAnchorActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_no_live_anchor_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("主播未开播", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        TextView detail = findViewById(R.id.h7_detail);
        StringBuilder text = new StringBuilder();
        // getStringExtra returns null for a missing extra, and StringBuilder appends a null String
        // as the text "null", so a missing anchor_id shows as "anchor_id: null".
        text.append("anchor_id: ").append(getIntent().getStringExtra("anchor_id")).append('\n');
        text.append("anchor_name: ").append(getIntent().getStringExtra("anchor_name")).append('\n');
        text.append("anchor_head: ").append(getIntent().getStringExtra("anchor_head")).append('\n');
        // watch_num is read as a String; if the caller put it as a number, Bundle returns null for
        // the type mismatch and the line reads "watch_num: null".
        text.append("watch_num: ").append(getIntent().getStringExtra("watch_num")).append('\n');
        // Read as a boolean with default false, so a missing extra or one stored under another
        // type both show "false".
        text.append("is_attention: ").append(getIntent().getBooleanExtra("is_attention", false)).append('\n');
        detail.setText(text);
    }
}
