/*
 * Binds an HonorsDetailByIdActivity to its layout by finding the back arrow through the Finder and
 * sending its clicks to the activity's onViewClicked. unbind() detaches that listener and drops
 * the target, and it may run only once.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;

/**
 * Binds HonorsDetailByIdActivity's views for its _ViewBinder, sets the click listeners of 1 view,
 * and releases them on unbind().
 */
public class HonorsDetailByIdActivityUnbinder implements Unbinder {
    private HonorsDetailByIdActivity target;

    /**
     * Held only so unbind() can detach the listener, since the activity keeps no field for this
     * view.
     */
    private View ivTitleGobackView;

    public HonorsDetailByIdActivityUnbinder(final HonorsDetailByIdActivity target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
        ivTitleGobackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HonorsDetailByIdActivity target = this.target;
        // A second unbind() finds the target already cleared and throws instead of touching the
        // nulled view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        ivTitleGobackView.setOnClickListener(null);
        ivTitleGobackView = null;

        this.target = null;
    }
}
