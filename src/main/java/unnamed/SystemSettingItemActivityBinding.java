/*
 * The constructor finds four required views in source through the Finder and stores them on the
 * activity; the back view also gets a debouncing click listener that calls target.onViewClicked().
 * unbind() nulls the four fields, detaches that listener and drops the target, and may run only
 * once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingItemActivity;

/**
 * Binds SystemSettingItemActivity's views for its _ViewBinder, sets the click listeners of 1 view,
 * and releases them on unbind().
 */
public class SystemSettingItemActivityBinding<T extends SystemSettingItemActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind() can remove the click listener; the listener captures target, so leaving it
     * on the view would keep the activity reachable from that view.
     */
    private View ivbackView;

    public SystemSettingItemActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener; castView then checks that the found
        // view is an ImageView.
        view = finder.findRequiredView(source, R.id.ivback, "field 'ivback' and method 'onViewClicked'");
        target.ivback = finder.castView(view, R.id.ivback, "field 'ivback'", ImageView.class);
        ivbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvtitle = finder.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.rltitle = finder.findRequiredViewAsType(source, R.id.rltitle, "field 'rltitle'", RelativeLayout.class);
        target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivback = null;
        target.tvtitle = null;
        target.rltitle = null;
        target.easyrectclerview = null;

        ivbackView.setOnClickListener(null);
        ivbackView = null;

        this.target = null;
    }
}
