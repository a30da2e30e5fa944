/*
 * Binds three views of AnchorChallengeDialog, its web view, progress bar and help icon: the
 * constructor looks each one up in source and stores it in the dialog's field. unbind clears those
 * fields, so the dialog no longer holds the views.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;

/**
 * Binds AnchorChallengeDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class BaseDialogFragment_ViewBinding<T extends AnchorChallengeDialog> implements Unbinder {
    protected T target;

    public BaseDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field description when the id is missing or
        // the view has another type.
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind nulls target, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.web_view = null;
        target.progress_bar = null;
        target.iv_help = null;

        this.target = null;
    }
}
