package unnamed;

/**
 * Told whether a web page loaded or failed.
 */
public interface WebViewCallback {

    void onLoadSuccess(String msg, Object object);

    void onLoadError(int webViewErrorCode, String errorMsg, Object object);
}
