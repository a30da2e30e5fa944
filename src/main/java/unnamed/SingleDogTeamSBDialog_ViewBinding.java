/*
 * Sets SingleDogTeamSBDialog's indicator, title, choose text and pager fields from the layout, and
 * nulls them in unbind(). SingleDogTeamDialog_ViewBinding extends this class and adds nothing, so
 * the same four fields are bound for SingleDogTeamDialog.
 */
package unnamed;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.SingleDogTeamSBDialog;

/**
 * Binds SingleDogTeamSBDialog's views for its _ViewBinder, and releases them on unbind().
 */
public class SingleDogTeamSBDialog_ViewBinding<T extends SingleDogTeamSBDialog> implements Unbinder {
    /**
     * Protected so that a subclass binding shares it; null after unbind().
     */
    protected T target;

    public SingleDogTeamSBDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // These lookups are required: a missing id or a wrong type throws, and the message names
        // the field.
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_choose = finder.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws, because the first one dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.magic_indicator = null;
        target.tv_title = null;
        target.tv_choose = null;
        target.viewPager = null;

        this.target = null;
    }
}
