package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground: init() registers it for the application's activity
 * callbacks, and it counts the started activities. It also tells AppManager which activities are
 * open.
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
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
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
