/*
 * Checks the guard list from the personal page. A fan funded on the server's user record sends a
 * gift to a star through GiftApi. The star then signs in again and opens the "me" tab of
 * HomeActivity. Clicking the row holding "我的守护" starts an intent, and that intent is replayed into
 * a MyGuardListActivity built by Robolectric. The test expects the fan's nickname, the guard value
 * in that row and a count line of one.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.ui.activity.MyGuardListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.GiftApi;
import unnamed.ServerRule;

/** My guards, from the personal page's menu: who has given me gifts, by the value given. */
@RunWith(RobolectricTestRunner.class)
public class UserGuardListShowFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void myGuardsListsWhoGaveMeGifts() throws Exception {
        // The later signIn overwrites the session, so the fan is the current user when the gift is
        // sent.
        String star = Accounts.signIn("star", "小红", "2");
        String fan = Accounts.signIn("fan", "小明", "1");
        // The balance is written straight onto the server's record, so the fan can pay for the
        // gift.
        ApiServer.user(fan).addProperty("balance", "1000");
        AtomicReference<Object> sent = new AtomicReference<>();
        // The result lands in sent through callback, and await blocks until it does.
        new GiftApi().requestSendGift("r1", star, "3", "2", "1", "chat", "", callback(sent));
        await(sent);

        // Signing in again with the star's arguments makes the star the current session.
        Accounts.signIn("star", "小红", "2");
        Accounts.loadSysParam();
        HomeActivity home = Accounts.openHome();
        home.selectTab("me");
        View line = Accounts.awaitText(home.findViewById(R.id.home_content), "我的守护");
        // Climbs from the label to the RecyclerView's direct child, which is the row that takes
        // the click.
        while (!(line.getParent() instanceof RecyclerView)) {
            line = (View) line.getParent();
        }
        line.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // If the first started intent has no component, the next one is used as the guard screen's
        // intent.
        if (next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Building the activity from the captured intent passes along any extras the menu row set.
        MyGuardListActivity guards = Robolectric.buildActivity(MyGuardListActivity.class, next).setup().get();

        TextView guard = Accounts.awaitText(guards.getWindow().getDecorView(), "小明");
        assertNotNull(guard);
        View row = (View) guard.getParent();
        // The value label is found in the row, which is the parent of the nickname view.
        assertEquals("守护值 104", ((TextView) row.findViewById(R.id.tv_left_down)).getText().toString());
        // Exactly one user has given gifts, so the count line reads 1.
        assertNotNull(Accounts.awaitText(guards.getWindow().getDecorView(), "守护TA的人：1"));
    }
}
