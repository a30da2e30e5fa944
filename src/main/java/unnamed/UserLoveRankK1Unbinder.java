/*
 * The constructor looks up eight views in source by id, each required and of a fixed type, and
 * stores them in the holder's fields. unbind() sets those same eight fields to null and then drops
 * the holder, so one binding can be released only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;

/**
 * Binds UserLoveRankViewHolderK1's views for its _ViewBinder, and releases them on unbind().
 */
public class UserLoveRankK1Unbinder<T extends UserLoveRankViewHolderK1> implements Unbinder {
    /**
     * The bound holder. It becomes null after unbind(), which is how a repeated unbind() is
     * caught.
     */
    protected T target;

    public UserLoveRankK1Unbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // A view that is missing from source or has another type makes the constructor fail,
        // instead of leaving a null field behind.
        target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
        target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
        target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", CircleImageView.class);
        target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", CircleImageView.class);
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.tv_fristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tv_fristrankcharmvalue'", TextView.class);
        target.tv_relationship = finder.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws here instead of quietly clearing a holder that is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets the views be collected while the holder object itself may still
        // be reachable.
        target.tvLadynickname = null;
        target.tvMannickname = null;
        target.cirmanheadpho = null;
        target.cirladyheadpho = null;
        target.iv_ranking = null;
        target.tv_ranking = null;
        target.tv_fristrankcharmvalue = null;
        target.tv_relationship = null;

        this.target = null;
    }
}
