package unnamed;

import android.app.Activity;
import android.content.Context;

import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities in the order they were created (FeatureSwitch feeds it from the
 * activity callbacks) and knows which one the user sees.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;

    public static AppManager getInstance() {
        return instance;
    }

    void onCreated(Activity activity) {
        activities.add(activity);
    }

    void onResumed(Activity activity) {
        resumed = activity;
    }

    void onDestroyed(Activity activity) {
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
    }

    /** The open activities, oldest first. */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public List<Activity> getActivityList() {
        return getActivities();
    }

    /** The activity the user sees: the last resumed one, else the newest open one; null if none. */
    public Activity currentActivity() {
        if (resumed != null) {
            return resumed;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public Activity getCurrentUser() {
        return currentActivity();
    }

    /** The current activity, or the application when none is open. */
    public Context getTopContext() {
        Activity activity = currentActivity();
        return activity != null ? activity : MiChatApplication.getInstance();
    }

    /** Finishes every open activity. */
    public void exitApp() {
        for (Activity activity : getActivities()) {
            activity.finish();
        }
    }
}
