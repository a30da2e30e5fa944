/*
 * Looks up the fragment's recycler view in source on construction and stores it on the fragment;
 * unbind() later nulls that field and the target, so it can run only once per binding.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalVideoFragment;

/**
 * Binds BlinddatePersonalVideoFragment's views for its _ViewBinder, and releases them on unbind().
 */
public class InnerUnbinder<T extends BlinddatePersonalVideoFragment> implements Unbinder {
    protected T target;

    public InnerUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
