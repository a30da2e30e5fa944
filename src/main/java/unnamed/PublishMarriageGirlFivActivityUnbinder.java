/*
 * Wires the views of PublishMarriageGirlFivActivity's layout into the activity's fields through
 * ButterKnife, and sends taps on next, previous and the three wish rows to the activity's one
 * onViewClick. The constructor looks up each id in source, casts the view and writes it into
 * target. For a clickable view it also keeps the view in a private field, so unbind() can later
 * remove its listener. unbind() works only once: it nulls the activity's fields, removes the five
 * listeners and drops target, and a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.PublishMarriageGirlFivActivity;

/**
 * Binds PublishMarriageGirlFivActivity's views for its _ViewBinder, sets the click listeners of 5
 * views, and releases them on unbind().
 */
public class PublishMarriageGirlFivActivityUnbinder<T extends PublishMarriageGirlFivActivity> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind(). A null here tells unbind() that
     * the bindings were already cleared.
     */
    protected T target;

    private View tvNextView;

    private View layoutMonthlyIncomeWishView;

    private View layoutCarWishView;

    private View layoutRoomWishView;

    /**
     * tv_pre has no field on the activity, so this reference is the only way unbind() can reach
     * its listener.
     */
    private View tvPreView;

    public PublishMarriageGirlFivActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is not in source. Binding then stops here, before any later field is set.
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        // The debouncing listener ignores a click that arrives before its posted reset has run on
        // the main thread, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method with the tapped view, so only that view
                // tells the activity which one was pressed.
                target.onViewClick(p0);
            }
        });
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.stv_monthly_income_wish = finder.findRequiredViewAsType(source, R.id.stv_monthly_income_wish, "field 'stv_monthly_income_wish'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish' and method 'onViewClick'");
        target.layout_monthly_income_wish = finder.castView(view, R.id.layout_monthly_income_wish, "field 'layout_monthly_income_wish'", RelativeLayout.class);
        layoutMonthlyIncomeWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_car_wish = finder.findRequiredViewAsType(source, R.id.stv_car_wish, "field 'stv_car_wish'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_car_wish, "field 'layout_car_wish' and method 'onViewClick'");
        target.layout_car_wish = finder.castView(view, R.id.layout_car_wish, "field 'layout_car_wish'", RelativeLayout.class);
        layoutCarWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_room_wish = finder.findRequiredViewAsType(source, R.id.stv_room_wish, "field 'stv_room_wish'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_room_wish, "field 'layout_room_wish' and method 'onViewClick'");
        target.layout_room_wish = finder.castView(view, R.id.layout_room_wish, "field 'layout_room_wish'", RelativeLayout.class);
        layoutRoomWishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Listener-only binding: the description names just the method, and no cast or field
        // assignment follows.
        view = finder.findRequiredView(source, R.id.tv_pre, "method 'onViewClick'");
        tvPreView = view;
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

        // Nine fields are cleared here against five listeners below, because tv_pre was never a
        // field and the header, name and stv_ texts were never clickable.
        target.tv_next = null;
        target.iv_head = null;
        target.tv_name = null;
        target.stv_monthly_income_wish = null;
        target.layout_monthly_income_wish = null;
        target.stv_car_wish = null;
        target.layout_car_wish = null;
        target.stv_room_wish = null;
        target.layout_room_wish = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
        layoutMonthlyIncomeWishView.setOnClickListener(null);
        layoutMonthlyIncomeWishView = null;
        layoutCarWishView.setOnClickListener(null);
        layoutCarWishView = null;
        layoutRoomWishView.setOnClickListener(null);
        layoutRoomWishView = null;
        tvPreView.setOnClickListener(null);
        tvPreView = null;

        // Cleared last, so a repeat unbind() fails the null check at the top rather than calling
        // setOnClickListener on a now-null view.
        this.target = null;
    }
}
