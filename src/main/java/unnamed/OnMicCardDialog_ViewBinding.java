/*
 * The constructor finds the dialog's views in source, fills target's fields, and routes taps on
 * rb_mic and iv_close to target.onClick; unbind() undoes that once and throws if called again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.OnMicCardDialog;

/**
 * Binds OnMicCardDialog's views for its _ViewBinder, sets the click listeners of 2 views, and
 * releases them on unbind().
 */
public class OnMicCardDialog_ViewBinding<T extends OnMicCardDialog> implements Unbinder {
    protected T target;

    private View rbMicView;

    /**
     * iv_close has no field on target, so this is the only reference unbind() can use to remove
     * its listener.
     */
    private View ivCloseView;

    /**
     * Any missing id or view of another class throws from finder, with the quoted text naming the
     * member.
     */
    public OnMicCardDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.rb_mic, "field 'rb_mic' and method 'onClick'");
        target.rb_mic = finder.castView(view, R.id.rb_mic, "field 'rb_mic'", com.mm.framework.widget.RoundButton.class);
        rbMicView = view;
        // Both listeners capture target and call the same onClick, which has to tell the two views
        // apart by the View it gets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_head_blind = finder.findRequiredViewAsType(source, R.id.iv_head_blind, "field 'iv_head_blind'", ImageView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb_mic = null;
        target.iv_head_blind = null;
        target.tv_title = null;
        target.tv_desc = null;

        // Removing the listeners ends their hold on the dialog.
        rbMicView.setOnClickListener(null);
        rbMicView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
