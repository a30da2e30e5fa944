/*
 * Runs the live-room gift panel. onViewCreated reads the receiver and room from the arguments and
 * asks GiftApi for the gift list; its callback fills the balance and gives the ViewPager a
 * GiftPagesAdapter that turns each list in pages into a page of tappable rows. Tapping a row goes
 * through select, which records the gift and its row. onViewClick then sends, opens recharge or
 * steps the count. send posts the chosen gift and count, and on success broadcasts a custom gift
 * message built by giftData.
 */
package com.mm.michat.zego.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.BaseDialogFragment;
import unnamed.GiftApi;
import unnamed.HttpCallback;
import unnamed.LiveMsgSender;
import unnamed.Navigator;
import unnamed.ToastUtil2;

/**
 * The live room's gift panel at the bottom of the screen: the gifts the server offers for sending
 * to the user (argument KEY_USER_ID, named KEY_USER_NAME, in room KEY_ROOM_ID), one page per kind
 * of gift, the user's balance (tapping it opens the recharge desk), how many to send, and the send
 * button; a gift sent goes to the room as its gift message.
 */
public class GivingGifDialog extends BaseDialogFragment {

    /**
     * Argument keys; a missing key reads as an empty string in onViewCreated.
     */
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_USER_NAME = "nickname";
    public static final String KEY_ROOM_ID = "room_id";
    /**
     * Quantities the count button steps through in order, wrapping from 1314 back to 1.
     */
    private static final int[] COUNTS = {1, 10, 66, 99, 188, 520, 1314};

    /**
     * These view fields are set from outside through GivingGifDialogBinder; tv_gift_count is
     * written as soon as the view is created, so binding must already be done by then.
     */
    public TextView tv_money;
    public RoundButton btn_gift_send;
    public ViewPager viewPager;
    public MagicIndicator magic_indicator;
    public LinearLayout ll_charge;
    public RelativeLayout ll_charge_total;
    public LinearLayout layout_view_gift_longpress;
    public LinearLayout ll_choose_count;
    public TextView tv_gift_count;

    private final GiftApi giftApi = new GiftApi();
    /**
     * Gift lists, one per pager page, refilled on each successful list response; the adapter reads
     * this list directly.
     */
    private final List<List<GiftsListsInfo.GiftBean>> pages = new ArrayList<>();
    /**
     * The last tapped gift and its row; both stay null until a row is tapped, which send checks.
     */
    private GiftsListsInfo.GiftBean selected;
    private TextView selectedView;
    /**
     * Index into COUNTS; it starts at 0, so the first count shown is 1.
     */
    private int countIndex;
    private String userId;
    private String userName;
    private String roomId;

