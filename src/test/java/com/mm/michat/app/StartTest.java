/*
 * Runs the app's cold start end to end: the application's onCreate, the splash screen signing in a
 * fresh user against the ServerRule server, and the hand-off to HomeActivity, whose tab switch and
 * teardown are then checked. awaitNextActivity pumps the main looper until a start is queued,
 * because the splash only starts the next screen after its background work. The test also relies
 * on two statics: HomeActivity.currentTab, which it sets before the start and reads after it, and
 * HomeActivity.instance.
 */
package com.mm.michat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mm.michat.R;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;

import unnamed.AvatarHelper;
import unnamed.ServerRule;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 5 ms each pass. If nothing
     * started, getNextStartedActivity returns null and the assertions that follow fail on it.
     */
    private static Intent awaitNextActivity(MiChatApplication app) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void launcherLeadsToHome() throws Exception {
        // Robolectric creates the manifest's application before the test runs, so getInstance()
        // must already return that same object.
        MiChatApplication app = (MiChatApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MiChatApplication.getInstance());
        // onCreate ran its start-up tasks: the app's folders exist.
        assertTrue(new File(FileUtil.imageDir).isDirectory());

        // The splash signs in (the rule signed in another user first) and keeps the system parameters.
        HomeActivity.currentTab = "first";
        // Kept so the test can show that the splash signs in a different user from the rule's.
        String before = UserSession.getInstance().getUserid();
        // With the session cleared, the splash has to sign in rather than reuse the user the rule
        // signed in.
        UserSession.getInstance().CleanSession();
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        Intent next = awaitNextActivity(app);
        assertTrue(splash.isFinishing());
        assertNotNull(UserSession.getInstance().getUserid());
        assertNotEquals(before, UserSession.getInstance().getUserid());
        assertEquals("0", UserSession.getInstance().getAnchorType());
        SysParamBean sysParam = AvatarHelper.getSysParam();
        // The system parameters came back from the server with at least one nearlist entry, not an
        // empty default.
        assertTrue(sysParam.nearlist.size() > 0);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the splash queued, so the home screen gets exactly the extras the
        // splash passed on.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        assertSame(home.get(), HomeActivity.instance);
        // The tab set before start-up survives creating the home screen.
        assertEquals("first", HomeActivity.currentTab);
        TextView trends = home.get().findViewById(R.id.tab_trends);
        trends.performClick();
        assertEquals("trends", HomeActivity.currentTab);
        // The clicked tab takes the selected text colour from the app's resources.
        assertEquals(app.getColor(R.color.tab_text_selected), trends.getCurrentTextColor());
        home.destroy();
        // Destroying the screen clears the static instance, so no stale activity stays reachable
        // through it.
        assertEquals(null, HomeActivity.instance);
    }
}
