package unnamed;

/**
 * Told the result of saving a setting.
 */
public interface SettingCallback {

    void onSuccess(String key, Object data);

    void onFail(int code, String message, Object data);
}
