/*
 * Brightens or darkens a picture by adding one offset to its red, green and blue channels, leaving
 * alpha as it is. The result is drawn into a bitmap of the same size taken from Glide's pool, so
 * the requested output size is ignored. The brightness value drives the cache key, equals and
 * hashCode, so filters with equal brightness reuse cached results.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A picture transformation that lightens (brightness above 0) or darkens (below 0, down to -1)
 * every pixel by that share of full white.
 */
public class BrightnessFilter extends BitmapTransformation {

    private final float brightness;

    public BrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // A brightness of 0.2 gives a shift of 51, so a red of 100 becomes 151; -0.2 makes it 49,
        // and results are clamped to 0..255.
        float shift = brightness * 255;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                1, 0, 0, 0, shift,
                0, 1, 0, 0, shift,
                0, 0, 1, 0, shift,
                0, 0, 0, 1, 0});
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Adding the brightness to the class name keeps entries of different brightness apart in
        // the disk cache.
        messageDigest.update(("unnamed.BrightnessFilter" + brightness).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BrightnessFilter && ((BrightnessFilter) other).brightness == brightness;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(brightness) + 31;
    }
}
