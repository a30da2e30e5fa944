/*
 * Shows the head-photo prompt over a freshly built HomeActivity and checks its title and button
 * texts. It then taps the confirm button and expects the profile editor, SetUserInfoActivity4, to
 * start and the prompt to be removed.
 */
package com.mm.michat.collect.dialog;

import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mm.michat.collect.Accounts;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.ui.activity.SetUserInfoActivity4;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.LiveDialogHelper;
import unnamed.ServerRule;

/** The head-photo prompt over the current screen. */
@RunWith(RobolectricTestRunner.class)
public class PerfectHeadDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    @Test
    public void asksForAHeadPhotoAndOpensTheProfileEditor() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The helper takes no fragment manager, yet the dialog is looked up in HomeActivity's
        // manager afterwards, so it is attached to the current activity.
        LiveDialogHelper.showPerfectHeadDialog();
        ShadowLooper.idleMainLooper();
        PerfectHeadDialog dialog = (PerfectHeadDialog) home.getSupportFragmentManager().findFragmentByTag("perfect_head");
        assertTrue(shows(dialog.getView(), "完善头像", "去上传头像"));
        // Intents that HomeActivity started itself are discarded, so the next intent read belongs
        // to the confirm tap.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Screens the home tab opened itself.
        }
        // Advancing the main looper's clock by one second runs posts delayed by up to a second
        // before the button is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getView().findViewById(com.mm.michat.R.id.rb_sure).performClick();
        ShadowLooper.idleMainLooper();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(SetUserInfoActivity4.class.getName(), editor.getComponent().getClassName());
        // After the tap the dialog is no longer added, so confirming both starts the editor and
        // dismisses the prompt.
        assertTrue(!dialog.isAdded());
    }
}
