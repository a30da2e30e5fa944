/*
 * Exercises the trend detail screen under Robolectric. Each test publishes a trend, signs in with
 * signInAnew and opens the page through `start`. `start` builds the activity from the intent that
 * `Navigator.openTrendDetail` queued on the application. Because the page loads from the server in
 * the background, every check polls with `waitFor` until the expected text appears in the list.
 * Comments and likes are sent through the widgets, then read back through `LiveRoomUploader`, so
 * both what the screen shows and what the server stored are asserted.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;
import static unnamed.Trends.publish;
import static unnamed.Trends.signInAnew;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.TrendDetailEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.LiveRoomUploader;
import unnamed.Navigator;
import unnamed.ServerRule;

/** A trend's page: the trend, its comments, a comment typed with an emoticon, a like. */
@RunWith(RobolectricTestRunner.class)
public class TrendDetailActivityTest {

    /**
     * JUnit creates the test class anew for each test method, so every test gets its own
     * ServerRule instance.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheTrendWithItsCommentsAndSendsATypedOneWithAnEmoticon() throws Exception {
        String trendId = publish("周末去爬山");
        signInAnew();
        AtomicReference<Object> commented = new AtomicReference<>();
        LiveRoomUploader.getInstance().postComment(trendId, "好地方", callback(commented));
        // The comment is awaited before the page opens, so the page's first load already includes
        // it.
        await(commented);
        signInAnew();
        TrendDetailActivity detail = open(trendId);
        waitFor(() -> text(detail.recycler_view).contains("周末去爬山") && text(detail.recycler_view).contains("好地方"));
        // The comments heading carries the number of comments, here the single one posted above.
        assertTrue(text(detail.recycler_view).contains("评论内容(1)"));

        detail.et_chat.setText("一起");
        // Putting the caret after the two typed characters makes the emoticon land at the end,
        // which gives the combined text checked below.
        detail.et_chat.setSelection(2);
        detail.iv_emoticon.performClick();
        assertEquals(View.VISIBLE, detail.rl_emoticon.getVisibility());
        // Runs main-thread work posted when the panel was shown, so the emoticon cells exist
        // before `emoticon` searches for one.
        ShadowLooper.idleMainLooper();
        emoticon(detail.mEmoticonsFuncView, "😀").performClick();
        detail.rb_send.performClick();
        waitFor(() -> text(detail.recycler_view).contains("一起😀"));
        // A successful send leaves the input box empty.
        assertEquals("", detail.et_chat.getText().toString());

        AtomicReference<Object> comments = new AtomicReference<>();
        LiveRoomUploader.getInstance().getDiscussList(trendId, "", callback(comments));
        // Index 1 is the typed comment, because the comment posted before the page opened is
        // expected at index 0, in the order they were posted.
        assertEquals("一起😀", ((TrendDetailEntity) await(comments)).getData().get(1).getContent());
    }

    @Test
    public void aLikeCountsOnTheServerAndStaysLiked() throws Exception {
        String trendId = publish("喜欢就点赞");
        signInAnew();
        TrendDetailActivity detail = open(trendId);
        waitFor(() -> text(detail.recycler_view).contains("喜欢就点赞"));
        // Child 0 of the list is the header row that shows the trend itself.
        View header = detail.recycler_view.getRecyclerView().getChildAt(0);
        header.findViewById(R.id.layout_evaluationok).performClick();
        // The like count in the header goes from nothing to "1" once the server accepts the like.
        waitFor(() -> "1".equals(((TextView) header.findViewById(R.id.tv_evaluationok)).getText().toString()));

        AtomicReference<Object> trend = new AtomicReference<>();
        LiveRoomUploader.getInstance().getTrendDetail(trendId, callback(trend));
        // `is_up` of "1" on the server's copy of the trend shows the like was recorded for this
        // account.
        assertEquals("1", ((TrendsModel) await(trend)).is_up);
        TrendDetailActivity again = open(trendId);
        waitFor(() -> text(again.recycler_view).contains("喜欢就点赞"));
        ShineButton liked = again.recycler_view.getRecyclerView().getChildAt(0).findViewById(R.id.sb_evaluationok);
        assertTrue(liked.isChecked());
        // A reopened page shows the like as checked and disables the button, so a trend already
        // liked cannot be liked again from it.
        assertFalse(liked.isEnabled());
    }

    @Test
    public void theHeadersCommentCountFollowsTheCommentsSent() throws Exception {
        String trendId = publish("说说你的周末");
        signInAnew();
        TrendDetailActivity detail = open(trendId);
        waitFor(() -> text(detail.recycler_view).contains("说说你的周末"));
        // The same count view is held across both sends, so the check at the end proves that view
        // updates in place rather than being rebuilt.
        TextView count = detail.recycler_view.getRecyclerView().getChildAt(0).findViewById(R.id.tv_discuss_count);
        assertEquals("0", count.getText().toString());
        for (String comment : new String[] {"看电影", "去爬山"}) {
            detail.et_chat.setText(comment);
            detail.rb_send.performClick();
            // Waiting after each send means the second comment goes out only once the first is
            // shown.
            waitFor(() -> text(detail.recycler_view).contains(comment));
        }
        assertTrue(text(detail.recycler_view).contains("评论内容(2)"));
        assertEquals("2", count.getText().toString());
    }

    @Test
    public void aTrendWithoutCommentsShowsTheEmptyCommentsNote() throws Exception {
        String trendId = publish("还没人评论");
        signInAnew();
        TrendDetailActivity detail = open(trendId);
        waitFor(() -> text(detail.ll_empty).contains("还没有评论"));
    }

    @Test
    public void aReportOpenedBeforeTheScreenIsRecreatedStillReportsTheTrend() throws Exception {
        String trendId = publish("转个屏再举报");
        signInAnew();
        // The controller is kept, unlike with `open`, so the activity can be recreated later.
        ActivityController<TrendDetailActivity> controller = start(trendId);
        waitFor(() -> text(controller.get().recycler_view).contains("转个屏再举报"));
        controller.get().iv_more.performClick();
        // The first entry of the more-menu dialog is expected to open the report dialog, tagged
        // "accusation".
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_manager_1).performClick();
        // Lets the dialog fragment's transaction commit before recreating, so the fragment manager
        // has it to restore.
        ShadowLooper.idleMainLooper();
        // `recreate` destroys the activity and builds a new one. The report can succeed afterwards
        // only if the restored dialog still knows which trend it reports.
        controller.recreate();
        AccusationDialog report = (AccusationDialog) controller.get().getSupportFragmentManager().findFragmentByTag("accusation");
        ((ViewGroup) report.requireView().findViewById(R.id.h7c_items)).getChildAt(0).performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the trend's page as the trends list does. */
    public static TrendDetailActivity open(String trendId) {
        // Drops the controller, for tests that never recreate the activity.
        return start(trendId).get();
    }

    /**
     * `getNextStartedActivity` returns the intent that `Navigator` started on the application, and
     * `setup` drives it through create, start and resume.
     */
    private static ActivityController<TrendDetailActivity> start(String trendId) {
        Navigator.openTrendDetail(RuntimeEnvironment.getApplication(), trendId, 0, "", "", "");
        return Robolectric.buildActivity(TrendDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /**
     * Searches the view tree depth first and returns the first `TextView` whose text equals the
     * given text, or null when none matches. A null result would make the caller's `performClick`
     * throw.
     */
    static View emoticon(View panel, String text) {
        if (panel instanceof TextView && text.equals(((TextView) panel).getText().toString())) {
            return panel;
        }
        if (panel instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) panel).getChildCount(); i++) {
                View found = emoticon(((android.view.ViewGroup) panel).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
