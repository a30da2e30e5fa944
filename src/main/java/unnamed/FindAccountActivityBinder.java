/*
 * Binds the views of a find-account screen into its target's fields and forwards taps on the back
 * icon and on the phone option to target.onViewClicked. The constructor does all lookups and
 * listener wiring in one pass. unbind then nulls the fields, detaches both listeners and clears
 * target, so it may be called only once per binder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.FindAccountActivity;

public class FindAccountActivityBinder<T extends FindAccountActivity> implements Unbinder {
  public T target;

  /**
   * These two view references are kept only so that unbind can detach the click listeners from the
   * same views.
   */
  private View topBackView;

  private View findByPhoneView;

  public FindAccountActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the view is absent, so a layout
    // missing any of these ids cannot bind.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    // The debouncing listener drops a tap that follows another too closely, so onViewClicked is
    // not called twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.stv_findbyphone, "field 'stvFindbyphone' and method 'onViewClicked'");
    target.stvFindbyphone = finder.castView(view, R.id.stv_findbyphone, "field 'stvFindbyphone'", SuperTextView.class);
    findByPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.stvFindbywx = finder.findRequiredViewAsType(source, R.id.stv_findbywx, "field 'stvFindbywx'", SuperTextView.class);
    target.stvFindbyqq = finder.findRequiredViewAsType(source, R.id.stv_findbyqq, "field 'stvFindbyqq'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.stvFindbyphone = null;
    target.stvFindbywx = null;
    target.stvFindbyqq = null;

    topBackView.setOnClickListener(null);
    topBackView = null;
    findByPhoneView.setOnClickListener(null);
    findByPhoneView = null;

    this.target = null;
  }
}
