/*
 * The constructor pulls the dialog's views out of source through finder, assigns each to target,
 * and sends taps on iv_close, tv_sure, tv_cancel and ll_check_box to target.onViewClick. unbind()
 * clears the fields and listeners and must follow construction exactly once; a second call throws.
 * Since one handler serves all four views, onViewClick decides what to do from the View passed to
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;

/**
 * Binds OnMicTimeOutDialog's views for its _ViewBinder, sets the click listeners of 4 views, and
 * releases them on unbind().
 */
public class OnMicTimeOutDialog_ViewBinding<T extends OnMicTimeOutDialog> implements Unbinder {
    /**
     * Null once unbind() has run; that is how a repeat call is detected.
     */
    protected T target;

    /**
     * The four view fields exist so unbind() can take their listeners off; target's own fields are
     * nulled separately.
     */
    private View ivCloseView;

    private View tvSureView;

    private View tvCancelView;

    private View llCheckBoxView;

    /**
     * Each required lookup throws on a missing id or a wrong view class, using the quoted text to
     * name the member.
     */
    public OnMicTimeOutDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A view that needs both a field and a listener is found once and then cast, so both use
        // the same instance.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClick'");
        target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_describe1 = finder.findRequiredViewAsType(source, R.id.tv_describe1, "field 'tv_describe1'", TextView.class);
        target.tv_describe2 = finder.findRequiredViewAsType(source, R.id.tv_describe2, "field 'tv_describe2'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
        target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", RoundButton.class);
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
        target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_count_down = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
        // The check box class is named in full because it is not imported.
        target.check_box = finder.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox.class);
        target.ll_cancel = finder.findRequiredViewAsType(source, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
        // ll_check_box, not check_box, carries the listener, so a tap on the row is what reaches
        // onViewClick.
        view = finder.findRequiredView(source, R.id.ll_check_box, "field 'll_check_box' and method 'onViewClick'");
        target.ll_check_box = finder.castView(view, R.id.ll_check_box, "field 'll_check_box'", LinearLayout.class);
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
        // The check comes before any field is touched, so a second call fails cleanly here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_close = null;
        target.tv_title = null;
        target.tv_describe1 = null;
        target.tv_describe2 = null;
        target.tv_sure = null;
        target.tv_cancel = null;
        target.tv_tips = null;
        target.tv_count_down = null;
        target.check_box = null;
        target.ll_cancel = null;
        target.ll_check_box = null;

        // The listeners capture target; clearing them stops the views keeping the dialog
        // reachable.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        llCheckBoxView.setOnClickListener(null);
        llCheckBoxView = null;

        this.target = null;
    }
}
