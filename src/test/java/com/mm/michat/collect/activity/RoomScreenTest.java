/*
 * Robolectric tests that play the host and a guest in a blind-date room, or the receiver of an
 * invitation, and check what the screen draws. The tests call newUser, which leaves that new user
 * signed in. So the host's open id is kept, and signIn switches back to the host once the guest's
 * server call and message are made. Server answers come through ServerRule callbacks into
 * AtomicReferences, which are read with answer. Room messages built with sent are passed straight
 * to the room fragment, and checks go through onScreen and wait loops.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.activity.RoomMicTest.sent;
import static com.mm.michat.collect.activity.RoomMicTest.shown;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.answer;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.newUser;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.signIn;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.startRoom;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.tap;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.until;
import static org.junit.Assert.assertTrue;
import static unnamed.ScreenDriver.onScreen;
import static unnamed.ServerRule.callback;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.login.entity.UserSession;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.HomeApi;
import unnamed.LiveMsgSender;
import unnamed.ScreenDriver;
import unnamed.ServerRule;

/** What the blind-date room and its dialogs show on the default screen (text measured as drawn). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomScreenTest {

    /**
     * Each test gets a fresh server rule; callback(ref) gives the rule a callback that fills ref,
     * and answer(ref) reads the result.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        // Closes the screens the test opened, after every test, whether it passed or failed.
        ZegoLiveActivityK1Test.closeScreens();
    }

    /** Draws a frame of the root's window, as the display does (a pager's scroll moves on at each); the view. */
    static View drawn(View view) {
        // The whole root window is drawn, not just the view, so every view on screen goes through
        // a frame.
        View root = view.getRootView();
        // The bitmap matches the root's size; Bitmap.createBitmap throws if the root has not been
        // laid out and its width or height is 0.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return view;
    }

    @Test
    public void hostsStartedRoomShowsTheSeatsStateTimerChatAndButtonsTogether() throws Exception {
        String hostOpenId = newUser("红娘", "2");
        ZegoLiveActivityK1 screen = startRoom();
        // Read while the host's session is current; after the next newUser the session belongs to
        // the guest.
        String host = UserSession.getInstance().getUserid();
        // A man comes on the seat: the server seats him, his match message and stream reach the room.
        newUser("男嘉宾甲", "1");
        String guest = UserSession.getInstance().getUserid();
        // One id serves both the server's seating and the stream info below, so the room can tie
        // the stream to the seated guest.
        String stream = guest + screen.boyStreamTag;
        AtomicReference<Object> onSeat = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startBlindDate(screen.roomId, host, stream, "1", callback(onSeat));
        // The server's link time is passed on in the match message, so the seat's countdown starts
        // from that value.
        int micTime = ((StartBlindDateBean) answer(onSeat)).getData().getLink_time();
        screen.roomFragment.onRecvRoomMessage(screen.roomId,
                sent(() -> LiveMsgSender.getInstance().sendBlindDateMatchMessage("", "1", 0, 0, micTime, 0)));
        // Signing back in as host before the stream arrives makes the room react from the host's
        // side.
        signIn(hostOpenId);
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = stream;
        info.userID = guest;
        screen.onStreamsAdded(new ZegoStreamInfo[]{info}, screen.roomId);
        // The room is refreshed only after the stream is added, so the seats are redrawn with the
        // guest on them.
        screen.roomFragment.refreshRoom();

        View room = screen.getWindow().getDecorView();
        // Takes the last RecyclerView among the fragment root's direct children as the chat list;
        // if there are several, the last one wins.
        RecyclerView chat = null;
        ViewGroup part = (ViewGroup) screen.roomFragment.getView();
        for (int i = 0; i < part.getChildCount(); i++) {
            if (part.getChildAt(i) instanceof RecyclerView) {
                chat = (RecyclerView) part.getChildAt(i);
            }
        }
        // The loop variable is reassigned, so it cannot be used in the lambda; this final copy
        // can.
        RecyclerView chatList = chat;
        // The man's name and timer on his seat, and the chat's line that he came on.
        ScreenDriver.waitFor(() -> onScreen(room, "男嘉宾甲") && onScreen(screen.findViewById(R.id.rb_mic_time_user))
                && chatList.getChildCount() > 0 && onScreen(chatList.getChildAt(chatList.getChildCount() - 1)));
        // All three seat labels must show together with the seated guest's name.
        for (String seat : new String[]{"红娘", "男嘉宾", "女嘉宾"}) {
            assertTrue(seat, onScreen(room, seat));
        }
        assertTrue(onScreen(screen.findViewById(R.id.view_matchmaker)));
        assertTrue(onScreen(screen.findViewById(R.id.tv_on_mic_type)));
        // The seat timer's text must begin with the countdown word while the guest's time runs.
        assertTrue(((TextView) screen.findViewById(R.id.rb_mic_time_user)).getText().toString().startsWith("倒计时"));
        // The bottom menu's buttons with their words, and the chat input with its own.
        for (String button : new String[]{"分享", "美颜", "翻转", "转房", "更多"}) {
            // Buttons are searched only within the fragment's view, not the whole window, so a
            // word elsewhere cannot satisfy the check.
            assertTrue(button, onScreen(part, button));
        }
        assertTrue(onScreen(screen.chatInput) && onScreen(room, "发送"));
    }

    @Test
    public void invitationShowsItsWordedAnswers() throws Exception {
        InviteLoveDialog invitation = RoomInviteTest.invited(new String[2]);
        until(() -> onScreen(invitation.tv_get_love));
        // The first text uses an ASCII bracket.
        assertTrue(invitation.tv_get_love.getText().toString().startsWith("上麦相亲("));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of main-looper time, the text has changed to full-width brackets around
        // a number of seconds.
        assertTrue(invitation.tv_get_love.getText().toString().matches("上麦相亲（\\d+）"));
        assertTrue(onScreen(invitation.tv_reject) && "拒绝".equals(invitation.tv_reject.getText().toString()));
        assertTrue(onScreen(invitation.getView(), "host"));
    }

    @Test
    public void singlesDialogShowsTheSinglesOutsideTheRoom() throws Exception {
        String hostOpenId = newUser("红娘", "2");
        ZegoLiveActivityK1 screen = startRoom();
        newUser("单身男", "1");
        signIn(hostOpenId);
        AtomicReference<Object> sysParam = new AtomicReference<>();
        // Fetches the system parameters through the test server and waits for the answer before
        // the invite button is tapped.
        HomeApi.getInstance().getSysParam(callback(sysParam));
        answer(sysParam);

        tap(screen.findViewById(R.id.rb_invite_user));
        // shown is read twice, because the fragment tagged single_dog can exist before its view
        // has been created.
        until(() -> shown(screen, "single_dog") != null && shown(screen, "single_dog").getView() != null);
        View dialog = shown(screen, "single_dog").getView();
        ScreenDriver.click(dialog, "房外单身");
        // drawn runs on every poll, so the dialog's pager moves on by one frame each time until
        // the name is drawn.
        ScreenDriver.waitFor(() -> onScreen(drawn(dialog), "单身男"));
    }
}
