/*
 * Tests the "me" tab of HomeActivity. Its counters reflect another user's follow and profile view,
 * its entries start activities with the expected extras, it reloads server data when shown again,
 * its menus open, and a real touch on the settings word reaches the settings screen. The tap
 * helper first lets delayed posts run and drains intents already started. It then clicks the
 * nearest clickable ancestor of a matching text and returns the first started intent that has a
 * component, skipping implicit ones. find walks the view tree depth-first.
 */
package com.mm.michat.collect.fragment;

import static com.mm.michat.collect.Accounts.newUser;
import static com.mm.michat.collect.Accounts.shows;
import static com.mm.michat.collect.Accounts.switchTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ScreenDriver.onScreen;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.collect.Accounts;
import com.mm.michat.collect.activity.MineBlindDataActivity;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.collect.activity.NewVipActivity;
import com.mm.michat.collect.activity.OldAnchorCenterActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.ui.activity.FeedbackActivity;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;
import com.mm.michat.personal.ui.activity.TrendsActivity;

import server.ApiServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.ServerRule;

/** The "me" tab of the home screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentXiangqinTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshApp() throws ReflectiveOperationException {
        Accounts.freshApp();
    }

    /**
     * Taps the view on the home screen that shows text, and answers the screen of the app it
     * started (UrlRouter also hands the app's own links to the system, where nothing takes them).
     */
    private static Intent tap(HomeActivity home, String text) {
        // Advancing the main looper by one second runs delayed posts before the tap, so they
        // cannot start screens after the drain.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Earlier screens are not this tap's.
        }
        View view = find(home.getWindow().getDecorView(), text);
        // The text view itself often has no listener, so the click goes to the nearest ancestor
        // that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent started;
        // Intents without a component are implicit links; they are skipped, and the first explicit
        // intent is returned, or null if none is left.
        while ((started = shadowOf(home).getNextStartedActivity()) != null && started.getComponent() == null) {
            // A link handed to the system.
        }
        return started;
    }

    private static View find(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled or spanned text matches its
        // plain characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is a pre-order walk in child order, so the first matching view in
                // layout order is returned.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void mineTabShowsMyDataAndOpensItsEntries() throws Exception {
        String me = newUser("阿强", "1");
        // Another user follows me and looks at my profile.
        newUser("小芳", "2");
        AtomicReference<Object> followed = new AtomicReference<>();
        new FollowApi().follow("userinfo", me, callback(followed));
        await(followed);
        OtherUserInfoReqParam mine = new OtherUserInfoReqParam();
        mine.userid = me;
        AtomicReference<Object> viewed = new AtomicReference<>();
        // Fetching another user's info as this user is what the visit counter counts.
        HomeApi.getInstance().getOtherUserInfo(mine, callback(viewed));
        await(viewed);
        // The session switches back to the first user before HomeActivity is built, so the tab
        // shows that user's data.
        switchTo(me);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        View page = home.findViewById(R.id.home_content);
        assertTrue(shows(page, "阿强", "闪恋ID:" + me, "我的相亲房间", "工会数据统计", "主播中心", "会员中心"));
        PersonalFragmentXiangqin fragment = (PersonalFragmentXiangqin) home.getSupportFragmentManager().findFragmentByTag("me");
        // One fan from the follow, one visit from the fetch, and 0 followed because this user
        // followed nobody.
        assertEquals("1", fragment.tvNumFans.getText().toString());
        assertEquals("1", fragment.tvNumVisit.getText().toString());
        assertEquals("0", fragment.tvNumForce.getText().toString());
        assertEquals(View.VISIBLE, fragment.llBuy.getVisibility());

        Intent room = tap(home, "我的相亲房间");
        assertEquals(MineBlindDataActivity.class.getName(), room.getComponent().getClassName());
        // The default passed is true, so reading false proves the extra was set to false; the
        // union-data entry reverses this and sets it to true.
        assertFalse(room.getBooleanExtra("isGroup", true));
        assertTrue(tap(home, "工会数据统计").getBooleanExtra("isGroup", false));
        assertEquals(OldAnchorCenterActivity.class.getName(), tap(home, "主播中心").getComponent().getClassName());
        assertEquals(NewVipActivity.class.getName(), tap(home, "开通会员").getComponent().getClassName());
        Intent profile = tap(home, "阿强");
        assertEquals(MyselfUserInfoforXianqinActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(me, profile.getStringExtra("userid"));

        // Coming back to the "me" tab reloads my data from the server.
        ApiServer.setUserField(me, "nickname", "阿强哥");
        home.findViewById(R.id.tab_first).performClick();
        home.findViewById(R.id.tab_mine).performClick();
        assertTrue(shows(page, "阿强哥"));
    }

    @Test
    public void myTrendsPhotosAndFeedbackOpenFromTheMenus() throws Exception {
        String me = newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        assertTrue(shows(home.findViewById(R.id.home_content), "我的动态", "我的相册", "意见反馈"));
        Intent trends = tap(home, "我的动态");
        assertEquals(TrendsActivity.class.getName(), trends.getComponent().getClassName());
        assertEquals(me, trends.getStringExtra("userid"));
        assertEquals(MyPhotoActivity.class.getName(), tap(home, "我的相册").getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), tap(home, "意见反馈").getComponent().getClassName());
    }

    @Test
    public void aTouchOnTheWordSettingOpensTheSettings() throws Exception {
        newUser("阿强", "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        View root = home.getWindow().getDecorView();
        assertTrue(shows(root, "阿强"));
        assertTrue(onScreen(root, "设置"));
        View word = ((PersonalFragmentXiangqin) home.getSupportFragmentManager().findFragmentByTag("me")).tvSetting;
        // The centre of the settings word in window coordinates is where the touch is aimed.
        int[] at = new int[2];
        word.getLocationInWindow(at);
        float x = at[0] + word.getWidth() / 2f;
        float y = at[1] + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point go through the decor view's
        // normal touch dispatch, so the view that actually receives the touch at that spot is
        // tested, unlike performClick on a chosen view.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        Intent started;
        // Implicit intents are skipped, as in tap, so that the settings screen's explicit intent
        // is the one checked.
        while ((started = shadowOf(home).getNextStartedActivity()) != null && started.getComponent() == null) {
            // A link handed to the system.
        }
        assertEquals(SystemSettingMessageActivity.class.getName(), started.getComponent().getClassName());
    }
}
