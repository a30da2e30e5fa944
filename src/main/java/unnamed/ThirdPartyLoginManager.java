package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Signs in with WeChat: asks the WeChat app for an auth code, which WXEntryActivity posts back
 * as an AuthEvent. The same request binds the WeChat account that withdrawals are paid to.
 */
public class ThirdPartyLoginManager {

    private static final String WX_PACKAGE = "com.tencent.mm";
    private static ThirdPartyLoginManager instance;

    public static ThirdPartyLoginManager getInstance() {
        if (instance == null) {
            instance = new ThirdPartyLoginManager();
        }
        return instance;
    }

    /** The WeChat sign-in button: tells the callback whether WeChat is there, then asks it for a code. */
    public void onLoginViewClick(Activity activity, View view, AppInstalledCallback callback) {
        boolean installed = AppInstallUtils.isInstalled(activity, WX_PACKAGE);
        callback.onAppCheck(installed, "WX");
        if (installed) {
            sendAuth(activity, ChannelConfig.WX_APP_ID, "login");
        }
    }

    /** Binds the withdrawal WeChat account, registered with WeChat under appId. */
    public void bindWxWithdraw(Context context, String appId) {
        sendAuth(context, appId, "bindtixian");
    }

    private void sendAuth(Context context, String appId, String state) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        api.sendReq(req);
    }
}
