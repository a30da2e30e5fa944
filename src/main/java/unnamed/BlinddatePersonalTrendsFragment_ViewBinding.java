/*
 * Sets the fragment's recycler view field from its layout in the constructor, and nulls it in
 * unbind(), which works once; a second call throws because target is null by then.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalTrendsFragment;

/**
 * Binds BlinddatePersonalTrendsFragment's views for its _ViewBinder, and releases them on
 * unbind().
 */
public class BlinddatePersonalTrendsFragment_ViewBinding<T extends BlinddatePersonalTrendsFragment> implements Unbinder {
    protected T target;

    public BlinddatePersonalTrendsFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Fails with an exception naming the field when no view with this id and of type
        // EasyRecyclerView is found.
        target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyrecyclerview = null;

        this.target = null;
    }
}
