/*
 * Wires a RecommendFragment to its inflated layout. bind() stores five views in the fragment's
 * fields and routes clicks on the age and area buttons to onViewClick(), which receives the tapped
 * view to tell the two apart. The Unbinder keeps both button references so it can detach their
 * listeners, nulls the fields, and may run only once.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

/**
 * ButterKnife binder for RecommendFragment: finds its @BindView fields in the layout, sends the
 * clicks of its @OnClick views to onViewClick(), and clears them on unbind().
 */
public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {
    @Override
    public Unbinder bind(final Finder finder, final RecommendFragment target, Object source) {
        // Each lookup throws, naming the quoted field, if the id is missing or the view has
        // another type.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.ll_condition = finder.findRequiredViewAsType(source, R.id.ll_condition, "field 'll_condition'", LinearLayout.class);
        target.rb_age = finder.findRequiredViewAsType(source, R.id.rb_age, "field 'rb_age'", RoundButton.class);
        target.rb_area = finder.findRequiredViewAsType(source, R.id.rb_area, "field 'rb_area'", RoundButton.class);
        target.iv_blind_square = finder.findRequiredViewAsType(source, R.id.iv_blind_square, "field 'iv_blind_square'", ImageView.class);
        // rb_age and rb_area are looked up again, besides being bound to their fields, to attach
        // the click handler.
        final View rbAgeView = finder.findRequiredView(source, R.id.rb_age, "method 'onViewClick'");
        // Debouncing drops a second tap that arrives in quick succession, so onViewClick runs once
        // per burst.
        rbAgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View rbAreaView = finder.findRequiredView(source, R.id.rb_area, "method 'onViewClick'");
        rbAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                target.recyclerView = null;
                target.ll_condition = null;
                target.rb_age = null;
                target.rb_area = null;
                target.iv_blind_square = null;
                // Detaching the listeners drops their hold on target, so the buttons no longer
                // keep the fragment reachable.
                rbAgeView.setOnClickListener(null);
                rbAreaView.setOnClickListener(null);
            }
        };
    }
}
