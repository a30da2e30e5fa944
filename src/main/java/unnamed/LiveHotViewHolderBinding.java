/*
 * Fills the fourteen view fields of a hot-list holder from source when built, and nulls them all
 * in unbind() so the holder stops pointing at its views. target is the only state, and it shows
 * whether the bindings are still in place.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveListFragment;

/**
 * Binds LiveListFragment.LiveHotViewHolder's views for its _ViewBinder, and releases them on
 * unbind().
 */
public class LiveHotViewHolderBinding<T extends LiveListFragment.LiveHotViewHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
     */
    protected T target;

    public LiveHotViewHolderBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if its id is missing from source or has another view type, so a
        // layout without any of these fourteen views cannot be bound. The quoted string names the
        // field in that error.
        target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.rl_status = finder.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
        target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
        target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
        target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
        target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
        target.tv_mark = finder.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        target.iv_hour = finder.findRequiredViewAsType(source, R.id.iv_hour, "field 'iv_hour'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() on the same instance stops here with an exception rather than doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor sets is nulled here, so a field added there needs its own
        // line here too.
        target.root = null;
        target.rl_status = null;
        target.iv_pk = null;
        target.iv_rob_envelopes = null;
        target.img_cover = null;
        target.tv_title = null;
        target.tv_name = null;
        target.img_head = null;
        target.ll_age = null;
        target.iv_sex = null;
        target.tv_living = null;
        target.tv_live_type = null;
        target.tv_mark = null;
        target.iv_hour = null;

        // Clearing target last makes any later unbind() fail the check above.
        this.target = null;
    }
}
