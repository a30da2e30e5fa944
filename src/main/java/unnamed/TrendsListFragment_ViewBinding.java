/*
 * Binds eight required views of the trends list fragment when constructed. Three of them, go-top,
 * exit-new-man and to-report, also get debouncing listeners that pass the tapped view to the
 * fragment's onViewClick. Those three are remembered here so unbind can detach their listeners
 * after nulling the fragment's fields. A second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.TrendsListFragment;

/**
 * Binds TrendsListFragment's views for its _ViewBinder, sets the click listeners of 3 views, and
 * releases them on unbind().
 */
public class TrendsListFragment_ViewBinding<T extends TrendsListFragment> implements Unbinder {
    /**
     * Null after unbind; that null is what the guard in unbind checks.
     */
    protected T target;

    /**
     * The clickable views are kept apart from the fragment fields so unbind can still reach them.
     */
    private View ivGoTopView;

    private View ivExitNewManView;

    private View llToReportView;

    public TrendsListFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Holds each clickable view between its lookup, its cast and its listener registration.
        View view;
        // The recycler is bound first and has no listener; a missing or mistyped view throws with
        // the field name.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // findRequiredView and castView split the lookup from the type check, so the untyped view
        // can be stored and given a listener.
        view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
        target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
        ivGoTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // One handler serves all three views, so onViewClick must tell them apart by the
                // view passed.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_exit_new_man, "field 'iv_exit_new_man' and method 'onViewClick'");
        target.iv_exit_new_man = finder.castView(view, R.id.iv_exit_new_man, "field 'iv_exit_new_man'", ImageView.class);
        ivExitNewManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The report title and description are bound only for the fragment to fill; they get no
        // listener.
        target.tv_report_title = finder.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tv_report_title'", TextView.class);
        target.tv_report_desc = finder.findRequiredViewAsType(source, R.id.tv_report_desc, "field 'tv_report_desc'", TextView.class);
        // The listener sits on the whole LinearLayout, so taps anywhere in the row go to
        // onViewClick unless a child consumes them.
        view = finder.findRequiredView(source, R.id.ll_to_report, "field 'll_to_report' and method 'onViewClick'");
        target.ll_to_report = finder.castView(view, R.id.ll_to_report, "field 'll_to_report'", LinearLayout.class);
        llToReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.iv_report = finder.findRequiredViewAsType(source, R.id.iv_report, "field 'iv_report'", ImageView.class);
        target.rl_recordtime = finder.findRequiredViewAsType(source, R.id.rl_recordtime, "field 'rl_recordtime'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The guard prevents a null dereference on the listener views below when unbind runs
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.iv_go_top = null;
        target.iv_exit_new_man = null;
        target.tv_report_title = null;
        target.tv_report_desc = null;
        target.ll_to_report = null;
        target.iv_report = null;
        target.rl_recordtime = null;

        // Removing each listener drops an anonymous object that holds the fragment as target.
        ivGoTopView.setOnClickListener(null);
        ivGoTopView = null;
        ivExitNewManView.setOnClickListener(null);
        ivExitNewManView = null;
        llToReportView.setOnClickListener(null);
        llToReportView = null;

        // Cleared last, so the fragment is released only after all views are detached.
        this.target = null;
    }
}
