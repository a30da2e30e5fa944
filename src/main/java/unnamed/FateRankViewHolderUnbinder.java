/*
 * Fills eight view fields of a FateRankViewHolder from its item layout when constructed and sets
 * no click listeners. unbind() nulls the same eight fields; because target is null afterward, a
 * second unbind() throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.adapter.FateRankViewHolder;

/**
 * Binds FateRankViewHolder's views for its _ViewBinder, and releases them on unbind().
 */
public class FateRankViewHolderUnbinder<T extends FateRankViewHolder> implements Unbinder {
    /**
     * Held only so unbind() knows which holder to clear.
     */
    protected T target;

    public FateRankViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is absent or the view is not of
        // the given class; here cirheadpho must be a CircleImageView.
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.iv_head_rank = finder.findRequiredViewAsType(source, R.id.iv_head_rank, "field 'iv_head_rank'", ImageView.class);
        target.rb_living = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rb_living'", RoundButton.class);
        target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.iv_reward = finder.findRequiredViewAsType(source, R.id.iv_reward, "field 'iv_reward'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releasing these fields lets the item's views be collected even if the holder object
        // stays referenced.
        target.nickname = null;
        target.iv_ranking = null;
        target.tv_ranking = null;
        target.cirheadpho = null;
        target.iv_head_rank = null;
        target.rb_living = null;
        target.tv_value = null;
        target.iv_reward = null;

        this.target = null;
    }
}
