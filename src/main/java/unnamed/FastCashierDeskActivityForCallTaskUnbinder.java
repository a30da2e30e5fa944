package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.personal.ui.activity.FastCashierDeskActivityForCallTask;

/**
 * The binding FastCashierDeskActivityForCallTask's _ViewBinder returns.
 * FastCashierDeskActivityForCallTask binds no views through Butter Knife, so this only holds the
 * target until unbind().
 */
public class FastCashierDeskActivityForCallTaskUnbinder<T extends FastCashierDeskActivityForCallTask> implements Unbinder {
    protected T target;

    public FastCashierDeskActivityForCallTaskUnbinder(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
