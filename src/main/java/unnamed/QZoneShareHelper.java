package unnamed;

import android.app.Activity;

import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;

/**
 * Shares a link to the user's QZone through the QQ SDK, with the app's QQ id. The listener hears
 * how it ended.
 */
public class QZoneShareHelper {

    private WeakReference<Activity> activity;
    private Tencent tencent;

    public QZoneShareHelper(WeakReference<Activity> activity, String appId) {
        this.activity = activity;
        this.tencent = Tencent.createInstance(appId, activity.get());
    }

    public void share(ShareContent content, ShareListener listener) {
        Activity host = activity != null ? activity.get() : null;
        if (host == null || tencent == null) {
            listener.onError(new IllegalStateException("the sharing screen is gone"));
            return;
        }
        tencent.shareToQzone(host, QQShareHelper.bundle(content), QQShareHelper.uiListener(listener));
    }

    /** Drops the screen and the SDK; the helper can't share after this. */
    public void release() {
        activity = null;
        tencent = null;
    }
}
