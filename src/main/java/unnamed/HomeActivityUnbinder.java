/*
 * Looks up HomeActivity's homeTabs layout by id through the Finder when built, and nulls it on
 * unbind(). Once target is cleared, calling unbind() again throws.
 */
package unnamed;

import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HomeActivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Binds HomeActivity's views for HomeActivity_ViewBinder, and releases them on unbind().
 */
public class HomeActivityUnbinder implements Unbinder {

    private HomeActivity target;

    public HomeActivityUnbinder(HomeActivity target, Finder finder, Object source) {
        this.target = target;
        target.homeTabs = finder.findRequiredViewAsType(source, R.id.home_tabs, "field 'homeTabs'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind() already ran, since the field is cleared only there.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.homeTabs = null;
        target = null;
    }
}
