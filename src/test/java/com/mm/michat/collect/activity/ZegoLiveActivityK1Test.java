/*
 * Robolectric tests of the blind-date room screen, ZegoLiveActivityK1, against the test server,
 * checking both the screen and the server's own room state. Static helpers sign users in through
 * HomeApi, open screens the way the app's navigation does, and tap with the clock moved past the
 * repeated-tap guards. until polls the main looper until the server or the screen reaches a state.
 * The session is shared, so each signIn or newUser makes that user the current one, and the order
 * of calls in a test decides who hosts and who views. Every screen built is kept in screens and
 * taken down after each test.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;
import com.google.gson.Gson;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.ActivityNavigator;
import server.ApiServer;
import unnamed.BlindDateHttpApi;
import unnamed.ChatManager;
import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.LiveMsgSender;
import unnamed.ScreenDriver;
import unnamed.ServerRule;
import unnamed.UrlRouter;
import unnamed.ZegoManager;
import com.zego.zegoliveroom.ZegoLiveRoom;

/** The blind-date room screen: a host starts and ends a room and shares it, a viewer joins and leaves it. */
@RunWith(RobolectricTestRunner.class)
public class ZegoLiveActivityK1Test {

    /**
     * Each test runs inside this rule. The API calls below are awaited through its callback and
     * await helpers.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /** Runs the main looper until the condition holds (20 s at most). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20000 ms of wall-clock time, not the shadow clock. Each pass runs the
        // pending main-looper tasks, then sleeps 10 ms so that server answers on other threads can
        // arrive.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a timeout fails with the latest
        // toast in its message.
        assertTrue("timed out; the last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    /** The clock time of the last tap; the app's repeated-tap guards remember taps of earlier tests. */
    private static long lastTap;

    /** Taps the view, later than the app's repeated-tap guards look back. */
    static void tap(View view) {
        // Each tap lands at least 3000 ms after the previous one. For example, with now 1000 and
        // lastTap 0, lastTap becomes 4000 and the clock moves 3000 ms. On the next tap at now
        // 4000, lastTap becomes 7000 and the clock again moves 3000 ms. lastTap is static, so this
        // spacing also holds across tests.
        long now = SystemClock.elapsedRealtime();
        lastTap = Math.max(now, lastTap) + 3000;
        ShadowSystemClock.advanceBy(Duration.ofMillis(lastTap - now));
        view.performClick();
    }

    /** The room on the server's list of live blind-date rooms, or null. */
    static BlindDataBean listed(String roomId) {
        AtomicReference<Object> list = new AtomicReference<>();
        // The first page of the list is fetched with these arguments, then scanned for a matching
        // room_id. The method returns null when no listed room matches.
        BlindDateHttpApi.getInstance().fetchBlindDateList(0, "", "", 0, callback(list));
        for (BlindDataBean room : ((BlindDateListBean) answer(list)).getData()) {
            if (room.getRoom_id().equals(roomId)) {
                return room;
            }
        }
        return null;
    }

