/*
 * Wires a RankListFragment to its layout: bind() stores the one recycler view in the fragment's
 * field, and the returned Unbinder nulls it once and throws if called again.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * ButterKnife binder for RankListFragment: finds its @BindView fields in the layout, and clears
 * them on unbind().
 */
public final class RankListFragment_ViewBinder implements ViewBinder<RankListFragment> {
    @Override
    public Unbinder bind(final Finder finder, final RankListFragment target, Object source) {
        // Throws, naming the field, if the layout lacks recyclerView or that view is not an
        // EasyRecyclerView.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                target.recyclerView = null;
            }
        };
    }
}
