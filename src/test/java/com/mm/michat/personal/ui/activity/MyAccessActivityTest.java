/*
 * Checks the visitors screen. A visitor saves a nickname and then fetches my profile with
 * getOtherUserInfo; that fetch is what the screen counts as a visit. A user who is not a VIP sees
 * only the count and a blurred avatar. After the server's user record is flagged as VIP, a newly
 * built activity lists the visitor.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.ScreenDriver.find;
import static unnamed.ScreenDriver.signIn;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;

import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** Visitors: a user who views my profile is counted on my visitors screen, and listed for a VIP. */
@RunWith(RobolectricTestRunner.class)
public class MyAccessActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void visitShowsOnTheVisitorsScreen() throws Exception {
        // The openid is kept so the same user can sign in again later.
        String meOpenid = "access-me-" + System.nanoTime();
        String me = signIn(meOpenid);
        signIn("access-visitor-" + System.nanoTime());
        PersonalInfo info = new PersonalInfo();
        info.nickname = "来访者";
        AtomicReference<Object> saved = new AtomicReference<>();
        // The nickname is saved for the visitor, who is signed in at this point.
        HomeApi.getInstance().savePersonalInfo(info, callback(saved));
        await(saved);
        OtherUserInfoReqParam visit = new OtherUserInfoReqParam();
        visit.userid = me;
        AtomicReference<Object> viewed = new AtomicReference<>();
        // The fetch is made as the visitor, with my userid as its target.
        HomeApi.getInstance().getOtherUserInfo(visit, callback(viewed));
        await(viewed);
        // Switches back to me, so the visitors screen loads my visits.
        signIn(meOpenid);

        // Not a VIP: the count and a blurred avatar, and the avatar asks for VIP.
        MyAccessActivity screen = Robolectric.buildActivity(MyAccessActivity.class).setup().get();
        waitFor(() -> "有 1 个人来看过你~".equals(screen.tv_number.getText().toString()));
        assertTrue(screen.iv_1.isShown());
        // Only the first blurred avatar shows, since there is one visitor.
        assertFalse(screen.iv_2.isShown());
        assertFalse(screen.easyrecyclerview.isShown());

        // A VIP sees the visitor in the list.
        ApiServer.user(me).addProperty("vip", "1");
        MyAccessActivity vip = Robolectric.buildActivity(MyAccessActivity.class).setup().get();
        View root = vip.getWindow().getDecorView();
        waitFor(() -> find(root, "来访者") != null);
        // The prompt to open VIP is hidden for a VIP.
        assertEquals(View.GONE, vip.layoutOpenvip.getVisibility());
        // getAdapter is a static accessor that takes the activity.
        assertEquals(1, MyAccessActivity.getAdapter(vip).getCount());
    }
}
