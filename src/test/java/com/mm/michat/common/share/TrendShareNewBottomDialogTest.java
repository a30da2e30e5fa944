/*
 * Publishes a trend as one account, signs in anew as another, opens the trend's detail page and
 * drives the share sheet reached through the header row's share button. The helper open taps that
 * button and idles the main looper so the dialog fragment is committed before it is looked up by
 * its tag. Each share target is clicked on a freshly opened sheet. The test checks the toast each
 * SDK raises, then waits for shared(...) to report the target's key.
 */
package com.mm.michat.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Trends.publish;
import static unnamed.Trends.shared;
import static unnamed.Trends.signInAnew;
import static unnamed.Trends.text;
import static unnamed.Trends.waitFor;

import android.view.View;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendDetailActivity;
import com.mm.michat.home.ui.activity.TrendDetailActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ServerRule;

/** Sharing a trend from its page: QQ and WeChat through their SDKs, each share reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class TrendShareNewBottomDialogTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sharesToQqAndWechatAndOffersAReportOfAnothersTrend() throws Exception {
        String trendId = publish("分享给朋友");
        // Signing in as a different account makes the trend someone else's, so the sheet offers a
        // report and hides delete.
        signInAnew();
        TrendDetailActivity detail = TrendDetailActivityTest.open(trendId);
        // The list loads asynchronously; its first child is read as the trend's header only once
        // the text shows.
        waitFor(() -> text(detail.recycler_view).contains("分享给朋友"));
        View header = detail.recycler_view.getRecyclerView().getChildAt(0);

        TrendShareNewBottomDialog qq = open(detail, header);
        assertEquals(View.VISIBLE, qq.mRlQQ.getVisibility());
        assertEquals(View.VISIBLE, qq.mRlWechat.getVisibility());
        assertEquals(View.VISIBLE, qq.layoutJubao.getVisibility());
        assertEquals(View.GONE, qq.layoutDelete.getVisibility());
        qq.mRlQQ.performClick();
        // The QQ stand-in answers that QQ can't be reached.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("QQ is not available"));
        waitFor(() -> shared("qqfriend"));

        // Opening again returns whatever fragment now carries the tag, so the WeChat click lands
        // on a live sheet.
        TrendShareNewBottomDialog wechat = open(detail, header);
        wechat.mRlWeixinCircle.performClick();
        // WeChat's SDK finds no WeChat on the device.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("WeChat is not installed"));
        waitFor(() -> shared("wxcircle"));
        // Idling runs the pending dismiss; the sheet must close itself after a share, even when
        // the target app is missing.
        ShadowLooper.idleMainLooper();
        assertEquals(null, detail.getSupportFragmentManager().findFragmentByTag("TrendShareNewBottomDialog"));
    }

    private static TrendShareNewBottomDialog open(TrendDetailActivity detail, View header) {
        header.findViewById(R.id.rl_share).performClick();
        // A fragment commit is not applied at once, so without idling findFragmentByTag would
        // return null.
        ShadowLooper.idleMainLooper();
        return (TrendShareNewBottomDialog) detail.getSupportFragmentManager().findFragmentByTag("TrendShareNewBottomDialog");
    }
}
