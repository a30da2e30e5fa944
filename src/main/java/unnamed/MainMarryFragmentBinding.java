/*
 * Two views are looked up in source and set on the fragment when the binding is made, and the
 * fragment is kept as target. unbind sets both fields back to null and drops target, so calling it
 * again throws rather than clearing a fragment twice.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.MainMarryFragment;

/**
 * Binds MainMarryFragment's views for its _ViewBinder, and releases them on unbind().
 */
public class MainMarryFragmentBinding<T extends MainMarryFragment> implements Unbinder {
    protected T target;

    public MainMarryFragmentBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // A missing view makes this lookup throw, naming the field in its message.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.ll_publish_blind = finder.findRequiredViewAsType(source, R.id.ll_publish_blind, "field 'll_publish_blind'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.ll_publish_blind = null;

        this.target = null;
    }
}
