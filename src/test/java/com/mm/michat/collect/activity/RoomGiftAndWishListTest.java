/*
 * Exercises the blind-date room screen ZegoLiveActivityK1 through the helpers of
 * ZegoLiveActivityK1Test: making users, starting and entering rooms, tapping and polling. Users
 * are made one after another, and each id is read from UserSession right after its newUser call.
 * The gift test logs a second ZegoLiveRoom into the room as the host to collect big-room messages,
 * then hands them to the host screen's room fragment and looks for the gift line in its chat. The
 * wish-list tests open the host's and the viewer's wish-list dialogs through the room's bottom
 * menu, which bar finds. The static click, shown and layout helpers run the main looper after each
 * step, and layout forces a full-screen measure so that pagers and grids have children before the
 * tests reach into them.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.enter;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.newUser;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.startRoom;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.tap;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.collect.widget.BlindBottomMenuView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.google.gson.Gson;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.ChatManager;
import unnamed.ServerRule;
import unnamed.UrlRouter;

/** The blind-date room's gift panel and menu, and the host's wish list as she and a viewer open it from the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftAndWishListTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        // Closes the screens that the ZegoLiveActivityK1Test helpers opened, after every test in
        // this class.
        ZegoLiveActivityK1Test.closeScreens();
    }

    /** A viewer opens the host's room as the blind-date list gives it (with the host's name). */
    private static ZegoLiveActivityK1 enterListed(String roomId, String host, String hostName) {
        // Builds the LiveListInfo that a list entry carries and passes it as JSON in the
        // go_to_dating link through UrlRouter, so the room opens by the same route as a tap on the
        // list.
        LiveListInfo room = new LiveListInfo();
        room.room_id = roomId;
        room.anchor = host;
        room.nick_name = hostName;
        room.type = "1";
        ZegoLiveActivityK1 screen = ZegoLiveActivityK1Test.open(() -> UrlRouter.handleUrl("in://go_to_dating?data=" + new Gson().toJson(room),
                RuntimeEnvironment.getApplication()));
        return screen;
    }

    @Test
    public void aViewersGiftFromTheGiftPanelReachesTheHostsChat() throws Exception {
        newUser("host", "2");
        // The id is read straight after newUser, while the new host is the session's user; the
        // same pattern gives the viewer's id and name below.
        String host = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 hostScreen = startRoom();
        String roomId = hostScreen.roomId;
        newUser("viewer", "1");
        String viewer = UserSession.getInstance().getUserid();
        String viewerName = UserSession.getInstance().getRealName();
        // Sets the viewer's balance on the server to 1000, so the panel shows "1000" and the price
        // can be subtracted from a known amount afterwards.
        ApiServer.user(viewer).addProperty("balance", "1000");
        ZegoLiveActivityK1 screen = enterListed(roomId, host, "host");
        // The viewer's room has joined once its blindView plays the stream named by the room id.
        until(() -> roomId.equals(screen.blindView.getStreamID()));
        // The host's device: its own login to the room, which hears the room's messages.
        List<ZegoBigRoomMessage> heard = new ArrayList<>();
        // A separate ZegoLiveRoom instance acts as the host's device, alongside the viewer's
        // screen.
        ZegoLiveRoom hostRoom = new ZegoLiveRoom();
        hostRoom.setZegoIMCallback(new IZegoIMCallback() {
            @Override
            public void onUserUpdate(ZegoUserState[] states, int updateType, String roomID) {
            }

            @Override
            public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] messages) {
            }

            @Override
            public void onUpdateOnlineCount(String roomID, int count) {
            }

            @Override
            public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] messages) {
                // Only big-room messages are kept; the gift message is expected among them, and
                // the other three callbacks are left empty.
                heard.addAll(Arrays.asList(messages));
            }
        });
        // setUser is called statically before loginRoom, so this session logs in as the host with
        // the name "host".
        ZegoLiveRoom.setUser(host, "host");
        AtomicReference<Integer> in = new AtomicReference<>();
        // The login callback stores its result code in `in`; waiting for a non-null value waits
        // for the login to finish, whatever the code.
        hostRoom.loginRoom(roomId, 1, (code, streams) -> in.set(code));
        until(() -> in.get() != null);
        try {
            tap(screen.findViewById(R.id.iv_gift_matchmaker));
            // Waits until the dialog is found by its tag and its pager has an adapter, because the
            // gift cells exist only after that.
            until(() -> shown(screen, "giving_gift") != null && ((GivingGifDialog) shown(screen, "giving_gift")).viewPager.getAdapter() != null);
            GivingGifDialog panel = (GivingGifDialog) shown(screen, "giving_gift");
            assertEquals("1000", panel.tv_money.getText().toString());
            // Without this forced layout the pager would not have created its first page, and the
            // child lookups below would find nothing.
            layout(panel.getView());
            // The first page, its first child, and then that child's first child: the first gift's
            // cell text.
            TextView gift = (TextView) ((ViewGroup) ((ViewGroup) panel.viewPager.getChildAt(0)).getChildAt(0)).getChildAt(0);
            // The gift is selected first and then sent, each click followed by a looper idle so
            // that the send sees the selection.
            click(gift);
            click(panel.btn_gift_send);
            // "赠送成功" is the success toast for the gift.
            until(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
            // The gift's price came off the viewer's balance.
            int price = Integer.parseInt(gift.getText().toString().replaceAll(".*\\s(\\d+)聊币", "$1"));
            assertEquals(1000 - price, ApiServer.user(viewer).get("balance").getAsInt());

            // The room's gift message reaches the host's device, whose room shows it in its chat.
            until(() -> !heard.isEmpty());
            // The host's room fragment is made the ChatManager listener, and the heard messages
            // are then delivered to it directly, as the live room's callback would deliver them.
            ChatManager.getInstance().setListener(hostScreen.roomFragment);
            hostScreen.roomFragment.onRecvBigRoomMessage(roomId, heard.toArray(new ZegoBigRoomMessage[0]));
            // The gift's name is the cell text before the two-space gap; for example, "Rose  10聊币"
            // gives "Rose".
            String name = gift.getText().toString().split("  ")[0];
            // The expected chat line is the viewer's name, "送给", the host's name, the gift's name
            // and "x1", padded with single spaces at both ends.
            assertTrue(ZegoLiveActivityK1Test.shownInChat(hostScreen, " " + viewerName + " 送给 host " + name + " x1 "));
        } finally {
            // Logs the host's extra session out even when an assertion fails, so that it does not
            // stay in the room.
            hostRoom.logoutRoom();
        }
    }

    @Test
    public void aViewersBarIsHisOwnMenuFromHisJoin() throws Exception {
        // No newUser call comes first: the host is the user already in the session when the test
        // starts.
        String host = UserSession.getInstance().getUserid();
        startRoom();
        String roomId = LiveConstants.roomIdText;
        newUser("viewer", "1");
        ZegoLiveActivityK1 screen = enter(roomId, host);
        ViewGroup base = bar(screen).findViewById(R.id.ll_base);
        // The menu fills in after the viewer's join, so the test waits for its first items before
        // counting them.
        until(() -> base.getChildCount() > 0);
        // The viewer's menu: share, gift, letter, more; the gift item opens the gift panel.
        assertEquals(4, base.getChildCount());
        tap(base.getChildAt(1));
        until(() -> shown(screen, "giving_gift") != null);
    }

    /** The room's bottom menu (the chat's rows also hold views named ll_base). */
    private static BlindBottomMenuView bar(ZegoLiveActivityK1 screen) {
        // The cast assumes the menu is the room fragment's last child; adding a view after it in
        // the layout would break this lookup.
        ViewGroup room = (ViewGroup) screen.roomFragment.getView();
        return (BlindBottomMenuView) room.getChildAt(room.getChildCount() - 1);
    }

    /** The host opens her wish list from the room's menu: "心愿单" is the second item under "更多". */
    private static FragmentforWishlistLiver hostsWishList(ZegoLiveActivityK1 screen) throws InterruptedException {
        // A second after any earlier test's dialog (LiveDialogHelper, by the wall clock).
        Thread.sleep(1100);
        tap(((ViewGroup) bar(screen).findViewById(R.id.ll_more_menu_item)).getChildAt(1));
        until(() -> shown(screen, "luck_wishlist_liver") != null);
        // The fragment was found under this tag just above, so the cast reads a dialog that is
        // already shown.
        return (FragmentforWishlistLiver) shown(screen, "luck_wishlist_liver");
    }

    /** The host wishes for two of the room's first gift in the first slot; the gift's name. */
    private static String wishForTwo(FragmentforWishlistLiver wishes) throws InterruptedException {
        // Opens the gift picker for the first wish slot.
        click(wishes.layout_gift1);
        until(() -> wishes.viewPager.getAdapter() != null);
        // The outer view is laid out first so the pager creates its GiftFragment, and then the
        // grid is laid out so its cells exist.
        layout(wishes.getView());
        // The first child fragment is taken as the gift page; the grid is the first child of its
        // view.
        GiftFragment gifts = (GiftFragment) wishes.getChildFragmentManager().getFragments().get(0);
        RecyclerView grid = (RecyclerView) ((ViewGroup) gifts.getView()).getChildAt(0);
        layout(grid);
        click(grid.getChildAt(0));
        click(wishes.layout_gift_choose);
        assertEquals(View.VISIBLE, wishes.cardview_choose.getVisibility());
        // A single add produces "x2" in the assertion below, so the chosen count starts at one.
        click(wishes.layout_gift_add);
        click(wishes.tv_btn_sure);
        // Read after the sure button, so the name belongs to the gift that was actually confirmed.
        return gifts.getSelectedGift().name;
    }

    @Test
    public void theHostFillsAWishFromTheRoomsGifts() throws Exception {
        FragmentforWishlistLiver wishes = hostsWishList(startRoom());
        String gift = wishForTwo(wishes);
        assertEquals(gift + " x2", wishes.tv_gift_name1.getText().toString());
        // The total row becomes visible once a slot holds a gift.
        assertEquals(View.VISIBLE, wishes.layout_gift_total.getVisibility());
        click(wishes.layout_gift_del1);
        // Deleting the first slot clears its name text to an empty string.
        assertEquals("", wishes.tv_gift_name1.getText().toString());
    }

    @Test
    public void aViewerSeesTheWishesTheHostSaved() throws Exception {
        newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 hostScreen = startRoom();
        FragmentforWishlistLiver wishes = hostsWishList(hostScreen);
        String gift = wishForTwo(wishes);
        // Saves the list, and the dialog closes when the save completes; the viewer later reads
        // the saved list from the server.
        click(wishes.btn_addwishlist);
        until(() -> shown(hostScreen, "luck_wishlist_liver") == null);

        newUser("viewer", "1");
        // Entering through the listed route passes the host's name, which the viewer's dialog
        // title "host的心愿单" is built from.
        ZegoLiveActivityK1 screen = enterListed(hostScreen.roomId, host, "host");
        ViewGroup more = bar(screen).findViewById(R.id.ll_more_menu_item);
        until(() -> more.getChildCount() > 0);
        // The viewer's menu: "心愿单" is the only item under "更多". The room shows one dialog a
        // second (LiveDialogHelper, by the wall clock); the host's was the last.
        Thread.sleep(1000);
        tap(more.getChildAt(0));
        // Polls until the viewer's dialog exists, has a view, and shows the saved wish as "<gift>
        // x2".
        until(() -> shown(screen, "luck_wishlist_viewer") != null && shown(screen, "luck_wishlist_viewer").getView() != null
                && RoomInviteTest.find(shown(screen, "luck_wishlist_viewer").getView(), gift + " x2") != null);
        assertNotNull(RoomInviteTest.find(shown(screen, "luck_wishlist_viewer").getView(), "host的心愿单"));
    }

    /** Taps the view; the app's debounced clicks take the next tap once the looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(FragmentActivity screen, String tag) {
        // Idles first so pending fragment transactions commit and a dialog that was just shown can
        // be found by its tag.
        ShadowLooper.idleMainLooper();
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the view a phone-sized area to lay out its children in,
        // whatever size Robolectric would otherwise give it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }
}
