/*
 * Lists seven gift counts under the gift's name and price; tapping one closes the dialog and asks
 * the server to send that many of the gift to userId, tagged with source, then toasts success or
 * the server's message. The gift, receiver and source live in final fields set by the constructor,
 * not in arguments.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;

import java.util.UUID;

import unnamed.BaseDialogFragment;
import unnamed.GiftApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * Answers a request for a gift: the user picks how many of the requested gift to give and it is
 * sent to the user who asked (source tells where from, e.g. "message").
 */
public class ChooseGiftCountDialog extends BaseDialogFragment {

    /**
     * These are the counts offered, in display order; each row sends its own value, so changing
     * this array changes both the list and the amounts sent.
     */
    private static final int[] COUNTS = {1, 10, 66, 99, 188, 520, 1314};

    private final GiftsListsInfo.GiftBean gift;
    private final String userId;
    private final String source;

    /** context and manager are the screen the request was tapped on. */
    public ChooseGiftCountDialog(Context context, GiftsListsInfo.GiftBean gift, String userId, String source,
                                 FragmentManager manager) {
        this.gift = gift;
        this.userId = userId;
        this.source = source;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "choose_gift_count");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7c_list_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        ((TextView) view.findViewById(R.id.h7c_title)).setText(gift.name + "（" + gift.price + "聊币）");
        LinearLayout items = view.findViewById(R.id.h7c_items);
        // This is 44 dp per row in pixels, truncated by the cast: density 2.0 gives 88 px, and
        // density 2.75 gives 121 px.
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        for (final int count : COUNTS) {
            TextView row = new TextView(getContext());
            row.setText(getString(R.string.h7c_send) + " " + count);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xff333333);
            // count is the loop's final value, so each row's listener keeps its own count; for
            // example, the third row sends 66.
            row.setOnClickListener(v -> send(count));
            items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        view.findViewById(R.id.h7c_cancel).setOnClickListener(v -> dismiss());
    }

    private void send(int count) {
        dismiss();
        // A new random UUID goes first in each request, so two taps on the same count still send
        // different values there; the count is passed as a string, so 520 becomes "520".
        new GiftApi().requestSendGift(UUID.randomUUID().toString(), userId, gift.id, String.valueOf(count), "1", source, "",
                new HttpCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean result) {
                        ToastUtil2.show("赠送成功");
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil2.show(message);
                    }
                });
    }
}
