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

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.collect.fragment.RoomFragmentK1;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.collect.bean.RequestMicListBean;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ApiResponse;
import unnamed.BlindDateHttpApi;
import unnamed.LiveDialogHelper;
import unnamed.ServerRule;

import static org.robolectric.Shadows.shadowOf;

/** Going on the blind-date room's mic: a viewer applies, the host hears and agrees, the guest goes on. */
@RunWith(RobolectricTestRunner.class)
public class RoomMicTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Whether a view under root shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Lets the IM replacement's first round pass: it hears the messages sent after it. */
    static void imListening() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    static Fragment shown(ZegoLiveActivityK1 screen, String tag) {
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
        until(() -> "免费相亲".equals(applyText.getText().toString()));

        tap(screen.applyLayout);
        until(() -> shown(screen, "request_mic") != null && shown(screen, "request_mic").getView() != null);
        tap(((RequestOnMicDialog) shown(screen, "request_mic")).rb_sure);
        until(() -> "取消申请".equals(applyText.getText().toString()));

        AtomicReference<Object> list = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchRequestMicList(roomId, host, "2", callback(list));
        RequestMicListBean applications = (RequestMicListBean) answer(list);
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
        BlindDateHttpApi.getInstance().applyLink(roomId, host, 1, callback(applied));
        assertTrue(answer(applied) instanceof ApiResponse);
        signIn(hostOpenId);

        until(() -> shown(screen, "check_mic" + guest) != null && shown(screen, "check_mic" + guest).getView() != null);
        CheckOnMicSingleDialog request = (CheckOnMicSingleDialog) shown(screen, "check_mic" + guest);
        assertEquals("\"guest\"申请上麦相亲", request.tv_desc.getText().toString());
        assertEquals(guest, RoomFragmentK1.pendingBean.getId());

        tap(screen.applyLayout);
        until(() -> shown(screen, "request_love") != null && shown(screen, "request_love").getView() != null
                && shows(shown(screen, "request_love").getView(), "guest"));
        ((RequestLoveListDialog) shown(screen, "request_love")).dismiss();

        // Nobody answers: when keep_time has run out the request is agreed to, and the guest is told.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        until(() -> RoomFragmentK1.pendingBean == null);
        assertTrue(shown(screen, "check_mic" + guest) == null);
    }

    @Test
    public void agreedGuestGoesOnTheMicSeat() throws Exception {
        newUser("host", "2");
        startRoom();
        String roomId = LiveConstants.roomIdText;
        String host = UserSession.getInstance().getUserid();
        String hostPassword = UserSession.getInstance().getPassword();
        newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 screen = enter(roomId, host);
        until(() -> "上麦相亲".equals(((TextView) screen.findViewById(R.id.tv_on_mic_type)).getText().toString()));

        imListening();
        // The host's app says yes over the IM (as the host), and the guest's app hears it.
        ReceiveOnMicIMBean yes = new ReceiveOnMicIMBean();
        yes.setRoom_id(roomId);
        V2TIMManager.getInstance().login(host, hostPassword, null);
        LiveDialogHelper.sendAgreeOnMic(yes, guest);
        V2TIMManager.getInstance().login(guest, UserSession.getInstance().getPassword(), null);

        until(() -> BaseLiveActivityK1.anchorMicLinked && screen.girlLiveView.getStreamID() != null);
        assertTrue(screen.girlLiveView.getStreamID().endsWith(screen.boyStreamTag));
        AtomicReference<Object> members = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchBlindMemberList(0, roomId, "1", host, callback(members));
        assertEquals(guest, ((BlindMemberListBean) answer(members)).getMan().getUserid());
        assertEquals(UserSession.getInstance().getRealName(), screen.getAnchorName());
    }
}
