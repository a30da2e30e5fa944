/*
 * Runs a guest's mic time down to its last minute and checks the warning the host gets. The host
 * starts a room, a new guest session asks the server to seat the guest, and the server's link time
 * goes into a match message. After the host signs back in, the room receives that message and the
 * guest's stream. The main looper then moves forward one second at a time until the room's
 * countdown is 60 or less. Then the dialog tagged with the stream is read.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.answer;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.newUser;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.signIn;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.startRoom;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.callback;

import android.os.Looper;

import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.login.entity.UserSession;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.LiveMsgSender;
import unnamed.ServerRule;

/** The host's warning when a guest's mic time is nearly out. */
@RunWith(RobolectricTestRunner.class)
public class RoomTimeOutTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        ZegoLiveActivityK1Test.closeScreens();
    }

    @Test
    public void aMinuteBeforeTheGuestsTimeIsOutTheHostIsAskedToKeepHim() throws Exception {
        String hostOpenId = newUser("host", "2");
        ZegoLiveActivityK1 screen = startRoom();
        String host = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        String stream = UserSession.getInstance().getUserid() + screen.boyStreamTag;
        AtomicReference<Object> onSeat = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startBlindDate(screen.roomId, host, stream, "1", callback(onSeat));
        int micTime = ((StartBlindDateBean) answer(onSeat)).getData().getLink_time();
        // The message is built while the guest is signed in and delivered after the host signs in;
        // the array holds it across the switch.
        ZegoRoomMessage[] match = RoomMicTest.sent(() -> LiveMsgSender.getInstance().sendBlindDateMatchMessage("", "1", 0, 0, micTime, 0));
        signIn(hostOpenId);
        screen.roomFragment.onRecvRoomMessage(screen.roomId, match);
        ZegoStreamInfo info = new ZegoStreamInfo();
        // Only the stream id is set here; the user id is left unset, unlike the room screen test.
        info.streamID = stream;
        screen.onStreamsAdded(new ZegoStreamInfo[]{info}, screen.roomId);

        // Each pass moves the virtual clock one second, and the loop stops at the first countdown
        // value of 60 or less.
        while (screen.countdownSeconds > 60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The tag joins a fixed prefix with the stream id, so each guest stream has its own
        // warning dialog.
        OnMicTimeOutDialog warning = (OnMicTimeOutDialog) RoomMicTest.shown(screen, "mic_time_out" + stream);
        // The warning quotes 60 seconds, the threshold the loop above stops at.
        assertEquals("男嘉宾还剩余60s连麦时长，觉得还不错可以留他在麦上继续相亲", warning.tv_describe1.getText().toString());
        assertEquals("注意：邀请男嘉宾转专属相亲，如果男嘉宾不同意将会到时自动下麦", warning.tv_describe2.getText().toString());
    }
}
