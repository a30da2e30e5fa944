/*
 * Builds accounts and follow relations through FollowApi, then checks what FriendActivity shows to
 * the signed-in account. Whoever signed in last holds the session, so each follow call is made
 * right after signing in as the follower, and each test re-signs the account whose lists it opens.
 * openFromMine reaches the lists as a user would, from the home screen's me tab, and builds the
 * activity from the intent the tap started. The names each page must show put friends at fragments
 * index 0, follows at 1 and followers at 2.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.find;
import static unnamed.ScreenDriver.onScreen;
import static unnamed.ScreenDriver.readable;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.FollowApi;
import unnamed.ServerRule;

/** The follow lists that the "me" tab opens: follows, followers (with follow back) and friends. */
@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        // The collect package's Accounts, not the home one imported above, hence the full name.
        com.mm.michat.collect.Accounts.freshApp();
    }

    /** Opens the "me" tab, taps the row and opens the follow lists it starts. */
    private static FriendActivity openFromMine(int row) {
        // openHome sets the static current tab, so the home screen does not reopen on a tab left
        // by an earlier test.
        HomeActivity home = Accounts.openHome();
        home.selectTab("me");
        // Idling lets the tab's fragment attach and lay out before its row is looked up by id.
        ShadowLooper.idleMainLooper();
        home.findViewById(row).performClick();
        // The tap only queues an intent; checking its target catches a row that opens the wrong
        // screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FriendActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FriendActivity.class, next).setup().get();
    }

    @Test
    public void aFollowShowsInBothListsAndFollowingBackMakesFriends() throws Exception {
        // signIn returns each account's userid; star's is needed as the follow target.
        String star = Accounts.signIn("star", "小红", "2");
        Accounts.signIn("fan", "小明", "1");
        Accounts.loadSysParam();
        AtomicReference<Object> followed = new AtomicReference<>();
        new FollowApi().follow("", star, callback(followed));
        // await blocks until the follow call's callback fills the reference, so the lists opened
        // below already see the follow.
        await(followed);

        FriendActivity fanLists = openFromMine(R.id.ll_force);
        // From fan's side, star appears on the follows page.
        assertNotNull(Accounts.awaitText(fanLists.fragments.get(1).getView(), "小红"));

        // Signing in again switches the session to star before her lists open.
        Accounts.signIn("star", "小红", "2");
        FriendActivity starLists = openFromMine(R.id.ll_fans);
        View fanRow = Accounts.awaitText(starLists.fragments.get(2).getView(), "小明");
        assertNotNull(fanRow);
        // Climbs from the name until a view that contains the follow button, i.e. the whole row,
        // since findViewById searches a view and its descendants.
        View row = (View) fanRow.getParent();
        while (row.findViewById(R.id.ll_follow) == null) {
            row = (View) row.getParent();
        }
        TextView follow = row.findViewById(R.id.tv_follow);
        // Before following back, the button reads 关注.
        assertEquals("关注", follow.getText().toString());
        row.findViewById(R.id.ll_follow).performClick();
        // After following back, the followers page shows 互相关注 for the fan.
        assertNotNull(Accounts.awaitText(starLists.fragments.get(2).getView(), "互相关注"));

        // The mutual follow makes fan appear on the friends page at index 0.
        FriendActivity friends = openFromMine(R.id.ll_friend);
        assertNotNull(Accounts.awaitText(friends.fragments.get(0).getView(), "小明"));
    }

    /** The list row that shows the name. */
    private static View row(View name) {
        // name must lie inside a list item, or the climb runs past the root without finding
        // ll_item_layout.
        View row = name;
        while (row.findViewById(R.id.ll_item_layout) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void tabTitlesReadAndEachRowShowsOnlyItsOwnBadges() throws Exception {
        String plain = Accounts.signIn("plain", "小红", "2");
        String anchor = Accounts.signIn("anchor", "主播甲", "2");
        // Writes anchor_type straight into anchor's server record; plain never gets one.
        ApiServer.setUserField(anchor, "anchor_type", "3");
        String fan = Accounts.signIn("fan", "小明", "1");
        Accounts.loadSysParam();
        // fan, signed in last, follows both plain and anchor.
        for (String user : new String[]{plain, anchor}) {
            AtomicReference<Object> followed = new AtomicReference<>();
            new FollowApi().follow("", user, callback(followed));
            await(followed);
        }
        // anchor follows fan back, so anchor is fan's friend while plain is only followed.
        Accounts.signIn("anchor", "主播甲", "2");
        AtomicReference<Object> back = new AtomicReference<>();
        new FollowApi().follow("", fan, callback(back));
        await(back);
        Accounts.signIn("fan", "小明", "1");

        FriendActivity lists = openFromMine(R.id.ll_force);
        // The tab titles live outside the fragments, so they are searched for from the window's
        // decor view.
        View root = lists.getWindow().getDecorView();
        View follows = lists.fragments.get(1).getView();
        View plainRow = row(Accounts.awaitText(follows, "小红"));
        View anchorRow = row(Accounts.awaitText(follows, "主播甲"));
        for (String title : new String[]{"好友", "关注", "粉丝"}) {
            // The title doubles as the failure message, naming the tab that could not be read.
            assertTrue(title, readable(root, title));
        }
        assertTrue(onScreen(plainRow, "查看资料"));
        assertTrue(onScreen(anchorRow, "查看资料"));
        // plain has no anchor_type, so neither badge may exist in its row at all, shown or hidden.
        assertNull(find(plainRow, "主播"));
        assertNull(find(plainRow, "红娘"));
        assertTrue(onScreen(anchorRow, "主播"));
        assertTrue(onScreen(anchorRow, "红娘"));

        // false switches page without the scroll animation, so the friends page is current at
        // once.
        lists.viewPager.setCurrentItem(0, false);
        View friendRow = row(Accounts.awaitText(lists.fragments.get(0).getView(), "主播甲"));
        // The friend row is anchor's and must carry the same two badges as in the follow list.
        waitFor(() -> onScreen(friendRow, "主播") && onScreen(friendRow, "红娘"));
    }

    @Test
    public void unfollowingAFriendTakesTheRowOffTheFollowList() throws Exception {
        // The two follow each other before fan's lists open, so star is one of fan's friends as
        // well as followed.
        String star = Accounts.signIn("star", "小红", "2");
        String fan = Accounts.signIn("fan", "小明", "1");
        Accounts.loadSysParam();
        AtomicReference<Object> followed = new AtomicReference<>();
        new FollowApi().follow("", star, callback(followed));
        await(followed);
        Accounts.signIn("star", "小红", "2");
        AtomicReference<Object> back = new AtomicReference<>();
        new FollowApi().follow("", fan, callback(back));
        await(back);
        Accounts.signIn("fan", "小明", "1");

        FriendActivity lists = openFromMine(R.id.ll_force);
        View follows = lists.fragments.get(1).getView();
        View row = row(Accounts.awaitText(follows, "小红"));
        // On a followed row the button unfollows, asking first in a dialog.
        row.findViewById(R.id.ll_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.h7c_confirm).performClick();
        // The row must vanish from the follows page, not just change its label.
        waitFor(() -> find(follows, "小红") == null);
    }
}
