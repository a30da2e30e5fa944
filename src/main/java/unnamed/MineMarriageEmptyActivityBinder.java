/*
 * Binds the single rb_sure view of a MineMarriageEmptyActivity subclass as a RoundButton and
 * clears it in unbind(). A second unbind() throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MineMarriageEmptyActivity;

/**
 * Binds MineMarriageEmptyActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class MineMarriageEmptyActivityBinder<T extends MineMarriageEmptyActivity> implements Unbinder {
    protected T target;

    public MineMarriageEmptyActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Required lookup: if rb_sure is missing from source or is not a RoundButton, the Finder
        // throws.
        target.rb_sure = finder.findRequiredViewAsType(source, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb_sure = null;

        this.target = null;
    }
}
