/*
 * Tests the blind-date mic flow as several users in turn, checking each screen against the server
 * through BlindDateHttpApi, callback and answer. The host's agreement is played by logging
 * V2TIMManager in as the host to send it with LiveDialogHelper.sendAgreeOnMic, and then logging
 * back in as the guest so his app receives it. Room messages are captured by sent, which swaps
 * LiveMsgSender's ZegoLiveRoom for a subclass that records content; the captured message is then
 * given straight to roomFragment.onRecvRoomMessage. Timed steps are driven by moving the main
 * looper ahead a fixed amount, while imListening waits in real time. Static state such as
 * BaseLiveActivityK1.anchorMicLinked and RoomFragmentK1.pendingBean is polled with until.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.answer;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.enter;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.newUser;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.signIn;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.startRoom;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.tap;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.framework.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.mm.michat.R;
import com.mm.michat.collect.Marriages;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.collect.dialog.FateRankDialog;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.collect.bean.RequestMicListBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;
import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiResponse;
import unnamed.AppStateEvent;
import unnamed.BlindDateHttpApi;
import unnamed.LiveDialogHelper;
import unnamed.LiveMsgSender;
import unnamed.ScreenDriver;
import unnamed.ServerRule;
import unnamed.ZegoManager;

import static org.robolectric.Shadows.shadowOf;

/** Going on the blind-date room's mic: a viewer applies, the host hears and agrees, the guest goes on. */
@RunWith(RobolectricTestRunner.class)
public class RoomMicTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        ZegoLiveActivityK1Test.closeScreens();
    }

    /** Lets the IM replacement's first round pass: it hears the messages sent after it. */
    static void imListening() throws InterruptedException {
        // Waits 1.5 seconds of real time and idles the main looper every 10 ms, so work posted
        // from other threads during the wait still runs.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static Fragment shown(ZegoLiveActivityK1 screen, String tag) {
        // Unlike the helper of the same name in RoomGiftAndWishListTest, this does not idle the
        // looper; callers poll it through until.
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void viewerAppliesForTheMic() throws Exception {
        String host = UserSession.getInstance().getUserid();
        startRoom();
        String roomId = LiveConstants.roomIdText;
        newUser("guest", "2");
        String guest = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 screen = enter(roomId, host);
        TextView applyText = screen.findViewById(R.id.tv_on_mic_type);
        // Waits for the apply label "免费相亲" before tapping the apply area.
        until(() -> "免费相亲".equals(applyText.getText().toString()));

        tap(screen.applyLayout);
        until(() -> shown(screen, "request_mic") != null && shown(screen, "request_mic").getView() != null);
        RequestOnMicDialog apply = (RequestOnMicDialog) shown(screen, "request_mic");
        // Waits until the sure button is actually on screen, since the dialog's view can exist
        // before it is laid out.
        ScreenDriver.waitFor(() -> ScreenDriver.onScreen(apply.rb_sure));
        assertEquals("申请上麦", apply.rb_sure.getText().toString());
        assertTrue(ScreenDriver.onScreen(apply.tv_money) && ScreenDriver.onScreen(apply.check_box));
        tap(apply.rb_sure);
        // After a successful application the label turns to "取消申请", which offers to cancel the
        // application.
        until(() -> "取消申请".equals(applyText.getText().toString()));

        AtomicReference<Object> list = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchRequestMicList(roomId, host, "2", callback(list));
        RequestMicListBean applications = (RequestMicListBean) answer(list);
        // The first entry in the host's application list is the guest.
        assertEquals(guest, applications.getData().get(0).getUserid());
    }

    @Test
    public void hostHearsTheRequestListsItAndItAgreesByItself() throws Exception {
        String hostOpenId = newUser("host", "2");
        ZegoLiveActivityK1 screen = startRoom();
        String roomId = LiveConstants.roomIdText;
        String host = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        imListening();
        AtomicReference<Object> applied = new AtomicReference<>();
        // Applies as the guest, who is still the session's user at this point.
        BlindDateHttpApi.getInstance().applyLink(roomId, host, 1, callback(applied));
        assertTrue(answer(applied) instanceof ApiResponse);
        // Switches to the host so that the host's screen handles the request it receives.
        signIn(hostOpenId);

        // The dialog's tag is "check_mic" plus the applicant's id, so each applicant gets a dialog
        // of their own.
        until(() -> shown(screen, "check_mic" + guest) != null && shown(screen, "check_mic" + guest).getView() != null);
        CheckOnMicSingleDialog request = (CheckOnMicSingleDialog) shown(screen, "check_mic" + guest);
        assertEquals("\"guest\"申请上麦相亲", request.tv_desc.getText().toString());
        // pendingBean is static and holds the request that is waiting for the host's answer.
        assertEquals(guest, RoomFragmentK1.pendingBean.getId());

        tap(screen.applyLayout);
        until(() -> shown(screen, "request_love") != null && shown(screen, "request_love").getView() != null);
        View requests = shown(screen, "request_love").getView();
        ScreenDriver.waitFor(() -> ScreenDriver.onScreen(requests, "guest"));
        ((RequestLoveListDialog) shown(screen, "request_love")).dismiss();

        // Nobody answers: when keep_time has run out the request is agreed to, and the guest is told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // pendingBean is cleared once the request has been agreed to.
        until(() -> RoomFragmentK1.pendingBean == null);
        assertTrue(shown(screen, "check_mic" + guest) == null);
    }

    @Test
    public void agreedGuestGoesOnTheMicSeatAndLeavesIt() throws Exception {
        newUser("host", "2");
        startRoom();
        String roomId = LiveConstants.roomIdText;
        String host = UserSession.getInstance().getUserid();
        // The host's password is kept so the IM can log in as the host later, after the guest has
        // become the session's user.
        String hostPassword = UserSession.getInstance().getPassword();
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 screen = enter(roomId, host);
        until(() -> "上麦相亲".equals(((TextView) screen.findViewById(R.id.tv_on_mic_type)).getText().toString()));

        imListening();
        // The host's app says yes over the IM (as the host), and the guest's app hears it.
        ReceiveOnMicIMBean yes = new ReceiveOnMicIMBean();
        yes.setRoom_id(roomId);
        // The order matters: the message is sent while logged in as the host, and the guest logs
        // back in afterwards so his app is the one that hears it.
        V2TIMManager.getInstance().login(host, hostPassword, null);
        LiveDialogHelper.sendAgreeOnMic(yes, guest);
        V2TIMManager.getInstance().login(guest, UserSession.getInstance().getPassword(), null);

        until(() -> BaseLiveActivityK1.anchorMicLinked && screen.girlLiveView.getStreamID() != null);
        // The guest's stream is shown in girlLiveView, and its id ends with boyStreamTag.
        assertTrue(screen.girlLiveView.getStreamID().endsWith(screen.boyStreamTag));
        AtomicReference<Object> members = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchBlindMemberList(0, roomId, "1", host, callback(members));
        assertEquals(guest, ((BlindMemberListBean) answer(members)).getMan().getUserid());
        // The name shown for the anchor is the guest's own name, since the guest is the session's
        // user.
        assertEquals(UserSession.getInstance().getRealName(), screen.getAnchorName());

        tap(screen.findViewById(R.id.iv_offline_user));
        until(() -> shown(screen, "center_tips") != null && shown(screen, "center_tips").getView() != null);
        // Confirms leaving in the center_tips dialog; the seat is freed only after this
        // confirmation.
        shown(screen, "center_tips").getView().findViewById(R.id.h7_sure).performClick();
        until(() -> !BaseLiveActivityK1.anchorMicLinked);
        // members is cleared so that the second fetch's reply is read, not the first one's.
        members.set(null);
        BlindDateHttpApi.getInstance().fetchBlindMemberList(0, roomId, "1", host, callback(members));
        assertEquals(null, ((BlindMemberListBean) answer(members)).getMan());
        // The label goes back to "上麦相亲" once the guest is off the seat.
        assertEquals("上麦相亲", ((TextView) screen.findViewById(R.id.tv_on_mic_type)).getText().toString());
    }

    @Test
    public void viewerInAnotherRoomIsTakenToTheRoomThatAgreed() throws Exception {
        newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        String hostPassword = UserSession.getInstance().getPassword();
        // Room A exists only on the server; no screen is opened for it.
        String roomA = "room" + System.nanoTime();
        AtomicReference<Object> started = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startLive(roomA, roomA, "1", callback(started));
        answer(started);
        newUser("other host", "2");
        startRoom();
        String roomB = LiveConstants.roomIdText;
        String otherHost = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 screen = enter(roomB, otherHost);
        until(() -> "上麦相亲".equals(((TextView) screen.findViewById(R.id.tv_on_mic_type)).getText().toString()));

        imListening();
        // Room A's host says yes to the guest, who is watching room B.
        ReceiveOnMicIMBean yes = new ReceiveOnMicIMBean();
        yes.setRoom_id(roomA);
        V2TIMManager.getInstance().login(host, hostPassword, null);
        LiveDialogHelper.sendAgreeOnMic(yes, guest);
        V2TIMManager.getInstance().login(guest, UserSession.getInstance().getPassword(), null);

        // The guest's room B screen finishes so that room A can be opened.
        until(screen::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZegoLiveActivityK1.class.getName(), next.getComponent().getClassName());
        // The new screen's intent carries room A as its LiveListInfo extra.
        assertEquals(roomA, ((LiveListInfo) next.getParcelableExtra("LiveListInfo")).room_id);
    }

    /** The room message (its JSON) that the app's LiveMsgSender sends when send runs. */
    static ZegoRoomMessage[] sent(Runnable send) {
        // Records the content of each room message sent while the override is installed; only the
        // first one is returned.
        List<String> contents = new ArrayList<>();
        LiveMsgSender.getInstance().setZegoRoom(new ZegoLiveRoom() {
            @Override
            public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
                contents.add(content);
                return true;
            }
        });
        send.run();
        // Puts ZegoManager's live room back, so later sends in the test go through the normal
        // room.
        LiveMsgSender.getInstance().setZegoRoom(ZegoManager.getInstance().getLiveRoom());
        ZegoRoomMessage message = new ZegoRoomMessage();
        // If send sends nothing, contents.get(0) throws IndexOutOfBoundsException.
        message.content = contents.get(0);
        return new ZegoRoomMessage[]{message};
    }

    @Test
    public void hostCountsTheGuestDownWarnsAtAMinuteAndTakesHimOffAtZero() throws Exception {
        String hostOpenId = newUser("host", "2");
        ZegoLiveActivityK1 screen = startRoom();
        String roomId = screen.roomId;
        String host = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        // The guest's stream id is his user id followed by boyStreamTag, the form the host screen
        // expects for the guest.
        String stream = guest + screen.boyStreamTag;
        AtomicReference<Object> onSeat = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startBlindDate(roomId, host, stream, "1", callback(onSeat));
        // link_time comes from the server's reply to the seat request, and the match message below
        // carries it as the time on the mic.
        int micTime = ((StartBlindDateBean) answer(onSeat)).getData().getLink_time();
        ZegoRoomMessage[] match = sent(() -> LiveMsgSender.getInstance().sendBlindDateMatchMessage("", "1", 0, 0, micTime, 0));
        // Switches to the host, whose screen receives the match message and the stream below.
        signIn(hostOpenId);

        // The guest's room message and stream reach the host's screen as the live room delivers them.
        screen.roomFragment.onRecvRoomMessage(roomId, match);
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = stream;
        info.userID = guest;
        // The stream is added as the live room would report it, with the guest as its user.
        screen.onStreamsAdded(new ZegoStreamInfo[]{info}, roomId);

        // Moves time forward one second at a time until the countdown is at 60 or below; a
        // countdown at 75, for example, takes 15 steps, so the check runs at the minute warning.
        while (screen.countdownSeconds > 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The warning dialog's tag is "mic_time_out" plus the stream id.
        assertTrue(shown(screen, "mic_time_out" + stream) instanceof OnMicTimeOutDialog);
        // 61 more seconds take the countdown past zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(0, screen.countdownSeconds);
        AtomicReference<Object> members = new AtomicReference<>();
        // Polls the server, clearing members on each round so every answer is a new reply, until
        // the seat no longer has a man.
        until(() -> {
            members.set(null);
            BlindDateHttpApi.getInstance().fetchBlindMemberList(0, roomId, "1", host, callback(members));
            return ((BlindMemberListBean) answer(members)).getMan() == null;
        });
    }

    @Test
    public void guestTheHostTakesOffLeavesTheSeat() throws Exception {
        newUser("host", "2");
        startRoom();
        String roomId = LiveConstants.roomIdText;
        String host = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        // He comes to go on the mic (is_on_mic), as after the host's yes.
        ZegoLiveActivityK1 screen = enter(roomId, host, true);
        TextView applyText = screen.findViewById(R.id.tv_on_mic_type);
        until(() -> BaseLiveActivityK1.anchorMicLinked && "正在相亲".equals(applyText.getText().toString()));

        // The notice for the guest is captured and delivered to his own room fragment as if it
        // came from the room.
        screen.roomFragment.onRecvRoomMessage(roomId, sent(() -> LiveMsgSender.getInstance().sendBlindDateNotice2(guest, "1")));
        until(() -> !BaseLiveActivityK1.anchorMicLinked);
        assertEquals("上麦相亲", applyText.getText().toString());
        // The apply area is shown again, so he can apply for the mic once more.
        assertEquals(View.VISIBLE, screen.applyLayout.getVisibility());
    }

    @Test
    public void guestOnTheMicWhoLeavesTheAppIsAnnouncedAwayAfterFiveSeconds() throws Exception {
        newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        String roomId = "room" + System.nanoTime();
        AtomicReference<Object> started = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startLive(roomId, roomId, "1", callback(started));
        answer(started);
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 screen = enter(roomId, host, true);
        until(() -> BaseLiveActivityK1.anchorMicLinked);

        // A CopyOnWriteArrayList lets until read the list through a stream while sends add to it.
        List<String> contents = new CopyOnWriteArrayList<>();
        LiveMsgSender.getInstance().setZegoRoom(new ZegoLiveRoom() {
            @Override
            public boolean sendBigRoomMessage(int type, int category, String content, IZegoBigRoomMessageCallback callback) {
                contents.add(content);
                return true;
            }
        });
        try {
            // The app goes to the background (as FeatureSwitch tells when its last screen stops).
            EventBus.getDefault().post(new AppStateEvent(false));
            // Waits for a big-room message that contains the away notice "嘉宾暂时离开，马上回来!".
            until(() -> contents.stream().anyMatch(content -> content.contains("嘉宾暂时离开，马上回来!")));
        } finally {
            // Restored in finally so a failed wait does not leave the recording room in place for
            // later tests.
            LiveMsgSender.getInstance().setZegoRoom(ZegoManager.getInstance().getLiveRoom());
        }
        // A take-off notice then ends the guest's link, as in the test above.
        screen.roomFragment.onRecvRoomMessage(roomId, sent(() -> LiveMsgSender.getInstance().sendBlindDateNotice2(guest, "1")));
        until(() -> !BaseLiveActivityK1.anchorMicLinked);
    }

    @Test
    public void linksMadeInTheRoomRankItsHostOnTheFateRanking() throws Exception {
        String hostOpenId = newUser("host", "2");
        ZegoLiveActivityK1 screen = startRoom();
        String host = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        AtomicReference<Object> onSeat = new AtomicReference<>();
        // The stream id is the literal "guest" followed by boyStreamTag, not the guest's id; the
        // test only needs a link recorded for the room.
        BlindDateHttpApi.getInstance().startBlindDate(screen.roomId, host, "guest" + screen.boyStreamTag, "1", callback(onSeat));
        answer(onSeat);
        // Back to the host before opening the rank from her screen.
        signIn(hostOpenId);

        // The rank is opened from the view that shows the text "缘分榜".
        View rank = RoomInviteTest.find(screen.roomFragment.getView(), "缘分榜");
        rank.performClick();
        until(() -> shown(screen, "fate_rank") != null && shown(screen, "fate_rank").getView() != null);
        // The day's rank, then the week's: each tab shows the host's row (and her own line above).
        FateRankDialog ranking = (FateRankDialog) shown(screen, "fate_rank");
        ScreenDriver.waitFor(() -> ScreenDriver.onScreen(ranking.viewPager, "host"));
        List<ClipPagerTitleView> tabs = new ArrayList<>();
        // Gathers the indicator's tab title views in order; index 1 is the week tab.
        Marriages.collect(ranking.magic_indicator, ClipPagerTitleView.class, tabs);
        assertTrue(ScreenDriver.onScreen(tabs.get(1)));
        tabs.get(1).performClick();
        // Waits for the pager to switch to the week page and for that page's drawn view to show
        // the host.
        ScreenDriver.waitFor(() -> ranking.viewPager.getCurrentItem() == 1
                && ScreenDriver.onScreen(RoomScreenTest.drawn(ranking.viewPager), "host"));
    }

    /** Whether the seat's mic icon shows the mic off (its tag the muted flag, its image the off one). */
    static boolean micOff(ImageView mic) {
        // A null tag is taken to mean the mic is not muted, and the image is not checked in that
        // case.
        if (mic.getTag() == null) {
            return false;
        }
        boolean off = (Boolean) mic.getTag();
        // Checks that the image matches the flag, so a mismatch fails the test instead of just
        // returning a value.
        assertEquals(off ? R.drawable.blind_date_mic_false : R.drawable.blind_date_mic_true, shadowOf(mic.getDrawable()).getCreatedFromResId());
        return off;
    }

    @Test
    public void seatsMicIconMutesAndUnmutes() throws Exception {
        newUser("host", "2");
        ZegoLiveActivityK1 hostScreen = startRoom();
        String host = UserSession.getInstance().getUserid();
        ImageView hostMic = hostScreen.findViewById(R.id.iv_mic_matchmaker);
        // Each tap toggles the mute state; the test waits for each state before tapping again.
        tap(hostMic);
        until(() -> micOff(hostMic));
        tap(hostMic);
        until(() -> !micOff(hostMic));

        newUser("guest", "1");
        // The guest enters ready to go on the mic, so his seat's own mic icon can be toggled.
        ZegoLiveActivityK1 screen = enter(hostScreen.roomId, host, true);
        until(() -> BaseLiveActivityK1.anchorMicLinked);
        ImageView mic = screen.findViewById(R.id.iv_mic_user);
        tap(mic);
        until(() -> micOff(mic));
        tap(mic);
        until(() -> !micOff(mic));
        // A take-off notice for the session's user, the guest, ends the link so the test leaves no
        // one on the seat.
        screen.roomFragment.onRecvRoomMessage(screen.roomId, sent(() -> LiveMsgSender.getInstance()
                .sendBlindDateNotice2(UserSession.getInstance().getUserid(), "1")));
        until(() -> !BaseLiveActivityK1.anchorMicLinked);
    }
}
