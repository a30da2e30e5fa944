package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One page of a banner (MZBannerView): makes the page's view, then shows the item at a position
 * of the banner's data in it.
 */
public interface BannerViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
