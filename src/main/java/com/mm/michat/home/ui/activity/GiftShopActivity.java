/*
 * Reads the target user, the preferred kind and the source from the Intent, requests the shop's
 * gift list, then shows the balance and adds each kind as a header followed by its rows. The
 * preferred kind is added first, and the rest follow in the map's order. A tap checks that a
 * target user is set, then hands the gift, the user and the source to ChooseGiftCountDialog.
 */
package com.mm.michat.home.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;

import java.util.List;
import java.util.Map;

import unnamed.GiftApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * The gift shop: the gifts the server offers for sending to a user (extra "userid"), kind by
 * kind, the kind named by extra "tab" first, with the user's balance on top. Tapping a gift asks
 * how many to send and sends them (extra "from" tells the server where from).
 */
public class GiftShopActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_scroll_list_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText(getString(R.string.h7c_gift_shop), android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void initData() {
        final String userId = getIntent().getStringExtra("userid");
        final String tab = getIntent().getStringExtra("tab");
        // A missing or empty "from" extra falls back to "shop".
        final String from = TextUtils.isEmpty(getIntent().getStringExtra("from")) ? "shop" : getIntent().getStringExtra("from");
        new GiftApi().getGiftList("0", "shop", userId, new HttpCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                if (info == null) {
                    return;
                }
                // The balance is shown before the gift check, so it appears even when the answer
                // carries no gifts.
                TextView balance = findViewById(R.id.h7c_title);
                balance.setText("余额：" + info.money + "聊币");
                balance.setVisibility(View.VISIBLE);
                LinearLayout items = findViewById(R.id.h7c_items);
                // Cleared on each answer, so a repeated callback never doubles the rows.
                items.removeAllViews();
                if (info.allgifts == null) {
                    return;
                }
                // Example: with kinds "a" and "b" and tab "b", "b" is added here and only "a" in
                // the loop below. A null tab, or a tab the map lacks, adds nothing here.
                if (tab != null && info.allgifts.containsKey(tab)) {
                    addKind(items, tab, info.allgifts.get(tab), userId, from);
                }
                for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> kind : info.allgifts.entrySet()) {
                    // equals(tab) is false for a null tab, so every kind is then added, while the
                    // kind already added above is skipped.
                    if (!kind.getKey().equals(tab)) {
                        addKind(items, kind.getKey(), kind.getValue(), userId, from);
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(message);
            }
        });
    }

    private void addKind(LinearLayout items, String kind, List<GiftsListsInfo.GiftBean> gifts, final String userId, final String from) {
        TextView header = new TextView(this);
        header.setText(kind);
        header.setTextColor(0xff999999);
        // The padding is in pixels, so its size on screen changes with screen density.
        header.setPadding(32, 24, 32, 8);
        items.addView(header);
        for (final GiftsListsInfo.GiftBean gift : gifts) {
            View row = LayoutInflater.from(this).inflate(R.layout.h7c_gift_row, items, false);
            Glide.with(this).load(gift.url).into((ImageView) row.findViewById(R.id.h7c_image));
            ((TextView) row.findViewById(R.id.h7c_title)).setText(gift.name);
            ((TextView) row.findViewById(R.id.h7c_content)).setText(gift.price + "聊币");
            row.setOnClickListener(v -> {
                // Without a target user no dialog opens, and the tap only shows a hint.
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil2.show("请先选择赠送对象");
                    return;
                }
                // The same fragment manager is passed to the dialog and used to show it.
                new ChooseGiftCountDialog(this, gift, userId, from, getSupportFragmentManager())
                        .showDialog(getSupportFragmentManager());
            });
            items.addView(row);
        }
    }
}
