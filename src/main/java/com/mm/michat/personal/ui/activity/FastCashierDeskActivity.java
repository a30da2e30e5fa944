package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.fragment.FastPayDialogFragment;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.FastModel;

import java.util.ArrayList;

/**
 * The recharge desk: the texts the server gave for it (balance, title, subtitle, sale) and a
 * button that opens the pay sheet with the products it offered (extras from Navigator: "from",
 * "balance_title", "title", "mtitle", "sale_title", "sale_time", "products"). The pay sheet opens
 * by itself when the desk opens.
 */
public class FastCashierDeskActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_scroll_list_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText(getString(R.string.h7c_recharge_desk), android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        TextView texts = findViewById(R.id.h7c_title);
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"balance_title", "title", "mtitle", "sale_title", "sale_time"}) {
            String value = getIntent().getStringExtra(key);
            if (!TextUtils.isEmpty(value)) {
                text.append(text.length() == 0 ? "" : "\n").append(value);
            }
        }
        texts.setText(text);
        texts.setVisibility(text.length() == 0 ? View.GONE : View.VISIBLE);
        TextView pay = findViewById(R.id.h7c_confirm);
        pay.setText(R.string.h7c_recharge);
        pay.setVisibility(View.VISIBLE);
        pay.setOnClickListener(v -> showPaySheet());
    }

    @Override
    public void initData() {
        showPaySheet();
    }

    private void showPaySheet() {
        ArrayList<FastModel> products = getIntent().getParcelableArrayListExtra("products");
        Bundle args = new Bundle();
        args.putParcelableArrayList("fastinfo", products == null ? new ArrayList<Parcelable>() : new ArrayList<Parcelable>(products));
        args.putString("title", getIntent().getStringExtra("title"));
        args.putString("subtitle", getIntent().getStringExtra("mtitle"));
        FastPayDialogFragment sheet = new FastPayDialogFragment();
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "fast_pay");
    }
}
