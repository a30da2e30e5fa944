package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.collect.dialog.SingleDogTeamDialog;

/**
 * The binding SingleDogTeamDialog's _ViewBinder returns. SingleDogTeamDialog binds no views
 * through Butter Knife, so this only holds the target until unbind().
 */
public class SingleDogTeamDialog_ViewBinding<T extends SingleDogTeamDialog> implements Unbinder {
    protected T target;

    public SingleDogTeamDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
    }
}
