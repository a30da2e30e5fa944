/*
 * Finds three required views of the photo preview activity when constructed: a back image, a
 * RoundButton page label and the root RelativeLayout. unbind nulls them again. No listeners are
 * set, so unbind has only fields to clear.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.TrendsPhoPreViewActivity;

/**
 * Binds TrendsPhoPreViewActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class TrendsPhoPreViewActivity_ViewBinding<T extends TrendsPhoPreViewActivity> implements Unbinder {
    protected T target;

    public TrendsPhoPreViewActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws with the quoted field name if the id is missing or the view has
        // another type, so a mismatched layout fails at binding.
        target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
        target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
        target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivTopback = null;
        target.tvPager = null;
        target.rootView = null;

        this.target = null;
    }
}
