/*
 * Connects a CheckOnMicSingleDialog to its layout. The constructor finds six display views and the
 * confirm button by id and stores them in the dialog's fields. It sends taps on the confirm button
 * and on the close icon to the dialog's onViewClick. Both tapped views are also kept here so that
 * unbind() can detach their listeners. unbind() may run once after construction; a second call
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.CheckOnMicSingleDialog;
import com.mm.michat.home.ui.widget.RoundImageView;

/**
 * Binds CheckOnMicSingleDialog's views for its _ViewBinder, sets the click listeners of 2 views,
 * and releases them on unbind().
 */
public class CheckOnMicSingleDialog_ViewBinding<T extends CheckOnMicSingleDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind() can remove the listener; the same button also sits in
     * target.rb_sure.
     */
    private View rbSureView;

    /**
     * The dialog has no field for the close icon, so this is unbind()'s only reference to it.
     */
    private View ivCloseView;

    public CheckOnMicSingleDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each required lookup throws if source lacks the id or the view is of another class; the
        // quoted text names the field in that error.
        target.iv_head_blind = finder.findRequiredViewAsType(source, R.id.iv_head_blind, "field 'iv_head_blind'", RoundImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_home = finder.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
        // Found as a plain View first, so the one object can be cast into the field and also take
        // the listener.
        view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
        target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
        rbSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Both buttons call onViewClick, which must tell them apart by the view passed in, such as
        // its id.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        ivCloseView = view;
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
        // Catches a second unbind(), when target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_head_blind = null;
        target.tv_name = null;
        target.tv_desc = null;
        target.tv_age = null;
        target.tv_area = null;
        target.tv_home = null;
        target.rb_sure = null;

        rbSureView.setOnClickListener(null);
        rbSureView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
