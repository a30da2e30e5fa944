package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Frees the decoded pictures the image loader holds in memory.
 */
public class ImageCacheUtil {

    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }
}
