/*
 * Sets ScreenMarriageActivity's warning row, warning text and list fields from the layout when
 * constructed, and nulls them again in unbind(), which can run only once per binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.ScreenMarriageActivity;

/**
 * Binds ScreenMarriageActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class ScreenMarriageActivityBinding<T extends ScreenMarriageActivity> implements Unbinder {
    protected T target;

    public ScreenMarriageActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup is required: Butter Knife throws if the layout lacks the id or holds a view
        // of another type, and the message names the field.
        target.llWarncontent = finder.findRequiredViewAsType(source, R.id.ll_warncontent, "field 'llWarncontent'", LinearLayout.class);
        target.tvWarntext = finder.findRequiredViewAsType(source, R.id.mqv_warntext, "field 'tvWarntext'", TextView.class);
        target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llWarncontent = null;
        target.tvWarntext = null;
        target.recycle_view = null;

        // Dropping the target uses up the binding, so a second unbind() throws.
        this.target = null;
    }
}
