/*
 * Builds a day love rank from three heart gifts, each given by a fresh giver with a raised
 * balance, then opens it as a viewer. The first podium pair must be the largest giver with their
 * receiver. The self pair, where giver and receiver are the same account, must sit second, and
 * tapping its head must open nothing. Tapping the first pair's head opens the guard dialog, tagged
 * "guard", with the pair's names and heart total. After the screen is recreated the dialog must
 * come back for the same pair, which `guard` finds by searching every nested fragment manager.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;
import com.mm.michat.home.ui.activity.RankActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.GiftApi;
import unnamed.Navigator;
import unnamed.ServerRule;

/** The love rank: pairs of giver and receiver; a podium head opens the pair's guard detail. */
@RunWith(RobolectricTestRunner.class)
public class LoveRankListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The giver (openid) sends count hearts (52 coins each) to receiver. */
    private static String give(String openid, String name, String receiver, int count) throws InterruptedException {
        // Signing in makes the giver the current account, so the gift below is sent from it.
        String giver = Accounts.signIn(openid, name, "1");
        // A balance of 10000 covers the largest gift, 4 × 52 = 208.
        ApiServer.user(giver).addProperty("balance", "10000");
        AtomicReference<Object> sent = new AtomicReference<>();
        // A null receiver makes the giver send to their own account, which forms the self pair.
        new GiftApi().requestSendGift("r", receiver == null ? giver : receiver, "3", String.valueOf(count), "1", "chat", "", callback(sent));
        await(sent);
        return giver;
    }

    @Test
    public void aPairsHeadOpensItsGuardDetailAndASelfPairsDoesNothing() throws Exception {
        // The totals are 4 × 52 = 208 here, 3 × 52 = 156 for the self pair and 2 × 52 = 104 for
        // the last pair, so the podium order is this pair, then the self pair, then the last pair.
        give("qiang", "阿强", Accounts.signIn("zhen", "阿珍", "2"), 4);
        give("self", "自己", null, 3);
        give("wei", "阿伟", Accounts.signIn("mei", "阿美", "2"), 2);
        Accounts.signIn("viewer", "看客", "1");
        Accounts.loadSysParam();

        Navigator.openRanking(RuntimeEnvironment.getApplication(), "love", "day");
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<RankActivity> controller = Robolectric.buildActivity(RankActivity.class, next).setup();
        RankActivity rank = controller.get();
        assertEquals(0, rank.viewPager.getCurrentItem());
        // The love rank list is the first child fragment of the first page of the rank activity.
        LoveRankListFragment list = (LoveRankListFragment) rank.fragments.get(0).getChildFragmentManager().getFragments().get(0);
        TextView first = Accounts.awaitText(list.getView(), "阿珍");
        assertNotNull(first);
        // The receiver's name sits in the first podium slot.
        assertEquals(R.id.tv_fristrankname_1, first.getId());
        assertEquals("自己", ((TextView) list.getView().findViewById(R.id.tv_secoderankname_1)).getText().toString());

        list.getView().findViewById(R.id.civ_secoderankhead_1).performClick();
        // About 40 rounds of 5 ms idling and sleeping give any dialog time to appear before
        // asserting that none did.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertNull(list.getChildFragmentManager().findFragmentByTag("guard"));

        list.getView().findViewById(R.id.civ_fristrankhead_1).performClick();
        Fragment dialog = null;
        // Polls for up to ten seconds, because the dialog shows only after a server reply.
        long end = System.currentTimeMillis() + 10000;
        while ((dialog = list.getChildFragmentManager().findFragmentByTag("guard")) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(5, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertNotNull(dialog);
        ShadowLooper.idleMainLooper();
        assertEquals("阿强&阿珍", ((TextView) dialog.getView().findViewById(R.id.h7c_title)).getText().toString());
        // 208 is the first pair's total: 4 hearts at 52 coins each.
        assertEquals("208", ((TextView) dialog.getView().findViewById(R.id.h7c_content)).getText().toString());

        // Turned while it shows, the screen brings the dialog back for the same pair.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("阿强&阿珍", ((TextView) guard(controller.get().getSupportFragmentManager()).requireView()
                .findViewById(R.id.h7c_title)).getText().toString());
    }

    /** The guard dialog among the fragments under fm, or null. */
    private static Fragment guard(FragmentManager fm) {
        // Checks this manager first, then searches each fragment's child manager recursively and
        // stops at the first match. After recreation the dialog may sit at any depth.
        Fragment found = fm.findFragmentByTag("guard");
        for (int i = 0; found == null && i < fm.getFragments().size(); i++) {
            found = guard(fm.getFragments().get(i).getChildFragmentManager());
        }
        return found;
    }
}
