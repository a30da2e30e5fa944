package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays through WeChat: registers the app with WeChat under an app id, sends a pay request or
 * opens a mini program, and keeps the listener that WXPayEntryActivity hands the answer to.
 */
public class BrowserHelper {

    private static IWXAPI api;
    private static WxPayListener payListener;

    /** Registers the app with WeChat under appId. */
    public static void registerApp(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static void setChannel(Context context, String appId) {
        registerApp(context, appId);
    }

    public static void openUrl(Context context, String appId) {
        registerApp(context, appId);
    }

    /** Sends the pay request to WeChat; without WeChat the listener hears so at once. */
    public static void payWeixin(PayReq request, WxPayListener listener) {
        if (api == null || !api.isWXAppInstalled()) {
            listener.onNotInstalled();
            return;
        }
        payListener = listener;
        api.sendReq(request);
    }

    public static void sendWechatPay(PayReq request, WxPayListener listener) {
        payWeixin(request, listener);
    }

    public static void sendWxPay(PayReq request, WxPayListener listener) {
        payWeixin(request, listener);
    }

    /** The listener of the pay request in flight, or null. */
    public static WxPayListener getPayListener() {
        return payListener;
    }

    /** Opens the WeChat mini program the order is paid in. */
    public static void launchMiniProgram(WXLaunchMiniProgram.Req request) {
        if (api != null) {
            api.sendReq(request);
        }
    }

    public static void launchWxMiniProgram(WXLaunchMiniProgram.Req request) {
        launchMiniProgram(request);
    }

    public static void sendWxMiniProgram(WXLaunchMiniProgram.Req request) {
        launchMiniProgram(request);
    }

    /** Forgets the pay listener once its screen is gone. */
    public static void release() {
        payListener = null;
    }

    public static void unregisterApp() {
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
        payListener = null;
    }
}
