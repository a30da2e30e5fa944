package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks whether the app is in the foreground: init() registers it for the application's activity
 * callbacks, and it counts the started activities, posting an AppStateEvent when the app comes to
 * or leaves the foreground. It also tells AppManager which activities are open.
 */
public class FeatureSwitch implements Application.ActivityLifecycleCallbacks {

    private static final FeatureSwitch instance = new FeatureSwitch();

    private int started;

    public static FeatureSwitch getInstance() {
        return instance;
    }

    public void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    /** True while one of the app's activities is started. */
    public boolean isForeground() {
        return started > 0;
    }

    /** Foreground-only work (refreshes, pop-ups) is enabled while the app is in the foreground. */
    public boolean isEnabled() {
        return isForeground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++started == 1) {
            EventBus.getDefault().post(new AppStateEvent(isForeground()));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            EventBus.getDefault().post(new AppStateEvent(isForeground()));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().onCreated(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppManager.getInstance().onResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().onDestroyed(activity);
    }
}
