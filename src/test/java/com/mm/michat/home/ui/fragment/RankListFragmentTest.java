/*
 * Checks a goddess-rank row for a low-level viewer. A goddess receives one gift from a viewer
 * whose sex is stored as "1", and the rank is opened. Tapping the goddess's row must start no
 * activity and instead show the "user_upgrade" dialog with its texts. Its recharge button must
 * start `FastCashierDeskActivity` while the dialog stays showing, and its close button must remove
 * the dialog. `started` drains the application's queue of started intents to look for one class.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.home.Accounts;
import com.mm.michat.home.ui.activity.RankActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import server.ApiServer;
import unnamed.GiftApi;
import unnamed.Navigator;
import unnamed.ServerRule;

/** A rank list's rows and podium: who may open a ranked goddess's profile. */
@RunWith(RobolectricTestRunner.class)
public class RankListFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void belowTheLevelAndUnpaidAGoddessTapShowsTheUpgradeHint() throws Exception {
        String goddess = Accounts.signIn("goddess", "女神", "2");
        String viewer = Accounts.signIn("viewer", "看客", "1");
        ApiServer.user(viewer).addProperty("balance", "100");
        // The splash keeps the signed-in user's sex, as it does at each start.
        UserSession.getInstance().saveUserSex("1");
        AtomicReference<Object> sent = new AtomicReference<>();
        // The single gift puts the goddess on the day's goddess rank.
        new GiftApi().requestSendGift("r", goddess, "3", "1", "1", "chat", "", callback(sent));
        await(sent);
        Accounts.loadSysParam();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Navigator.openRanking(RuntimeEnvironment.getApplication(), "nvshen", "day");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, app.getNextStartedActivity()).setup().get();
        // Takes the view of the fragment on the page the pager currently shows.
        View page = rank.fragments.get(rank.viewPager.getCurrentItem()).getView();
        // With fewer than three ranked, the goddess is a row.
        View row = Accounts.awaitText(page, "女神");
        // Climbs from the name text to the list's direct child, which is the row view whose click
        // is tested.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Lets the click's posted work run before checking what it started.
        ShadowLooper.idleMainLooper();

        // The gate holds: no profile opens, the hint shows instead.
        assertNull(app.getNextStartedActivity());
        DialogFragment hint = (DialogFragment) rank.getSupportFragmentManager().findFragmentByTag("user_upgrade");
        View view = hint.getView();
        assertNotNull(Accounts.awaitText(view, "温馨提示"));
        assertNotNull(Accounts.awaitText(view, "您需达到29级即可与女神榜上的主播亲密互动"));
        assertNotNull(Accounts.awaitText(view, "等级说明"));
        Accounts.awaitText(view, "去充值").performClick();
        // The recharge button starts the cashier screen while the hint dialog stays open.
        assertTrue(started(app, FastCashierDeskActivity.class.getName()));
        assertTrue(hint.getDialog().isShowing());
        Accounts.awaitText(view, "好的").performClick();
        ShadowLooper.idleMainLooper();
        // Closing removes the dialog fragment, not just the dialog window.
        assertNull(rank.getSupportFragmentManager().findFragmentByTag("user_upgrade"));
    }

    /** Whether one of the activities started since the last look is the named one. */
    private static boolean started(ShadowApplication app, String name) {
        // Drains every queued intent, so a later look sees only newer starts, and skips intents
        // that name no component.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            if (next.getComponent() != null && name.equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }
}
