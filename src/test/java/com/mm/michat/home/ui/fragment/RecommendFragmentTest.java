/*
 * Signs in 21 users and a viewer, then opens the home screen's recommend tab. The first page must
 * hold the ad row followed by 20 users, newest first. Tapping the ad row's banner must start
 * `RankActivity`. Scrolling to the last item must load the next page, adding the one remaining
 * user. `awaitCount` polls the adapter's count, because pages arrive from the server in the
 * background, and `findPager` locates the banner's `ViewPager` inside the ad row.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;
import com.mm.michat.home.adapter.LiveAdInfoViewHolder;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.RankActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServerRule;

/** The home screen's recommend tab: the server's ad row and users, page by page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static void awaitCount(RecommendFragment recommend, int count) throws InterruptedException {
        // Polls for up to ten seconds and returns quietly on timeout; the assertion that follows
        // reports any shortfall.
        long end = System.currentTimeMillis() + 10000;
        while (recommend.adapter.getCount() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    @Test
    public void recommendTabListsTheServersUsersAndPages() throws Exception {
        // 21 users fill one page of 20 and leave one for the second page.
        for (int i = 0; i < 21; i++) {
            Accounts.signIn("recommended-" + i, "用户" + i, "2");
        }
        Accounts.signIn("viewer", "看客", "1");
        Accounts.loadSysParam();
        HomeActivity home = Accounts.openHome();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("first");
        LinearLayout tabs = main.getView().findViewById(R.id.h7b_tabs);
        assertEquals("推荐", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        RecommendFragment recommend = null;
        // Keeps the last `RecommendFragment` found among the main fragment's children.
        for (androidx.fragment.app.Fragment child : main.getChildFragmentManager().getFragments()) {
            if (child instanceof RecommendFragment) {
                recommend = (RecommendFragment) child;
            }
        }
        // The ad row, then the newest 20 users (the viewer left out).
        awaitCount(recommend, 21);
        assertEquals(21, recommend.adapter.getCount());
        // An `itemtype` of "1" marks the ad row at position 0.
        assertEquals("1", recommend.adapter.getItem(0).itemtype);
        // User 20 signed in last, so it is the newest and directly follows the ad row.
        assertEquals("用户20", recommend.adapter.getItem(1).nickname);

        // The ad row's banner opens its link.
        RecyclerView list = recommend.recyclerView.getRecyclerView();
        assertEquals(LiveAdInfoViewHolder.class, list.getChildViewHolder(list.getChildAt(0)).getClass());
        ViewPager pages = findPager(list.getChildAt(0));
        // Lets the banner instantiate its pages before the first one is clicked.
        ShadowLooper.idleMainLooper();
        pages.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips started intents that name no component, since only the one that names
        // `RankActivity` is checked.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());

        // Scrolling to the last item triggers the next page, which brings the count to 22: the ad
        // row plus 21 users.
        list.scrollToPosition(recommend.adapter.getItemCount() - 1);
        awaitCount(recommend, 22);
        // Position 21 holds user 0, the oldest account, which is the only one on the second page.
        assertEquals("用户0", recommend.adapter.getItem(21).nickname);
    }

    private static ViewPager findPager(View view) {
        // Returns the first `ViewPager` found depth first, or null when the tree holds none.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
