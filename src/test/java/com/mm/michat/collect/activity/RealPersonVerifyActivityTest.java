/*
 * Drives the real-person verification flow under Robolectric and watches for FaceVerifyFailEvent
 * on the default EventBus. Before each test, setUp clears the static tap memory in Marriages,
 * zeroes FaceVerifyActivity's static failure counter and registers this test on the bus, and
 * tearDown undoes the last two. The confirm helper types a name and an identity number into the
 * face screen and taps its confirm button. One test reaches the face screen from the verify
 * screen's round_auth button and checks the reported failure code, the counter and the toast. The
 * other builds the face screen directly and checks that empty details or an exceeded failure limit
 * stop with a toast and post no failure.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.collect.Marriages;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.FaceVerifyFailEvent;
import unnamed.ServerRule;

/** Real-person verification: the face check's order from the server, then the WeBank check. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonVerifyActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Filled by onFailure when the bus delivers the event. JUnit makes a new test instance for
     * each test, so it starts as null in both tests, which is what assertNull in the second test
     * relies on.
     */
    private FaceVerifyFailEvent failure;

    @Subscribe
    public void onFailure(FaceVerifyFailEvent event) {
        failure = event;
    }

    @Before
    public void setUp() throws Exception {
        Marriages.forgetTaps();
        // failCount is static, so it outlives the test instance; it is zeroed here and again in
        // tearDown so that a counted failure, or the second test's forced over-limit value, cannot
        // reach another test.
        FaceVerifyActivity.failCount = 0;
        // Registration happens before any activity is built, so a failure posted anywhere in the
        // flow reaches onFailure.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        FaceVerifyActivity.failCount = 0;
    }

    /**
     * The callers choose the inputs to pick the confirm handler's branch: an empty identity, or
     * both fields filled.
     */
    private static void confirm(FaceVerifyActivity face, String name, String identity) {
        ((EditText) face.findViewById(R.id.h7c_name)).setText(name);
        ((EditText) face.findViewById(R.id.h7c_identity)).setText(identity);
        face.findViewById(R.id.h7c_confirm).performClick();
    }

    @Test
    public void faceCheckGetsItsOrderAndShowsTheDevicesRefusal() throws Exception {
        RealPersonVerifyActivity verify = Robolectric.buildActivity(RealPersonVerifyActivity.class).setup().get();
        // The server's answer: not certified yet.
        Marriages.until(() -> "0".equals(UserSession.getInstance().getIsCertified()));
        verify.round_auth.performClick();
        // Marriages.next returns the screen started by the tap, cast here to the face screen.
        FaceVerifyActivity face = (FaceVerifyActivity) Marriages.next(verify);

        confirm(face, "张三", "110101199001011234");
        // Polls until onFailure has stored an event, because the failure arrives after the order
        // request rather than during the click.
        Marriages.until(() -> failure != null);
        // The order was read; the WeBank stand-in refuses the device check, which is not a
        // counted failure.
        assertEquals("-1", failure.code);
        // Stays at zero because this refusal is not counted, as the comment above says.
        assertEquals(0, FaceVerifyActivity.failCount);
        // Runs the main looper's pending work so the toast for the refusal has been shown before
        // the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("人脸验证不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingDetailsOrTooManyFailuresAskNoOrder() throws Exception {
        FaceVerifyActivity face = Robolectric.buildActivity(FaceVerifyActivity.class, new Intent().putExtra("type", "1")).setup().get();
        confirm(face, "张三", "");
        assertEquals("请填写姓名和身份证号", ShadowToast.getTextOfLatestToast());
        // maxFailCount + 1 puts the counter past the limit, so the next confirm is turned away
        // with the too-many-failures toast even though both fields are filled.
        FaceVerifyActivity.failCount = FaceVerifyActivity.maxFailCount + 1;
        confirm(face, "张三", "110101199001011234");
        assertEquals("认证失败次数过多，请联系客服处理", ShadowToast.getTextOfLatestToast());
        // The sleep and the looper idle give any order request started by mistake time to post a
        // failure, so assertNull would catch it.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(failure);
    }
}
