/*
 * Fills the fragment's recycler view field from its layout and clears it again on unbind(); the
 * constructor does the binding, and unbind() works only once per binding, because a second call
 * finds target null and throws.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.BlinddatePersonalPhotoFragment;

/**
 * Binds BlinddatePersonalPhotoFragment's views for its _ViewBinder, and releases them on unbind().
 */
public class BlinddatePersonalPhotoFragment_ViewBinding<T extends BlinddatePersonalPhotoFragment> implements Unbinder {
    protected T target;

    public BlinddatePersonalPhotoFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // The view must exist with this id and be an EasyRecyclerView, or the binding fails with
        // an exception naming the field.
        target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyrectclerview = null;

        this.target = null;
    }
}
