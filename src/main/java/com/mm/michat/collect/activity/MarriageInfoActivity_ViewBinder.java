/*
 * Wires MarriageInfoActivity to its layout. bind() resolves each of the 25 annotated fields by id
 * and fails if a view is absent or of the wrong class. It then looks up the six clickable views
 * again, gives each a debouncing listener that forwards to target.onViewClick(), and returns an
 * Unbinder. That Unbinder nulls every field and detaches those six listeners. bind must run after
 * the layout exists in source, and unbind only once.
 */
package com.mm.michat.collect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.mm.michat.R;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * ButterKnife binder for MarriageInfoActivity: finds its @BindView fields in the layout, sends the
 * clicks of its @OnClick views to onViewClick(), and clears them on unbind().
 */
public final class MarriageInfoActivity_ViewBinder implements ViewBinder<MarriageInfoActivity> {
    @Override
    public Unbinder bind(final Finder finder, final MarriageInfoActivity target, Object source) {
        // findRequiredViewAsType throws if the id is missing or the view cannot be cast to the
        // class. The quoted description names the field in that error.
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        // The field tvNickname is bound to the id tvnickname. A rename on either side must keep
        // this pair in step.
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tvnickname, "field 'tvNickname'", TextView.class);
        target.rl_base_top = finder.findRequiredViewAsType(source, R.id.rl_base_top, "field 'rl_base_top'", RelativeLayout.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.iv_back_has_bg = finder.findRequiredViewAsType(source, R.id.iv_back_has_bg, "field 'iv_back_has_bg'", ImageView.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.iv_more_has_bg = finder.findRequiredViewAsType(source, R.id.iv_more_has_bg, "field 'iv_more_has_bg'", ImageView.class);
        target.ll_title = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_user_num = finder.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
        target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_sub_desc = finder.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tv_sub_desc'", TextView.class);
        target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.flow_layout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
        target.tv_dream_label = finder.findRequiredViewAsType(source, R.id.tv_dream_label, "field 'tv_dream_label'", TextView.class);
        target.tv_dream = finder.findRequiredViewAsType(source, R.id.tv_dream, "field 'tv_dream'", TextView.class);
        target.ll_update = finder.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
        target.iv_checking = finder.findRequiredViewAsType(source, R.id.iv_checking, "field 'iv_checking'", ImageView.class);
        target.tv_hello = finder.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
        // top_view and view_temp are typed as plain View, so any view class under these ids is
        // accepted.
        target.top_view = finder.findRequiredViewAsType(source, R.id.top_view, "field 'top_view'", View.class);
        target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ObservableScrollView.class);
        target.ll_header = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.view_temp = finder.findRequiredViewAsType(source, R.id.view_temp, "field 'view_temp'", View.class);
        target.recycle_view = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
        // The click views are kept in final locals. unbind() can then detach them even though it
        // has already nulled the matching target fields, such as ivBack for iv_back.
        final View ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        // The library's DebouncingOnClickListener shares one enabled flag across its instances. A
        // second tap on any of these views before the main thread posts again is dropped, so
        // onViewClick never runs twice for one burst.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View ivBackHasBgView = finder.findRequiredView(source, R.id.iv_back_has_bg, "method 'onViewClick'");
        ivBackHasBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View ivMoreView = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClick'");
        ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View llUpdateView = finder.findRequiredView(source, R.id.ll_update, "method 'onViewClick'");
        llUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        final View ivMoreHasBgView = finder.findRequiredView(source, R.id.iv_more_has_bg, "method 'onViewClick'");
        ivMoreHasBgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // All six views send clicks to the same onViewClick(View), so the activity has to tell
        // them apart by the view passed in, such as by its id.
        final View ivHeadView = finder.findRequiredView(source, R.id.iv_head, "method 'onViewClick'");
        ivHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The Unbinder captures target and the six views, so it keeps them reachable until it is
        // discarded.
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                // A second unbind() throws instead of passing silently, because the cleared flag
                // has already been set.
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                // Nulling the fields lets the views be collected with the layout. Any later access
                // to them through target reads null.
                target.iv_head = null;
                target.tvNickname = null;
                target.rl_base_top = null;
                target.ivBack = null;
                target.iv_back_has_bg = null;
                target.ivMore = null;
                target.iv_more_has_bg = null;
                target.ll_title = null;
                target.tv_name = null;
                target.tv_user_num = null;
                target.tv_info = null;
                target.tv_sub_desc = null;
                target.tv_introduce = null;
                target.flow_layout = null;
                target.tv_dream_label = null;
                target.tv_dream = null;
                target.ll_update = null;
                target.iv_checking = null;
                target.tv_hello = null;
                target.top_view = null;
                target.iv_left = null;
                target.myScrollview = null;
                target.ll_header = null;
                target.view_temp = null;
                target.recycle_view = null;
                // Removing the listeners drops their references to target. The views must come
                // from the locals, because the fields are already null at this point.
                ivBackView.setOnClickListener(null);
                ivBackHasBgView.setOnClickListener(null);
                ivMoreView.setOnClickListener(null);
                llUpdateView.setOnClickListener(null);
                ivMoreHasBgView.setOnClickListener(null);
                ivHeadView.setOnClickListener(null);
            }
        };
    }
}
