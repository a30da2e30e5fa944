package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.collect.fragment.BlindDateListFragment;

/**
 * The binding BlindDateListFragment's _ViewBinder returns. BlindDateListFragment binds no views
 * through Butter Knife, so this only holds the target until unbind().
 */
public class BlindDateListFragment_ViewBinding<T extends BlindDateListFragment> implements Unbinder {
    protected T target;

    public BlindDateListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
