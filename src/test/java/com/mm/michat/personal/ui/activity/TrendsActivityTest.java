/*
 * Checks TrendsActivity for one's own trends and for another user's. Each test publishes a trend
 * through Trends and opens the screen from the intent Navigator starts on the application. It then
 * waits for the post to show in the list. The title and ivRight's visibility tell whose trends are
 * shown.
 */
package com.mm.michat.personal.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Trends.publish;
import static unnamed.Trends.signInAnew;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.view.View;

import com.mm.michat.login.entity.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Navigator;
import unnamed.ServerRule;

/** A user's trends: mine with the publish button, another's without. */
@RunWith(RobolectricTestRunner.class)
public class TrendsActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void myTrendsHaveThePublishButton() throws Exception {
        publish("我的第一条");
        // The signed-in user's own id, so the screen shows "我的动态" with the publish button.
        TrendsActivity mine = open(UserSession.getInstance().getUserid());
        waitFor(() -> text(mine.easyrecyclerview).contains("我的第一条"));
        assertEquals("我的动态", mine.tvCentertitle.getText().toString());
        assertEquals(View.VISIBLE, mine.ivRight.getVisibility());
    }

    @Test
    public void anotherUsersTrendsHaveNoPublishButton() throws Exception {
        // The first signed-in user publishes; after signInAnew a different user is signed in, so
        // this id now belongs to someone else.
        String other = UserSession.getInstance().getUserid();
        publish("别人的动态");
        signInAnew();
        TrendsActivity theirs = open(other);
        waitFor(() -> text(theirs.easyrecyclerview).contains("别人的动态"));
        assertEquals("TA的动态", theirs.tvCentertitle.getText().toString());
        assertEquals(View.GONE, theirs.ivRight.getVisibility());
    }

    static TrendsActivity open(String userId) {
        // Navigator starts from the application context, so the intent is taken from the
        // application's shadow rather than an activity's.
        Navigator.openUserTrends(userId, RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(TrendsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }
}
