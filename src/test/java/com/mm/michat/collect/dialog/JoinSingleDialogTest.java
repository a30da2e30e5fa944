/*
 * Checks that the join sheet, shown through LiveDialogHelper over a freshly built HomeActivity,
 * turns a tap on the requesting user's head into a launch of the profile screen carrying that
 * user's id. ServerRule and Accounts.freshApp are applied before the test, and a user is signed in
 * with newUser before HomeActivity is built.
 */
package com.mm.michat.collect.dialog;

import static com.mm.michat.collect.Accounts.newUser;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.bean.BlindUserInfoBean;
import com.mm.michat.home.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.LiveDialogHelper;
import unnamed.ServerRule;

/** The join-party sheet that shows a user who asks to join a blind date. */
@RunWith(RobolectricTestRunner.class)
public class JoinSingleDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    @Test
    public void tappingTheHeadOpensThatUsersProfile() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The bean is filled by Gson from JSON, the same way a server answer would fill it;
        // user_id 10086 is the value the launched intent must carry.
        BlindUserInfoBean user = new Gson().fromJson(
                "{\"user_id\":\"10086\",\"nick_name\":\"小芳\",\"sex\":\"2\",\"age\":\"25\"}", BlindUserInfoBean.class);
        LiveDialogHelper.showJoinSingleDialog(home.getSupportFragmentManager(), user, 0, null);
        // Idling the main looper lets the dialog's fragment transaction commit, so the lookup by
        // the "join_single" tag finds it.
        ShadowLooper.idleMainLooper();
        JoinSingleDialog dialog = (JoinSingleDialog) home.getSupportFragmentManager().findFragmentByTag("join_single");
        // The queue is drained first so that the intent read after the click is the one the click
        // started, and not one that HomeActivity started during setup.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Screens the home tab opened itself.
        }
        dialog.getView().findViewById(R.id.cir_head).performClick();
        ShadowLooper.idleMainLooper();
        // The queue was emptied before the click, so the next started intent is the one the head
        // tap produced.
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(MyselfUserInfoforXianqinActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10086", profile.getStringExtra("userid"));
    }
}
