/*
 * Wires a HallFragment to its inflated layout. bind() looks up eleven views and stores them in the
 * fragment's fields, attaches click handlers to three views that forward to onViewClick(), and
 * returns an Unbinder. The Unbinder keeps the three clicked views so it can detach their listeners
 * later, and it nulls every field so the fragment no longer holds the views. bind() needs the
 * layout to exist, and unbind() may run only once.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;

/**
 * ButterKnife binder for HallFragment: finds its @BindView fields in the layout, sends the clicks
 * of its @OnClick views to onViewClick(), and clears them on unbind().
 */
public final class HallFragment_ViewBinder implements ViewBinder<HallFragment> {
    @Override
    public Unbinder bind(final Finder finder, final HallFragment target, Object source) {
        // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the
        // view is of another type, so a layout without these views cannot bind.
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        target.hallMagicIndicator = finder.findRequiredViewAsType(source, R.id.hall_magic_indicator, "field 'hallMagicIndicator'", MagicIndicator.class);
        target.iv_addtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'iv_addtrends'", ImageView.class);
        target.rl_task = finder.findRequiredViewAsType(source, R.id.rl_task, "field 'rl_task'", RelativeLayout.class);
        target.rl_send_trend = finder.findRequiredViewAsType(source, R.id.rl_send_trend, "field 'rl_send_trend'", RelativeLayout.class);
        target.rl_trend = finder.findRequiredViewAsType(source, R.id.rl_trend, "field 'rl_trend'", RelativeLayout.class);
        target.view_red_notice = finder.findRequiredViewAsType(source, R.id.view_red_notice, "field 'view_red_notice'", View.class);
        target.view_red_task = finder.findRequiredViewAsType(source, R.id.view_red_task, "field 'view_red_task'", View.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.iv_trend_tips = finder.findRequiredViewAsType(source, R.id.iv_trend_tips, "field 'iv_trend_tips'", ImageView.class);
        target.iv_wave = finder.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv_wave'", ImageView.class);
        // iv_add_trend is only a click target and has no field; the description names the method
        // it would fail for.
        final View ivAddTrendView = finder.findRequiredView(source, R.id.iv_add_trend, "method 'onViewClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClick once.
        ivAddTrendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // rl_task and rl_trend are already bound as fields and are looked up a second time here to
        // attach the handler; onViewClick tells the three views apart by the view passed in.
        final View rlTaskView = finder.findRequiredView(source, R.id.rl_task, "method 'onViewClick'");
        rlTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View rlTrendView = finder.findRequiredView(source, R.id.rl_trend, "method 'onViewClick'");
        rlTrendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The returned Unbinder is the only handle that undoes this binding.
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                // A second unbind() throws instead of silently clearing twice.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                target.ivStatusbg = null;
                target.hallMagicIndicator = null;
                target.iv_addtrends = null;
                target.rl_task = null;
                target.rl_send_trend = null;
                target.rl_trend = null;
                target.view_red_notice = null;
                target.view_red_task = null;
                target.viewPager = null;
                target.iv_trend_tips = null;
                target.iv_wave = null;
                // Removing the listeners drops their references to target, so these views no
                // longer keep the fragment reachable.
                ivAddTrendView.setOnClickListener(null);
                rlTaskView.setOnClickListener(null);
                rlTrendView.setOnClickListener(null);
            }
        };
    }
}
