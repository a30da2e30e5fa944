/*
 * Fills the list field of a follower screen when constructed and empties it in unbind(); after
 * that the binder holds no target and refuses another unbind().
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FollowerFragment;

/**
 * Binds FollowerFragment's views for its _ViewBinder, and releases them on unbind().
 */
public class FollowerFragmentUnbinder<T extends FollowerFragment> implements Unbinder {
    /**
     * The screen whose field this binder owns; cleared by unbind().
     */
    protected T target;

    public FollowerFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // A missing view or one of another class makes this lookup throw.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
