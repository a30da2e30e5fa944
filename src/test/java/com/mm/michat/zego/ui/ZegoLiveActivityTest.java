/*
 * Drives ZegoLiveActivity against ApiServer. openRoom() has one user start a room and a second
 * join it; a third, the viewer, opens it from the "hot" live list. Tests tap the anchor and member
 * cards and the room's extras row, then check the dialogs shown and the values ApiServer keeps.
 * Users switch through the signIn helpers, and later requests act as whoever signed in last. The
 * room field holds the room being tested. until() runs the main looper against a 10 s limit,
 * shownDialog() waits for a fragment by tag, and extra() finds an entry of the extras row by its
 * text.
 */
package com.mm.michat.zego.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.liveroom.fragment.LiveRooms;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.zego.dialog.ReceiveEnvelopesDetailDialog;
import com.mm.michat.zego.dialog.SendRedEnvelopesDialog;
import com.mm.michat.zego.dialog.SetTextSizeDialog;
import com.mm.michat.zego.dialog.SignInDialog;
import com.mm.michat.zego.dialog.StarRankDescDialog;
import com.mm.michat.zego.fragment.StarRankDialogFragment;
import com.google.gson.JsonObject;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;
import com.mm.michat.zego.dialog.ChallengeDescDialog;
import com.mm.michat.zego.dialog.StickersGravityDialog;
import org.robolectric.android.controller.ActivityController;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowWebView;
import server.ApiServer;
import unnamed.GiftApi;
import unnamed.HomeApi;
import unnamed.RecyclerArrayAdapter;
import unnamed.SettingsStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.ActivityNavigator;
import unnamed.BlindDateHttpApi;
import unnamed.LiveRoomUploader;
import unnamed.Navigator;
import unnamed.ScreenDriver;
import unnamed.ServerRule;
import unnamed.ZegoManager;

