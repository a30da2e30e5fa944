/*
 * Opens ThirdLaunchActivity with a VIEW intent and checks its two paths. When no running task has
 * HomeActivity at its base, it starts SplashActivity2 and stores the URI's query in
 * MiChatApplication.inviteCode. When such a task exists, it starts nothing and posts a non-empty
 * query as a LaunchQueryEvent. On both paths it finishes. The test instance subscribes itself to
 * the default EventBus between Before and After to collect posted queries.
 */
package com.mm.michat.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.LaunchQueryEvent;

@RunWith(RobolectricTestRunner.class)
public class ThirdLaunchActivityTest {

    /**
     * Queries are collected in the order they are posted.
     */
    private final List<String> posted = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Subscribe
    public void onEvent(LaunchQueryEvent event) {
        posted.add(event.getQuery());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
        // inviteCode is static, so it is reset here; otherwise a value from an earlier test would
        // carry over.
        MiChatApplication.inviteCode = "";
    }

    @After
    public void unregister() {
        // Without unregistering, the bus would keep this instance and it would go on receiving
        // later tests' events.
        EventBus.getDefault().unregister(this);
    }

    private ThirdLaunchActivity open(String uri) {
        // A null uri gives an intent with no data, which covers the no-query case.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
        return Robolectric.buildActivity(ThirdLaunchActivity.class, intent).setup().get();
    }

    /** Makes the app's task look running, with HomeActivity at its base. */
    private void appRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, HomeActivity.class);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadowed ActivityManager now reports this single task, so the activity sees the app
        // as already running.
        shadowOf(manager).setTasks(Collections.singletonList(task));
    }

    @Test
    public void coldStartOpensSplashAndKeepsQuery() {
        ThirdLaunchActivity activity = open("shuiguotongcheng://open?invite=42");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), next.getComponent().getClassName());
        // The whole query string, "invite=42", is stored, not only the value 42.
        assertEquals("invite=42", MiChatApplication.inviteCode);
        assertTrue(activity.isFinishing());
        assertTrue(posted.isEmpty());
    }

    @Test
    public void warmStartPostsOnlyNonEmptyQuery() {
        appRunning();
        ThirdLaunchActivity activity = open("shuiguotongcheng://open?room=7");
        // On a warm start no activity is started; the query travels only by event.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.singletonList("room=7"), posted);
        assertTrue(activity.isFinishing());

        posted.clear();
        // Without data, nothing is posted and inviteCode stays empty.
        open(null);
        assertTrue(posted.isEmpty());
        assertEquals("", MiChatApplication.inviteCode);
    }
}
