/*
 * Looks up each of PublishMarriageFirstActivity's seventeen view fields in source by resource id
 * and stores it on the activity. For the seven clickable rows and the next button, it also keeps
 * the view here and installs a listener that forwards taps to target.onViewClick. unbind() later
 * nulls the same activity fields, detaches those listeners and drops target. The binding must
 * therefore be made once and unbound once.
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
import com.mm.michat.collect.activity.PublishMarriageFirstActivity;

/**
 * Binds PublishMarriageFirstActivity's views for its _ViewBinder, sets the click listeners of 8
 * views, and releases them on unbind().
 */
public class PublishMarriageFirstActivityViewBinding<T extends PublishMarriageFirstActivity> implements Unbinder {
    /**
     * Becomes null once unbind() has run, and unbind() checks this to refuse a second call.
     */
    protected T target;

    /**
     * Each clickable view is held here as well as in the activity field. This lets unbind() remove
     * its listener after the activity field has already been nulled.
     */
    private View layoutAreaView;

    private View layoutBirthdayView;

    private View layoutHeightView;

    private View layoutStudyView;

    private View layoutWorkView;

    private View layoutHomeView;

    private View layoutLabelView;

    private View tvNextView;

    /**
     * Every lookup is required. If an id is missing from source, the Finder call fails while the
     * binding is being built instead of leaving a null field, and the quoted text names the field
     * or method in that failure.
     */
    public PublishMarriageFirstActivityViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each clickable view. The untyped view is kept first so it can be cast into
        // the activity field and also remembered for unbind().
        View view;
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClick'");
        // castView checks that the found view is a RelativeLayout before storing it. A mismatch
        // fails here, with the description as the message.
        target.layoutArea = finder.castView(view, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
        layoutAreaView = view;
        // The debouncing listener holds back rapid repeat taps. All eight listeners call the same
        // onViewClick, so the activity tells the rows apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Text views that only show values are looked up by type and get no listener, so nothing
        // about them is kept for unbind().
        target.stvArea = finder.findRequiredViewAsType(source, R.id.stv_area, "field 'stvArea'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClick'");
        target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", RelativeLayout.class);
        layoutBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stvBirthday = finder.findRequiredViewAsType(source, R.id.stv_birthday, "field 'stvBirthday'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_height, "field 'layoutHeight' and method 'onViewClick'");
        target.layoutHeight = finder.castView(view, R.id.layout_height, "field 'layoutHeight'", RelativeLayout.class);
        layoutHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stvHeight = finder.findRequiredViewAsType(source, R.id.stv_height, "field 'stvHeight'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_study, "field 'layout_study' and method 'onViewClick'");
        target.layout_study = finder.castView(view, R.id.layout_study, "field 'layout_study'", RelativeLayout.class);
        layoutStudyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_study = finder.findRequiredViewAsType(source, R.id.stv_study, "field 'stv_study'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_work, "field 'layoutWork' and method 'onViewClick'");
        target.layoutWork = finder.castView(view, R.id.layout_work, "field 'layoutWork'", RelativeLayout.class);
        layoutWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stvWork = finder.findRequiredViewAsType(source, R.id.stv_work, "field 'stvWork'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_home, "field 'layout_home' and method 'onViewClick'");
        target.layout_home = finder.castView(view, R.id.layout_home, "field 'layout_home'", RelativeLayout.class);
        layoutHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_home = finder.findRequiredViewAsType(source, R.id.stv_home, "field 'stv_home'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_label, "field 'layoutLabel' and method 'onViewClick'");
        target.layoutLabel = finder.castView(view, R.id.layout_label, "field 'layoutLabel'", RelativeLayout.class);
        layoutLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_label = finder.findRequiredViewAsType(source, R.id.stv_label, "field 'stv_label'", TextView.class);
        // The next button is both a field and a click target, so it goes through the same steps as
        // the rows: find, cast, remember, listen.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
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
        // A second unbind() finds target null and throws, so each binding must be paired with
        // exactly one unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields stops it from holding views that are being torn down. The
        // activity must not use these fields after unbind().
        target.iv_head = null;
        target.tv_name = null;
        target.layoutArea = null;
        target.stvArea = null;
        target.layoutBirthday = null;
        target.stvBirthday = null;
        target.layoutHeight = null;
        target.stvHeight = null;
        target.layout_study = null;
        target.stv_study = null;
        target.layoutWork = null;
        target.stvWork = null;
        target.layout_home = null;
        target.stv_home = null;
        target.layoutLabel = null;
        target.stv_label = null;
        target.tv_next = null;

        // Removing each listener detaches the anonymous listener, which holds target, from its
        // view. The stored view references are cleared right after, so this binding keeps nothing
        // either.
        layoutAreaView.setOnClickListener(null);
        layoutAreaView = null;
        layoutBirthdayView.setOnClickListener(null);
        layoutBirthdayView = null;
        layoutHeightView.setOnClickListener(null);
        layoutHeightView = null;
        layoutStudyView.setOnClickListener(null);
        layoutStudyView = null;
        layoutWorkView.setOnClickListener(null);
        layoutWorkView = null;
        layoutHomeView.setOnClickListener(null);
        layoutHomeView = null;
        layoutLabelView.setOnClickListener(null);
        layoutLabelView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        // Cleared last, after all views are released, so the null check above passes only on the
        // first call.
        this.target = null;
    }
}
