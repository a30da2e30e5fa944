/*
 * Serves two different screens with one binder class. Each constructor fills the view fields of
 * its own target and remembers that target in the matching field, leaving the other one null.
 * unbind() clears the views of whichever target is held and then drops it, so a second call finds
 * both fields null and throws. The type parameter T is used by no member.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.fragment.ShareFriendListFragment;
import com.mm.michat.zego.fragment.StarRankDialogFragment;

/**
 * Binds the views of StarRankDialogFragment or ShareFriendListFragment for their _ViewBinders (one
 * constructor per screen), and releases them on unbind().
 */
public class FragmentUnbinder<T> implements Unbinder {
    /**
     * Set only by the first constructor; which of the two target fields is non-null records which
     * screen this instance binds.
     */
    private StarRankDialogFragment starRankDialogFragment;
    private ShareFriendListFragment shareFriendListFragment;

    public FragmentUnbinder(final StarRankDialogFragment target, Finder finder, Object source) {
        this.starRankDialogFragment = target;
        // Eleven required lookups in a row; the first missing or mistyped view throws and leaves
        // the fields assigned before it in place.
        target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
        target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
        target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
        target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.rb_rush_rank = finder.findRequiredViewAsType(source, R.id.rb_rush_rank, "field 'rb_rush_rank'", RoundButton.class);
        target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    }

    public FragmentUnbinder(final ShareFriendListFragment target, Finder finder, Object source) {
        this.shareFriendListFragment = target;
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        // Both can be null only after an earlier unbind(), since each constructor sets one of
        // them.
        if (starRankDialogFragment == null && shareFriendListFragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Example: an instance built for a ShareFriendListFragment skips this block, clears only
        // recyclerView below, and leaves both fields null for the check on any later call.
        if (starRankDialogFragment != null) {
            StarRankDialogFragment target = starRankDialogFragment;
            target.recycler_view = null;
            target.cir_head = null;
            target.iv_ranking = null;
            target.tv_ranking = null;
            target.nickname = null;
            target.iv_sex = null;
            target.ll_age = null;
            target.tv_age = null;
            target.tv_value = null;
            target.rb_rush_rank = null;
            target.txt_devote = null;
            // Dropping the reference stops the binder from holding the fragment once its views are
            // released.
            starRankDialogFragment = null;
        }
        if (shareFriendListFragment != null) {
            ShareFriendListFragment target = shareFriendListFragment;
            target.recyclerView = null;
            shareFriendListFragment = null;
        }
    }
}
