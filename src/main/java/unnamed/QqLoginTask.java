package unnamed;

import android.app.Activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * A QQ sign-in, started when made: it checks that QQ is installed, then asks the QQ SDK to sign
 * in and hands the token and open id to the listener.
 */
public class QqLoginTask {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public QqLoginTask(Activity activity, AppInstalledCallback installed, QqLoginListener listener) {
        boolean hasQq = AppInstallUtils.isInstalled(activity, QQ_PACKAGE);
        installed.onAppCheck(hasQq, "QQ");
        if (!hasQq) {
            return;
        }
        Tencent tencent = Tencent.createInstance(ChannelConfig.QQ_APP_ID, activity);
        tencent.login(activity, "all", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                listener.onSuccess(json.optString("access_token"), json.optString("openid"), tencent);
            }

            @Override
            public void onError(UiError error) {
                listener.onFail();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onWarning(int code) {
            }
        });
    }
}