/** The live room a live list opens: its members' cards and the room's extras, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZegoLiveActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Set by LiveRooms.startRoom. room[1] is the id ApiServer keeps the room under (the envelope's
     * room_id, zegoUsers); room[0] goes with it to joinLiveRoom and requestSendGift.
     */
    private String[] room;

    /** A fresh process has no subscribers: drops the rooms that earlier tests left registered. */
    @Before
    public void freshBus() throws ReflectiveOperationException {
        // Nulling EventBus's private static defaultInstance makes the next getDefault() build a
        // new bus, so activities from earlier tests in this process get no events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Someone starts a room, a member joins it; a viewer opens it from the live list. */
    private ZegoLiveActivity openRoom() throws Exception {
        room = LiveRooms.startRoom("小红娘");
        LiveRooms.signIn("member");
        AtomicReference<Object> joined = new AtomicReference<>();
        // The member joins through the API, not a screen; anything other than a LiveMemberJoin
        // means the join failed.
        BlindDateHttpApi.getInstance().joinLiveRoom(room[1], room[0], callback(joined));
        assertTrue(await(joined) instanceof LiveMemberJoin);
        LiveRooms.signIn("viewer");
        // liveList() asks the server for the hot list, and its first entry is opened.
        LiveListInfo info = liveList().get(0);
        ActivityNavigator.openLive(RuntimeEnvironment.getApplication(), info, false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ZegoLiveActivity activity = Robolectric.buildActivity(ZegoLiveActivity.class, intent).setup().get();
        GridView members = activity.findViewById(R.id.livelists_members);
        // Two entries in the member grid and a "签到" extra show that the room's members and its
        // activities have loaded before any test taps them.
        until(() -> members.getAdapter().getCount() == 2 && extra(activity, "签到") != null);
        return activity;
    }

    @Test
    public void cardsOfTheAnchorAndOfAMemberActOnTheServer() throws Exception {
        ZegoLiveActivity activity = openRoom();
        assertEquals("小红娘", ((TextView) activity.findViewById(R.id.livelists_anchor_name)).getText().toString());

        // Tapping the anchor's head opens the anchor's card as a dialog.
        activity.findViewById(R.id.livelists_anchor_head).performClick();
        Dialog anchorCard = ShadowDialog.getLatestDialog();
        assertEquals("小红娘", ((TextView) anchorCard.findViewById(R.id.txt_nickname)).getText().toString());
        anchorCard.findViewById(R.id.txt_follow).performClick();
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful follow the card closes itself.
        assertTrue(!anchorCard.isShowing());

        // The member who joined first is the first of the active members.
        GridView members = activity.findViewById(R.id.livelists_members);
        members.performItemClick(null, 0, 0);
        Dialog memberCard = ShadowDialog.getLatestDialog();
        // "@" puts a mention of the member at the start of the chat input.
        memberCard.findViewById(R.id.txt_ai_te).performClick();
        assertTrue(((TextView) activity.findViewById(R.id.livelists_input)).getText().toString().startsWith("@"));
        // Clears the anchor's "关注成功" toast, so the wait below can only pass on the member's
        // follow.
        ShadowToast.reset();
        members.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_follow).performClick();
        until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ownCardShowsTheProfileFromTheProfilePage() throws Exception {
        ZegoLiveActivity activity = openRoom();
        // The signed-in viewer's id as kept in the USER_SESSION store.
        String viewer = new SettingsStore(SettingsStore.USER_SESSION).getString("userid", "");
        PersonalInfo name = new PersonalInfo();
        name.nickname = "小明";
        AtomicReference<Object> saved = new AtomicReference<>();
        // The nickname is saved on the server and the profile page is opened until it shows "小明",
        // so the member card below is expected to show that name too.
        HomeApi.getInstance().savePersonalInfo(name, callback(saved));
        await(saved);
        Navigator.openUserInfo(activity, viewer);
        MyselfUserInfoforXianqinActivity page = Robolectric.buildActivity(MyselfUserInfoforXianqinActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        until(() -> "小明".equals(page.tvName.getText().toString()));

        GridView members = activity.findViewById(R.id.livelists_members);
        // The viewer's own grid position is not fixed, so it is found by user id.
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            if (viewer.equals(((LiveOnlineMemberEntity) members.getAdapter().getItem(i)).userId)) {
                members.performItemClick(null, i, 0);
            }
        }
        assertEquals("小明", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_nickname)).getText().toString());
        // The report row is hidden on one's own card.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.layout_report).getVisibility());
    }

    @Test
    public void redEnvelopeSendsTheAmountPickedOrAsksForCoins() throws Exception {
        ZegoLiveActivity activity = openRoom();
        String viewer = new SettingsStore(SettingsStore.USER_SESSION).getString("userid", "");

        // The first try is made before any balance is given, so sending must be refused.
        extra(activity, "红包").performClick();
        SendRedEnvelopesDialog send = shownDialog(activity, "send_envelopes");
        RecyclerView amounts = send.recycler_view.getRecyclerView();
        LiveRooms.layout(amounts);
        // The server's amounts, the first one picked.
        assertEquals(4, ((RecyclerArrayAdapter<?>) amounts.getAdapter()).getCount());
        send.rb_send.performClick();
        until(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // A refused send records no envelope on the server.
        assertEquals(null, ApiServer.lastEnvelope());
        send.dismiss();

        // With 1000 coins, picking the second amount sends an envelope of 500 in this room.
        ApiServer.user(viewer).addProperty("balance", "1000");
        extra(activity, "红包").performClick();
        send = shownDialog(activity, "send_envelopes");
        amounts = send.recycler_view.getRecyclerView();
        LiveRooms.layout(amounts);
        amounts.getChildAt(1).performClick();
        send.rb_send.performClick();
        until(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject envelope = ApiServer.lastEnvelope();
        assertEquals(500, envelope.get("total").getAsInt());
        assertEquals(room[1], envelope.get("room_id").getAsString());
    }

    @Test
    public void sentRedEnvelopeShowsInTheRoomAndASecondUserGrabsIt() throws Exception {
        // A second user is in the room on another phone: its app hears only its own events, and
        // its live-room engine is its own.
        room = LiveRooms.startRoom("小红娘");
        // nanoTime keeps the open id unique, and signing in with the same id again later returns
        // the same user.
        String secondOpenId = "second-" + System.nanoTime();
        String second = ScreenDriver.signIn(secondOpenId);
        ZegoLiveActivity secondRoom = enter();
        // Waiting until ApiServer lists the second user in the room ensures the room has taken it
        // in before it is detached.
        until(() -> ApiServer.zegoUsers(room[1]).contains(second));
        EventBus.getDefault().unregister(secondRoom);
        // Reflection nulls ZegoManager's private liveRoom so that the sender's room, entered next
        // in this process, gets an engine of its own.
        Field engine = ZegoManager.class.getDeclaredField("liveRoom");
        engine.setAccessible(true);
        engine.set(ZegoManager.getInstance(), null);

        String sender = LiveRooms.signIn("sender");
        ApiServer.user(sender).addProperty("balance", "1000");
        PersonalInfo profile = new PersonalInfo();
        profile.nickname = "阿强";
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(profile, callback(saved));
        await(saved);
        // The nickname is stored both on the server and in the session, so the envelope's chat
        // line begins with "阿强".
        UserSession.getInstance().saveNickname("阿强");
        ZegoLiveActivity senderRoom = enter();
        // In the room, with its activities (the envelopes' amounts) loaded.
        until(() -> ApiServer.zegoUsers(room[1]).contains(sender) && extra(senderRoom, "签到") != null);
        extra(senderRoom, "红包").performClick();
        SendRedEnvelopesDialog send = shownDialog(senderRoom, "send_envelopes");
        // The first amount, picked when the dialog opens, is sent.
        send.rb_send.performClick();
        until(() -> envelopeLine(senderRoom) != null);

        // The room brings the envelope's line to the second user, whose tap grabs a share of it.
        until(() -> envelopeLine(secondRoom) != null);
        assertTrue(((TextView) envelopeLine(secondRoom).findViewById(R.id.tv_content)).getText().toString().startsWith("阿强"));
        // Signing in as the second user again makes the grab request come from that user.
        ScreenDriver.signIn(secondOpenId);
        envelopeLine(secondRoom).performClick();
        ReceiveEnvelopesDetailDialog detail = shownDialog(secondRoom, "envelopes_detail");
        // The second user's share is 10, shown in the detail and in the receivers' list, and
        // ApiServer records that user as the first receiver.
        until(() -> "10 聊币".equals(detail.tv_rob_money.getText().toString()));
        assertEquals("阿强", detail.tv_name.getText().toString());
        RecyclerView receivers = detail.recycler_view.getRecyclerView();
        LiveRooms.layout(receivers);
        assertEquals("10聊币", ((TextView) receivers.getChildAt(0).findViewById(R.id.h7b_tv_money)).getText().toString());
        assertEquals(second, ApiServer.lastEnvelope().getAsJsonArray("received").get(0).getAsJsonObject().get("userid").getAsString());
    }

    @Test
    public void roomExtrasOpenWithTheServersData() throws Exception {
        ZegoLiveActivity activity = openRoom();
        String viewer = new SettingsStore(SettingsStore.USER_SESSION).getString("userid", "");
        // 100 coins pay for the gift. Gift "2" with count "3" gives the anchor 30, the figure the
        // star ranking shows below.
        ApiServer.user(viewer).addProperty("balance", "100");
        AtomicReference<Object> gift = new AtomicReference<>();
        new GiftApi().requestSendGift("r1", room[0], "2", "3", "1", "live", room[1], callback(gift));
        await(gift);

        // Sign-in: the room's activity link opens its web page, signed with the user.
        extra(activity, "签到").performClick();
        SignInDialog signIn = shownDialog(activity, "web_dialog");
        ShadowWebView web = shadowOf(signIn.web_view);
        // The page loaded ends in /clientpage/sign_in and carries the viewer's id in the
        // X-API-USERID header.
        assertTrue(web.getLastLoadedUrl().endsWith("/clientpage/sign_in"));
        assertEquals(viewer, web.getLastAdditionalHttpHeaders().get("X-API-USERID"));

        extra(activity, "宝箱").performClick();
        StarRankDescDialog treasure = shownDialog(activity, "treasure_chest");
        assertTrue(treasure.tv_desc.getText().toString().contains("宝箱等级"));

        // The star ranking: who gave the anchor most.
        extra(activity, "星光榜").performClick();
        // The ranking opens as a fragment in the livelists_rank_panel container, not as a tagged
        // dialog, so it is found by id.
        StarRankDialogFragment rank = (StarRankDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.livelists_rank_panel);
        RecyclerView rows = rank.recycler_view.getRecyclerView();
        // Waits for one ranked giver; its row is child 1, since child 0 is the list's blank
        // header.
        LiveRooms.awaitItems(rows, 1);
        assertEquals("30", rank.txt_devote.getText().toString());
        assertEquals("30", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void textSizeBarMovesOneThumbOverTheChatsSizes() throws Exception {
        ZegoLiveActivity activity = openRoom();
        extra(activity, "字号").performClick();
        SetTextSizeDialog textSize = shownDialog(activity, "text_size");
        View bar = textSize.sb_text_size;
        // The bar is measured and laid out 300 px wide by hand, so that x = 0 and x = 300 are its
        // two ends.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 300, bar.getMeasuredHeight());
        RecyclerView chat = activity.findViewById(R.id.livelists_chat);
        // Dragged to its right end the one thumb gives the largest size, to its left the smallest.
        drag(bar, 300);
        // The largest chat size is 20, the smallest 12, stored through UserSession.
        assertEquals(20f, UserSession.getInstance().getAnchorTextSize(), 0f);
        drag(bar, 0);
        assertEquals(12f, UserSession.getInstance().getAnchorTextSize(), 0f);
        LiveRooms.layout(chat);
        // The chat's first line is laid out again and uses the new 12 px size.
        assertEquals(12f, ((TextView) chat.getChildAt(0).findViewById(R.id.txt_notice)).getTextSize(), 0f);
    }

    private static void drag(View bar, float x) {
        // The drag presses at the bar's middle, moves to x and lifts there, all at mid-height,
        // with event times 0, 10 and 20 ms.
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The signed-in user opens the room from the live list. */
    private ZegoLiveActivity enter() throws Exception {
        // Takes the first room of the hot list and builds the activity from the intent
        // ActivityNavigator started on the application.
        ActivityNavigator.openLive(RuntimeEnvironment.getApplication(), liveList().get(0), false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ZegoLiveActivity.class, intent).setup().get();
    }

    /** The room chat's red envelope line, laid out, or null. */
    private static View envelopeLine(ZegoLiveActivity activity) {
        RecyclerView chat = activity.findViewById(R.id.livelists_chat);
        // Children exist only once the chat is laid out, so layout comes before the search.
        LiveRooms.layout(chat);
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView line = chat.getChildAt(i).findViewById(R.id.tv_content);
            // An envelope line is recognised by its text ending in " 发送了一个红包"; lines without
            // tv_content are skipped.
            if (line != null && line.getText().toString().endsWith(" 发送了一个红包")) {
                return chat.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void starRankGivesTheFirstThreeRowsTheirMedalsBelowItsHeader() throws Exception {
        ZegoLiveActivity activity = openRoom();
        // Three users give the anchor 30, 20 and 10.
        for (int count = 3; count >= 1; count--) {
            String giver = LiveRooms.signIn("giver");
            ApiServer.user(giver).addProperty("balance", "100");
            AtomicReference<Object> gift = new AtomicReference<>();
            new GiftApi().requestSendGift("r" + count, room[0], "2", String.valueOf(count), "1", "live", room[1], callback(gift));
            await(gift);
        }
        extra(activity, "星光榜").performClick();
        StarRankDialogFragment rank = (StarRankDialogFragment) activity.getSupportFragmentManager().findFragmentById(R.id.livelists_rank_panel);
        RecyclerView rows = rank.recycler_view.getRecyclerView();
        // Waits until three givers are listed before reading the medals.
        LiveRooms.awaitItems(rows, 3);
        int[] medals = {R.drawable.live_list_one, R.drawable.live_list_two, R.drawable.live_list_three};
        for (int i = 0; i < 3; i++) {
            // Row 0 is the list's blank header.
            ImageView medal = rows.getChildAt(i + 1).findViewById(R.id.iv_ranking);
            // Each medal is matched by the drawable resource it was created from.
            assertEquals(medals[i], shadowOf(medal.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void anchorStartsARoomTheListShowsWithTheAnchorsExtras() throws Exception {
        String anchor = LiveRooms.signIn("anchor");
        // The live tab's "start a live" leads here, with no room yet.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityNavigator.openLiveRoom(home, null, true, "1");
        // The controller is kept so the test can destroy the activity at the end.
        ActivityController<ZegoLiveActivity> controller = Robolectric.buildActivity(ZegoLiveActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        ZegoLiveActivity activity = controller.get();
        // "主播挑战" is one of the anchor's extras, and its appearance shows the room has started.
        until(() -> extra(activity, "主播挑战") != null);
        // The new room is listed with this user as its anchor.
        assertEquals(anchor, liveList().get(0).anchor);

        extra(activity, "贴纸位置").performClick();
        StickersGravityDialog stickers = shownDialog(activity, "choose_stickers");
        LiveRooms.layout(stickers.recycler_view);
        // The third sticker position puts the sticker at the right, centred vertically.
        stickers.recycler_view.getChildAt(2).performClick();
        View sticker = activity.findViewById(R.id.livelists_sticker);
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((FrameLayout.LayoutParams) sticker.getLayoutParams()).gravity);

        // A second after any earlier test's dialog, as LiveDialogHelper allows.
        Thread.sleep(1100);
        extra(activity, "主播挑战").performClick();
        AnchorChallengeDialog challenge = shownDialog(activity, "anchor_challenge");
        // The challenge page is loaded with the room's id in its query.
        assertTrue(shadowOf(challenge.web_view).getLastLoadedUrl().contains("/clientpage/challenge?room_id="));
        // Its help icon asks the room for the challenge's description lines (a second after the
        // last dialog, as LiveDialogHelper allows).
        Thread.sleep(1100);
        challenge.iv_help.performClick();
        ChallengeDescDialog desc = shownDialog(activity, "anchor_challenge_desc");
        assertTrue(((TextView) desc.getView().findViewById(R.id.h7_content)).getText().toString().contains("宝箱开启时"));

        // Leaving ends the room.
        controller.destroy();
        // BooleanSupplier cannot throw checked exceptions, so the InterruptedException from
        // liveList() is wrapped.
        until(() -> {
            try {
                return liveList().isEmpty();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static java.util.List<LiveListInfo> liveList() throws InterruptedException {
        AtomicReference<Object> list = new AtomicReference<>();
        // Page 0 of the "hot" list; the callback returns the LiveListReqParam with alldataList
        // filled.
        LiveRoomUploader.getInstance().loadLiveList("hot", new LiveListReqParam(), 0, callback(list));
        return ((LiveListReqParam) await(list)).alldataList;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shownDialog(ZegoLiveActivity activity, String tag) throws InterruptedException {
        // Waits until a fragment with the tag exists, then idles the looper so its views are
        // created before the test reads its fields.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ShadowLooper.idleMainLooper();
        // The cast goes to whatever type the caller assigns, so a wrong type fails at the call
        // site with ClassCastException.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns null when no entry has the title, which lets callers wait on an entry that has not
     * appeared yet; every child of the extras row is read as a TextView.
     */
    private static TextView extra(ZegoLiveActivity activity, String title) {
        ViewGroup extras = activity.findViewById(R.id.livelists_extras);
        for (int i = 0; i < extras.getChildCount(); i++) {
            if (title.equals(((TextView) extras.getChildAt(i)).getText().toString())) {
                return (TextView) extras.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked once more after the deadline, so a timeout fails the test with
        // "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
