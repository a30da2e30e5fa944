/*
 * Tests mic invitations to a blind-date room by playing two phones one after the other: signIn
 * switches the session between host and guest, and server state is read through BlindDateHttpApi
 * using ServerRule.callback and answer. find walks a view tree for a TextView with exact text, and
 * other test classes reuse it. invitedTo asks the server for the signed-in user's pending
 * invitation. invited makes a host's live room through the API, starts the app for a new guest
 * with startApp, and has the host invite him, returning the dialog shown on the static home
 * screen; the accept and timeout tests both start from it. The last test pushes a mic-card IM
 * message and follows its button to the live tab.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.activity.RoomMicTest.imListening;
import static com.mm.michat.collect.activity.RoomMicTest.shown;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.answer;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.newUser;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.signIn;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.startRoom;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.tap;
import static com.mm.michat.collect.activity.ZegoLiveActivityK1Test.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.callback;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.michat.R;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.UserInviteDialogBean;
import com.mm.michat.collect.dialog.InviteLoveDialog;
import com.mm.michat.collect.dialog.OnMicCardDialog;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.fragment.LiveVideoListFragment;
import com.mm.michat.login.entity.UserSession;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.BlindDateHttpApi;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** Invitations to a blind-date room's mic: the host invites, the invited user answers or lets it run out. */
@RunWith(RobolectricTestRunner.class)
public class RoomInviteTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        ZegoLiveActivityK1Test.closeScreens();
    }

    /** The view under root that shows the text, or null. */
    static TextView find(View root, String text) {
        // Searches depth first, with children in index order, so the first match in that order is
        // returned, and null comes back when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room the user has been invited to by a host, or null. */
    static String invitedTo() {
        AtomicReference<Object> invite = new AtomicReference<>();
        // callback stores the server's reply in invite, and answer returns that reply as a
        // UserInviteDialogBean.
        BlindDateHttpApi.getInstance().fetchUserInvite(callback(invite));
        UserInviteDialogBean.DataBean data = ((UserInviteDialogBean) answer(invite)).getData();
        // A reply without data means no pending invitation, which gives null; the timeout test
        // waits for exactly this.
        return data == null ? null : data.getRoom_id();
    }

    @Test
    public void hostInvitesAGuestFromTheSinglesList() throws Exception {
        // newUser returns the open id that signIn later uses to switch back to this user.
        String hostOpenId = newUser("host", "2");
        ZegoLiveActivityK1 screen = startRoom();
        String roomId = screen.roomId;
        String guestOpenId = newUser("guest", "1");
        // Back to the host after making the guest, so the singles list is loaded and the
        // invitation is sent as the host.
        signIn(hostOpenId);

        AtomicReference<Object> sysParam = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sysParam));
        answer(sysParam);
        tap(screen.findViewById(R.id.rb_invite_user));
        until(() -> shown(screen, "single_dog") != null && shown(screen, "single_dog").getView() != null
                && find(shown(screen, "single_dog").getView(), "guest") != null);
        View row = find(shown(screen, "single_dog").getView(), "guest");
        // Climbs from the name's TextView to the nearest ancestor with a click listener, which is
        // the row that starts the invitation.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        until(() -> shown(screen, "center_tips") != null && shown(screen, "center_tips").getView() != null);
        // The center_tips dialog asks for confirmation; the invitation is sent only after h7_sure
        // is pressed.
        shown(screen, "center_tips").getView().findViewById(R.id.h7_sure).performClick();

        signIn(guestOpenId);
        // Polls as the guest until the server reports the host's room as his invitation.
        until(() -> roomId.equals(invitedTo()));
    }

    /**
     * Set by startApp and shared by invited and the tests that follow it; each startApp call
     * builds a new home screen.
     */
    private static HomeActivity home;

    /** The app starts on the phone of the user signed in: the splash (which starts the IM), then the home screen. */
    private static void startApp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity2.class).setup();
        // The splash starts the next screen by an intent; the test waits for it and builds
        // HomeActivity from that same intent.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Gives the IM time to begin listening, so the invitation sent afterwards reaches the home
        // screen.
        imListening();
    }

    /** A host's live room (through the app's API) that invites a new man; he waits on the home screen. */
    static InviteLoveDialog invited(String[] roomAndGuest) throws Exception {
        String hostOpenId = newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        // The nanoTime suffix gives a room id that differs from the rooms made earlier in the run.
        String roomId = "room" + System.nanoTime();
        AtomicReference<Object> started = new AtomicReference<>();
        BlindDateHttpApi.getInstance().startLive(roomId, roomId, "1", callback(started));
        answer(started);
        String guestOpenId = newUser("guest", "1");
        String guest = UserSession.getInstance().getUserid();
        // The app starts after the guest is made, so it runs as the guest and its home screen
        // waits for his invitation.
        startApp();

        signIn(hostOpenId);
        AtomicReference<Object> invited = new AtomicReference<>();
        // Sent as the host, and then the session goes back to the guest so the home screen can
        // receive it.
        BlindDateHttpApi.getInstance().inviteLink(host, roomId, guest, "1", callback(invited));
        answer(invited);
        signIn(guestOpenId);
        until(() -> home.getSupportFragmentManager().findFragmentByTag("invite_love") != null
                && home.getSupportFragmentManager().findFragmentByTag("invite_love").getView() != null);
        // Output parameters: the caller passes a two-element array that receives the room id and
        // the host's user id.
        roomAndGuest[0] = roomId;
        roomAndGuest[1] = host;
        return (InviteLoveDialog) home.getSupportFragmentManager().findFragmentByTag("invite_love");
    }

    @Test
    public void invitedUserAcceptsAndGoesOnTheMic() throws Exception {
        String[] room = new String[2];
        InviteLoveDialog invitation = invited(room);
        String guest = UserSession.getInstance().getUserid();

        invitation.tv_get_love.performClick();
        // Accepting starts the room screen by an intent instead of opening it directly, so the
        // test builds the room from that intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ZegoLiveActivityK1.class.getName(), intent.getComponent().getClassName());
        ZegoLiveActivityK1 screen = ZegoLiveActivityK1Test.build(intent);
        // Waits on the static flag that becomes true once the guest's mic link is up.
        until(() -> BaseLiveActivityK1.anchorMicLinked);
        AtomicReference<Object> members = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchBlindMemberList(0, room[0], "1", room[1], callback(members));
        // The server's member list for the room names the guest as the man on the seat.
        assertEquals(guest, ((BlindMemberListBean) answer(members)).getMan().getUserid());
        assertEquals("正在相亲", ((TextView) screen.findViewById(R.id.tv_on_mic_type)).getText().toString());
    }

    @Test
    public void unansweredInvitationRunsOutAndIsTurnedDown() throws Exception {
        String[] room = new String[2];
        InviteLoveDialog invitation = invited(room);
        assertEquals(room[0], invitedTo());

        // Moves the main looper 16 seconds ahead, past the invitation's countdown, without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        until(() -> !invitation.isAdded());
        until(() -> invitedTo() == null);
        // No room screen was started, so letting the invitation run out did not send the guest
        // into the room.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void grantedMicCardShowsOverTheHomeScreenAndLeadsToTheBlindDateList() throws Exception {
        newUser("host", "2");
        String host = UserSession.getInstance().getUserid();
        newUser("guest", "1");
        startApp();

        // The IM message comes from the host to the guest; its data's desc and button texts are
        // the ones checked on the card below.
        ApiServer.pushIm(host, UserSession.getInstance().getUserid(), JsonParser.parseString("{\"type\":20018,\"ext\":\"link_card_grant\","
                + "\"code\":0,\"data\":{\"title\":\"上麦卡\",\"desc\":\"送你一张免费上麦卡\",\"button\":\"去使用\"}}").getAsJsonObject());
        // Waits until the mic_card dialog is shown over the home screen and has its view.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("mic_card") != null
                && home.getSupportFragmentManager().findFragmentByTag("mic_card").getView() != null);
        OnMicCardDialog card = (OnMicCardDialog) home.getSupportFragmentManager().findFragmentByTag("mic_card");
        assertEquals("送你一张免费上麦卡", card.tv_desc.getText().toString());
        assertEquals("去使用", card.rb_mic.getText().toString());

        card.rb_mic.performClick();
        // currentTab is static and names the selected home tab.
        assertEquals("live", HomeActivity.currentTab);
        LiveVideoListFragment live = (LiveVideoListFragment) home.getSupportFragmentManager().findFragmentByTag("live");
        // The live tab's lists, as the server's system parameters give them: 关注, 相亲.
        assertEquals(1, live.viewPager.getCurrentItem());
    }
}
