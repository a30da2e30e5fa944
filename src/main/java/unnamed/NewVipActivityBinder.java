/*
 * The constructor finds each required view in source through finder, stores it in target's
 * matching field and makes ll_home_brick, ll_other_brick and iv_back call target.onClick; unbind()
 * reverses this. Between the two calls the binder holds target and the clickable views, so
 * unbind() may run only once. All three taps go to one onClick, which has to tell them apart by
 * the View it receives.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.NewVipActivity;

/**
 * Binds NewVipActivity's views for its _ViewBinder, sets the click listeners of 3 views, and
 * releases them on unbind().
 */
public class NewVipActivityBinder<T extends NewVipActivity> implements Unbinder {
    /**
     * Nulled by unbind(); null means the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind() can take the listener off this view again.
     */
    private View llHomeBrickView;

    private View llOtherBrickView;

    /**
     * iv_back is bound to no field of target, so this is the only handle unbind() has on it.
     */
    private View ivBackView;

    /**
     * Each lookup throws if source lacks the id or the view is of another type; the quoted text
     * names the member in that error.
     */
    public NewVipActivityBinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.rb_tips_violet = finder.findRequiredViewAsType(source, R.id.rb_tips_violet, "field 'rb_tips_violet'", RoundButton.class);
        target.tv_time_violet = finder.findRequiredViewAsType(source, R.id.tv_time_violet, "field 'tv_time_violet'", TextView.class);
        target.rb_tips_gold = finder.findRequiredViewAsType(source, R.id.rb_tips_gold, "field 'rb_tips_gold'", RoundButton.class);
        target.tv_time_gold = finder.findRequiredViewAsType(source, R.id.tv_time_gold, "field 'tv_time_gold'", TextView.class);
        target.rl_base = finder.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        view = finder.findRequiredView(source, R.id.ll_home_brick, "field 'll_home_brick' and method 'onClick'");
        target.ll_home_brick = finder.castView(view, R.id.ll_home_brick, "field 'll_home_brick'", LinearLayout.class);
        llHomeBrickView = view;
        // The listener captures target, so the view keeps the activity reachable until unbind()
        // removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_other_brick, "field 'll_other_brick' and method 'onClick'");
        target.ll_other_brick = finder.castView(view, R.id.ll_other_brick, "field 'll_other_brick'", LinearLayout.class);
        llOtherBrickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here with a clear message rather than a NullPointerException
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rb_tips_violet = null;
        target.tv_time_violet = null;
        target.rb_tips_gold = null;
        target.tv_time_gold = null;
        target.rl_base = null;
        target.magic_indicator = null;
        target.ll_home_brick = null;
        target.ll_other_brick = null;
        target.viewPager = null;

        // Without this the views would keep target alive through their listeners even after
        // unbind().
        llHomeBrickView.setOnClickListener(null);
        llHomeBrickView = null;
        llOtherBrickView.setOnClickListener(null);
        llOtherBrickView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        this.target = null;
    }
}
