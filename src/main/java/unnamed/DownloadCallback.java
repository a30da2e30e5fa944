package unnamed;

import java.io.File;

/**
 * Told when a file download finishes (with the file) or fails.
 */
public interface DownloadCallback {

    void onDownloaded(File result);

    void onFailed();
}
