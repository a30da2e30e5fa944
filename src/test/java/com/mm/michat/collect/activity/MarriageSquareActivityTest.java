/*
 * Reaches the marriage square from the home screen's live tab and checks its list, its publish
 * invitation and its height filter. Two women's profiles are published and a man then signs in, so
 * the square lists both; the filter screen is opened with Marriages.open, set with Marriages.pick
 * and torn down through its controller, after which the square's list shrinks. GraphicsMode NATIVE
 * gives Paint real font metrics, from which Marriages.pick works out its row height.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.app.Activity;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.collect.Marriages;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.PersonalInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;
import unnamed.ServerRule;

/** The marriage square screen, opened from the live tab, and its filters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarriageSquareActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void forgetTaps() throws Exception {
        Marriages.forgetTaps();
    }

    @Test
    public void liveTabOpensTheSquareAndItsFilterSearches() throws Exception {
        Marriages.publish("Alice", "2", "广东 深圳");
        // Carol's profile is the default one with only the area changed and the height raised to
        // 175, so height alone separates her from Alice at 165.
        PersonalInfo tall = Marriages.profile("北京");
        tall.height = "175";
        Marriages.publish("Carol", "2", tall);
        Marriages.signIn("viewer-" + System.nanoTime(), "Bob", "1");
        AtomicReference<Object> sysParam = new AtomicReference<>();
        HomeApi.getInstance().getSysParam(callback(sysParam));
        await(sysParam);

        // currentTab is a static field that outlives a test, so it is set before HomeActivity is
        // built.
        HomeActivity.currentTab = "first";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_live).performClick();
        home.getSupportFragmentManager().findFragmentByTag("live").getView().findViewById(R.id.iv_blind_square).performClick();
        MarriageSquareActivity square = (MarriageSquareActivity) Marriages.next(home);
        // The test expects Carol first among the two cards, an order the server decides.
        Marriages.until(() -> square.adapter.getCount() == 2);
        assertEquals("Carol", square.adapter.getItem(0).nickname);
        // Bob has published nothing: the square invites him to.
        assertEquals(View.VISIBLE, square.ll_publish_blind.getVisibility());
        square.ll_publish_blind.performClick();
        assertEquals(PublishMarriageFirstActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(square).getNextStartedActivity().getComponent().getClassName());

        // 筛选 opens the filter screen; a height from 170 up leaves only Carol once it closes.
        Marriages.text(square.getWindow().getDecorView(), "筛选").performClick();
        // open is used instead of next because the controller is needed later to pause, stop and
        // destroy the filter screen.
        ActivityController<? extends Activity> screen = Marriages.open(square);
        ScreenMarriageActivity filter = (ScreenMarriageActivity) screen.get();
        // The filter list is polled until its seven rows are there; the height row is then found
        // by its label and its parent row tapped.
        Marriages.until(() -> filter.recycle_view.getAdapter().getItemCount() == 7);
        ((View) Marriages.text(filter.recycle_view, "身高").getParent()).performClick();
        // pick turns the first wheel to row 30 and the second to row 91 with slow drags, then taps
        // the submit button in the picker's top bar.
        Marriages.pick(ShadowDialog.getLatestDialog(), 30, 91);
        // Taking the filter screen through pause, stop and destroy is how it closes here; the
        // until on the next line waits for the square to reload.
        screen.pause().stop().destroy();
        Marriages.until(() -> square.adapter.getCount() == 1);
        assertEquals("Carol", square.adapter.getItem(0).nickname);
        // text returns null only when no shown TextView reads Alice, so her card is gone from the
        // list itself and not just from the adapter count.
        assertNull(Marriages.text(square.recyclerView, "Alice"));
    }
}
