package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ServerRule;

/** The home screen's recommend tab: the server's users, page by page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void recommendTabListsTheServersUsersAndPages() throws Exception {
        for (int i = 0; i < 21; i++) {
            Accounts.signIn("recommended-" + i, "用户" + i, "2");
        }
        Accounts.signIn("viewer", "看客", "1");
        Accounts.loadSysParam();
        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("first");
        LinearLayout tabs = main.getView().findViewById(R.id.h7b_tabs);
        assertEquals("推荐", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        RecommendFragment recommend = null;
        for (androidx.fragment.app.Fragment child : main.getChildFragmentManager().getFragments()) {
            if (child instanceof RecommendFragment) {
                recommend = (RecommendFragment) child;
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (recommend.adapter.getCount() < 20 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Newest first: the last one signed up heads the list; the viewer is left out.
        assertEquals(20, recommend.adapter.getCount());
        assertEquals("用户20", recommend.adapter.getItem(0).nickname);
        recommend.recyclerView.getRecyclerView().scrollToPosition(recommend.adapter.getItemCount() - 1);
        while (recommend.adapter.getCount() < 21 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals("用户0", recommend.adapter.getItem(20).nickname);
    }
}
