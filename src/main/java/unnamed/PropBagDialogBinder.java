/*
 * Binds three display views to fields of the target dialog and attaches a click listener to a
 * fourth view that calls target.onViewClick. unbind nulls the fields, detaches the listener and
 * clears target, so a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.PropBagDialog;

public class PropBagDialogBinder<T extends PropBagDialog> implements Unbinder {
  public T target;

  private View viewRbSure;

  public PropBagDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_gif = finder.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.tv_gif = finder.findRequiredViewAsType(source, R.id.tv_gif, "field 'tv_gif'", TextView.class);
    target.tv_describe = finder.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    // This view fills no target field. It is looked up only to attach the listener and is kept in
    // viewRbSure so unbind can detach it.
    view = finder.findRequiredView(source, R.id.rb_sure, "method 'onViewClick'");
    viewRbSure = view;
    // The listener captures target and debounces clicks that follow another too closely.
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
    // A repeated unbind throws here because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_gif = null;
    target.tv_gif = null;
    target.tv_describe = null;

    // Detaching the listener stops the view from holding the anonymous listener and, through it,
    // the target.
    viewRbSure.setOnClickListener(null);
    viewRbSure = null;

    this.target = null;
  }
}
