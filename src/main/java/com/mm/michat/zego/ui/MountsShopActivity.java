/*
 * Sets the layout and a title bar, then writes the index extra into one text view.
 */
package com.mm.michat.zego.ui;

import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * The mounts shop; extra index is the tab to show first.
 */
public class MountsShopActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_mounts_shop_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("座驾商城", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        TextView detail = findViewById(R.id.h7_detail);
        StringBuilder text = new StringBuilder();
        // Bundle.getInt gives 0 when index is absent, so a bundle without it reads "index: 0";
        // only a missing bundle leaves the value blank.
        text.append("index: ").append(getIntent().getExtras() == null ? "" : String.valueOf(getIntent().getExtras().getInt("index"))).append('\n');
        detail.setText(text);
    }
}
