package unnamed;

/**
 * Told a download's progress in percent.
 */
public interface ProgressListener {

    void onProgress(int progress);
}
