package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.concurrent.ExecutionException;

/**
 * Loads pictures from the web into image views through Glide.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** With a picture shown while loading and when the load fails. */
    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** mode 1 shows the whole picture (fit centre), any other value crops it to the view. */
    public static void loadImage(Context context, String url, ImageView view, int mode) {
        scaled(Glide.with(context).load(url), mode).into(view);
    }

    /** With a placeholder, corners rounded by radius pixels (0 for none) and the mode above. */
    public static void loadImageWithPlaceholder(Context context, String url, int placeholder, ImageView view,
                                                int radius, int mode) {
        RequestBuilder<?> request = scaled(Glide.with(context).load(url), mode).placeholder(placeholder).error(placeholder);
        if (radius > 0) {
            request = request.transform(mode == 1 ? new FitCenter() : new CenterCrop(), new RoundedCorners(radius));
        }
        request.into(view);
    }

    /** Cropped to the view with corners rounded by radius pixels. */
    public static void loadRoundImage(Context context, String url, ImageView view, int radius) {
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    /**
     * The picture as a bitmap of at most dimension pixels a side. Off the main thread it waits
     * for it; on the main thread it loads it into target and returns null.
     */
    public static Bitmap loadBitmap(String url, int dimension, ImageView target) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.with(target).asBitmap().load(url).override(dimension).into(target);
            return null;
        }
        try {
            return Glide.with(target.getContext()).asBitmap().load(url).submit(dimension, dimension).get();
        } catch (ExecutionException | InterruptedException e) {
            Logger.e("ImageLoader", e);
            return null;
        }
    }

    private static RequestBuilder<?> scaled(RequestBuilder<?> request, int mode) {
        return mode == 1 ? request.fitCenter() : request.centerCrop();
    }
}
