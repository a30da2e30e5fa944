/*
 * Binds 24 views of a MineBlindDataActivity subclass to its fields and sends clicks on
 * ll_start_date, ll_end_date and ll_time to onViewClick, undoing both in unbind(). The constructor
 * reads each view from source through the Finder. The three click views are also saved here so
 * unbind() can remove their listeners. The class is generic over T, so the same binding fills
 * fields of any subclass typed as T. unbind() clears the fields, then the listeners, then target,
 * and throws if called a second time.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.activity.MineBlindDataActivity;
import com.mm.michat.collect.widget.wheelview.view.WheelView;

/**
 * Binds MineBlindDataActivity's views for its _ViewBinder, sets the click listeners of 3 views,
 * and releases them on unbind().
 */
public class MineBlindDataActivityUnbinder<T extends MineBlindDataActivity> implements Unbinder {
    /**
     * The bound activity, or null once unbind() has run. It is protected, so subclasses of this
     * binder can reach it.
     */
    protected T target;

    /**
     * Saved only so unbind() can detach its listener.
     */
    private View llStartDateView;

    /**
     * Same use, for ll_end_date.
     */
    private View llEndDateView;

    /**
     * ll_time has no activity field, so this is the only reference the binding keeps to that view.
     */
    private View llTimeView;

    /**
     * Every lookup is required. A view missing from source, or not of the named class, makes the
     * Finder throw, naming the quoted field in the message.
     */
    public MineBlindDataActivityUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.ll_top_time = finder.findRequiredViewAsType(source, R.id.ll_top_time, "field 'll_top_time'", LinearLayout.class);
        target.ll_choose_time = finder.findRequiredViewAsType(source, R.id.ll_choose_time, "field 'll_choose_time'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.ll_start_date, "field 'll_start_date' and method 'onViewClick'");
        target.ll_start_date = finder.castView(view, R.id.ll_start_date, "field 'll_start_date'", LinearLayout.class);
        llStartDateView = view;
        // The debouncing listener filters rapid repeat clicks and passes the clicked view on.
        // onViewClick therefore receives whichever of the three views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter, so it still reaches the activity
                // after this.target is cleared. Only removing the listener in unbind() stops it.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_end_date, "field 'll_end_date' and method 'onViewClick'");
        target.ll_end_date = finder.castView(view, R.id.ll_end_date, "field 'll_end_date'", LinearLayout.class);
        llEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.ll_top_root = finder.findRequiredViewAsType(source, R.id.ll_top_root, "field 'll_top_root'", LinearLayout.class);
        target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_start_date = finder.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        target.tv_end_date = finder.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        // The line and jiao views are typed as plain View, so any widget class under these IDs
        // passes the cast.
        target.view_start_line = finder.findRequiredViewAsType(source, R.id.view_start_line, "field 'view_start_line'", View.class);
        target.view_end_line = finder.findRequiredViewAsType(source, R.id.view_end_line, "field 'view_end_line'", View.class);
        target.view_start_jiao = finder.findRequiredViewAsType(source, R.id.view_start_jiao, "field 'view_start_jiao'", View.class);
        target.view_end_jiao = finder.findRequiredViewAsType(source, R.id.view_end_jiao, "field 'view_end_jiao'", View.class);
        target.wheel_view_year = finder.findRequiredViewAsType(source, R.id.wheel_view_year, "field 'wheel_view_year'", WheelView.class);
        target.wheel_view_month = finder.findRequiredViewAsType(source, R.id.wheel_view_month, "field 'wheel_view_month'", WheelView.class);
        target.wheel_view_day = finder.findRequiredViewAsType(source, R.id.wheel_view_day, "field 'wheel_view_day'", WheelView.class);
        target.sc_content = finder.findRequiredViewAsType(source, R.id.sc_content, "field 'sc_content'", NestedScrollView.class);
        target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.ll_room_data = finder.findRequiredViewAsType(source, R.id.ll_room_data, "field 'll_room_data'", LinearLayout.class);
        target.tv_total_price = finder.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_total_price_desc = finder.findRequiredViewAsType(source, R.id.tv_total_price_desc, "field 'tv_total_price_desc'", TextView.class);
        target.recycler_view_total = finder.findRequiredViewAsType(source, R.id.recycler_view_total, "field 'recycler_view_total'", RecyclerView.class);
        target.recycler_view_detail = finder.findRequiredViewAsType(source, R.id.recycler_view_detail, "field 'recycler_view_detail'", RecyclerView.class);
        target.recycler_view_group = finder.findRequiredViewAsType(source, R.id.recycler_view_group, "field 'recycler_view_group'", RecyclerView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // The description names only the method because ll_time is bound for its click alone and
        // is never stored on the activity.
        view = finder.findRequiredView(source, R.id.ll_time, "method 'onViewClick'");
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Local copy of the field, read once before the field is cleared at the end.
        T target = this.target;
        // Null only after an earlier unbind(), so a second call fails here instead of with a
        // NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the same 24 fields the constructor assigned, in the same order.
        target.ll_top_time = null;
        target.ll_choose_time = null;
        target.ll_start_date = null;
        target.ll_end_date = null;
        target.ll_top_root = null;
        target.tv_time = null;
        target.tv_start_date = null;
        target.tv_end_date = null;
        target.view_start_line = null;
        target.view_end_line = null;
        target.view_start_jiao = null;
        target.view_end_jiao = null;
        target.wheel_view_year = null;
        target.wheel_view_month = null;
        target.wheel_view_day = null;
        target.sc_content = null;
        target.ll_empty = null;
        target.ll_room_data = null;
        target.tv_total_price = null;
        target.tv_total_price_desc = null;
        target.recycler_view_total = null;
        target.recycler_view_detail = null;
        target.recycler_view_group = null;
        target.tv_desc = null;

        // Next come the listeners. Each one holds the activity through its captured parameter, so
        // it must be removed before the saved view is dropped.
        llStartDateView.setOnClickListener(null);
        llStartDateView = null;
        llEndDateView.setOnClickListener(null);
        llEndDateView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;

        // Cleared last, marking the binding as released for the guard above.
        this.target = null;
    }
}
