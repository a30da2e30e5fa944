/*
 * The constructor finds each required view in source through the Finder and stores it in the
 * dialog's fields; unbind() nulls those fields so the views can be freed.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.StarRankDescDialog;

/**
 * Binds StarRankDescDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class StarRankDescDialogUnbinder<T extends StarRankDescDialog> implements Unbinder {
    /**
     * Set until unbind(); its null is what makes a second unbind() throw.
     */
    protected T target;

    public StarRankDescDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.tv_desc = null;

        // Cleared last, once both view fields are gone.
        this.target = null;
    }
}