    /**
     * An InterruptedException becomes an AssertionError, so helpers and the lambdas given to until
     * can wait without declaring it.
     */
    static Object answer(AtomicReference<Object> result) {
        try {
            return await(result);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the user of the open id in (the app's session is theirs from then on); their user id. */
    static String signIn(String openId) {
        AtomicReference<Object> signedIn = new AtomicReference<>();
        // A "QQ" third-party login with the open id. The result is awaited so the session's user
        // id is read only after the login has been answered.
        HomeApi.getInstance().verifyThirdLogin("QQ", openId, "", callback(signedIn));
        answer(signedIn);
        return UserSession.getInstance().getUserid();
    }

    /** Signs a new user of the sex ("1" a man, "2" a woman) in; their open id. */
    static String newUser(String name, String sex) {
        // The nanoTime suffix makes each open id, and so each account, new. The user signs in,
        // saves a nickname and sex, then signs in again, so the session is loaded after the
        // profile was saved.
        String openId = name + System.nanoTime();
        signIn(openId);
        PersonalInfo info = new PersonalInfo();
        info.nickname = name;
        info.sex = sex;
        AtomicReference<Object> saved = new AtomicReference<>();
        HomeApi.getInstance().savePersonalInfo(info, callback(saved));
        answer(saved);
        signIn(openId);
        return openId;
    }

    /** A viewer opens the live room the way a go_to_dating link does. */
    static ZegoLiveActivityK1 enter(String roomId, String anchor) {
        return enter(roomId, anchor, false);
    }

    /** The same; onMic: the viewer comes to go on the mic. */
    static ZegoLiveActivityK1 enter(String roomId, String anchor, boolean onMic) {
        LiveListInfo room = new LiveListInfo();
        room.room_id = roomId;
        room.anchor = anchor;
        room.type = "1";
        room.is_on_mic = onMic;
        return open(() -> UrlRouter.handleUrl("in://go_to_dating?data=" + new Gson().toJson(room), RuntimeEnvironment.getApplication()));
    }

    /** The room screens a test has opened; they close when it ends, as the app's would. */
    private static final List<ActivityController<ZegoLiveActivityK1>> screens = new ArrayList<>();

    /** The room screen for the intent the app started, created and shown. */
    static ZegoLiveActivityK1 build(Intent intent) {
        // The controller is recorded before the activity is returned, so closeScreens can take it
        // down after the test.
        ActivityController<ZegoLiveActivityK1> screen = Robolectric.buildActivity(ZegoLiveActivityK1.class, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    static void closeScreens() {
        for (ActivityController<ZegoLiveActivityK1> screen : screens) {
            // For each screen opened during the test, the lifecycle is run in order: pause, stop,
            // destroy. The list is cleared so the next test starts with none.
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /** The room screen as the app opens it (ActivityNavigator), created and shown. */
    static ZegoLiveActivityK1 open(Runnable navigate) {
        Application app = RuntimeEnvironment.getApplication();
        // navigate must start an activity from the application. getNextStartedActivity takes that
        // intent off the shadow's queue, and build creates the screen from it.
        navigate.run();
        return build(shadowOf(app).getNextStartedActivity());
    }

    /** A host opens the room screen and starts the room. */
    static ZegoLiveActivityK1 startRoom() throws InterruptedException {
        ZegoLiveActivityK1 screen = open(() -> ActivityNavigator.openBlindRoom(RuntimeEnvironment.getApplication(), null, true));
        tap(screen.findViewById(R.id.btn_start));
        // The room has started once isDanmakuOn is false and the stream id is set. Later steps
        // rely on both.
        until(() -> !screen.isDanmakuOn && screen.blindView.getStreamID() != null);
        return screen;
    }

    @Test
    public void hostStartsAndEndsTheRoom() throws Exception {
        ZegoLiveActivityK1 screen = open(() -> ActivityNavigator.openBlindRoom(RuntimeEnvironment.getApplication(), null, true));
        // The room id is read right after the screen opens and before the start tap. It stays
        // unlisted until the start.
        String roomId = LiveConstants.roomIdText;
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_start_live).getVisibility());
        assertEquals(null, listed(roomId));

        tap(screen.findViewById(R.id.btn_start));
        until(() -> !screen.isDanmakuOn);
        // After the start, the server lists the room with status 1, the start panel is hidden and
        // the stream id equals the room id.
        assertEquals(1, listed(roomId).getStatus());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_start_live).getVisibility());
        assertEquals(roomId, screen.blindView.getStreamID());

        // The back button ends the room: the screen finishes, and later the room drops off the
        // server's list.
        tap(screen.findViewById(R.id.iv_back));
        until(screen::isFinishing);
        until(() -> listed(roomId) == null);
        assertFalse(screen.isDanmakuOn);
    }

    @Test
    public void hostsOwnPublicRoomShowsHerThereAndPublic() throws Exception {
        // newUser makes this woman the session user, so she is the one who opens and hosts the
        // room.
        newUser("红娘", "2");
        ZegoLiveActivityK1 screen = open(() -> ActivityNavigator.openBlindRoom(RuntimeEnvironment.getApplication(), null, true));
        // tv_open_room is tapped before the room starts. None of the away, private or under-review
        // notices may then show.
        tap(screen.findViewById(R.id.tv_open_room));
        tap(screen.findViewById(R.id.btn_start));
        until(() -> !screen.isDanmakuOn && screen.blindView.getStreamID() != null);

        View room = screen.getWindow().getDecorView();
        assertTrue(screen.blindView.isShown());
        assertNull(ScreenDriver.find(room, "红娘暂时离开，马上回来"));
        assertNull(ScreenDriver.find(room, "私密房间"));
        assertNull(ScreenDriver.find(room, "相亲房间正在等待官方审核"));
    }

    @Test
    public void viewerTurnsThePageBackToARoomHeWasIn() throws Exception {
        // Two hosts each start a room, and their screens stay open. Then a viewer is made the
        // session user. Each host's id is read right after her room starts, while she is still the
        // session user.
        newUser("host1", "2");
        String first = startRoom().roomId;
        String host1 = UserSession.getInstance().getUserid();
        newUser("host2", "2");
        String second = startRoom().roomId;
        String host2 = UserSession.getInstance().getUserid();
        newUser("viewer", "1");
        String viewer = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 firstScreen = enter(first, host1);
        // ApiServer.zegoUsers reports who is in the room on the server side. The viewer has joined
        // once he appears there.
        until(() -> ApiServer.zegoUsers(first).contains(viewer));
        // A back key press leaves the first room the way the hardware key would.
        firstScreen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(firstScreen::isFinishing);

        ZegoLiveActivityK1 screen = enter(second, host2);
        until(() -> ApiServer.zegoUsers(second).contains(viewer));
        // The index of the first room is found in LiveConstants.liveListCache. If the id occurs
        // more than once, the last match wins.
        int page = -1;
        for (int i = 0; i < LiveConstants.liveListCache.size(); i++) {
            if (first.equals(LiveConstants.liveListCache.get(i).room_id)) {
                page = i;
            }
        }
        screen.anchorPager.setCurrentItem(page);
        // Turning the pager to that page must move the viewer on the server: he joins the first
        // room and leaves the second.
        until(() -> ApiServer.zegoUsers(first).contains(viewer) && !ApiServer.zegoUsers(second).contains(viewer));
        assertTrue(screen.blindView.isShown());
        assertFalse(screen.findViewById(R.id.ll_leave_matchmaker).isShown());
    }

    @Test
    public void viewerJoinsSeesTheHostAndLeaves() throws Exception {
        // The host is whoever is signed in when the test begins. startRoom runs under that same
        // session.
        String host = UserSession.getInstance().getUserid();
        startRoom();
        String roomId = LiveConstants.roomIdText;
        newUser("viewer", "2");
        String viewer = UserSession.getInstance().getUserid();

        ZegoLiveActivityK1 screen = enter(roomId, host);
        // The viewer plays the host's stream once the stream id on his screen equals the room id.
        until(() -> roomId.equals(screen.blindView.getStreamID()));
        // The viewer's join is answered on its own; the member list counts him once it is.
        until(() -> {
            AtomicReference<Object> members = new AtomicReference<>();
            BlindDateHttpApi.getInstance().fetchBlindMemberList(0, roomId, "1", host, callback(members));
            return ((BlindMemberListBean) answer(members)).getTotal_online_member() == 1;
        });
        assertEquals(View.GONE, screen.findViewById(R.id.rl_start_live).getVisibility());
        assertEquals("免费相亲", ((TextView) screen.findViewById(R.id.tv_on_mic_type)).getText().toString());
        assertTrue(ApiServer.zegoUsers(roomId).contains(viewer));

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        until(screen::isFinishing);
        until(() -> !ApiServer.zegoUsers(roomId).contains(viewer));
        // After the viewer leaves, the room is still listed with status 1.
        assertEquals(1, listed(roomId).getStatus());
    }

    @Test
    public void viewerJoinsFromTheLiveTabsBlindDateList() throws Exception {
        newUser("小红娘", "2");
        startRoom();
        String roomId = LiveConstants.roomIdText;
        newUser("viewer", "1");
        String viewer = UserSession.getInstance().getUserid();
        // System parameters are loaded before the home screen is built.
        AtomicReference<Object> sysParam = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sysParam));
        answer(sysParam);

        // currentTab is set before the home screen is built.
        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_live).performClick();
        LiveVideoListFragment live = (LiveVideoListFragment) home.getSupportFragmentManager().findFragmentByTag("live");
        // The server's live menu: follow, blind date (相亲), hot.
        live.viewPager.setCurrentItem(1);
        until(() -> ScreenDriver.find(live.viewPager, "小红娘") != null);
        // The card is found and clicked by the host's nickname.
        ScreenDriver.click(live.viewPager, "小红娘");

        // Under Robolectric the started intent is not turned into a screen by itself, so build
        // creates it. The test then waits for the viewer to appear in the room on the server.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ZegoLiveActivityK1.class.getName(), next.getComponent().getClassName());
        build(next);
        until(() -> ApiServer.zegoUsers(roomId).contains(viewer));
    }

