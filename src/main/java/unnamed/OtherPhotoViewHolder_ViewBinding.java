/*
 * Looks up the holder's photo image view in source and stores it in ivPhoto; unbind sets that
 * field and the stored target to null, and a second unbind throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;

/**
 * Binds BlinddatePersonalPhotoFragment.OtherPhotoViewHolder's views for its _ViewBinder, and
 * releases them on unbind().
 */
public class OtherPhotoViewHolder_ViewBinding<T extends BlinddatePersonalPhotoFragment.OtherPhotoViewHolder> implements Unbinder {
    protected T target;

    public OtherPhotoViewHolder_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // This throws if source has no view with this id or the view is not an ImageView; the text
        // names the field in that error.
        target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPhoto = null;

        this.target = null;
    }
}
