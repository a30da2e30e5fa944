/*
 * Looks up three required views in source by id, stores them in the dialog's fields, and clears
 * those fields on unbind(). A view missing from source, or of another type, makes the finder fail
 * while the binding is built, so the dialog's layout must carry all three ids. unbind() works once
 * only: a second call finds target null and throws.
 */
package unnamed;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.RequestLoveListDialog;

/**
 * Binds RequestLoveListDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class RequestLoveListDialog_ViewBinding<T extends RequestLoveListDialog> implements Unbinder {
    protected T target;

    public RequestLoveListDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.magic_indicator = null;
        target.viewPager = null;

        this.target = null;
    }
}
