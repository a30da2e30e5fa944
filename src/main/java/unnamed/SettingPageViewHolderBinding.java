/*
 * Sets the single SuperTextView field of a SettingPageViewHolder from its row view and nulls it in
 * unbind().
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

/**
 * Binds SystemSettingItemActivity.SettingPageViewHolder's views for its _ViewBinder, and releases
 * them on unbind().
 */
public class SettingPageViewHolderBinding<T extends SystemSettingItemActivity.SettingPageViewHolder> implements Unbinder {
    protected T target;

    public SettingPageViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Throws if the row lacks stv_page or holds another view type under that id.
        target.stvPage = finder.findRequiredViewAsType(source, R.id.stv_page, "field 'stvPage'", SuperTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind() finds a target; every later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stvPage = null;

        this.target = null;
    }
}
