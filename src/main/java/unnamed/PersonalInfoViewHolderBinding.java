/*
 * Fills the holder's rb_copy, tv_label and tv_info fields from the item view in source, and clears
 * them and its own target on unbind. Unbind may run once; a second call finds target null and
 * throws IllegalStateException.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalInfoFragment;

/**
 * Binds BlinddatePersonalInfoFragment.PersonalInfoViewHolder's views for its _ViewBinder, and
 * releases them on unbind().
 */
public class PersonalInfoViewHolderBinding<T extends BlinddatePersonalInfoFragment.PersonalInfoViewHolder> implements Unbinder {
    protected T target;

    public PersonalInfoViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // rb_copy must be a RoundButton; a missing id or another view type throws, with the field
        // named in the message.
        target.rb_copy = finder.findRequiredViewAsType(source, R.id.rb_copy, "field 'rb_copy'", RoundButton.class);
        target.tv_label = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb_copy = null;
        target.tv_label = null;
        target.tv_info = null;

        this.target = null;
    }
}
