/*
 * The constructor finds ten required views in source by id and type and stores them in the
 * holder's fields; it fails at once if any is missing. unbind() clears the same ten fields and
 * then its own holder reference, so a binding is released exactly once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolderK1;

/**
 * Binds UserRankViewHolderK1's views for its _ViewBinder, and releases them on unbind().
 */
public class UserRankK1Unbinder<T extends UserRankViewHolderK1> implements Unbinder {
    /**
     * Holds the holder between binding and unbind(). A null value marks the binding as released.
     */
    protected T target;

    public UserRankK1Unbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup names its field in the description string, so a failed binding reports which
        // view is wrong.
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
        target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
        target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() throws here, because the first call cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the views can be collected even while the holder object stays
        // reachable.
        target.cirheadpho = null;
        target.nickname = null;
        target.tvRankcharmtitle = null;
        target.tvRankcharmvalue = null;
        target.ivRankupdown = null;
        target.iv_ranking = null;
        target.tv_ranking = null;
        target.ll_age = null;
        target.iv_sex = null;
        target.tv_age = null;

        this.target = null;
    }
}
