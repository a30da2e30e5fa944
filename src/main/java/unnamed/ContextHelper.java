package unnamed;

import android.app.Application;

/**
 * Holds the application from attachBaseContext on, before onCreate has run.
 */
public class ContextHelper {

    private static Application application;

    public static void attach(Application app) {
        application = app;
    }
}
