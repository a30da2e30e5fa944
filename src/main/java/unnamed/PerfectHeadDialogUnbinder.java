/*
 * Stores the dialog's tv_describe and iv_beauty views in its fields and sends clicks on the
 * iv_close and rb_sure views to the dialog's onViewClick, passing the clicked view so the dialog
 * can tell them apart. The two clickable views are kept here only so unbind can take their
 * listeners off; unbind clears the fields, the listeners and target, and throws if called a second
 * time.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.PerfectHeadDialog;

/**
 * Binds PerfectHeadDialog's views for its _ViewBinder, sets the click listeners of 2 views, and
 * releases them on unbind().
 */
public class PerfectHeadDialogUnbinder<T extends PerfectHeadDialog> implements Unbinder {
    protected T target;

    private View ivCloseView;

    private View rbSureView;

    public PerfectHeadDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
        target.iv_beauty = finder.findRequiredViewAsType(source, R.id.iv_beauty, "field 'iv_beauty'", ImageView.class);
        // Only found, not cast, because the dialog has no field for this view; the text names the
        // method in the error if the id is missing.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
        rbSureView = view;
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

        target.tv_describe = null;
        target.iv_beauty = null;

        // Removing the listeners stops the views calling into the dialog after unbind.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        rbSureView.setOnClickListener(null);
        rbSureView = null;

        this.target = null;
    }
}
