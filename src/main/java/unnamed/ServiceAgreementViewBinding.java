/*
 * Wires ServiceAgreementActivity's title bar, web view and agree text to its fields. Clicks on the
 * back icon and on the agree text both go to the single onViewClicked(View), which receives the
 * clicked view. The two clickable views are also kept here, so unbind() can remove their listeners
 * after it has nulled the target's fields.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.ServiceAgreementActivity;

/**
 * Binds ServiceAgreementActivity's views for its _ViewBinder, sets the click listeners of 2 views,
 * and releases them on unbind().
 */
public class ServiceAgreementViewBinding<T extends ServiceAgreementActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.ivBack, which unbind() nulls first, so the listener can still be
     * removed afterwards.
     */
    private View ivBackView;

    private View tvToAgreeView;

    public ServiceAgreementViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Found as a plain View first so that the same object gets the listener; castView then
        // checks that it is an ImageView.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.wv = finder.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        view = finder.findRequiredView(source, R.id.tv_to_agree, "field 'tvToAgree' and method 'onViewClicked'");
        target.tvToAgree = finder.castView(view, R.id.tv_to_agree, "field 'tvToAgree'", TextView.class);
        tvToAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view_top = finder.findRequiredViewAsType(source, R.id.view_top, "field 'view_top'", View.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.wv = null;
        target.tvToAgree = null;
        target.view_top = null;

        // Removing the listeners ends the views' hold on the anonymous listeners, which keep a
        // reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvToAgreeView.setOnClickListener(null);
        tvToAgreeView = null;

        this.target = null;
    }
}
