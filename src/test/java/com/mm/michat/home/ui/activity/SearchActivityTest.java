/*
 * Opens SearchActivity from a home screen the way the live tab's button does, keeping that home in
 * a field so one test can read its fragments after the search closes. A typed number must lead to
 * the matching user's page; the number is read from the usernum the session saves at sign-in. With
 * nothing typed, confirming closes the search and hands the age range to the home screen's
 * MainFragment, whose recommend list reloads filtered. The last test checks layout: the labels are
 * on screen, and the search box and the age bar are not clipped.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.onScreen;
import static unnamed.ScreenDriver.waitFor;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.home.Accounts;
import com.mm.michat.home.ui.fragment.MainFragment;
import com.mm.michat.home.ui.fragment.RecommendFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

import unnamed.Navigator;
import unnamed.ServerRule;
import unnamed.SettingsStore;

/** The search screen, as the live tab opens it: a typed number opens that user, empty text filters the home lists. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Set by openSearch; the age test reads the home screen's fragments through it.
     */
    private HomeActivity home;

    private SearchActivity openSearch() throws Exception {
        Accounts.loadSysParam();
        home = Accounts.openHome();
        // What the live tab's search button does (its taps are debounced across tests).
        Navigator.openSearch(home);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, next).setup().get();
    }

    @Test
    public void aTypedNumberOpensThatUsersPage() throws Exception {
        String found = Accounts.signIn("found", "小红", "2");
        // Read right after found signs in, while the session still holds found's number; signing
        // in as seeker replaces it.
        String number = new SettingsStore(SettingsStore.USER_SESSION).getString("usernum", "");
        Accounts.signIn("seeker", "小明", "1");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText(number);
        search.findViewById(R.id.tv_sure).performClick();
        // The user page starts only after the server answers, so the test idles the looper up to
        // 10 s until the search activity starts an intent.
        long end = System.currentTimeMillis() + 10000;
        Intent page;
        while ((page = shadowOf(search).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertNotNull(page);
        // The intent names the found user under the userid extra.
        assertEquals(found, page.getStringExtra("userid"));
    }

    @Test
    public void emptyTextFiltersTheRecommendListByAge() throws Exception {
        // Birthdays on 1 January of year - 25 and year - 50 make the accounts 25 and 50 whenever
        // the test runs.
        int year = LocalDate.now().getYear();
        Accounts.signIn("young", "二十五", "2", (year - 25) + "-01-01");
        Accounts.signIn("old", "五十", "2", (year - 50) + "-01-01");
        Accounts.signIn("seeker", "小明", "1");
        SearchActivity search = openSearch();
        // The search was opened over home; switching home to the first tab brings up MainFragment
        // under the tag first.
        home.selectTab("first");
        MainFragment main = (MainFragment) home.getSupportFragmentManager().findFragmentByTag("first");
        ((LinearLayout) main.getView().findViewById(R.id.h7b_tabs)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // RecommendFragment is found among the child fragments by type, not by position.
        RecommendFragment recommend = (RecommendFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecommendFragment).findFirst().get();
        // Before filtering, the 50-year-old is listed.
        assertNotNull(Accounts.awaitText(recommend.getView(), "五十"));

        // The default age range, 18 to 38, and nothing typed.
        search.findViewById(R.id.tv_sure).performClick();
        // Confirming finishes the search at once; the filter lives on in main.ageRange.
        assertTrue(search.isFinishing());
        assertEquals("18|38", main.ageRange);
        long end = System.currentTimeMillis() + 10000;
        // The ad row and the one user in range.
        while (recommend.adapter.getCount() != 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        assertEquals(2, recommend.adapter.getCount());
        // Item 0 is the ad row, so the one user in range sits at index 1.
        assertEquals("二十五", recommend.adapter.getItem(1).nickname);
    }

    @Test
    public void theFormShowsOnTheScreen() throws Exception {
        Accounts.signIn("seeker", "小明", "1");
        SearchActivity search = openSearch();
        View root = search.getWindow().getDecorView();
        // Each label must be on screen, not merely in the view tree.
        waitFor(() -> onScreen(root, "取消") && onScreen(root, "重置") && onScreen(root, "确定") && onScreen(root, "年龄"));
        Rect box = new Rect();
        Rect bar = new Rect();
        // getGlobalVisibleRect is true if any part shows; an equal height means the box is not cut
        // off.
        assertTrue(search.etSearch.getGlobalVisibleRect(box) && box.height() == search.etSearch.getHeight());
        // The age bar must also be whole and end within the window's height.
        assertTrue(search.sb_range.getGlobalVisibleRect(bar) && bar.height() == search.sb_range.getHeight()
                && bar.bottom <= root.getHeight());
    }
}
