/*
 * Connects four views of a feedback screen to fields of its target. The constructor looks each
 * view up by id and stores it, and unbind() later nulls those fields and the target reference, so
 * unbind() can succeed only once per binding.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.FeedbackActivity;

/**
 * Binds FeedbackActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class FeedbackActivityUnbinder<T extends FeedbackActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); null afterwards marks the bindings as
     * released.
     */
    protected T target;

    public FeedbackActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // text names the field in that error.
        target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvMaxLength = finder.findRequiredViewAsType(source, R.id.tv_maxLength, "field 'tvMaxLength'", TextView.class);
        target.clearNumberImageView = finder.findRequiredViewAsType(source, R.id.clearNumberImageView, "field 'clearNumberImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContact = null;
        target.etContent = null;
        target.tvMaxLength = null;
        target.clearNumberImageView = null;

        this.target = null;
    }
}
