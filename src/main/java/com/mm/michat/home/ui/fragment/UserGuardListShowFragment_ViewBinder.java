/*
 * Wires a UserGuardListShowFragment to its layout: bind() stores the recycler view, the tips text
 * and the guard button in the fragment's fields, and the returned Unbinder nulls all three.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * ButterKnife binder for UserGuardListShowFragment: finds its @BindView fields in the layout, and
 * clears them on unbind().
 */
public final class UserGuardListShowFragment_ViewBinder implements ViewBinder<UserGuardListShowFragment> {
    @Override
    public Unbinder bind(final Finder finder, final UserGuardListShowFragment target, Object source) {
        // Each lookup throws, naming the quoted field, if the id is missing or the view is of
        // another type.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.tv_tips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.round_guard = finder.findRequiredViewAsType(source, R.id.round_guard, "field 'round_guard'", RoundButton.class);
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                // A second unbind() throws, so each binding can be released once only.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                target.recyclerView = null;
                target.tv_tips = null;
                target.round_guard = null;
            }
        };
    }
}
