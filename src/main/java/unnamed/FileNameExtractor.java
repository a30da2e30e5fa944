package unnamed;

import android.text.TextUtils;

/**
 * Returns file name
 *
 */
public class FileNameExtractor implements FileNameResolver {
    private final static int MAX_EXT_LENGTH = 4;

    @Override
    public String getFileName(String url) {
        String ext = getExtension(url);
        String fileName = UrlUtils.baseName(url);
        ext = TextUtils.isEmpty(ext) ? "" : "." + ext;
        return fileName + ext;
    }

    /**
     * The extension counts only after the last dot that follows the last slash, with at most
     * MAX_EXT_LENGTH characters after it. For example, "a/b.jpeg" gives "jpeg", "a/b.jpeg5" gives
     * "", "a.b/c" gives "", and "a/b." gives "".
     */
    private String getExtension(String url) {
        String ext = "";
        int i = url.lastIndexOf('.');
        int p = url.lastIndexOf('/');

        if (i != -1 && i > p) {
            // only a dot after the last slash followed by at most MAX_EXT_LENGTH characters
            // counts as an extension, anything longer is taken for a query etc
            if (i + 2 + MAX_EXT_LENGTH > url.length()) {
                ext = url.substring(i + 1);
            }
        }
        return ext;
    }
}
