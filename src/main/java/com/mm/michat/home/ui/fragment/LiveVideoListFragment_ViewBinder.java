/*
 * Wires a LiveVideoListFragment to its inflated layout. bind() stores seven views in the
 * fragment's fields and returns an Unbinder that nulls the same seven fields. No click handlers
 * are set here, so the fields are all the Unbinder has to clear, and it allows a single call.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.magicindicator.MagicIndicator;
import com.mm.michat.R;

/**
 * ButterKnife binder for LiveVideoListFragment: finds its @BindView fields in the layout, and
 * clears them on unbind().
 */
public final class LiveVideoListFragment_ViewBinder implements ViewBinder<LiveVideoListFragment> {
    @Override
    public Unbinder bind(final Finder finder, final LiveVideoListFragment target, Object source) {
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
        // layout or the view has another type, so all seven views must be present for bind() to
        // finish.
        target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.iv_addtrends = finder.findRequiredViewAsType(source, R.id.iv_addtrends, "field 'iv_addtrends'", ImageView.class);
        target.iv_blind_square = finder.findRequiredViewAsType(source, R.id.iv_blind_square, "field 'iv_blind_square'", ImageView.class);
        target.ivSearch = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                // The cleared flag makes a second unbind() throw rather than run twice on the same
                // fragment.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                target.magic_indicator = null;
                target.viewPager = null;
                target.rlTitle = null;
                target.iv_addtrends = null;
                target.iv_blind_square = null;
                target.ivSearch = null;
                target.ivStatusbg = null;
            }
        };
    }
}
