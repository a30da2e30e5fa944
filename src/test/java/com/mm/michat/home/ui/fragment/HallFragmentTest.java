/*
 * Opens the home screen on its trends tab and checks the hall that the tab shows. The hall must
 * build its four pages from the menu in the system parameters fetched first, with a
 * `TrendsListFragment` first, a `ShortVideoListFragment` last and page 0 selected. The test also
 * checks that the notices entry starts `TrendNoticeActivity`.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.ShortVideoListFragment;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.TrendNoticeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;
import unnamed.ServerRule;

/** The home screen's trends tab: the hall of trend lists from the server's menu. */
@RunWith(RobolectricTestRunner.class)
public class HallFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void trendsTabBuildsItsPagesFromTheMenuAndOpensTheNotices() throws Exception {
        AtomicReference<Object> sys = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sys));
        // The system parameters are fetched and awaited before the home screen is built, since the
        // hall's pages come from the menu they carry.
        await(sys);

        // `currentTab` is static and outlives a single test, so it is reset to "first" before
        // building the home screen.
        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_trends).performClick();
        HallFragment hall = (HallFragment) home.getSupportFragmentManager().findFragmentByTag("trends");
        // One "trends" menu with four sub-menus: recommended, newest, followed and short videos.
        assertEquals(4, hall.fragments.size());
        assertTrue(hall.fragments.get(0) instanceof TrendsListFragment);
        assertTrue(hall.fragments.get(3) instanceof ShortVideoListFragment);
        assertEquals(0, hall.viewPager.getCurrentItem());

        // The start is looked for on the application's shadow, which is where this click's intent
        // is expected.
        hall.rl_trend.performClick();
        assertEquals(TrendNoticeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
