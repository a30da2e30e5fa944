package com.mm.michat.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mm.michat.R;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import com.mm.michat.utils.FileUtil;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToHome() {
        MiChatApplication app = (MiChatApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MiChatApplication.getInstance());
        // onCreate ran its start-up tasks: the app's folders exist.
        assertTrue(new File(FileUtil.imageDir).isDirectory());

        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        assertSame(home.get(), HomeActivity.instance);
        assertEquals("first", HomeActivity.currentTab);
        TextView trends = home.get().findViewById(R.id.tab_trends);
        trends.performClick();
        assertEquals("trends", HomeActivity.currentTab);
        assertEquals(app.getColor(R.color.tab_text_selected), trends.getCurrentTextColor());
        home.destroy();
        assertEquals(null, HomeActivity.instance);
    }
}
