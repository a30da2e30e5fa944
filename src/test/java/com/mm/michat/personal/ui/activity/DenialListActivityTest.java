/*
 * Checks the deny list. Two users are signed in through ScreenDriver with openids unique to the
 * run. The other user saves a nickname while signed in. The first user then signs back in with the
 * same openid and denies the other through addBlack. DenialListActivity must list the nickname,
 * and its "移出" button must clear the entry both on screen and on the server.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.ScreenDriver.click;
import static unnamed.ScreenDriver.find;
import static unnamed.ScreenDriver.signIn;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.view.View;

import com.mm.michat.personal.model.DenialListReqParam;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** The deny list: a user put on it shows there, and its row's button takes them off it. */
@RunWith(RobolectricTestRunner.class)
public class DenialListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void deniedUserShowsAndIsRevoked() throws Exception {
        // The nanoTime suffix makes a new user each run, and signing in again with the same openid
        // returns to that user.
        String me = "deny-me-" + System.nanoTime();
        signIn(me);
        String other = signIn("deny-other-" + System.nanoTime());
        PersonalInfo info = new PersonalInfo();
        info.nickname = "小红";
        AtomicReference<Object> saved = new AtomicReference<>();
        // The nickname is saved for the other user, who is the current session at this point.
        HomeApi.getInstance().savePersonalInfo(info, callback(saved));
        await(saved);
        // Switches back to the first user, so the deny is made by that user.
        signIn(me);
        AtomicReference<Object> denied = new AtomicReference<>();
        new FollowApi().addBlack(other, callback(denied));
        await(denied);

        DenialListActivity screen = Robolectric.buildActivity(DenialListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, "小红") != null);
        click(root, "移出");
        // The adapter empties once the revoke returns.
        waitFor(() -> screen.adapter.getCount() == 0);

        AtomicReference<Object> list = new AtomicReference<>();
        // The server's list is read separately, so the check shows the removal reached the server
        // and not only the screen.
        new FollowApi().getDenialList(new DenialListReqParam(), callback(list));
        assertEquals(0, ((DenialListReqParam) await(list)).dataList.size());
        assertNull(find(root, "小红"));
    }
}
