/*
 * Sets SignInDialog's close icon, web view and progress bar fields from the layout, and nulls all
 * three in unbind(). No listener is attached here, so unbinding only clears fields.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.SignInDialog;

/**
 * Binds SignInDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class SignInDialogUnbinder<T extends SignInDialog> implements Unbinder {
    protected T target;

    public SignInDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // All three lookups are required; the first missing or mistyped view stops construction
        // with an exception that names its field.
        target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
        target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_close = null;
        // Nulling web_view drops the dialog's reference to the WebView.
        target.web_view = null;
        target.progress_bar = null;

        this.target = null;
    }
}
