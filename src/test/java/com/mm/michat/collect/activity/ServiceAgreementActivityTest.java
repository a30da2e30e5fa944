/*
 * Robolectric tests of the service agreement screen, run against the server that ServerRule
 * provides. Before each test, setUp clears the remembered taps and waits for the system parameters
 * to load. open then builds the screen from two extras, "type" and "is_certified". Each test waits
 * out the three-second countdown on the main looper and taps the agree button. Depending on the
 * extras, the tap leads to one start of RealPersonVerifyActivity or to a tips dialog that routes
 * to real-name verification.
 */
package com.mm.michat.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.ServerRule.await;
import static unnamed.ServerRule.callback;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.mm.michat.R;
import com.mm.michat.collect.Marriages;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.HomeApi;
import unnamed.ServerRule;

/** A certification's service agreement: the server's text, then the sign step. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAgreementActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void setUp() throws Exception {
        // Marriages.forgetTaps runs first so that taps remembered from an earlier test cannot stop
        // this test's clicks.
        Marriages.forgetTaps();
        AtomicReference<Object> sysParam = new AtomicReference<>();
        // The system parameters are fetched and awaited before any screen is built. await blocks
        // until the callback has filled the reference.
        HomeApi.getInstance().getSysParam(callback(sysParam));
        await(sysParam);
    }

    /**
     * setup() takes the activity through create, start and resume, so the title, web view and
     * countdown exist when this returns. In these tests, type "1" opens the anchor agreement and
     * "2" the matchmaker one.
     */
    private static ServiceAgreementActivity open(String type, String isCertified) {
        return Robolectric.buildActivity(ServiceAgreementActivity.class, new Intent()
                .putExtra("type", type).putExtra("is_certified", isCertified)).setup().get();
    }

    @Test
    public void anchorAgreementComesFromTheServerAndIsSignedAfterTheCountdown() throws Exception {
        ServiceAgreementActivity agreement = open("1", "1");
        assertEquals("主播认证服务协议", agreement.tvTitle.getText().toString());
        ShadowWebView web = shadowOf(agreement.wv);
        // The last load of the web view must carry the signed-in user's id in the X-API-USERID
        // header.
        assertEquals(UserSession.getInstance().getUserid(), web.getLastAdditionalHttpHeaders().get("X-API-USERID"));
        // The loaded URL is fetched again directly. Its body must hold the agreement heading,
        // which shows the text comes from the server and not from the app.
        try (InputStream page = new URL(web.getLastLoadedUrl()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("主播认证服务协议："));
        }

        // Three seconds to read before the button works.
        assertEquals("我已阅读并同意以上条款（3s）", agreement.tvToAgree.getText().toString());
        assertFalse(agreement.tvToAgree.isEnabled());
        // Moving the main looper's clock on three seconds runs the countdown to its end. The
        // button's text then loses the "（3s）" suffix and the button is enabled.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("我已阅读并同意以上条款", agreement.tvToAgree.getText().toString());
        assertTrue(agreement.tvToAgree.isEnabled());

        // Signing reaches the server, then certification opens.
        agreement.tvToAgree.performClick();
        // Here the click's result arrives only after a server call, so the looper is run until the
        // screen finishes.
        Marriages.until(agreement::isFinishing);
        assertEquals(RealPersonVerifyActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void uncertifiedAnchorIsSentToCertificationOnce() throws Exception {
        // With is_certified "0" the tap finishes the screen at once, with no wait, as the next
        // assertion checks.
        ServiceAgreementActivity agreement = open("1", "0");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        agreement.tvToAgree.performClick();
        assertTrue(agreement.isFinishing());
        assertEquals(RealPersonVerifyActivity.class.getName(),
                shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        // A second getNextStartedActivity returns null, which proves exactly one activity was
        // started.
        assertNull(shadowOf(agreement).getNextStartedActivity());
    }

    @Test
    public void matchmakerWithoutRealNameIsSentToIt() throws Exception {
        // The nanoTime suffix gives a new account on each run. The sign-in makes a woman the
        // session user before the matchmaker agreement opens.
        Marriages.signIn("woman-" + System.nanoTime(), "Alice", "2");
        ServiceAgreementActivity agreement = open("2", "0");
        assertEquals("红娘认证服务协议", agreement.tvTitle.getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        agreement.tvToAgree.performClick();
        // The tips dialog is added under the tag "center_tips" only after the tap, so its
        // appearance is polled.
        Marriages.until(() -> agreement.getSupportFragmentManager().findFragmentByTag("center_tips") != null);
        View tips = ((DialogFragment) agreement.getSupportFragmentManager().findFragmentByTag("center_tips")).getDialog().getWindow().getDecorView();
        assertNotNull(Marriages.text(tips, "开播前需要先完成实名认证"));
        tips.findViewById(R.id.h7_sure).performClick();
        // The router opens real-name verification (and offers the link to the system as well).
        assertEquals("in://real_name_auth", shadowOf(agreement).getNextStartedActivity().getDataString());
        assertEquals(FaceVerifyActivity.class.getName(), shadowOf(agreement).getNextStartedActivity().getComponent().getClassName());
        assertFalse(agreement.isFinishing());
    }
}