    @Override
    public int getLayoutId() {
        return R.layout.h7c_giving_gif_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window is set up here, once the dialog has started: pinned to the bottom,
        // full width, and as tall as its content.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        // Missing arguments fall back to an empty Bundle, so all three ids become empty strings
        // rather than null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        userId = args.getString(KEY_USER_ID, "");
        userName = args.getString(KEY_USER_NAME, "");
        roomId = args.getString(KEY_ROOM_ID, "");
        tv_gift_count.setText(String.valueOf(COUNTS[countIndex]));
        // The views are filled only in the callback, so the panel shows no gifts until the
        // response arrives.
        giftApi.getGiftList("0", "live", userId, "", roomId, new HttpCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo info) {
                // A null response, or a null tv_money, leaves the panel untouched.
                if (info == null || tv_money == null) {
                    return;
                }
                tv_money.setText(info.money);
                // Clearing first replaces the old pages instead of appending to them; with no
                // allgifts the pager ends up empty.
                pages.clear();
                if (info.allgifts != null) {
                    pages.addAll(info.allgifts.values());
                }
                // A new adapter is set rather than the old one being notified, so the pager
                // rebuilds every page.
                viewPager.setAdapter(new GiftPagesAdapter());
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(message);
            }
        });
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_gift_send) {
            send();
        } else if (id == R.id.ll_charge || id == R.id.ll_charge_total) {
            Navigator.toRecharge(getContext());
        } else if (id == R.id.ll_choose_count) {
            // Steps to the next quantity; from index 6 (1314), (6 + 1) % 7 = 0 gives 1 again.
            countIndex = (countIndex + 1) % COUNTS.length;
            tv_gift_count.setText(String.valueOf(COUNTS[countIndex]));
        }
    }

    private void send() {
        // With no tapped gift nothing is sent; a toast is shown instead.
        if (selected == null) {
            ToastUtil2.show("请选择礼物");
            return;
        }
        // The gift and count are captured now, so a tap or count change during the request does
        // not change what the success message reports.
        GiftsListsInfo.GiftBean gift = selected;
        int count = COUNTS[countIndex];
        // Each request carries a freshly generated random UUID string.
        giftApi.requestSendGift(UUID.randomUUID().toString(), userId, gift.id, String.valueOf(count), "1",
                "live", roomId, new HttpCallback<SendGiftBean>() {
                    @Override
                    public void onSuccess(SendGiftBean result) {
                        ToastUtil2.show("赠送成功");
                        // The room gets the gift message only after the server confirms, addressed
                        // to the receiver's id and name.
                        LiveMsgSender.getInstance().sendCustomGiftMessage(UserSession.getInstance().getSelfHeadpho(), userId,
                                userName, giftData(gift, count), "", "", "", "", 0, "", 0);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil2.show(message);
                    }
                });
    }

    /** The gift as the room's gift message carries it to the user. */
    private ChatEntity.GiftdataBean giftData(GiftsListsInfo.GiftBean gift, int count) {
        ChatEntity.GiftdataBean data = new ChatEntity.GiftdataBean();
        data.setGiftid(gift.id);
        data.setName(gift.name);
        data.setGifturl(gift.url);
        data.setSvg_url(gift.svg_url);
        data.setAnimaltype(gift.anim_type);
        data.setCount(count);
        data.setUserid(userId);
        // gift.price must parse as a long; Long.parseLong throws NumberFormatException on any
        // other text.
        data.setGift_price(Long.parseLong(gift.price));
        return data;
    }

    /** Tapping a gift selects it and shows its tip, if it has one, above the pages. */
    private void select(GiftsListsInfo.GiftBean gift, TextView view) {
        // Only one row stays highlighted: the previous row is cleared before the new one gets a
        // translucent white background.
        if (selectedView != null) {
            selectedView.setBackgroundColor(Color.TRANSPARENT);
        }
        selected = gift;
        selectedView = view;
        view.setBackgroundColor(0x33ffffff);
        // The tip area is emptied and rebuilt on each tap; with no prompt it is hidden, though a
        // tip view is still added to it.
        layout_view_gift_longpress.removeAllViews();
        layout_view_gift_longpress.setVisibility(gift.prompt == null || gift.prompt.isEmpty() ? View.GONE : View.VISIBLE);
        TextView tip = new TextView(getContext());
        tip.setText(gift.prompt);
        tip.setTextColor(Color.WHITE);
        layout_view_gift_longpress.addView(tip);
    }

    /** One page per kind of gift: its gifts one under the other, name and price. */
    private class GiftPagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so comparing identities is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ScrollView scroll = new ScrollView(container.getContext());
            LinearLayout list = new LinearLayout(container.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            // Each row's click handler keeps its own gift and row, which select needs for the
            // highlight.
            for (final GiftsListsInfo.GiftBean gift : pages.get(position)) {
                final TextView row = new TextView(container.getContext());
                row.setText(gift.name + "  " + gift.price + "聊币");
                row.setTextColor(Color.WHITE);
                row.setPadding(24, 24, 24, 24);
                row.setOnClickListener(v -> select(gift, row));
                list.addView(row);
            }
            scroll.addView(list);
            container.addView(scroll);
            return scroll;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ScrollView that instantiateItem added for this position.
            container.removeView((View) object);
        }
    }
}
