/*
 * Sets up a title bar whose taps go back through this activity as the bar's callback, then writes
 * the intent's productid and key extras into one text view, one per line.
 */
package com.mm.michat.zego.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The buy-a-mount screen for the product a live-room message names (extras productid and key, the mount picture).
 */
public class BuyMountsActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_buy_mounts_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("购买座驾", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        TextView detail = findViewById(R.id.h7_detail);
        StringBuilder text = new StringBuilder();
        // With no extras bundle, or a bundle without the key, the line reads "productid: null",
        // because a null appended to a StringBuilder becomes the text null.
        text.append("productid: ").append(getIntent().getExtras() == null ? null : getIntent().getExtras().getString("productid")).append('\n');
        text.append("key: ").append(getIntent().getExtras() == null ? null : getIntent().getExtras().getString("key")).append('\n');
        detail.setText(text);
    }
}
