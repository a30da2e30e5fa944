package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views a notice bar flips through, one for each item of its data. Subclasses say how
 * one item looks.
 */
public abstract class MarqueeFactory<T> {

    protected final Context context;
    private final List<View> views = new ArrayList<>();

    protected MarqueeFactory(Context context) {
        this.context = context;
    }

    /** The view that shows one item. */
    protected abstract View generateMarqueeView(T item);

    public void setData(List<T> data) {
        views.clear();
        for (T item : data) {
            views.add(generateMarqueeView(item));
        }
    }

    public List<View> getMarqueeViews() {
        return views;
    }
}
