/*
 * Finds the activity's required EasyRecyclerView through the Finder when constructed and nulls
 * that field on unbind. The activity stays the target in between.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendNoticeActivity;

/**
 * Binds TrendNoticeActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class TrendNoticeActivity_ViewBinding<T extends TrendNoticeActivity> implements Unbinder {
    /**
     * Cleared on unbind, which makes any later unbind throw.
     */
    protected T target;

    public TrendNoticeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Throws with the quoted field name if the id is missing or the view is not an
        // EasyRecyclerView.
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler_view = null;

        this.target = null;
    }
}
