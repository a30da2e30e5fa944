/*
 * Builds one clickable 48dp row for each entry of the country-code string array inside the scroll
 * list layout. A tap ends the screen with RESULT_OK, carrying the entry split at its last space
 * into country and code.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Picks the country or region of a phone number: a list of places and their calling codes; the
 * tapped one is returned (extras "country" and "code", e.g. "中国大陆" and "+86").
 */
public class CountryCodeActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_scroll_list_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText(getString(R.string.h7c_country_code), android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        LinearLayout items = findViewById(R.id.h7c_items);
        // Converts 48dp to pixels: at density 3.0 each row is 144 px tall, and the side padding is
        // 144 / 3 = 48 px.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (String entry : getResources().getStringArray(R.array.h7c_country_codes)) {
            // The last space is the split point, so names that contain spaces stay whole. Each
            // array entry must contain a space; otherwise split is -1 and substring(0, -1) throws
            // when the row is tapped.
            final int split = entry.lastIndexOf(' ');
            TextView row = new TextView(this);
            row.setText(entry);
            row.setTextColor(0xff333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(height / 3, 0, height / 3, 0);
            // Each row's listener captures its own entry and split, so every row returns its own
            // country and code.
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("country", entry.substring(0, split))
                        .putExtra("code", entry.substring(split + 1)));
                finish();
            });
            items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }
}
