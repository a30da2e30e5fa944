/*
 * Fills twelve view fields of the dialog from source and wires three views (cir_head, rb_join,
 * ll_make_love) to the dialog's onViewClick. Those three are also kept in private fields, because
 * unbind() nulls the dialog's fields first and still needs the views to remove their listeners.
 * unbind() may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.JoinSingleDialog;

/**
 * Binds JoinSingleDialog's views for its _ViewBinder, sets the click listeners of 3 views, and
 * releases them on unbind().
 */
public class JoinSingleDialog_ViewBinding<T extends JoinSingleDialog> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.cir_head so its listener can still be removed after the dialog's
     * field is nulled.
     */
    private View cirHeadView;

    private View rbJoinView;

    private View llMakeLoveView;

    public JoinSingleDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The view is looked up untyped for the listener and then cast for the field; the
        // description names both uses in any lookup error.
        view = finder.findRequiredView(source, R.id.cir_head, "field 'cir_head' and method 'onViewClick'");
        target.cir_head = finder.castView(view, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
        cirHeadView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run the task it posts after a handled click, so a quick double tap calls
        // onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share onViewClick; the dialog tells them apart by the view
                // passed in as p0.
                target.onViewClick(p0);
            }
        });
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sign = finder.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.rb_lady = finder.findRequiredViewAsType(source, R.id.rb_lady, "field 'rb_lady'", RoundButton.class);
        target.rb_man = finder.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RoundButton.class);
        target.rb_height = finder.findRequiredViewAsType(source, R.id.rb_height, "field 'rb_height'", RoundButton.class);
        target.rb_area = finder.findRequiredViewAsType(source, R.id.rb_area, "field 'rb_area'", RoundButton.class);
        view = finder.findRequiredView(source, R.id.rb_join, "field 'rb_join' and method 'onViewClick'");
        target.rb_join = finder.castView(view, R.id.rb_join, "field 'rb_join'", RoundButton.class);
        rbJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ll_identity = finder.findRequiredViewAsType(source, R.id.ll_identity, "field 'll_identity'", LinearLayout.class);
        target.tv_identity = finder.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.iv_gift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'iv_gift'", ImageView.class);
        view = finder.findRequiredView(source, R.id.ll_make_love, "field 'll_make_love' and method 'onViewClick'");
        target.ll_make_love = finder.castView(view, R.id.ll_make_love, "field 'll_make_love'", LinearLayout.class);
        llMakeLoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call ends here, before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cir_head = null;
        target.tv_name = null;
        target.tv_sign = null;
        target.rb_lady = null;
        target.rb_man = null;
        target.rb_height = null;
        target.rb_area = null;
        target.rb_join = null;
        target.ll_identity = null;
        target.tv_identity = null;
        target.iv_gift = null;
        target.ll_make_love = null;

        // Uses the saved views, since the dialog's own fields were already nulled above.
        cirHeadView.setOnClickListener(null);
        cirHeadView = null;
        rbJoinView.setOnClickListener(null);
        rbJoinView = null;
        llMakeLoveView.setOnClickListener(null);
        llMakeLoveView = null;

        this.target = null;
    }
}
