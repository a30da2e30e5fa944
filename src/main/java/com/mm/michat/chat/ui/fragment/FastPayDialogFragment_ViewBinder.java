/*
 * Connects FastPayDialogFragment to its layout. bind() looks up each view by id into the
 * fragment's fields. It then puts debounced click listeners on the three payment rows and the
 * close icon, all of which call onViewClicked. bind() returns an Unbinder that undoes both steps.
 * The fragment must call unbind() once when its views go away. After that its view fields are
 * null, and the four views no longer hold listeners that point back at it.
 */
package com.mm.michat.chat.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * ButterKnife binder for FastPayDialogFragment: finds its @BindView fields in the layout, sends the
 * clicks of its @OnClick views to onViewClicked(), and clears them on unbind().
 */
public final class FastPayDialogFragment_ViewBinder implements ViewBinder<FastPayDialogFragment> {
    @Override
    public Unbinder bind(final Finder finder, final FastPayDialogFragment target, Object source) {
        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing from the layout or the view has another type. A layout change therefore breaks
        // here, at bind time, instead of later with a null field.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvCommodity = finder.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", EasyRecyclerView.class);
        target.rlAlipay = finder.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.rlWxpay = finder.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
        target.rlWxxiaochengxupay = finder.findRequiredViewAsType(source, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay'", RelativeLayout.class);
        target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
        target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
        target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
        target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
        target.close = finder.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        // The same rl_alipay view is fetched again as a plain View. This local reference is kept
        // so the Unbinder can remove its listener.
        final View rlAlipayView = finder.findRequiredView(source, R.id.rl_alipay, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // them. A quick double tap on a payment row therefore reaches onViewClicked only once.
        rlAlipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views report to one method, so onViewClicked has to tell them apart by
                // the view it receives, for example by its id.
                target.onViewClicked(p0);
            }
        });
        final View rlWxpayView = finder.findRequiredView(source, R.id.rl_wxpay, "method 'onViewClicked'");
        rlWxpayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        final View rlWxxiaochengxupayView = finder.findRequiredView(source, R.id.rl_wxxiaochengxupay, "method 'onViewClicked'");
        rlWxxiaochengxupayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // close is both a bound field and a click source, so it is looked up twice, like the
        // payment rows.
        final View closeView = finder.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Unbinder captures the four click views as finals. This lets it detach their
        // listeners even after the fragment's fields are nulled.
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                // A second unbind() throws instead of silently doing nothing.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                // Nulling the fields means the fragment holds no views after unbind. Any later use
                // of these fields must expect null.
                target.tvTitle = null;
                target.rvCommodity = null;
                target.rlAlipay = null;
                target.rlWxpay = null;
                target.rlWxxiaochengxupay = null;
                target.rlTitleima = null;
                target.ivTitleimg = null;
                target.cvBottomweb = null;
                target.ivAdimg = null;
                target.close = null;
                // The listeners reference target, so they are removed too. Otherwise the views
                // would keep the fragment reachable.
                rlAlipayView.setOnClickListener(null);
                rlWxpayView.setOnClickListener(null);
                rlWxxiaochengxupayView.setOnClickListener(null);
                closeView.setOnClickListener(null);
            }
        };
    }
}
