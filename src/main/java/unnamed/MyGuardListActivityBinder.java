/*
 * Binds four views of a MyGuardListActivity into its fields through a ButterKnife Finder, and
 * clears them on unbind. Each view is looked up by id as a required view of the stated type, so a
 * missing id or a wrong type fails when binding. unbind sets the fields and the target to null,
 * and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyGuardListActivity;

public class MyGuardListActivityBinder<T extends MyGuardListActivity> implements Unbinder {
    public T target;

    public MyGuardListActivityBinder(T t, Finder finder, Object object) {
        this.target = t;
        // The quoted field name is used only in the error message when the view is missing or has
        // another type.
        t.viewPager = (ViewPager) finder.findRequiredViewAsType(object, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        t.layout_back = (RelativeLayout) finder.findRequiredViewAsType(object, R.id.layout_back, "field 'layout_back'", RelativeLayout.class);
        t.magic_indicator = (MagicIndicator) finder.findRequiredViewAsType(object, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        t.ivStatusbg = (ImageView) finder.findRequiredViewAsType(object, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T t = this.target;
        // A null target means unbind has already run.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.viewPager = null;
        t.layout_back = null;
        t.magic_indicator = null;
        t.ivStatusbg = null;
        this.target = null;
    }
}
