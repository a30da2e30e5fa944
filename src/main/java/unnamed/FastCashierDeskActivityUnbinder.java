package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.personal.ui.activity.FastCashierDeskActivity;

/**
 * The binding FastCashierDeskActivity's _ViewBinder returns. FastCashierDeskActivity binds no
 * views through Butter Knife, so this only holds the target until unbind().
 */
public class FastCashierDeskActivityUnbinder<T extends FastCashierDeskActivity> implements Unbinder {
    protected T target;

    public FastCashierDeskActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
