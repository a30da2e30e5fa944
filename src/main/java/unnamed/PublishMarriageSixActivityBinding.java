/*
 * Binds PublishMarriageSixActivity's header, text input and length counter into its fields, and
 * sends taps on next and previous to onViewClick. Only those two buttons get listeners; the input
 * field and the counter are bound without one. unbind() clears the five fields, then both
 * listeners, then target, and it throws if called again.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.PublishMarriageSixActivity;

/**
 * Binds PublishMarriageSixActivity's views for its _ViewBinder, sets the click listeners of 2
 * views, and releases them on unbind().
 */
public class PublishMarriageSixActivityBinding<T extends PublishMarriageSixActivity> implements Unbinder {
    protected T target;

    private View tvNextView;

    private View tvPreView;

    public PublishMarriageSixActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.etInput = finder.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
        // tv_next is looked up once and used both for the typed field and for the listener, so the
        // field and tvNextView hold the same view.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // No cast here: tv_pre is kept only as a View for its listener.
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
        target.tv_name = null;
        target.etInput = null;
        target.tvMaxLength = null;
        target.tv_next = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvPreView.setOnClickListener(null);
        tvPreView = null;

        // Cleared last; the null check at the top of unbind() relies on this to reject a second
        // call.
        this.target = null;
    }
}
