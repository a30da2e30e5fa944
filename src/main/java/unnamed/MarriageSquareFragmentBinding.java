/*
 * When the binding is built, the fragment gets both view fields from source and is kept as target.
 * unbind sets the two fields to null and then drops target, so the fragment stops holding its
 * views and a second unbind throws.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.MarriageSquareFragment;

/**
 * Binds MarriageSquareFragment's views for its _ViewBinder, and releases them on unbind().
 */
public class MarriageSquareFragmentBinding<T extends MarriageSquareFragment> implements Unbinder {
    protected T target;

    public MarriageSquareFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // The lookup throws with the field named if the layout has no view with this id.
        target.ll_base = finder.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.ll_base = null;

        this.target = null;
    }
}
