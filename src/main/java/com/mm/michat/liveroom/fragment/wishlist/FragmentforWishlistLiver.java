/*
 * Two parallel slot arrays, wishes and counts indexed 0 to 2, carry all the state: the remote
 * load, the picking flow and save() read or write them, and showSlot repaints one slot from them.
 * The dialog switches between a slot panel and a gift-list panel, with a count card shown over the
 * list. Picking runs in a fixed order: tapping a slot sets currentSlot, the choose key sets chosen
 * from the pager's current page, the count is adjusted, and confirm copies chosen and the count
 * into the current slot.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.collect.bean.BlindMemberListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.BaseDialogFragment;
import unnamed.BlindDateHttpApi;
import unnamed.GiftApi;
import unnamed.HttpCallback;
import unnamed.ProfilePagerAdapter;
import unnamed.ToastUtil2;
import unnamed.WishList;

/**
 * The anchor's wish list (arguments anchor_id, room_id): up to three wished gifts, each with a
 * count, and a return promised to the givers. It opens with the wishes the room has (the member
 * list's wish_list). Tapping a slot opens the room's gift list; the gift chosen there, with its
 * count, fills the slot; a slot's delete key empties it; save keeps the wishes as the room's. Its
 * views are bound by WishlistLiverFragmentBinding.
 */
public class FragmentforWishlistLiver extends BaseDialogFragment {

    /**
     * Public so the binding class can assign them; the slot views share the suffix 1 to 3 for
     * slots 0 to 2.
     */
    public LinearLayout layout_gift1;
    public LinearLayout layout_gift2;
    public LinearLayout layout_gift3;
    public LinearLayout layout_gift_del1;
    public LinearLayout layout_gift_del2;
    public LinearLayout layout_gift_del3;
    public ImageView iv_gift1;
    public SquareImageView iv_gift2;
    public SquareImageView iv_gift3;
    public TextView tv_gift_name1;
    public TextView tv_gift_name2;
    public TextView tv_gift_name3;
    public EditText edit_return;
    public TextView btn_addwishlist;
    public RelativeLayout layout_gift_total;
    public ImageView iv_back_gift;
    public LinearLayout layout_progress;
    public LinearLayout layout_giftlist_total;
    public ViewPager viewPager;
    public MagicIndicator magic_indicator;
    public LinearLayout layout_gift_choose;
    public CardView cardview_choose;
    public ImageView iv_gift;
    public TextView tv_gift_name;
    public TextView tv_gift_price;
    public LinearLayout layout_gift_reduce;
    public LinearLayout layout_gift_add;
    public LinearLayout layout_gift_num;
    public EditText edit_gift_num;
    public TextView tv_btn_cancel;
    public TextView tv_btn_sure;

    /** The wished gift and its count of each slot (null while empty). */
    private final GiftsListsInfo.GiftBean[] wishes = new GiftsListsInfo.GiftBean[3];
    /**
     * Read only where wishes holds a gift; emptying a slot leaves its old count, which is
     * overwritten when the slot is filled again.
     */
    private final int[] counts = new int[3];
    /**
     * One GiftFragment per gift category, built on the first opening of the gift list and then
     * reused; it stays empty if that load fails or returns no gifts.
     */
    private final List<Fragment> giftPages = new ArrayList<>();
    /**
     * Slot that the gift list was opened for; confirm writes into it.
     */
    private int currentSlot;
    /**
     * Gift taken from the pager and waiting for confirm; cancel leaves it set but unused.
     */
    private GiftsListsInfo.GiftBean chosen;

