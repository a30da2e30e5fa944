package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * Lets a Drawable transition animate any resource type R by turning R into a Bitmap through
 * toBitmap.
 */
public abstract class BitmapDrawableTransition<R> implements ViewTransitionFactory<R> {
    private final ViewTransitionFactory<Drawable> drawableTransition;

    public BitmapDrawableTransition(ViewTransitionFactory<Drawable> drawableTransition) {
        this.drawableTransition = drawableTransition;
    }

    @Override
    public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Each build wraps a new transition from the delegate factory with the same dataSource and
        // isFirstResource.
        ViewTransition<Drawable> drawableTransitionFactory = drawableTransition.build(dataSource, isFirstResource);
        return new DrawableWrapper(drawableTransitionFactory);
    }

    public abstract Bitmap toBitmap(R data);

    public final class DrawableWrapper implements ViewTransition<R> {
        private final ViewTransition<Drawable> delegate;

        public DrawableWrapper(ViewTransition<Drawable> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean apply(R data, ViewTransition.ViewProvider current) {
            // The view's resources give the BitmapDrawable the screen density used to scale the
            // bitmap.
            Resources resources = current.getView().getResources();
            return delegate.apply(new BitmapDrawable(resources, toBitmap(data)), current);
        }
    }
}
