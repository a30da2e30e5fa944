/*
 * Binds the holder's one banner view from source when built and clears it again in unbind(). Each
 * instance serves one bind and unbind: unbind() nulls target, and a second call throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.adapter.LiveAdListInfoViewHolder;
import com.mm.michat.common.widget.MZbanner.MZBannerView;

/**
 * Binds LiveAdListInfoViewHolder's views for its _ViewBinder, and releases them on unbind().
 */
public class LiveAdListInfoViewHolderUnbinder<T extends LiveAdListInfoViewHolder> implements Unbinder {
    protected T target;

    public LiveAdListInfoViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // The lookup throws if R.id.adbanner is missing from source or is not an MZBannerView, so
        // the constructor cannot leave adBanner null.
        target.adBanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adBanner'", MZBannerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adBanner = null;

        this.target = null;
    }
}
