/*
 * Sets SetTextSizeDialog's single seek bar field from the layout and nulls it in unbind().
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SetTextSizeDialog;

/**
 * Binds SetTextSizeDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class SetTextSizeDialogUnbinder<T extends SetTextSizeDialog> implements Unbinder {
    protected T target;

    public SetTextSizeDialogUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // This lookup is required: a missing view, or one that is not a RangeSeekBar, makes
        // construction throw.
        target.sb_text_size = finder.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sb_text_size'", RangeSeekBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sb_text_size = null;

        this.target = null;
    }
}
