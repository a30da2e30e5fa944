/*
 * Binds thirteen views found by resource id to fields of the target fragment and attaches one
 * click listener that calls target.onViewClick. unbind nulls each bound field, detaches that
 * listener and clears target. A second unbind call throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.RankAverageFragment;

public class RankAverageFragmentBinder<T extends RankAverageFragment> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect a repeated call.
   */
  public T target;

  /**
   * Kept only so unbind can detach the click listener, because no target field holds this view.
   */
  private View viewRbUserRushRank;

  public RankAverageFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or the view has a different type. The
    // string names the field in that error.
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
    target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    target.tv_user_disparity_text = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_text, "field 'tv_user_disparity_text'", TextView.class);
    target.tv_user_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_value, "field 'tv_user_disparity_value'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    // This view is looked up only for its click handler, so its description names the method and
    // no field.
    view = finder.findRequiredView(source, R.id.rb_user_rush_rank, "method 'onViewClick'");
    viewRbUserRushRank = view;
    // DebouncingOnClickListener drops clicks that come too close after another, and the anonymous
    // listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The local copy is checked first, so calling unbind twice throws instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.nickname = null;
    target.rb_lady = null;
    target.rb_man = null;
    target.tv_value = null;
    target.ll_rush_rank = null;
    target.tv_user_disparity_text = null;
    target.tv_user_disparity_value = null;
    target.tv_title = null;
    target.txt_devote = null;
    target.recycler_view = null;

    // Removing the listener releases the anonymous listener's reference to the target.
    viewRbUserRushRank.setOnClickListener(null);
    viewRbUserRushRank = null;

    // Cleared last, which makes any later unbind fail at the null check.
    this.target = null;
  }
}