    @Override
    public int getLayoutId() {
        return R.layout.h7b_dialog_wishlist_liver;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWishes(getArguments(), new HttpCallback<List<WishList.WishItem>>() {
            @Override
            public void onSuccess(List<WishList.WishItem> list) {
                // The answer can arrive after the dialog has gone, and is then dropped without
                // touching views.
                if (!isAdded()) {
                    return;
                }
                // The slots chosen meanwhile stay.
                for (int slot = 0; slot < Math.min(3, list.size()); slot++) {
                    if (wishes[slot] == null) {
                        WishList.WishItem wish = list.get(slot);
                        // A bare GiftBean is built from id, name and url; other fields keep
                        // defaults, and those three are all that showSlot and save() read.
                        wishes[slot] = new GiftsListsInfo.GiftBean();
                        wishes[slot].id = wish.gift_id;
                        wishes[slot].name = wish.name;
                        wishes[slot].url = wish.url;
                        counts[slot] = wish.num;
                        showSlot(slot);
                    }
                }
            }

            @Override
            public void onFail(int error, String message) {
                // A failed load closes the dialog; the state-loss variant lets this happen even
                // after the host has saved its state.
                if (isAdded()) {
                    ToastUtil2.showToast(message);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /** The wishes of the room (arguments anchor_id, room_id), as its member list gives them. */
    public static void loadWishes(Bundle args, HttpCallback<List<WishList.WishItem>> callback) {
        // Requests page 0 with an empty third argument; only the wish_list of the answer is passed
        // on.
        BlindDateHttpApi.getInstance().fetchBlindMemberList(0, args.getString("room_id"), "", args.getString("anchor_id"),
                new HttpCallback<BlindMemberListBean>() {
                    @Override
                    public void onSuccess(BlindMemberListBean data) {
                        // A missing wish_list becomes an empty list, so callers can loop and call
                        // isEmpty() without a null check.
                        callback.onSuccess(data.getWish_list() == null ? new ArrayList<>() : data.getWish_list());
                    }

                    @Override
                    public void onFail(int error, String message) {
                        callback.onFail(error, message);
                    }
                });
    }

    /**
     * Dispatches on view id, so each branch must match the id of a clickable view in the layout.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_gift1 || id == R.id.layout_gift2 || id == R.id.layout_gift3) {
            // Maps the tapped layout to slot 0, 1 or 2; the outer test ensures the last case is
            // layout_gift3.
            currentSlot = id == R.id.layout_gift1 ? 0 : id == R.id.layout_gift2 ? 1 : 2;
            showGiftList();
        } else if (id == R.id.layout_gift_del1 || id == R.id.layout_gift_del2 || id == R.id.layout_gift_del3) {
            int slot = id == R.id.layout_gift_del1 ? 0 : id == R.id.layout_gift_del2 ? 1 : 2;
            // Only the gift is cleared; save() then skips this slot.
            wishes[slot] = null;
            showSlot(slot);
        } else if (id == R.id.iv_back_gift) {
            // Going back keeps chosen and every slot as they were.
            layout_giftlist_total.setVisibility(View.GONE);
            layout_gift_total.setVisibility(View.VISIBLE);
        } else if (id == R.id.layout_gift_choose) {
            chooseSelectedGift();
        } else if (id == R.id.layout_gift_reduce) {
            // setCount clamps to at least 1, so reducing from 1 stays at 1.
            setCount(count() - 1);
        } else if (id == R.id.layout_gift_add) {
            setCount(count() + 1);
        } else if (id == R.id.tv_btn_cancel) {
            cardview_choose.setVisibility(View.GONE);
        } else if (id == R.id.tv_btn_sure) {
            // For example, tapping the second slot, choosing a gift and raising the count to 3
            // stores it in wishes[1] with counts[1] = 3, and that slot then shows the name
            // followed by x3.
            wishes[currentSlot] = chosen;
            counts[currentSlot] = count();
            showSlot(currentSlot);
            cardview_choose.setVisibility(View.GONE);
            layout_giftlist_total.setVisibility(View.GONE);
            layout_gift_total.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_addwishlist) {
            save();
        }
    }

    /** Keeps the filled slots as the room's wishes, then closes. */
    private void save() {
        // Only filled slots are sent, in slot order: slots 0 and 2 filled with 1 empty gives a
        // two-item list.
        List<WishList.WishItem> list = new ArrayList<>();
        for (int slot = 0; slot < 3; slot++) {
            if (wishes[slot] != null) {
                WishList.WishItem wish = new WishList.WishItem();
                wish.gift_id = wishes[slot].id;
                wish.name = wishes[slot].name;
                wish.url = wishes[slot].url;
                wish.num = counts[slot];
                list.add(wish);
            }
        }
        // The list goes as one JSON string; the dialog closes only on success, so after a failure
        // the wishes stay open for another try.
        BlindDateHttpApi.getInstance().saveWishList(getArguments().getString("room_id"), new Gson().toJson(list),
                new HttpCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse data) {
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFail(int error, String message) {
                        ToastUtil2.showToast(message);
                    }
                });
    }

    private void showGiftList() {
        // The list panel shows at once; the network load runs only while giftPages is still empty.
        layout_gift_total.setVisibility(View.GONE);
        layout_giftlist_total.setVisibility(View.VISIBLE);
        if (!giftPages.isEmpty()) {
            return;
        }
        layout_progress.setVisibility(View.VISIBLE);
        new GiftApi().getGiftList("0", "live", getArguments().getString("anchor_id"), "",
                getArguments().getString("room_id"), new HttpCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo info) {
                        // If the bound views are already null, the answer is dropped.
                        if (layout_progress == null) {
                            return;
                        }
                        layout_progress.setVisibility(View.GONE);
                        if (info == null || info.allgifts == null) {
                            return;
                        }
                        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : info.allgifts.entrySet()) {
                            // One page per category entry, in the map's iteration order, each
                            // opened with the wishlist tag.
                            giftPages.add(GiftFragment.newInstance(entry.getValue(), "", "wishlist", entry.getKey(), ""));
                        }
                        // The adapter is set once, after all pages exist; the child fragment
                        // manager ties the pages to this dialog.
                        viewPager.setAdapter(new ProfilePagerAdapter<>(getChildFragmentManager(), giftPages));
                    }

                    @Override
                    public void onFail(int error, String message) {
                        if (layout_progress != null) {
                            layout_progress.setVisibility(View.GONE);
                        }
                        ToastUtil2.showToast(message);
                    }
                });
    }

    /** Shows the gift selected on the current page in the card, with a count of 1. */
    private void chooseSelectedGift() {
        // Before the gift list has loaded there is no page to read, so choose does nothing.
        if (giftPages.isEmpty()) {
            return;
        }
        // Only the page now in view is asked for its selected gift.
        chosen = ((GiftFragment) giftPages.get(viewPager.getCurrentItem())).getSelectedGift();
        // With nothing selected a toast asks for a choice and the card stays hidden.
        if (chosen == null) {
            ToastUtil2.showToast("请选择礼物");
            return;
        }
        Glide.with(this).load(chosen.url).into(iv_gift);
        tv_gift_name.setText(chosen.name);
        tv_gift_price.setText(chosen.price + "聊币");
        // Each new choice restarts the count at 1, whatever was typed for an earlier gift.
        setCount(1);
        cardview_choose.setVisibility(View.VISIBLE);
    }

    private int count() {
        String text = edit_gift_num.getText().toString();
        // An empty field counts as 1, the same floor setCount keeps.
        return TextUtils.isEmpty(text) ? 1 : Integer.parseInt(text);
    }

    private void setCount(int count) {
        // Values below 1 are raised to 1, so setCount(0) writes 1; there is no upper limit.
        edit_gift_num.setText(String.valueOf(Math.max(1, count)));
    }

    private void showSlot(int slot) {
        // Any index other than 0 or 1 maps to the third slot's views.
        ImageView image = slot == 0 ? iv_gift1 : slot == 1 ? iv_gift2 : iv_gift3;
        TextView name = slot == 0 ? tv_gift_name1 : slot == 1 ? tv_gift_name2 : tv_gift_name3;
        LinearLayout delete = slot == 0 ? layout_gift_del1 : slot == 1 ? layout_gift_del2 : layout_gift_del3;
        GiftsListsInfo.GiftBean gift = wishes[slot];
        if (gift == null) {
            // An empty slot shows the platform add icon, a blank name and no delete key.
            image.setImageResource(android.R.drawable.ic_input_add);
            name.setText("");
            delete.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(gift.url).into(image);
            // A filled slot shows name and count, so a gift named Rose with count 3 reads Rose x3.
            name.setText(gift.name + " x" + counts[slot]);
            delete.setVisibility(View.VISIBLE);
        }
    }
}
