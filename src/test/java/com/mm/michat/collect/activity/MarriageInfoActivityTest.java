/*
 * Drives a marriage profile's detail page under Robolectric, reaching it the way a user does. Each
 * test publishes a profile through Marriages.publish, sometimes signs in as a second user, builds
 * the square, waits for its adapter to hold the one card, then taps into the page that
 * Marriages.next builds from the square's last started intent. Assertions read the page's fields
 * directly; the chat test also asks the server again through detail. Marriages.forgetTaps runs
 * before every test so a debounce left by an earlier test cannot swallow the single performClick
 * each step relies on.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;

import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.collect.Marriages;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.Period;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BlindDateHttpApi;
import unnamed.ServerRule;

/** A marriage profile's page, opened from its card in the square. */
@RunWith(RobolectricTestRunner.class)
public class MarriageInfoActivityTest {

    /**
     * JUnit applies the rule around each test; the callback and await helpers used below come from
     * the same class.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void forgetTaps() throws Exception {
        Marriages.forgetTaps();
    }

    /**
     * Reads the profile from the server, not from the page, so the test can see what the chat
     * check changed there; await blocks until the callback has filled answer.
     */
    private static MarriageDetailInfoBean detail(String blindId) throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        BlindDateHttpApi.getInstance().fetchMarriageDetail(blindId, callback(answer));
        return (MarriageDetailInfoBean) await(answer);
    }

    @Test
    public void cardOpensTheProfileAndChatCheckReachesTheServer() throws Exception {
        // Alice publishes as sex "2" and Bob then signs in as "1", so the page is seen by someone
        // other than its owner.
        String blindId = Marriages.publish("Alice", "2", "广东 深圳");
        Marriages.signIn("viewer-" + System.nanoTime(), "Bob", "1");
        MarriageSquareActivity square = Robolectric.buildActivity(MarriageSquareActivity.class).setup().get();
        Marriages.until(() -> square.adapter.getCount() == 1);
        // findViewById returns the first root_view in the list, which is Alice's card because the
        // adapter holds exactly one item.
        square.recyclerView.findViewById(R.id.root_view).performClick();
        MarriageInfoActivity info = (MarriageInfoActivity) Marriages.next(square);

        // The dream label is one of the fields asserted below, so waiting until it is non-empty
        // keeps the assertions from running before the page has loaded.
        Marriages.until(() -> info.tv_dream_label.length() > 0);
        // Period.getYears counts completed years only, so the expected age goes up on each 5 May,
        // matching the profile's birthday of 1995-5-5.
        int age = Period.between(LocalDate.of(1995, 5, 5), LocalDate.now()).getYears();
        assertEquals("Alice", info.tv_name.getText().toString());
        assertEquals(age + "岁 | 广东 深圳 | 165cm", info.tv_info.getText().toString());
        // The "25,35" range shows as 25 - 35, the "170,-1" range as 170cm and up with no upper
        // limit, and income code "2" as the range asserted here.
        assertEquals("年龄25 - 35周岁；身高170cm以上；现居广东 深圳；收入区间4000-6000元", info.tv_dream_label.getText().toString());
        assertEquals("喜欢旅行和读书", info.tv_introduce.getText().toString());
        assertEquals("马上私聊她", info.tv_hello.getText().toString());
        assertEquals("当日免费:3次", info.tv_sub_desc.getText().toString());
        // One is taken from the item count before comparing it with the single photo that publish
        // sent.
        assertEquals(1, info.recycle_view.getAdapter().getItemCount() - 1);

        // The chat check spends one of today's free chats, then the chat opens.
        info.ll_update.performClick();
        // The check answers asynchronously, so the looper is run until a start is queued; peek
        // leaves the intent in place for getNextStartedActivity on the next line.
        Marriages.until(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        // msg_num goes from the three free chats shown before the tap to 2, and is_send becomes 1,
        // so the spend was recorded on the server and not only in the page.
        MarriageDetailInfoBean after = detail(blindId);
        assertEquals(2, after.getMsg_num());
        assertEquals(1, after.getIs_send());
    }

    @Test
    public void ownProfileOffersEditing() throws Exception {
        // No other user signs in after publishing, so the session is still Alice's and the page
        // treats the profile as her own.
        Marriages.publish("Alice", "2", "广东 深圳");
        // The square's right button opens a publisher's own page.
        MarriageSquareActivity square = Robolectric.buildActivity(MarriageSquareActivity.class).setup().get();
        Marriages.until(() -> square.adapter.getCount() == 1);
        // Marriages.text returns the shown TextView with that text or null, so a missing button
        // ends this test with a NullPointerException.
        Marriages.text(square.getWindow().getDecorView(), "筛选").performClick();
        MarriageInfoActivity info = (MarriageInfoActivity) Marriages.next(square);
        Marriages.until(() -> info.tv_introduce.length() > 0);
        assertEquals("修改我的征婚资料", info.tv_hello.getText().toString());

        // For the owner the same button opens the wizard's first step in update mode, carrying the
        // current introduction and the one uploaded photo.
        info.ll_update.performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        assertEquals(PublishMarriageFirstActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isUpdate", false));
        assertEquals("喜欢旅行和读书", edit.getStringExtra("introduce"));
        assertEquals(1, edit.getStringArrayListExtra("marriage_img").size());
    }

    @Test
    public void shareWithoutShareInfoOpensNoSheet() throws Exception {
        Marriages.publish("Alice", "2", "广东 深圳");
        Marriages.signIn("viewer-" + System.nanoTime(), "Bob", "1");
        MarriageSquareActivity square = Robolectric.buildActivity(MarriageSquareActivity.class).setup().get();
        Marriages.until(() -> square.adapter.getCount() == 1);
        // Same setup as the first test: one card, seen by Bob, not by its publisher.
        square.recyclerView.findViewById(R.id.root_view).performClick();
        MarriageInfoActivity info = (MarriageInfoActivity) Marriages.next(square);
        Marriages.until(() -> info.tv_introduce.length() > 0);

        // The page has no share info to hand on, so its sheet is dismissed as it is made.
        info.ivMore.performClick();
        // The more button opens a dialog; its 分享 entry is looked up by text inside the latest
        // dialog's window.
        Marriages.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享").performClick();
        ShadowLooper.idleMainLooper();
        // findFragmentByTag gives null whether the sheet was never added or was removed again, so
        // this assertion holds in either case.
        assertNull(info.getSupportFragmentManager().findFragmentByTag("BottomShareDialog"));
    }
}
