package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;

/**
 * WeChat sign-in's two web steps: trading the code the WeChat app gave for the user's openid and
 * access token, and reading the WeChat user's public profile. Both go to the app's server host
 * (the one API host setting), which stands in for WeChat's.
 */
public class WxLoginService extends BaseApi {

    public void requestAccessToken(String code, HttpCallback<WxOpenInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getWxAccessTokenUrl(MiChatApplication.deviceChannel))
                .addParams("code", code), WxOpenInfo.class, callback);
    }

    public void requestUserInfo(String openid, String accessToken, HttpCallback<WxUserInfo> callback) {
        post(okHttp(HttpEngine.post(), ApiEndpoints.getInstance().getWxUserInfoUrl(MiChatApplication.deviceChannel))
                .addParams("openid", openid).addParams("access_token", accessToken), WxUserInfo.class, callback);
    }
}
