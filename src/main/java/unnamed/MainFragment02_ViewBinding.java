/*
 * The constructor fills both view fields from source in order and keeps the fragment as target.
 * unbind clears the same two fields and then target. Clearing target last is what lets a second
 * unbind detect the spent binding and throw IllegalStateException instead of silently touching the
 * fragment again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment02;

/**
 * Binds MainFragment02's views for its _ViewBinder, and releases them on unbind().
 */
public class MainFragment02_ViewBinding<T extends MainFragment02> implements Unbinder {
    protected T target;

    public MainFragment02_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required, so a layout lacking either id stops binding here with an error
        // that names the field.
        target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.switchMultiButton = null;
        target.recyclerView = null;

        this.target = null;
    }
}
