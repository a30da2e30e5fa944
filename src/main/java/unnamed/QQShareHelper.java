/*
 * Shares a ShareContent to QQ through the Tencent SDK and reports the result to a ShareListener.
 * The activity is held weakly and checked on each share. release() drops both references, so any
 * later share fails at once through onError. The static bundle and uiListener builders are also
 * used by QZoneShareHelper.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

/**
 * Shares a link to a QQ chat through the QQ SDK, with the app's QQ id. The listener hears how it
 * ended.
 */
public class QQShareHelper {

    private WeakReference<Activity> activity;
    private Tencent tencent;

    public QQShareHelper(WeakReference<Activity> activity, String appId) {
        this.activity = activity;
        this.tencent = Tencent.createInstance(appId, activity.get());
    }

    public void share(ShareContent content, ShareListener listener) {
        Activity host = activity != null ? activity.get() : null;
        // This is also true after release(), so the listener hears an error and the SDK is never
        // called.
        if (host == null || tencent == null) {
            listener.onError(new IllegalStateException("the sharing screen is gone"));
            return;
        }
        tencent.shareToQQ(host, bundle(content), uiListener(listener));
    }

    /** Drops the screen and the SDK; the helper can't share after this. */
    public void release() {
        activity = null;
        tencent = null;
    }

    static Bundle bundle(ShareContent content) {
        Bundle params = new Bundle();
        params.putString("title", content.title);
        params.putString("summary", content.body);
        params.putString("targetUrl", content.url);
        params.putString("imageUrl", content.imgurl);
        return params;
    }

    static IUiListener uiListener(ShareListener listener) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                listener.onComplete(response);
            }

            @Override
            public void onError(UiError error) {
                // For example, an errorCode of 100 with message m becomes an Exception whose
                // message is "100: m".
                listener.onError(new Exception(error.errorCode + ": " + error.errorMessage));
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            // Warnings are ignored and never reach the listener.
            @Override
            public void onWarning(int code) {
            }
        };
    }
}
