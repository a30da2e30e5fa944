/*
 * Connects RankActivity's view fields to the views of its layout: bind() looks up eight ids in
 * source, checks each against the expected class and stores it in the matching field, then returns
 * an Unbinder that sets the same eight fields back to null. No click handlers are attached here. A
 * second call to unbind() on the same Unbinder throws instead of running twice.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;

/**
 * ButterKnife binder for RankActivity: finds its @BindView fields in the layout, and clears them on
 * unbind().
 */
public final class RankActivity_ViewBinder implements ViewBinder<RankActivity> {
    @Override
    public Unbinder bind(final Finder finder, final RankActivity target, Object source) {
        // Each lookup throws if the id is missing or the view is not of the given class, and the
        // quoted text names the field in that error; fields assigned before a failing lookup keep
        // their views and no Unbinder is returned.
        target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        target.ivRankexplain = finder.findRequiredViewAsType(source, R.id.iv_rankexplain, "field 'ivRankexplain'", ImageView.class);
        // Looked up as plain View, so any view class at iv_bg passes the type check.
        target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", View.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rlAd = finder.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
        target.wvAd = finder.findRequiredViewAsType(source, R.id.wv_ad, "field 'wvAd'", WebView.class);
        target.tvCloseadweb = finder.findRequiredViewAsType(source, R.id.tv_closeadweb, "field 'tvCloseadweb'", TextView.class);
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                target.rankMagicIndicator = null;
                target.ivStatusbg = null;
                target.ivRankexplain = null;
                target.iv_bg = null;
                target.viewPager = null;
                target.rlAd = null;
                target.wvAd = null;
                target.tvCloseadweb = null;
            }
        };
    }
}