    @Test
    public void hostSharesTheRoomWithAFriendFromTheMenu() throws Exception {
        // The host follows the friend, then the friend follows the host. Each follow is sent as
        // the user signed in at that moment. The host is signed in again before the room starts.
        String friendOpenId = newUser("friend", "1");
        String friend = UserSession.getInstance().getUserid();
        String hostOpenId = newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        AtomicReference<Object> followed = new AtomicReference<>();
        new FollowApi().follow("", friend, callback(followed));
        answer(followed);
        signIn(friendOpenId);
        // The reference is cleared before it is reused for the second follow.
        followed.set(null);
        new FollowApi().follow("", host, callback(followed));
        answer(followed);
        signIn(hostOpenId);
        ZegoLiveActivityK1 screen = startRoom();

        // The host's menu item "分享" (share), under its name.
        View share = RoomInviteTest.find(screen.roomFragment.getView(), "分享");
        // The text view may not take clicks itself, so the search climbs its ancestors to the
        // first one with a click listener.
        while (!share.hasOnClickListeners()) {
            share = (View) share.getParent();
        }
        tap(share);
        until(() -> screen.getSupportFragmentManager().findFragmentByTag("share_friend") != null
                && RoomInviteTest.find(screen.getSupportFragmentManager().findFragmentByTag("share_friend").getView(), "friend") != null);
        View row = RoomInviteTest.find(screen.getSupportFragmentManager().findFragmentByTag("share_friend").getView(), "friend");
        // The same climb for the friend's row: up to the first ancestor that holds ll_share.
        while (row.findViewById(R.id.ll_share) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.ll_share).performClick();
        // The share is done once the success toast appears.
        until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hostsChatLineReachesAViewersChat() throws Exception {
        String hostOpenId = newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 hostScreen = startRoom();
        String roomId = hostScreen.roomId;
        newUser("viewer", "1");
        ZegoLiveActivityK1 screen = enter(roomId, host);
        until(() -> roomId.equals(screen.blindView.getStreamID()));

        // The host's device: its own login to the room, which its LiveMsgSender sends through.
        ZegoLiveRoom hostRoom = new ZegoLiveRoom();
        ZegoLiveRoom.setUser(host, "host");
        AtomicReference<Integer> in = new AtomicReference<>();
        hostRoom.loginRoom(roomId, 1, (code, streams) -> in.set(code));
        until(() -> in.get() != null);
        LiveMsgSender.getInstance().setZegoRoom(hostRoom);
        // The session is switched back to the host, so the sent line carries her name.
        signIn(hostOpenId);
        try {
            hostScreen.chatInput.setText("你好");
            // Tapping twentyFirstNameTextView sends the input, which then must be empty.
            tap(hostScreen.twentyFirstNameTextView);
            assertEquals("", hostScreen.chatInput.getText().toString());
            // The host's own line stays on the host's device: only what the room delivers may show.
            ChatManager.getInstance().reset();
            // The viewer's screen must show the host's real name, read from the session that is
            // now hers, followed by the line.
            until(() -> shownInChat(screen, UserSession.getInstance().getRealName() + " 你好"));
        } finally {
            // The finally block always logs out the host's room and points LiveMsgSender back at
            // ZegoManager's room, so later tests send through the app's own room again.
            hostRoom.logoutRoom();
            LiveMsgSender.getInstance().setZegoRoom(ZegoManager.getInstance().getLiveRoom());
        }
    }

    /** Whether the room's chat list, laid out, shows a row of the text. */
    static boolean shownInChat(ZegoLiveActivityK1 screen, String text) {
        // The check looks at the first RecyclerView among the direct children of the room
        // fragment's root. It is measured and laid out at exactly 1080 by 1920, so its rows are
        // bound before the text is searched. The result is false when there is no such child.
        ViewGroup room = (ViewGroup) screen.roomFragment.getView();
        for (int i = 0; i < room.getChildCount(); i++) {
            if (room.getChildAt(i) instanceof RecyclerView) {
                View list = room.getChildAt(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return RoomInviteTest.find(list, text) != null;
            }
        }
        return false;
    }
}
