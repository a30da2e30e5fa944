/*
 * Wires an HonorsDetailActivity to its layout. The constructor looks up each required view through
 * the Finder and stores the two indicator arrows and the pager in the activity's fields. It sends
 * clicks on both arrows and on the back arrow to the activity's single onViewClicked, which tells
 * them apart by the view it is given. unbind() nulls those fields, detaches the listeners and
 * drops the target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailActivity;

/**
 * Binds HonorsDetailActivity's views for its _ViewBinder, sets the click listeners of 3 views, and
 * releases them on unbind().
 */
public class HonorsDetailActivityUnbinder implements Unbinder {
    private HonorsDetailActivity target;

    /**
     * Kept so unbind() can remove the listener. The activity's own field holds the same view, cast
     * to ImageView.
     */
    private View ivLeftindicatorView;

    private View ivRightindicatorView;

    private View ivTitleGobackView;

    public HonorsDetailActivityUnbinder(final HonorsDetailActivity target, Finder finder, Object source) {
        this.target = target;

        View view;
        view = finder.findRequiredView(source, R.id.iv_leftindicator, "field 'ivLeftindicator' and method 'onViewClicked'");
        target.ivLeftindicator = finder.castView(view, R.id.iv_leftindicator, "field 'ivLeftindicator'", ImageView.class);
        ivLeftindicatorView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_rightindicator, "field 'ivRightindicator' and method 'onViewClicked'");
        target.ivRightindicator = finder.castView(view, R.id.iv_rightindicator, "field 'ivRightindicator'", ImageView.class);
        ivRightindicatorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ViewPager gets no listener here, so unbind() only has to clear its field.
        target.honorsdetail = finder.findRequiredViewAsType(source, R.id.honorsdetail, "field 'honorsdetail'", ViewPager.class);
        // The back arrow gets no activity field; only its click listener is bound, which is why
        // its view is remembered here.
        view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
        ivTitleGobackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HonorsDetailActivity target = this.target;
        // A null target means unbind() already ran; without this check the listener calls below
        // would hit views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivLeftindicator = null;
        target.ivRightindicator = null;
        target.honorsdetail = null;

        ivLeftindicatorView.setOnClickListener(null);
        ivLeftindicatorView = null;
        ivRightindicatorView.setOnClickListener(null);
        ivRightindicatorView = null;
        ivTitleGobackView.setOnClickListener(null);
        ivTitleGobackView = null;

        this.target = null;
    }
}
