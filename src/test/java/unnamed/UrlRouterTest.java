/*
 * Robolectric test that feeds links to UrlRouter.handleUrl from one bare AppCompatActivity and
 * reads the intent it queues on that activity's shadow, checking the target class and extras. Some
 * tests then build the target activity from that intent to check what it shows. The chat test
 * signs two users in against the ServerRule server first and polls, since its intent is queued
 * only some time after handleUrl returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.signIn;
import static unnamed.ScreenDriver.waitFor;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.FindAccountActivity;
import com.mm.michat.personal.ui.activity.MyAccessActivity;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** In-app links: each kind of URL reaches the screen it names; an unknown one opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class UrlRouterTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * JUnit makes a new instance for each test, so each test starts with its own activity and an
     * empty queue of started intents.
     */
    private final AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Before
    public void likeADevice() {
        // A link no screen of the app takes (in:// links also go on to ACTION_VIEW) is refused.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next launch, or
     * null when handleUrl queued none.
     */
    private String opened(String url) {
        UrlRouter.handleUrl(url, from);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void personalLinksOpenTheirScreens() {
        assertEquals(FeedbackActivity.class.getName(), opened("in://feedback"));
        assertEquals(MyPhotoActivity.class.getName(), opened("in://myphotos"));
        assertEquals(MyAccessActivity.class.getName(), opened("in://visitorrecord"));
        assertEquals(SystemSettingMessageActivity.class.getName(), opened("in://settings"));
        // Find-account is driven further: the queued intent is used to build the real screen,
        // whose title text and back button are then checked.
        UrlRouter.handleUrl("in://findaccount", from);
        FindAccountActivity findAccount = Robolectric.buildActivity(FindAccountActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("找回账号", findAccount.tvCentertitle.getText().toString());
        findAccount.ivTopback.performClick();
        assertTrue(findAccount.isFinishing());
    }

    @Test
    public void profileLinkOpensThatUsersPage() {
        UrlRouter.handleUrl("in://userinfo?userid=100123", from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MyselfUserInfoforXianqinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("100123", next.getStringExtra("userid"));
    }

    @Test
    public void chatLinkFetchesTheUserAndOpensTheChat() throws Exception {
        // The first signIn creates this user, the second creates the chat partner and returns the
        // ID put in the link, and the third makes this user the signed-in one again while the
        // router looks the partner up.
        String me = "router-me-" + System.nanoTime();
        signIn(me);
        String other = signIn("router-other-" + System.nanoTime());
        signIn(me);
        UrlRouter.handleUrl("in://sendmsg?userid=" + other, from);
        ShadowActivity shadow = shadowOf(from);
        // peekNextStartedActivity leaves the intent in the queue, so the following
        // getNextStartedActivity still gets it.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, ((OtherUserInfoReqParam) chat.getParcelableExtra(MiChatActivity.PERSONAL_INFO)).userid);
    }

    @Test
    public void datingLinkOpensTheRoomAndIsTracked() {
        // The data parameter carries raw, unencoded JSON. Only room_id is checked on the
        // LiveListInfo extra.
        UrlRouter.handleUrl("in://go_to_dating?data={\"room_id\":\"777\",\"anchor\":\"100001\"}", from);
        Intent room = shadowOf(from).getNextStartedActivity();
        assertEquals(ZegoLiveActivityK1.class.getName(), room.getComponent().getClassName());
        assertEquals("777", ((LiveListInfo) room.getParcelableExtra("LiveListInfo")).room_id);
        // Tracking is seen only through log lines under the MobclickAgent tag, which must name the
        // go_to_dating event and include a userid.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(log -> log.msg.startsWith("event go_to_dating ") && log.msg.contains("userid=")));
    }

    @Test
    public void webLinkOpensTheInAppWebPage() {
        UrlRouter.handleUrl("https://example.org/help", from);
        Intent page = shadowOf(from).getNextStartedActivity();
        // The page intent is resolved through the package manager, not read by getComponent, so
        // the test passes whether or not the router names the activity.
        assertEquals(WebPageActivity.class.getName(),
                from.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        WebPageActivity web = Robolectric.buildActivity(WebPageActivity.class, page).setup().get();
        // The web view's shadow reports the URL it was last asked to load, which must be the link
        // itself.
        assertEquals("https://example.org/help", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void unknownLinkOpensNothing() {
        assertFalse(UrlRouter.handleUrl("in://no_such_screen?id=1", from));
        assertNull(shadowOf(from).getNextStartedActivity());
        assertFalse(UrlRouter.handleUrl("", from));
    }
}
