/*
 * Checks the notices a trend's owner receives. The owner publishes, a second account likes through
 * `HomeApi` and comments through `LiveRoomUploader`, then the owner signs back in and opens the
 * notices screen via `Navigator`. The test asserts that the newer comment is listed above the
 * like, and that tapping the top row starts `TrendDetailActivity` with the trend's id.
 */
package com.mm.michat.home.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;
import static unnamed.Trends.publish;
import static unnamed.Trends.signIn;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;
import unnamed.LiveRoomUploader;
import unnamed.Navigator;
import unnamed.ServerRule;

/** The notices of my trends: another user's like and comment, newest first, each opening its trend. */
@RunWith(RobolectricTestRunner.class)
public class TrendNoticeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void listsWhatOthersDidToMyTrendAndOpensIt() throws Exception {
        // The `nanoTime` suffix gives each run openids that differ from any used before.
        String me = "me-" + System.nanoTime();
        signIn(me);
        String trendId = publish("看看谁来了");
        signIn("other-" + System.nanoTime());
        AtomicReference<Object> liked = new AtomicReference<>();
        new HomeApi().likeTrend(trendId, "Y", callback(liked));
        await(liked);
        AtomicReference<Object> commented = new AtomicReference<>();
        LiveRoomUploader.getInstance().postComment(trendId, "我来啦", callback(commented));
        await(commented);
        // The owner signs back in, because the notices belong to the author of the trend.
        signIn(me);

        Navigator.openTrendNotice(RuntimeEnvironment.getApplication());
        TrendNoticeActivity notices = Robolectric.buildActivity(TrendNoticeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> text(notices.recycler_view).contains("我来啦"));
        String shown = text(notices.recycler_view);
        // Comparing positions in the list's combined text shows the comment, made after the like,
        // is listed first.
        assertTrue(shown.indexOf("我来啦") < shown.indexOf("赞了你的动态"));

        // Adapter position 0 is the newest notice, the comment.
        notices.recycler_view.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(TrendDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is handed the trend id under the "trend_id" extra.
        assertEquals(trendId, detail.getStringExtra("trend_id"));
    }
}
