/*
 * Opens the anchor and matchmaker centre for a new user and checks the two rights tabs, the number
 * of items each lists, and the certify button. The activity is built from the intent the navigator
 * started, then the same button is clicked twice, once before and once after a phone number is
 * bound through UserSession, to show that only the second click starts the agreement page with the
 * matchmaker extras.
 */
package com.mm.michat.collect.activity;

import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.mm.michat.collect.Accounts;
import com.mm.michat.login.entity.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.Navigator;
import unnamed.ServerRule;

/** The anchor and matchmaker centre, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OldAnchorCenterActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    @Test
    public void rightsTabsAndTheCertificationOfTheSelectedOne() throws Exception {
        newUser("阿强", "1");
        Application app = RuntimeEnvironment.getApplication();
        Navigator.openAnchorSetting(app);
        // Navigator starts the page on the application, so the started intent is taken from its
        // shadow and the activity is built from it, as a real launch would.
        OldAnchorCenterActivity page = Robolectric.buildActivity(OldAnchorCenterActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(shows(root, "阿强", "主播月老中心", "主播认证", "月老认证", "开播相亲", "首页推荐", "去认证成主播"));
        // The anchor tab is selected on opening and lists four rights.
        assertEquals(4, page.recyclerView.getAdapter().getItemCount());

        // Switching to the matchmaker tab rebuilds the same list, which then holds three rights.
        page.ll_right.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(root, "主持相亲", "单身团", "去认证成月老"));
        assertEquals(3, page.recyclerView.getAdapter().getItemCount());

        // Without a bound phone a QQ user is not sent on; with one, the matchmaker agreement opens.
        page.tvToCheck.performClick();
        // Null means the click started no activity, so the user stays on the page.
        assertNull(shadowOf(page).getNextStartedActivity());
        UserSession.getInstance().saveBindPhonenumber("13800000000");
        // Idling after the binding lets any work the save posted run before the button is tried
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page.tvToCheck.performClick();
        // The second click starts the agreement directly, so its intent is the next one started by
        // the page itself.
        Intent agreement = shadowOf(page).getNextStartedActivity();
        assertEquals(ServiceAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The type extra is "2" for the matchmaker tab being selected, and is_certified is "0" for
        // a user not yet certified.
        assertEquals("2", agreement.getStringExtra("type"));
        assertEquals("0", agreement.getStringExtra("is_certified"));
    }
}
