package unnamed;

import android.graphics.drawable.Drawable;

import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * The pictures downloaded to the app's cache folder (by ImageDownloader), each under the MD5 of
 * its web address.
 */
public class ImageCacheManager {

    private static final ImageCacheManager instance = new ImageCacheManager();

    public static ImageCacheManager getInstance() {
        return instance;
    }

    /** Where the picture of a web address is kept, whether or not it is there yet. */
    File fileFor(String url) {
        return new File(FileUtil.cacheDir, DigestUtil.digest(url));
    }

    /** The downloaded picture of a web address, or null when it has not been downloaded. */
    public File getCacheFile(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }
        File file = fileFor(url);
        return file.isFile() ? file : null;
    }

    /** The picture in a file, or null when it can't be read. */
    public Drawable getDrawable(String path) {
        return Drawable.createFromPath(path);
    }
}
