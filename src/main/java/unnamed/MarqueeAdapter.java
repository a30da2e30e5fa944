/*
 * Gives MarqueeFactory the view for one item; setData calls generateMarqueeView once per item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** Makes one single-line text view per notice of a notice bar. */
public class MarqueeAdapter<T> extends MarqueeFactory<T> {

    public MarqueeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View generateMarqueeView(T item) {
        TextView view = new TextView(context);
        view.setSingleLine(true);
        // Long text is cut at its end with an ellipsis instead of wrapping.
        view.setEllipsize(TextUtils.TruncateAt.END);
        // String.valueOf shows a null item as "null" and any other through its toString.
        view.setText(String.valueOf(item));
        return view;
    }
}
