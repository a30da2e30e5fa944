package com.mm.michat.collect.activity;

import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.enter;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.newUser;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.startRoom;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.tap;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.until;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.GivingGifDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import unnamed.ServerRule;

/** The blind-date room's gift panel and the host's wish list, opened from the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftAndWishListTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        ZegoLiveActivityK1Test.closeScreens();
    }

    @Test
    public void aViewerSendsTheHostAGiftFromTheGiftPanel() throws Exception {
        String host = UserSession.getInstance().getUserid();
        startRoom();
        String roomId = LiveConstants.roomIdText;
        newUser("viewer", "1");
        String viewer = UserSession.getInstance().getUserid();
        ApiServer.user(viewer).addProperty("balance", "1000");
        ZegoLiveActivityK1 screen = enter(roomId, host);
        until(() -> roomId.equals(screen.blindView.getStreamID()));

        tap(screen.findViewById(R.id.iv_gift_matchmaker));
        until(() -> shown(screen, "giving_gift") != null && ((GivingGifDialog) shown(screen, "giving_gift")).viewPager.getAdapter() != null);
        GivingGifDialog panel = (GivingGifDialog) shown(screen, "giving_gift");
        assertEquals("1000", panel.tv_money.getText().toString());
        layout(panel.getView());
        TextView gift = (TextView) ((ViewGroup) ((ViewGroup) panel.viewPager.getChildAt(0)).getChildAt(0)).getChildAt(0);
        click(gift);
        click(panel.btn_gift_send);
        until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The gift's price came off the viewer's balance.
        int price = Integer.parseInt(gift.getText().toString().replaceAll(".*\\s(\\d+)聊币", "$1"));
        assertEquals(1000 - price, ApiServer.user(viewer).get("balance").getAsInt());
    }

    @Test
    public void theHostFillsAWishFromTheRoomsGifts() throws Exception {
        ZegoLiveActivityK1 screen = startRoom();
        // The host's menu: "心愿单" is the second item under "更多".
        tap(((ViewGroup) screen.findViewById(R.id.ll_more_menu_item)).getChildAt(1));
        until(() -> shown(screen, "luck_wishlist_liver") != null);
        FragmentforWishlistLiver wishes = (FragmentforWishlistLiver) shown(screen, "luck_wishlist_liver");

        click(wishes.layout_gift1);
        until(() -> wishes.viewPager.getAdapter() != null);
        layout(wishes.getView());
        GiftFragment gifts = (GiftFragment) wishes.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = (RecyclerView) ((ViewGroup) gifts.getView()).getChildAt(0);
        layout(grid);
        click(grid.getChildAt(0));
        click(wishes.layout_gift_choose);
        assertEquals(View.VISIBLE, wishes.cardview_choose.getVisibility());
        click(wishes.layout_gift_add);
        click(wishes.tv_btn_sure);
        assertEquals(gifts.getSelectedGift().name + " x2", wishes.tv_gift_name1.getText().toString());
        assertEquals(View.VISIBLE, wishes.layout_gift_total.getVisibility());
        click(wishes.layout_gift_del1);
        assertEquals("", wishes.tv_gift_name1.getText().toString());
    }

    /** Taps the view; the app's debounced clicks take the next tap once the looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Object shown(FragmentActivity screen, String tag) {
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }
}
