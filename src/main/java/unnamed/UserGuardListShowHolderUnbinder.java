/*
 * Finds the holder's required circle avatar and two text views through the Finder when
 * constructed, and nulls them on unbind. The holder stays the target in between, and a missing
 * view throws with the quoted field name.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserGuardListShowHolder;

/**
 * Binds UserGuardListShowHolder's views for its _ViewBinder, and releases them on unbind().
 */
public class UserGuardListShowHolderUnbinder<T extends UserGuardListShowHolder> implements Unbinder {
    /**
     * Set to null by unbind, so a later unbind sees null and throws.
     */
    protected T target;

    public UserGuardListShowHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.tv_left_top = finder.findRequiredViewAsType(source, R.id.tv_left_top, "field 'tv_left_top'", TextView.class);
        target.tv_left_down = finder.findRequiredViewAsType(source, R.id.tv_left_down, "field 'tv_left_down'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Stops the same binding from being released twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cirheadpho = null;
        target.tv_left_top = null;
        target.tv_left_down = null;

        this.target = null;
    }
}
