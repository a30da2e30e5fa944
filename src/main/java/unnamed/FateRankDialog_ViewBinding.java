/*
 * Connects FateRankDialog to its layout. The constructor looks up sixteen views by id into the
 * dialog's fields and wires five clickable views to the dialog's single onViewClick. It keeps
 * those five views in private fields, since the dialog has no fields of its own for them. unbind()
 * reverses all of this once; a second call throws, because target is cleared last.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.FateRankDialog;
import com.mm.michat.collect.widget.PileLayout;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.personal.ui.widget.NoScrollViewPager;

/**
 * Binds FateRankDialog's views for its _ViewBinder, sets the click listeners of 5 views, and
 * releases them on unbind().
 */
public class FateRankDialog_ViewBinding<T extends FateRankDialog> implements Unbinder {
    /**
     * Non-null from construction until unbind(); null marks the binding as released.
     */
    protected T target;

    /**
     * Kept only so unbind() can remove this view's listener; the same holds for the four fields
     * below.
     */
    private View rbRushView;

    private View ivRuleView;

    private View ivBackGameInfoView;

    private View llLastDayView;

    private View llRushRankView;

    public FateRankDialog_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // One local is reused for each of the five click views before it is copied into its own
        // field.
        View view;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // from source or the view is of another type, so the layout must contain every id below
        // with a matching class.
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
        target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_last_day = finder.findRequiredViewAsType(source, R.id.tv_last_day, "field 'tv_last_day'", TextView.class);
        target.pile_layout = finder.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", ImageView.class);
        target.iv_head_rank = finder.findRequiredViewAsType(source, R.id.iv_head_rank, "field 'iv_head_rank'", ImageView.class);
        target.layout_game_info = finder.findRequiredViewAsType(source, R.id.layout_game_info, "field 'layout_game_info'", LinearLayout.class);
        target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", CornersWebView.class);
        target.progress_bar_webinfo = finder.findRequiredViewAsType(source, R.id.progress_bar_webinfo, "field 'progress_bar_webinfo'", ProgressBar.class);
        target.view_error_webinfo = finder.findRequiredViewAsType(source, R.id.view_error_webinfo, "field 'view_error_webinfo'", View.class);
        target.rb_living = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rb_living'", RoundButton.class);
        // findRequiredView only checks that the view is present; the description names
        // onViewClick, so an error for a missing id points to the method that needs it.
        view = finder.findRequiredView(source, R.id.rb_rush, "method 'onViewClick'");
        rbRushView = view;
        // Butter Knife's debouncing listener drops quick repeated taps; each listener captures
        // target, which is why the constructor's parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five views call the same onViewClick, so the dialog must tell them apart by
                // the id of the view it is passed.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_rule, "method 'onViewClick'");
        ivRuleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back_game_info, "method 'onViewClick'");
        ivBackGameInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_last_day, "method 'onViewClick'");
        llLastDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_rush_rank, "method 'onViewClick'");
        llRushRankView = view;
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
        // Rejects a second unbind() and any use after the binding has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the dialog's view fields lets the released views be collected while the dialog
        // object itself lives on.
        target.magic_indicator = null;
        target.viewPager = null;
        target.tv_ranking = null;
        target.iv_ranking = null;
        target.nickname = null;
        target.tv_value = null;
        target.tv_desc = null;
        target.tv_last_day = null;
        target.pile_layout = null;
        target.cirheadpho = null;
        target.iv_head_rank = null;
        target.layout_game_info = null;
        target.web_view = null;
        target.progress_bar_webinfo = null;
        target.view_error_webinfo = null;
        target.rb_living = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views stop
        // referencing the dialog; these fields are still non-null here because only unbind()
        // clears them, after the check above.
        rbRushView.setOnClickListener(null);
        rbRushView = null;
        ivRuleView.setOnClickListener(null);
        ivRuleView = null;
        ivBackGameInfoView.setOnClickListener(null);
        ivBackGameInfoView = null;
        llLastDayView.setOnClickListener(null);
        llLastDayView = null;
        llRushRankView.setOnClickListener(null);
        llRushRankView = null;

        // Set after the clearing above, so the null check rejects any later call.
        this.target = null;
    }
}
