package unnamed;

import android.app.Activity;

import com.mm.michat.common.share.interfaces.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to a WeChat chat (ShareType.WECHAT) or to Moments (WECHAT_FRIENDS) through
 * the WeChat SDK, registered with the given app id. WeChat answers through WXEntryActivity; the
 * listener hears only a share that could not be sent.
 */
public class WxShareHelper {

    private IWXAPI api;

    public WxShareHelper(Activity activity, String appId) {
        api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
    }

    public void share(ShareContent content, ShareListener listener) {
        if (api == null || !api.isWXAppInstalled()) {
            listener.onError(new IllegalStateException("WeChat is not installed"));
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = content.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = content.title;
        message.description = content.body;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "webpage" + System.currentTimeMillis();
        request.message = message;
        request.scene = content.shareType == ShareType.WECHAT_FRIENDS
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(request)) {
            listener.onError(new IllegalStateException("WeChat refused the share"));
        }
    }

    public void shareContent(ShareContent content, ShareListener listener) {
        share(content, listener);
    }

    public void release() {
        if (api != null) {
            api.detach();
            api = null;
        }
    }
}
