/*
 * The constructor finds the required recycler_view in source through the Finder and stores it on
 * the dialog; unbind() nulls it and then the held target, after which the binder cannot be used
 * again.
 */
package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.StickersGravityDialog;

/**
 * Binds StickersGravityDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class StickersGravityDialogUnbinder<T extends StickersGravityDialog> implements Unbinder {
    protected T target;

    public StickersGravityDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view = null;

        this.target = null;
    }
}
