/*
 * Drives the trends tab of HallFragment end to end. Each test first publishes trends with the
 * Trends helpers, and publish runs before signInAnew, so the lists are loaded by a user other than
 * the one who published. The test then opens the tab and polls a page's RecyclerView text with
 * waitFor. list() turns a pager index into the inner RecyclerView of that page's
 * TrendsListFragment. Indices 0, 1 and 2 are used here as the recommended, latest and follow
 * lists.
 */
package com.mm.michat.home.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Trends.publish;
import static unnamed.Trends.signInAnew;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ServerRule;
import unnamed.Trends;

/** The trends tab: HallFragment's pages of TrendsListFragment against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TrendsListFragmentTest {

    /**
     * JUnit applies the rule around every test method.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void trendsTabShowsTopicsAndAPublishedProfileAndOpensIt() throws Exception {
        String trendId = publish("在北京找个伴");
        signInAnew();
        HallFragment hall = Trends.openTrendsTab();
        // Page 0 is current when the tab opens, so its list is read without selecting it.
        RecyclerView recomm = list(hall, 0);
        waitFor(() -> text(recomm).contains("在北京找个伴"));
        assertTrue(text(recomm).contains("#相亲交友"));

        // Adapter position 0 holds a header, so position 1 is the first trend; the 1 + 20 + 1
        // count in the paging test shows the same layout.
        recomm.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click starts the detail screen through the hosting activity, so the started intent
        // is read from that activity's shadow.
        Intent detail = shadowOf(hall.getActivity()).getNextStartedActivity();
        assertEquals(TrendDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The trend id returned by publish must travel in the "trend_id" extra.
        assertEquals(trendId, detail.getStringExtra("trend_id"));
    }

    @Test
    public void followListRecommendsUnderItsHeaderUntilAFollow() throws Exception {
        publish("关注我吧");
        signInAnew();
        HallFragment hall = Trends.openTrendsTab();
        // The follow page is made current before its list is awaited.
        hall.viewPager.setCurrentItem(2);
        RecyclerView follow = list(hall, 2);
        // While the viewer follows nobody, the follow list shows its empty-follow text and
        // recommended trends together.
        waitFor(() -> text(follow).contains("你关注的人还没有发布动态") && text(follow).contains("关注我吧"));

        // The row is kept so the same view can be watched after the click.
        View row = follow.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.tv_follow).performClick();
        // The follow button disappears only once the follow has taken effect, so the refresh below
        // runs after it.
        waitFor(() -> row.findViewById(R.id.tv_follow).getVisibility() == View.GONE);
        ((TrendsListFragment) hall.fragments.get(2)).onRefresh();
        // After onRefresh on page 2's fragment, the empty-follow text goes away while the followed
        // author's trend stays.
        waitFor(() -> !text(follow).contains("你关注的人还没有发布动态"));
        assertTrue(text(follow).contains("关注我吧"));
    }

    @Test
    public void aFollowInOneListHidesTheFollowButtonInTheOthers() throws Exception {
        publish("关注我吧");
        signInAnew();
        HallFragment hall = Trends.openTrendsTab();
        RecyclerView recomm = list(hall, 0);
        waitFor(() -> text(recomm).contains("关注我吧"));
        hall.viewPager.setCurrentItem(1);
        RecyclerView latest = list(hall, 1);
        waitFor(() -> text(latest).contains("关注我吧"));
        // Before any follow, the recommended list's row still offers the button.
        assertEquals(View.VISIBLE, recomm.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).getVisibility());

        latest.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).performClick();
        // The recommended list is not reloaded, so the hidden button shows the follow state is
        // carried across pages.
        waitFor(() -> recomm.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).getVisibility() == View.GONE);
    }

    @Test
    public void listPagesFromPageZeroUntilAnEmptyPage() throws Exception {
        // Each trend comes from a new user. Twenty-one trends are one more than the 20 that the
        // first load shows.
        for (int i = 0; i < 21; i++) {
            signInAnew();
            publish("第" + i + "条");
        }
        signInAnew();
        HallFragment hall = Trends.openTrendsTab();
        hall.viewPager.setCurrentItem(1);
        RecyclerView list = list(hall, 1);
        waitFor(() -> text(list).contains("第20条"));
        // One header, the first 20 trends and one footer.
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());

        // Scrolling far past the end loads the next page, which brings in the 21st trend.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 21 + 1);
        list.scrollBy(0, 100000);
        // The page after that is empty, so the footer switches to "没有更多".
        waitFor(() -> text(list).contains("没有更多"));
    }

    /**
     * Assumes that hall.fragments holds TrendsListFragment at every index used here.
     */
    static RecyclerView list(HallFragment hall, int page) {
        return ((TrendsListFragment) hall.fragments.get(page)).recyclerView.getRecyclerView();
    }
}
