/*
 * Binds the view fields of a LiveFollowListFragment.LiveFollowListViewHolder for Butterknife. The
 * constructor looks up eleven views in source through the Finder and stores each on target, and
 * unbind() sets the same eleven fields back to null. target is the binding's only state, so
 * unbind() can run once; a second call finds it null and throws.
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
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveFollowListViewHolderBinding<T extends LiveFollowListFragment.LiveFollowListViewHolder> implements Unbinder {
  public T target;

  public LiveFollowListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids throws here with the quoted
    // field description. Any views assigned before the failing one stay set on target.
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.tv_pk = finder.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
    target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_status = finder.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_rob_envelopes = null;
    target.tv_pk = null;
    target.img_head = null;
    target.tv_name = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.img_cover = null;
    target.tv_title = null;
    target.rl_status = null;
    target.tv_living = null;
    target.tv_live_type = null;

    // Clearing target last makes any repeated unbind() hit the IllegalStateException guard instead
    // of clearing the fields again.
    this.target = null;
  }
}
