/*
 * Requests the system gift list, fills the scrolling list with one row per gift across every kind
 * (image, name, price), and on a tap hands that gift back to the caller and closes.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.List;

import unnamed.GiftApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * Picks one of the app's own gifts as the picture of a tailor-made gift: lists the system gifts
 * and returns the tapped one (extras "giftBeanId", "giftBeanName", "giftBeanPrice" and
 * "giftBeanUrl", the id and price as the server's decimal strings).
 */
public class ChooseGiftPicActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_scroll_list_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText(getString(R.string.h7c_choose_gift), android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
    }

    @Override
    public void initData() {
        new GiftApi().getGiftList("", PersonalTailorGiftActivity.SYSTEM_TYPE, "", "", "", new HttpCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                LinearLayout items = findViewById(R.id.h7c_items);
                // Cleared before the null check, so an empty answer leaves an empty list and a
                // repeated answer never doubles the rows.
                items.removeAllViews();
                if (info == null || info.allgifts == null) {
                    return;
                }
                // Every kind is flattened into one list with no headers, and rows follow the map's
                // iteration order.
                for (List<GiftsListsInfo.GiftBean> gifts : info.allgifts.values()) {
                    for (final GiftsListsInfo.GiftBean gift : gifts) {
                        View row = LayoutInflater.from(ChooseGiftPicActivity.this).inflate(R.layout.h7c_gift_row, items, false);
                        Glide.with(ChooseGiftPicActivity.this).load(gift.url).into((ImageView) row.findViewById(R.id.h7c_image));
                        ((TextView) row.findViewById(R.id.h7c_title)).setText(gift.name);
                        ((TextView) row.findViewById(R.id.h7c_content)).setText(gift.price + "聊币");
                        // Each lambda captures its own final gift, so a row always returns the
                        // gift it shows.
                        row.setOnClickListener(v -> {
                            // RESULT_OK and the four extras are set before finish(); leaving by
                            // back sets no result, so the caller gets RESULT_CANCELED with no
                            // data.
                            setResult(RESULT_OK, new Intent().putExtra("giftBeanId", gift.id)
                                    .putExtra("giftBeanName", gift.name).putExtra("giftBeanPrice", gift.price)
                                    .putExtra("giftBeanUrl", gift.url));
                            finish();
                        });
                        items.addView(row);
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                // A failed request only shows the server's message and leaves the list as it was.
                ToastUtil2.show(message);
            }
        });
    }
}
