/*
 * Wires nine view fields of a MyAccessActivity instance from its layout through ButterKnife, and
 * clears them again. The constructor looks up each view by id on the given source via the Finder
 * and assigns it straight into the target's fields. unbind() nulls those same fields and then
 * drops its own target reference. It must be created once the views exist, and unbound at most
 * once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyAccessActivity;

/**
 * Binds MyAccessActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class AccessActivityUnbinder<T extends MyAccessActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind(); its null state marks that the bindings are
     * cleared.
     */
    protected T target;

    public AccessActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type;
        // the quoted field name goes into that message.
        target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
        target.rl_two = finder.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
        target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
        target.ll_novip = finder.findRequiredViewAsType(source, R.id.ll_novip, "field 'll_novip'", LinearLayout.class);
        target.iv_null = finder.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
        target.tv_number = finder.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.iv_1 = finder.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", CircleImageView.class);
        target.iv_2 = finder.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", CircleImageView.class);
        target.iv_3 = finder.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field stops the activity from holding on to these views after unbinding.
        target.easyrecyclerview = null;
        target.rl_two = null;
        target.layoutOpenvip = null;
        target.ll_novip = null;
        target.iv_null = null;
        target.tv_number = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;

        this.target = null;
    }
}
