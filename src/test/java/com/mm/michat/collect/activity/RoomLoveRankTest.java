/*
 * Checks the room's love rank: a sender is made, sends gifts to the host through GiftApi, and the
 * host opens the love_rank dialog from her room screen. The steps must run in this order: the host
 * first, so that startRoom makes her room; then the sender, who pays from a balance set on the
 * server; then the host again, with her profile saved into UserSession before she taps the rank.
 * await reads each API reply gathered by ServerRule.callback. The dialog's title, the sender's
 * rank and score are then checked, and closing it is expected to remove the fragment.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.GiftApi;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** A room's love rank: tapping the matchmaker's adoration rank lists who sent the host gifts there. */
@RunWith(RobolectricTestRunner.class)
public class RoomLoveRankTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @After
    public void tearDown() {
        ZegoLiveActivityK1Test.closeScreens();
    }

    @Test
    public void theMatchmakersRankListsTheGiftSendersInTheRoom() throws Exception {
        String hostOpenId = ZegoLiveActivityK1Test.newUser("红娘", "2");
        String host = UserSession.getInstance().getUserid();
        ZegoLiveActivityK1 screen = ZegoLiveActivityK1Test.startRoom();
        String roomId = LiveConstants.roomIdText;
        ZegoLiveActivityK1Test.newUser("送礼人", "1");
        // Sets the sender's balance on the server to 10000, enough for the gifts sent below.
        ApiServer.user(UserSession.getInstance().getUserid()).addProperty("balance", "10000");
        // Two hearts (52 coins each) to the host, as the room's gift dialog sends them.
        AtomicReference<Object> sent = new AtomicReference<>();
        new GiftApi().requestSendGift("r", host, "3", "2", "1", "live", roomId, callback(sent));
        // Waits for the gift reply before switching users, so the gift is sent as the sender.
        await(sent);
        // The host again, with the profile the app keeps after its start.
        ZegoLiveActivityK1Test.signIn(hostOpenId);
        AtomicReference<Object> info = new AtomicReference<>();
        HomeApi.getInstance().getPersonalInfo(new PersonalInfo(), callback(info));
        // The fetched profile is saved into the session before the rank opens; the title checked
        // below starts with her name "红娘".
        UserSession.getInstance().saveUserPersonInfo((PersonalInfo) await(info));

        ZegoLiveActivityK1Test.tap(screen.findViewById(R.id.adoration_rank_matchmaker));
        // Polls until the rank dialog exists, has a view, and lists the sender.
        ZegoLiveActivityK1Test.until(() -> {
            Fragment rank = screen.getSupportFragmentManager().findFragmentByTag("love_rank");
            return rank != null && rank.getView() != null && RoomInviteTest.find(rank.getView(), "送礼人") != null;
        });
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("love_rank").getView();
        assertEquals("红娘的爱慕榜", ((TextView) dialog.findViewById(R.id.h7_title)).getText().toString());
        // The sender's name view and the rank and score views share one row, which is the name's
        // parent.
        View row = (View) RoomInviteTest.find(dialog, "送礼人").getParent();
        assertEquals("1", ((TextView) row.findViewById(R.id.h7_rank)).getText().toString());
        // 104 is the two hearts at 52 each, which gives the sender first place with the gifts'
        // total.
        assertEquals("104", ((TextView) row.findViewById(R.id.h7_score)).getText().toString());
        // The close button is found by its text "关闭", not by an id.
        RoomInviteTest.find(dialog, "关闭").performClick();
        ZegoLiveActivityK1Test.until(() -> screen.getSupportFragmentManager().findFragmentByTag("love_rank") == null);
    }
}
