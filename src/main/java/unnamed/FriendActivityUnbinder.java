/*
 * Binds the tab strip and page pager of a friend screen into its target's fields. unbind() nulls
 * both fields and the target so the views can be released. This binder is tied to one concrete
 * type rather than a generic one.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.widget.FriendCommonTabLayout;
import com.mm.michat.home.ui.activity.FriendActivity;

/**
 * Binds FriendActivity's views for its _ViewBinder, and releases them on unbind().
 */
public class FriendActivityUnbinder implements Unbinder {
    private FriendActivity target;

    public FriendActivityUnbinder(final FriendActivity target, Finder finder, Object source) {
        this.target = target;
        // Both lookups throw if their view is missing or of another class; the tab layout is
        // assigned first.
        target.commonTabLayout = finder.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", FriendCommonTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FriendActivity target = this.target;
        // Stops a second unbind() from running on a released binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonTabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
