/*
 * Delivers WeChat-style answer intents, built by the WeChat helper, to WXEntryActivity and checks
 * the toast, the EventBus events and whether the screen finishes, for both sign-in and share
 * replies. The test instance subscribes itself to the default EventBus around each test and
 * records every AuthEvent and ShareResultEvent as a short string, so assertions compare the exact
 * order of posts. Each answer creates a new activity from its intent, so toasts and events build
 * up across several answers in one test.
 */
package com.dravidor.shuiguotongcheng.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthEvent;
import unnamed.ShareResultEvent;

/** WeChat's sign-in and share answers: each code's toast and event, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Events in the order they were posted, for example "auth code-42" or "share success". JUnit
     * makes a new test instance for each test, so the list starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(AuthEvent event) {
        events.add("auth " + event.code);
    }

    @Subscribe
    public void on(ShareResultEvent event) {
        events.add("share " + event.getResult());
    }

    /**
     * Registering before each test and unregistering after it keeps this instance from hearing
     * events posted in other tests.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only create() runs, so every assertion relies on the activity handling the answer during
     * onCreate.
     */
    private WXEntryActivity answer(BaseResp resp) {
        return Robolectric.buildActivity(WXEntryActivity.class, WeChat.answer(resp, WXEntryActivity.class)).create().get();
    }

    /**
     * Builds a sign-in answer carrying the error code and the authorisation code that the
     * AuthEvent should repeat.
     */
    private static SendAuth.Resp login(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    private static SendMessageToWX.Resp share(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        resp.transaction = "t1";
        return resp;
    }

    @Test
    public void signInAnswerPostsItsCodeAndCloses() {
        // A successful sign-in shows its toast, posts its code once, and finishes the screen.
        WXEntryActivity entry = answer(login(BaseResp.ErrCode.ERR_OK, "code-42"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("auth code-42"), events);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void shareAnswersBecomeSuccessOrFail() {
        answer(share(BaseResp.ErrCode.ERR_OK));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        answer(share(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        answer(share(BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // A cancelled share and a denied share both post "fail", even though their toasts differ.
        assertEquals(List.of("share success", "share fail", "share fail"), events);
    }

    @Test
    public void otherCodesReportWithoutAToast() {
        // A sign-in answer that failed to send still posts its code as an AuthEvent, and neither
        // this answer nor the failed share shows any toast.
        answer(login(BaseResp.ErrCode.ERR_SENT_FAILED, "code-7"));
        answer(share(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertNull(ShadowToast.getTextOfLatestToast());
        // ERR_UNSUPPORT is the only failing code in this test that shows a toast of its own.
        answer(share(BaseResp.ErrCode.ERR_UNSUPPORT));
        assertEquals("不支持的操作", ShadowToast.getTextOfLatestToast());
        // A failed share with an unlisted code reports "fail", as an unsupported one does.
        assertEquals(List.of("auth code-7", "share fail", "share fail"), events);
    }
}
