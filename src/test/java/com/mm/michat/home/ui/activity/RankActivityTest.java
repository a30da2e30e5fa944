/*
 * Makes four ranked accounts and one giver, has the giver send each a different number of hearts,
 * then opens the rank page through UrlRouter with a ranking link and reads the page its view pager
 * shows. The top three names sit in fixed podium views and later ranks in ordinary rows, so the
 * tests check which view id holds each name. open skips the component-less intent the router also
 * starts and builds RankActivity from the one aimed at it.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.readable;
import static unnamed.ScreenDriver.waitFor;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;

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
import unnamed.UrlRouter;

/** The rank page, as an in://ranking link opens it, ranking the users by the gifts sent. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** Opens the rank page by its link from the home screen. */
    private static RankActivity open(String link) {
        HomeActivity home = Accounts.openHome();
        UrlRouter.handleUrl(link, home);
        // The router also hands every in:// link to the system as a VIEW intent, which nothing answers.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The first intent popped may be the component-less VIEW intent; the next one is then the
        // rank page.
        if (next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RankActivity.class, next).setup().get();
    }

    @Test
    public void goddessRankPutsTheFirstThreeOnThePodiumAndTheRestInRows() throws Exception {
        String[] names = {"一号", "二号", "三号", "四号"};
        String[] ids = new String[names.length];
        // Each name gets its own openid, so signIn makes a new account for each.
        for (int i = 0; i < names.length; i++) {
            ids[i] = Accounts.signIn("goddess-" + i, names[i], "2");
        }
        String giver = Accounts.signIn("giver", "土豪", "1");
        // The balance is written on the giver's server record; ten hearts at 52 coins cost 520,
        // well inside 10000.
        ApiServer.user(giver).addProperty("balance", "10000");
        // Hearts (52 coins each): 4 to 一号, 3 to 二号, 2 to 三号, 1 to 四号.
        for (int i = 0; i < names.length; i++) {
            AtomicReference<Object> sent = new AtomicReference<>();
            // For i = 0 to 3 the count sent is 4 - i, from 4 down to 1, and "r" + i gives each
            // send its own first argument.
            new GiftApi().requestSendGift("r" + i, ids[i], "3", String.valueOf(4 - i), "1", "chat", "", callback(sent));
            await(sent);
        }
        Accounts.loadSysParam();

        RankActivity rank = open("in://ranking?datatype=nvshen&timetype=day");
        // The page shown follows the link's datatype, so the current item decides which fragment
        // to read.
        View page = rank.fragments.get(rank.viewPager.getCurrentItem()).getView();

        TextView first = Accounts.awaitText(page, "一号");
        assertNotNull(first);
        // 一号 must sit in the first-place podium slot.
        assertEquals(R.id.tv_fristrankname, first.getId());
        // 4 hearts at 52 each: 4 × 52 = 208.
        assertEquals("208魅力值", ((TextView) page.findViewById(R.id.tv_fristrankcharmvalue)).getText().toString());
        assertEquals("二号", ((TextView) page.findViewById(R.id.tv_secoderankname)).getText().toString());
        assertEquals("三号", ((TextView) page.findViewById(R.id.tv_thirdrankname)).getText().toString());
        TextView fourth = Accounts.awaitText(page, "四号");
        assertNotNull(fourth);
        // 四号, fourth, falls to an ordinary row whose name view has the id nickname.
        assertEquals(R.id.nickname, fourth.getId());
    }

    @Test
    public void tabTitlesRead() throws Exception {
        Accounts.signIn("viewer", "小明", "1");
        Accounts.loadSysParam();
        View root = open("in://ranking?datatype=love&timetype=day").getWindow().getDecorView();
        // Retried, since the tab titles may fill in after setup.
        waitFor(() -> readable(root, "真爱榜") && readable(root, "富豪榜") && readable(root, "女神榜"));
    }
}
