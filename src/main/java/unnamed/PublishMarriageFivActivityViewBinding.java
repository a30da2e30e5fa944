/*
 * Fills thirteen of PublishMarriageFivActivity's view fields from source and gives seven views
 * debouncing listeners that all call target.onViewClick; unbind() reverses this. The previous
 * button (tv_pre) is the one clickable view with no activity field. It is only remembered here for
 * its listener, so the activity cannot reach it through a field.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.PublishMarriageFivActivity;

/**
 * Binds PublishMarriageFivActivity's views for its _ViewBinder, sets the click listeners of 7
 * views, and releases them on unbind().
 */
public class PublishMarriageFivActivityViewBinding<T extends PublishMarriageFivActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind(). A null here makes any later unbind() throw.
     */
    protected T target;

    private View layoutAreaWishView;

    private View layoutAgeWishView;

    private View layoutHeightWishView;

    private View layoutHomeWishView;

    private View tvNextView;

    private View layoutStudyWishView;

    /**
     * The only reference to the previous button anywhere in the binding, kept so its listener can
     * still be removed in unbind().
     */
    private View tvPreView;

    /**
     * Clickable views are found and wired first, and the value text views after them. Any id
     * missing from source makes the required lookup fail here, during construction.
     */
    public PublishMarriageFivActivityViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The row is found untyped, cast to RelativeLayout into the activity field, and
        // remembered. One lookup therefore serves the field, the listener and unbind().
        view = finder.findRequiredView(source, R.id.layout_area_wish, "field 'layout_area_wish' and method 'onViewClick'");
        target.layout_area_wish = finder.castView(view, R.id.layout_area_wish, "field 'layout_area_wish'", RelativeLayout.class);
        layoutAreaWishView = view;
        // Every tap, with repeats filtered out by the debouncing listener, goes to onViewClick
        // with the tapped view. That view is how the activity knows which wish row was chosen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_age_wish, "field 'layout_age_wish' and method 'onViewClick'");
        target.layout_age_wish = finder.castView(view, R.id.layout_age_wish, "field 'layout_age_wish'", RelativeLayout.class);
        layoutAgeWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_height_wish, "field 'layout_height_wish' and method 'onViewClick'");
        target.layout_height_wish = finder.castView(view, R.id.layout_height_wish, "field 'layout_height_wish'", RelativeLayout.class);
        layoutHeightWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_home_wish, "field 'layout_home_wish' and method 'onViewClick'");
        target.layout_home_wish = finder.castView(view, R.id.layout_home_wish, "field 'layout_home_wish'", RelativeLayout.class);
        layoutHomeWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The next button sits among the rows and follows the same steps, except that its view is
        // cast to TextView.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_study_wish, "field 'layout_study_wish' and method 'onViewClick'");
        target.layout_study_wish = finder.castView(view, R.id.layout_study_wish, "field 'layout_study_wish'", RelativeLayout.class);
        layoutStudyWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // These five wish value views only display text, so they get no listener and are not
        // remembered for unbind().
        target.stv_area_wish = finder.findRequiredViewAsType(source, R.id.stv_area_wish, "field 'stv_area_wish'", TextView.class);
        target.stv_age_wish = finder.findRequiredViewAsType(source, R.id.stv_age_wish, "field 'stv_age_wish'", TextView.class);
        target.stv_height_wish = finder.findRequiredViewAsType(source, R.id.stv_height_wish, "field 'stv_height_wish'", TextView.class);
        target.stv_home_wish = finder.findRequiredViewAsType(source, R.id.stv_home_wish, "field 'stv_home_wish'", TextView.class);
        target.stv_study_wish = finder.findRequiredViewAsType(source, R.id.stv_study_wish, "field 'stv_study_wish'", TextView.class);
        // Found only for its click. The description names just the method, because no field
        // receives this view.
        view = finder.findRequiredView(source, R.id.tv_pre, "method 'onViewClick'");
        tvPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if the bindings were already cleared, so unbind() must be called exactly once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls each activity field the constructor set. The activity must not use them after this
        // point.
        target.iv_head = null;
        target.tv_name = null;
        target.layout_area_wish = null;
        target.layout_age_wish = null;
        target.layout_height_wish = null;
        target.layout_home_wish = null;
        target.tv_next = null;
        target.layout_study_wish = null;
        target.stv_area_wish = null;
        target.stv_age_wish = null;
        target.stv_height_wish = null;
        target.stv_home_wish = null;
        target.stv_study_wish = null;

        // Detaching the listeners lets each view drop the listener that refers to target, and the
        // stored views are then released.
        layoutAreaWishView.setOnClickListener(null);
        layoutAreaWishView = null;
        layoutAgeWishView.setOnClickListener(null);
        layoutAgeWishView = null;
        layoutHeightWishView.setOnClickListener(null);
        layoutHeightWishView = null;
        layoutHomeWishView.setOnClickListener(null);
        layoutHomeWishView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        layoutStudyWishView.setOnClickListener(null);
        layoutStudyWishView = null;
        // tv_pre is cleared only here, because it has no activity field to null above.
        tvPreView.setOnClickListener(null);
        tvPreView = null;

        // Cleared last, so only the first unbind() gets past the null check.
        this.target = null;
    }
}
