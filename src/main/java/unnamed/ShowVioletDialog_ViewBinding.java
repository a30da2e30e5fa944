/*
 * Sets ShowVioletDialog's indicator, pager, money list, sure button and recommend text. Clicks on
 * the sure button and on the close icon both go to onViewClick(View). The close icon only gets a
 * listener and has no field on the dialog, so ivCloseView here is the binding's only reference to
 * it. unbind() nulls the fields, then removes both listeners through the views kept here.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.ShowVioletDialog;

/**
 * Binds ShowVioletDialog's views for its _ViewBinder, sets the click listeners of 2 views, and
 * releases them on unbind().
 */
public class ShowVioletDialog_ViewBinding<T extends ShowVioletDialog> implements Unbinder {
    protected T target;

    private View rbSureView;

    /**
     * The close icon is held only by this binding; it is never written to the dialog.
     */
    private View ivCloseView;

    public ShowVioletDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.view_pager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
        target.recycler_view_money = finder.findRequiredViewAsType(source, R.id.recycler_view_money, "field 'recycler_view_money'", RecyclerView.class);
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
        target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
        rbSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tv_recommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
        // Method-only binding: the view is found but is neither cast nor stored on the dialog.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        ivCloseView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.magic_indicator = null;
        target.view_pager = null;
        target.recycler_view_money = null;
        target.rb_sure = null;
        target.tv_recommend = null;

        // Listeners are cleared through the kept views, because rb_sure was just nulled and
        // iv_close never had a field.
        rbSureView.setOnClickListener(null);
        rbSureView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;

        this.target = null;
    }
}
