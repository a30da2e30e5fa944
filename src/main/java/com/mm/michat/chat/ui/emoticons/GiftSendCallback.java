/*
 * Handles the server's answer to a gift-send request that SendGiftsViewPager2.sendGift starts. On
 * success it picks a plain or combo effect, posts the balance and selection events, and marks the
 * balance for reload. It then resets the pager's count to 1 and restarts its combo countdown. On
 * failure it shows a toast, routes errmsg through UrlRouter, or opens a confirmation dialog that
 * resends through sendGiftConfirmed. It reads and resets the pager's private clickCount through
 * static accessors, so the pager and this callback share one combo counter.
 */
package com.mm.michat.chat.ui.emoticons;

import android.app.Dialog;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfirmDialog;
import unnamed.GiftConstants;
import unnamed.GiftSelectedEvent;
import unnamed.HttpCallback;
import unnamed.LoadingDialogHelper;
import unnamed.PrefKeys;
import unnamed.SettingsStore;
import unnamed.ToastUtil2;
import unnamed.UrlRouter;
import unnamed.UserInfoUpdateEvent;

/**
 * 赠送礼物请求回调
 */
public class GiftSendCallback implements HttpCallback<SendGiftBean> {
    private final SendGiftsViewPager2 pager;
    private final GiftsListsInfo.GiftBean bean;
    /**
     * 赠送数量
     */
    private final int count;
    /**
     * 礼物来源
     */
    private final String giftSource;

    /**
     * selectedCount is the count already worked out by the pager, never the -1 placeholder that
     * giftNum can hold, so it can be shown and echoed back as is.
     */
    public GiftSendCallback(SendGiftsViewPager2 pager, GiftsListsInfo.GiftBean bean, int selectedCount, String giftSource) {

        this.pager = pager;
        this.bean = bean;
        this.count = selectedCount;
        this.giftSource = giftSource;
    }

    @Override
    public void onSuccess(SendGiftBean sendGiftBean) {
        LoadingDialogHelper.dismiss();
        if (bean != null) {
            // The combo effect is chosen when one send reaches the gift's clicknum threshold, e.g.
            // clicknum 10 and count 10 gives a combo with hit count 10. A clicknum of 0 or less
            // never counts as a combo.
            if (bean.clicknum > 0 && count>=bean.clicknum) {
                pager.showComboGiftEffect(bean.url, bean.double_hit_svga_url, count, bean.id, bean.name, SendGiftsViewPager2.getTargetUserId(pager), bean.clicknum, count, bean.anim_type, SendGiftsViewPager2.getRoomType(pager) + "");
                SendGiftsViewPager2.setClickCount(pager, 0);

            } else if (bean.clicknum > 0 && SendGiftsViewPager2.getClickCount(pager) >= bean.clicknum) {
                // This branch covers small sends that reach the threshold by repeated taps: with
                // clicknum 3 and count 1, the third tap has clickCount 3 and plays a combo with
                // hit count 3. The counter is then zeroed so the next combo starts from 1.
                pager.showComboGiftEffect(bean.url, bean.double_hit_svga_url, count, bean.id, bean.name, SendGiftsViewPager2.getTargetUserId(pager), bean.clicknum, SendGiftsViewPager2.getClickCount(pager), bean.anim_type, SendGiftsViewPager2.getRoomType(pager) + "");
                SendGiftsViewPager2.setClickCount(pager, 0);

            } else if (count > 0) {
                // Otherwise the plain effect plays, and a count of 0 or less plays nothing.
                pager.showGiftEffect(bean.url, count, bean.id, bean.name, SendGiftsViewPager2.getTargetUserId(pager), bean.anim_type, SendGiftsViewPager2.getRoomType(pager) + "");


            }
        }
        // This event is posted even when bean is null.
        EventBus.getDefault().post(new UserInfoUpdateEvent(sendGiftBean));
        if (bean != null) {
            // choosenum is kept as a string, so the int count is concatenated.
            bean.choosenum = count + "";
            bean.giftModel = giftSource;
            EventBus.getDefault().post(new GiftSelectedEvent(bean));
        }
        if (giftSource == "message_knapsack") {
            // Both prefixed entries are cleared only for sends taken from the backpack.
            new SettingsStore(PrefKeys.USER_PREFS).putString2(GiftConstants.GiftKeys.PREFIX + "message_new", "");
            new SettingsStore(PrefKeys.USER_PREFS).putString2(GiftConstants.GiftKeys.PREFIX + "live_new", "");
        }
        // A true flag makes the next non-forced bindData fetch the balance again through
        // loadBalance.
        new SettingsStore(PrefKeys.USER_PREFS).putBoolean("GET_GIFTS_BALANCE", true);
        // The count goes back to 1 in both the field and the label, and a new combo window opens.
        // While the window is open, further taps on the same gift keep increasing clickCount.
        pager.giftNum = 1;
        SendGiftsViewPager2.getGiftCountText(pager).setText("1");
        pager.startComboCountdown();


    }

    @Override
    public void onFail(int errno, String errmsg) {
        LoadingDialogHelper.dismiss();
        // Error -1 only shows a toast, and only when the pager still has a context. The early
        // return skips every other branch.
        if (errno == -1) {
            if (pager.getContext() != null) {
                ToastUtil2.showToast("网络连接失败，请检查您的网络");
            }
            return;
        }
        if (errno == -999) {
            // Error -999 asks for confirmation with errmsg as the text. Confirming resends the
            // same bean and count through sendGiftConfirmed, and either choice dismisses the
            // dialog.
            new ConfirmDialog(pager.getContext(), R.style.CustomDialog, errmsg, new ConfirmDialog.OnConfirmListener() {

                @Override
                public void onConfirm(Dialog dialog, boolean confirm) {
                    if (confirm) {

                        pager.sendGiftConfirmed(bean, count);
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }

                }
            }).setCancelTextColor("#999999").setConfirmTextColor("#333333").setConfirmText("确认赠送").setCancelText("取消").setTitle("提示").show();
        }
        // For -999 with a message, no toast is shown because the text is already in the dialog. A
        // null errmsg still gives the generic failure toast, even next to that dialog.
        if (errmsg != null) {
            if (errno == 502) {
                if (pager.getContext() != null){
                    // The application context is used when the view no longer has one, so the URL
                    // is still handled.
                    UrlRouter.handleUrl(errmsg, pager.getContext());
                }else {
                    UrlRouter.handleUrl(errmsg, MiChatApplication.getInstance());
                }
            } else {
                if (errno != -999){
                    ToastUtil2.showToast(errmsg);
                }
            }
        } else {
            ToastUtil2.showToast("礼物赠送失败");
        }
    }
}
