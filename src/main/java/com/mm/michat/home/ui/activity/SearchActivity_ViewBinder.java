/*
 * Connects SearchActivity's 36 view fields to the views of its layout: bind() looks each id up in
 * source, checks it against the expected class and stores it in the field, then returns an
 * Unbinder whose unbind() sets all 36 back to null. No listeners are attached here. The Unbinder
 * keeps a cleared flag, so it can be used once only.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * ButterKnife binder for SearchActivity: finds its @BindView fields in the layout, and clears them
 * on unbind().
 */
public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
    @Override
    public Unbinder bind(final Finder finder, final SearchActivity target, Object source) {
        // Lookups run in field order; the first id that is missing or of another class throws,
        // with the quoted "field '…'" text naming the member in the message, and the fields set
        // before it stay set while no Unbinder is returned.
        target.rl_saerch = finder.findRequiredViewAsType(source, R.id.rl_saerch, "field 'rl_saerch'", RelativeLayout.class);
        target.layout_clear_searchhistory = finder.findRequiredViewAsType(source, R.id.layout_clear_searchhistory, "field 'layout_clear_searchhistory'", LinearLayout.class);
        // tv_top1 to tv_top4 and tv_down1 to tv_down4 are two rows of four TextViews, each bound
        // to the id of the same name.
        target.tv_top1 = finder.findRequiredViewAsType(source, R.id.tv_top1, "field 'tv_top1'", TextView.class);
        target.tv_top2 = finder.findRequiredViewAsType(source, R.id.tv_top2, "field 'tv_top2'", TextView.class);
        target.tv_top3 = finder.findRequiredViewAsType(source, R.id.tv_top3, "field 'tv_top3'", TextView.class);
        target.tv_top4 = finder.findRequiredViewAsType(source, R.id.tv_top4, "field 'tv_top4'", TextView.class);
        target.tv_down1 = finder.findRequiredViewAsType(source, R.id.tv_down1, "field 'tv_down1'", TextView.class);
        target.tv_down2 = finder.findRequiredViewAsType(source, R.id.tv_down2, "field 'tv_down2'", TextView.class);
        target.tv_down3 = finder.findRequiredViewAsType(source, R.id.tv_down3, "field 'tv_down3'", TextView.class);
        target.tv_down4 = finder.findRequiredViewAsType(source, R.id.tv_down4, "field 'tv_down4'", TextView.class);
        target.ll_search_down = finder.findRequiredViewAsType(source, R.id.ll_search_down, "field 'll_search_down'", LinearLayout.class);
        target.ll_search_total = finder.findRequiredViewAsType(source, R.id.ll_search_total, "field 'll_search_total'", LinearLayout.class);
        target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_clear = finder.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        // From here several fields differ in spelling from their ids: tvCancel takes tv_cancel,
        // tvReset tv_reset, tvSure tv_sure and etSearch et_search; renaming a field or an id means
        // changing both sides of the pair here and in unbind().
        target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvReset = finder.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
        target.tvSure = finder.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // sb_range is the RangeSeekBar of the com.jaygoo.widget library; the lookup fails if the
        // layout puts a different slider class at this id.
        target.sb_range = finder.findRequiredViewAsType(source, R.id.sb_range, "field 'sb_range'", RangeSeekBar.class);
        target.tvMin = finder.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
        target.tvMax = finder.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
        target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        // recyclerSearch and recyclerResult are bound to the ids easyrectclerview_search and
        // easyrectclerview_result, whose names differ from the fields'.
        target.recyclerSearch = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search, "field 'recyclerSearch'", EasyRecyclerView.class);
        target.recyclerResult = finder.findRequiredViewAsType(source, R.id.easyrectclerview_result, "field 'recyclerResult'", EasyRecyclerView.class);
        target.tv_mark = finder.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        // view_top is taken as plain View, so any view class at that id passes the type check.
        target.view_top = finder.findRequiredViewAsType(source, R.id.view_top, "field 'view_top'", View.class);
        target.tv_area = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        // Three more EasyRecyclerViews, each with an id spelled the same as its field.
        target.easyrectclerview_search_area = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search_area, "field 'easyrectclerview_search_area'", EasyRecyclerView.class);
        target.easyrectclerview_search_certificate = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search_certificate, "field 'easyrectclerview_search_certificate'", EasyRecyclerView.class);
        target.easyrectclerview_search_vip = finder.findRequiredViewAsType(source, R.id.easyrectclerview_search_vip, "field 'easyrectclerview_search_vip'", EasyRecyclerView.class);
        target.tv_certificate = finder.findRequiredViewAsType(source, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
        target.tv_vip = finder.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
        target.ll_area = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
        target.ll_auth = finder.findRequiredViewAsType(source, R.id.ll_auth, "field 'll_auth'", LinearLayout.class);
        target.ll_vip = finder.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        // ll_searchresult is the last lookup; only after it succeeds is an Unbinder created.
        target.ll_searchresult = finder.findRequiredViewAsType(source, R.id.ll_searchresult, "field 'll_searchresult'", LinearLayout.class);
        // cleared starts false for each bind(); unbind() sets it before nulling anything, and a
        // second call throws IllegalStateException.
        return new Unbinder() {
            private boolean cleared;

            @Override
            public void unbind() {
                if (cleared) throw new IllegalStateException("Bindings already cleared.");
                cleared = true;
                // All 36 fields are cleared in the same order they were bound, so after unbind()
                // any access through these fields from SearchActivity sees null.
                target.rl_saerch = null;
                target.layout_clear_searchhistory = null;
                target.tv_top1 = null;
                target.tv_top2 = null;
                target.tv_top3 = null;
                target.tv_top4 = null;
                target.tv_down1 = null;
                target.tv_down2 = null;
                target.tv_down3 = null;
                target.tv_down4 = null;
                target.ll_search_down = null;
                target.ll_search_total = null;
                target.iv_back = null;
                target.iv_clear = null;
                target.tvCancel = null;
                target.tvReset = null;
                target.tvSure = null;
                target.etSearch = null;
                target.sb_range = null;
                target.tvMin = null;
                target.tvMax = null;
                target.tv_age = null;
                target.recyclerSearch = null;
                target.recyclerResult = null;
                target.tv_mark = null;
                target.view_top = null;
                target.tv_area = null;
                target.easyrectclerview_search_area = null;
                target.easyrectclerview_search_certificate = null;
                target.easyrectclerview_search_vip = null;
                target.tv_certificate = null;
                target.tv_vip = null;
                target.ll_area = null;
                target.ll_auth = null;
                target.ll_vip = null;
                target.ll_searchresult = null;
            }
        };
    }
}
