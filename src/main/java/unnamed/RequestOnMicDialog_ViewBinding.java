/*
 * Stores five of RequestOnMicDialog's views in its fields and sends clicks on rb_sure and
 * ll_check_box to the dialog's onViewClick, which must tell them apart by the view passed. Both
 * listeners are debouncing ones, so a quick second tap is dropped. ll_check_box is bound for its
 * click only and has no field on the dialog. The binding keeps both clicked views itself, so
 * unbind() can take their listeners off after clearing the fields.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.RequestOnMicDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

/**
 * Binds RequestOnMicDialog's views for its _ViewBinder, sets the click listeners of 2 views, and
 * releases them on unbind().
 */
public class RequestOnMicDialog_ViewBinding<T extends RequestOnMicDialog> implements Unbinder {
    protected T target;

    private View rbSureView;

    private View llCheckBoxView;

    public RequestOnMicDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", SmoothHookCheckBox.class);
        target.rb_cancel = finder.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rb_cancel'", TextView.class);
        // Found untyped first because the same view takes both the field and the listener;
        // castView then checks its type.
        view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
        target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", TextView.class);
        rbSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = finder.findRequiredView(source, R.id.ll_check_box, "method 'onViewClick'");
        llCheckBoxView = view;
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

        target.tv_money = null;
        target.check_box = null;
        target.rb_cancel = null;
        target.rb_sure = null;
        target.tv_title = null;

        // Taking the listeners off drops the views' references to the dialog through these
        // listeners.
        rbSureView.setOnClickListener(null);
        rbSureView = null;
        llCheckBoxView.setOnClickListener(null);
        llCheckBoxView = null;

        this.target = null;
    }
}
