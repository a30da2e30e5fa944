/*
 * Looks up the fragment's required recycler view in the source when constructed and stores it on
 * the target, then clears that field and the target reference on unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalTrendsFragment;

public class BlinddatePersonalTrendsFragmentBinding<T extends BlinddatePersonalTrendsFragment> implements Unbinder {
    public T target;

    public BlinddatePersonalTrendsFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        // A second unbind finds the target already null and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.easyrecyclerview = null;
        this.target = null;
    }
}
