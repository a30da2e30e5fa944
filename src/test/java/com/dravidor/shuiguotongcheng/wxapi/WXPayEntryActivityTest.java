package com.dravidor.shuiguotongcheng.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.ScreenDriver.waitFor;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.BrowserHelper;
import unnamed.ServerRule;
import unnamed.UrlRouter;

/**
 * WeChat's pay answers, for an order made through a pay link: each code's result for the payer
 * (no payment is ever confirmed), and the screen closes on a pay answer only.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private static final String PAY_LINK = "in://sawxpay?money=6&name=聊币&num=60&orderid=1&mode=wxpay";

    /** Opens a WeChat pay through the app's pay link; WeChat is installed. */
    private static void payInWeChat() throws Exception {
        WeChat.install();
        // Cleared first, so a listener left by an earlier test cannot satisfy the wait below.
        BrowserHelper.release();
        UrlRouter.handleUrl(PAY_LINK, Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Routing finishes asynchronously; waitFor polls until the listener is set, so the pay is
        // waiting before an answer arrives.
        waitFor(() -> BrowserHelper.getPayListener() != null);
    }

    private static WXPayEntryActivity answer(BaseResp resp) {
        return Robolectric.buildActivity(WXPayEntryActivity.class, WeChat.answer(resp, WXPayEntryActivity.class)).create().get();
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "p1";
        return resp;
    }

    @Test
    public void cancelledPayIsToldToThePayer() throws Exception {
        payInWeChat();
        // A pay answer with ERR_USER_CANCEL shows the cancel toast and finishes the screen.
        WXPayEntryActivity entry = answer(pay(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void failedPayIsToldAndOtherAnswersLeaveTheScreenOpen() throws Exception {
        payInWeChat();
        // ERR_COMM shows the failure toast and also finishes the screen.
        WXPayEntryActivity entry = answer(pay(BaseResp.ErrCode.ERR_COMM));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp notPay = new SendAuth.Resp();
        notPay.errCode = BaseResp.ErrCode.ERR_OK;
        // An answer that is not a PayResp leaves the screen open, even with ERR_OK.
        assertFalse(answer(notPay).isFinishing());
    }

    @Test
    public void withoutWeChatNothingIsPaid() throws Exception {
        // No install() here, so the SDK finds no WeChat: the link ends in the not-installed toast,
        // and no pay listener is set.
        BrowserHelper.release();
        UrlRouter.handleUrl(PAY_LINK, Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Here the toast, not a listener, marks that the route has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有安装微信,或版本太低", ShadowToast.getTextOfLatestToast());
        assertNull(BrowserHelper.getPayListener());
    }
}
