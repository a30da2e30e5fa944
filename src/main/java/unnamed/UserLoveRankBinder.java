/*
 * Binds seven views found by resource id to fields of the target view holder and attaches no click
 * listeners. unbind nulls those fields and clears target, so a second call throws
 * IllegalStateException.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;

public class UserLoveRankBinder<T extends UserLoveRankViewHolder> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which relies on it to detect a repeated
   * call.
   */
  public T target;

  public UserLoveRankBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another type fails here
    // during construction. The string names the field for that error.
    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", CircleImageView.class);
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", CircleImageView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.tvFristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tvFristrankcharmvalue'", TextView.class);
    target.rb_kaitong = finder.findRequiredViewAsType(source, R.id.rb_kaitong, "field 'rb_kaitong'", AutofitTextView.class);
    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A local copy is read and checked first, so a repeated unbind fails before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirladyheadpho = null;
    target.cirmanheadpho = null;
    target.tvMannickname = null;
    target.tvLadynickname = null;
    target.tvFristrankcharmvalue = null;
    target.rb_kaitong = null;
    target.rl_content = null;

    // Clearing target last makes any later call fail at the null check above.
    this.target = null;
  }
}
