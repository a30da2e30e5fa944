package unnamed;

/**
 * Told whether the app of the given type is installed.
 */
public interface AppInstalledCallback {

    void onAppCheck(boolean isInstall, String type);
}
