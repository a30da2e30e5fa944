/*
 * The constructor takes both views from source and sets them on the activity, keeping the activity
 * as target. unbind clears the same fields and then target. Because target is cleared last, a
 * repeated unbind finds it null and throws rather than acting on an activity that was already
 * unbound.
 */
package unnamed;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MarriageSquareActivity;

/**
 * Binds MarriageSquareActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class MarriageSquareActivityUnbinder<T extends MarriageSquareActivity> implements Unbinder {
    protected T target;

    public MarriageSquareActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each required lookup throws, naming its field, when source has no view with that id.
        target.ll_publish_blind = finder.findRequiredViewAsType(source, R.id.ll_publish_blind, "field 'll_publish_blind'", LinearLayout.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_publish_blind = null;
        target.recyclerView = null;

        this.target = null;
    }
}
