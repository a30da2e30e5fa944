/*
 * Fills six view fields of the dialog from source and hooks clicks on tv_btn to onViewClick.
 * tv_btn gets no field on the dialog, only the private tvBtnView kept for unbind(). unbind() nulls
 * the six fields, detaches the listener and may run once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.dialog.JustImgTipDialog;
import com.mm.michat.liveroom.view.CornersWebView;

/**
 * Binds JustImgTipDialog's views for its _ViewBinder, sets the click listeners of 1 view, and
 * releases them on unbind().
 */
public class JustImgTipDialog_ViewBinding<T extends JustImgTipDialog> implements Unbinder {
    protected T target;

    /**
     * The only reference to tv_btn; unbind() needs it to reach the view and drop its listener.
     */
    private View tvBtnView;

    public JustImgTipDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_just_img = finder.findRequiredViewAsType(source, R.id.iv_just_img, "field 'iv_just_img'", ImageView.class);
        target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        // Typed as plain View, so any view class at that id passes the cast.
        target.view_error_webinfo = finder.findRequiredViewAsType(source, R.id.view_error_webinfo, "field 'view_error_webinfo'", View.class);
        target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
        // The description mentions only the method, because the view is wanted just for its click.
        view = finder.findRequiredView(source, R.id.tv_btn, "method 'onViewClick'");
        tvBtnView = view;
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
        // Repeat calls fail here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.iv_just_img = null;
        target.rl_content = null;
        target.view_error_webinfo = null;
        target.progress_bar_webinfo = null;
        target.web_view = null;

        // Removing the listener drops the reference that runs from the button back to the dialog
        // through the captured target.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;

        this.target = null;
    }
}
