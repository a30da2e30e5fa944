/*
 * Binds PublishMarriageSecActivity's views into its fields and sends taps on next, previous, the
 * emotion row and the layout_xo_time row to the activity's onViewClick. Clickable views are kept
 * in private fields so that unbind() can remove their listeners. unbind() nulls the seven activity
 * fields, clears the four listeners and then target, so only the first call succeeds.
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
import com.mm.michat.collect.activity.PublishMarriageSecActivity;

/**
 * Binds PublishMarriageSecActivity's views for its _ViewBinder, sets the click listeners of 4
 * views, and releases them on unbind().
 */
public class PublishMarriageSecActivityUnbinder<T extends PublishMarriageSecActivity> implements Unbinder {
    /**
     * Becomes null only in unbind(), and that null makes a repeat call throw.
     */
    protected T target;

    private View tvNextView;

    private View layoutEmotionView;

    private View layoutXoTimeView;

    private View tvPreView;

    public PublishMarriageSecActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException when its id is not in source. Binding
        // then stops at the first missing view, with the fields before it already set.
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_xo = finder.findRequiredViewAsType(source, R.id.tv_xo, "field 'tv_xo'", TextView.class);
        // The id is layout_emotion but the activity field is layoutEmotion. The description string
        // names the field, and that name is what an error message would show.
        view = finder.findRequiredView(source, R.id.layout_emotion, "field 'layoutEmotion' and method 'onViewClick'");
        target.layoutEmotion = finder.castView(view, R.id.layout_emotion, "field 'layoutEmotion'", RelativeLayout.class);
        layoutEmotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvEmotion = finder.findRequiredViewAsType(source, R.id.tv_emotion, "field 'tvEmotion'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_xo_time, "field 'layout_xo_time' and method 'onViewClick'");
        target.layout_xo_time = finder.castView(view, R.id.layout_xo_time, "field 'layout_xo_time'", RelativeLayout.class);
        layoutXoTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_pre is clicked but not stored on the activity, so tvPreView is its only reference.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_head = null;
        target.tv_next = null;
        target.tv_name = null;
        target.tv_xo = null;
        target.layoutEmotion = null;
        target.tvEmotion = null;
        target.layout_xo_time = null;

        // Removing each listener releases the target that the anonymous class captured, so the
        // views no longer hold the activity.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        layoutEmotionView.setOnClickListener(null);
        layoutEmotionView = null;
        layoutXoTimeView.setOnClickListener(null);
        layoutXoTimeView = null;
        tvPreView.setOnClickListener(null);
        tvPreView = null;

        this.target = null;
    }
}
