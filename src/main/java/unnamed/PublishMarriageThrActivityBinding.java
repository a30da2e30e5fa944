/*
 * Binds PublishMarriageThrActivity's header and its monthly income, room and car rows, each with a
 * value text, and sends taps on the three rows and on next and previous to onViewClick. Each row's
 * RelativeLayout is both a typed field and a kept View for its listener. The stv_ text beside each
 * row is a field only. unbind() nulls nine activity fields, removes five listeners and then drops
 * target; the null target is what makes a second call throw.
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
import com.mm.michat.collect.activity.PublishMarriageThrActivity;

/**
 * Binds PublishMarriageThrActivity's views for its _ViewBinder, sets the click listeners of 5
 * views, and releases them on unbind().
 */
public class PublishMarriageThrActivityBinding<T extends PublishMarriageThrActivity> implements Unbinder {
    /**
     * The listeners capture the constructor's target parameter, not this field, so nulling this
     * field alone would not stop clicks. That is why unbind() also removes each listener.
     */
    protected T target;

    private View layoutMonthlyIncomeView;

    private View layoutRoomView;

    private View layoutCarView;

    private View tvNextView;

    private View tvPreView;

    public PublishMarriageThrActivityBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // findRequiredView returns a plain View. castView then checks that it is a RelativeLayout
        // and throws IllegalStateException if it is not, naming the field from the description.
        view = finder.findRequiredView(source, R.id.layout_monthly_income, "field 'layout_monthly_income' and method 'onViewClick'");
        target.layout_monthly_income = finder.castView(view, R.id.layout_monthly_income, "field 'layout_monthly_income'", RelativeLayout.class);
        layoutMonthlyIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Display-only text for the row above. It has no listener, so unbind() has nothing to
        // remove for it.
        target.stv_monthly_income = finder.findRequiredViewAsType(source, R.id.stv_monthly_income, "field 'stv_monthly_income'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_room, "field 'layout_room' and method 'onViewClick'");
        target.layout_room = finder.castView(view, R.id.layout_room, "field 'layout_room'", RelativeLayout.class);
        layoutRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_room = finder.findRequiredViewAsType(source, R.id.stv_room, "field 'stv_room'", TextView.class);
        view = finder.findRequiredView(source, R.id.layout_car, "field 'layout_car' and method 'onViewClick'");
        target.layout_car = finder.castView(view, R.id.layout_car, "field 'layout_car'", RelativeLayout.class);
        layoutCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.stv_car = finder.findRequiredViewAsType(source, R.id.stv_car, "field 'stv_car'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClick'");
        target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Listener only: the activity has no field for tv_pre.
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

        target.iv_head = null;
        target.tv_name = null;
        target.layout_monthly_income = null;
        target.stv_monthly_income = null;
        target.layout_room = null;
        target.stv_room = null;
        target.layout_car = null;
        target.stv_car = null;
        target.tv_next = null;

        // Five listeners come off here against nine fields above. The header, the name and the
        // stv_ texts were never clickable, and tv_pre was never a field.
        layoutMonthlyIncomeView.setOnClickListener(null);
        layoutMonthlyIncomeView = null;
        layoutRoomView.setOnClickListener(null);
        layoutRoomView = null;
        layoutCarView.setOnClickListener(null);
        layoutCarView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvPreView.setOnClickListener(null);
        tvPreView = null;

        // Nulled last, so a repeat unbind() fails the check at the top rather than failing on a
        // null view reference.
        this.target = null;
    }
}
