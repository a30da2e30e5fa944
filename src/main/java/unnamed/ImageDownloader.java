package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.mm.michat.utils.FileUtil;

import java.io.File;

/**
 * Downloads a picture in the background into the app's cache folder (see ImageCacheManager) and
 * tells the callback, on the main thread, the file or the failure.
 */
public class ImageDownloader {

    public ImageDownloader(Context context, String url, DownloadCallback callback) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File downloaded = Glide.with(app).downloadOnly().load(url).submit().get();
                File target = ImageCacheManager.getInstance().fileFor(url);
                if (!FileUtil.copyFile(downloaded.getPath(), target.getPath())) {
                    throw new IllegalStateException("can't copy " + downloaded);
                }
                main.post(() -> callback.onDownloaded(target));
            } catch (Exception e) {
                Logger.e("ImageDownloader", url, e);
                main.post(callback::onFailed);
            }
        }).start();
    }
}
