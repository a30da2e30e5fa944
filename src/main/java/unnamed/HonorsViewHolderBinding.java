/*
 * Fills a HonorsViewHolder's image and name fields with views found through the Finder in source.
 * unbind() nulls both fields and the target, so it may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalInfoFragment;

/**
 * Binds BlinddatePersonalInfoFragment.HonorsViewHolder's views for its _ViewBinder, and releases
 * them on unbind().
 */
public class HonorsViewHolderBinding<T extends BlinddatePersonalInfoFragment.HonorsViewHolder> implements Unbinder {
    /**
     * Typed as T so the same binding also serves subclasses of HonorsViewHolder.
     */
    protected T target;

    public HonorsViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws when the id is missing from source or the view has the
        // wrong class, so binding fails at once rather than leaving a null field.
        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.roundimageview = null;
        target.tvHonorsname = null;

        this.target = null;
    }
}
