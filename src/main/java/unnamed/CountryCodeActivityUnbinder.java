package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.personal.ui.activity.CountryCodeActivity;

/**
 * The binding CountryCodeActivity's _ViewBinder returns. CountryCodeActivity binds no views
 * through Butter Knife, so this only holds the target until unbind().
 */
public class CountryCodeActivityUnbinder<T extends CountryCodeActivity> implements Unbinder {
    protected T target;

    public CountryCodeActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
