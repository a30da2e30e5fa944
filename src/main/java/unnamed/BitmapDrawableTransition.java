/*
 * Adapts a Glide Drawable transition to resources of any type R. build asks the wrapped factory
 * for a Drawable transition with the same data source and first-resource flag, then wraps it in
 * DrawableWrapper. DrawableWrapper turns each resource into a Bitmap via the subclass's toBitmap,
 * then into a BitmapDrawable, before the delegate animates it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public abstract class BitmapDrawableTransition<R> implements TransitionFactory<R> {
    private final TransitionFactory<Drawable> drawableTransition;

    public BitmapDrawableTransition(TransitionFactory<Drawable> drawableTransition) {
        this.drawableTransition = drawableTransition;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        Transition<Drawable> drawableTransitionFactory = drawableTransition.build(dataSource, isFirstResource);
        return new DrawableWrapper(drawableTransitionFactory);
    }

    /**
     * Called on every transition for the resource being shown; the result goes straight into a new
     * BitmapDrawable.
     */
    public abstract Bitmap toBitmap(R data);

    public final class DrawableWrapper implements Transition<R> {
        private final Transition<Drawable> delegate;

        public DrawableWrapper(Transition<Drawable> delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean transition(R data, Transition.ViewAdapter current) {
            // Resources come from the target view so the BitmapDrawable takes that view's display
            // density.
            Resources resources = current.getView().getResources();
            return delegate.transition(new BitmapDrawable(resources, toBitmap(data)), current);
        }
    }
}
