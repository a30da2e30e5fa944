/*
 * Fills thirty view fields of the adapter's picture view holder from the item view in source: a
 * tag flow layout, image views, linear layouts, a scroll view and text views. No click listeners
 * are set, so unbind has only to null the same thirty fields and drop target. Each lookup throws
 * if its id is missing from the item layout or the view has another type, and a second unbind
 * throws IllegalStateException.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.collect.adapter.NewBlindSquareAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds NewBlindSquareAdapter.PicViewHolder's views for its _ViewBinder, and releases them on
 * unbind().
 */
public class PicViewHolderViewBinding<T extends NewBlindSquareAdapter.PicViewHolder> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    protected T target;

    public PicViewHolderViewBinding(final T target, Finder finder, Object source) {
        // target is stored before any lookup; if a lookup throws, the holder keeps the fields set
        // up to that point.
        this.target = target;
        // flow_layout must be a TagFlowLayout; a plain layout with this id fails the cast.
        target.flow_layout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
        // iv1 to iv3 and iv_trend1 to iv_trend3 come in threes; each must be an ImageView in the
        // item layout.
        target.iv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = finder.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.iv3 = finder.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        target.iv_checking = finder.findRequiredViewAsType(source, R.id.iv_checking, "field 'iv_checking'", ImageView.class);
        target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_left = finder.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_trend1 = finder.findRequiredViewAsType(source, R.id.iv_trend1, "field 'iv_trend1'", ImageView.class);
        target.iv_trend2 = finder.findRequiredViewAsType(source, R.id.iv_trend2, "field 'iv_trend2'", ImageView.class);
        target.iv_trend3 = finder.findRequiredViewAsType(source, R.id.iv_trend3, "field 'iv_trend3'", ImageView.class);
        // The eight LinearLayout fields follow; a view of any other type with one of these ids
        // makes the cast throw.
        target.ll_header = finder.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.ll_marry_time = finder.findRequiredViewAsType(source, R.id.ll_marry_time, "field 'll_marry_time'", LinearLayout.class);
        target.ll_name = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.ll_photo = finder.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
        target.ll_photo_title = finder.findRequiredViewAsType(source, R.id.ll_photo_title, "field 'll_photo_title'", LinearLayout.class);
        target.ll_trend_photo = finder.findRequiredViewAsType(source, R.id.ll_trend_photo, "field 'll_trend_photo'", LinearLayout.class);
        target.ll_trend_title = finder.findRequiredViewAsType(source, R.id.ll_trend_title, "field 'll_trend_title'", LinearLayout.class);
        target.ll_update = finder.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
        // myScrollview must be a ScrollView or a subclass of it.
        target.myScrollview = finder.findRequiredViewAsType(source, R.id.myScrollview, "field 'myScrollview'", ScrollView.class);
        // The remaining eleven fields are TextViews; tv_info is also an id in
        // PersonalInfoViewHolderBinding, but each lookup searches only this source.
        target.tv_dream_label = finder.findRequiredViewAsType(source, R.id.tv_dream_label, "field 'tv_dream_label'", TextView.class);
        target.tv_hello = finder.findRequiredViewAsType(source, R.id.tv_hello, "field 'tv_hello'", TextView.class);
        target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_introduce = finder.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.tv_marry_time = finder.findRequiredViewAsType(source, R.id.tv_marry_time, "field 'tv_marry_time'", TextView.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sub_desc = finder.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tv_sub_desc'", TextView.class);
        target.tv_title_photo = finder.findRequiredViewAsType(source, R.id.tv_title_photo, "field 'tv_title_photo'", TextView.class);
        target.tv_title_trend = finder.findRequiredViewAsType(source, R.id.tv_title_trend, "field 'tv_title_trend'", TextView.class);
        target.tv_trend_content = finder.findRequiredViewAsType(source, R.id.tv_trend_content, "field 'tv_trend_content'", TextView.class);
        target.tv_user_num = finder.findRequiredViewAsType(source, R.id.tv_user_num, "field 'tv_user_num'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local first so the null check and the clearing act on the same
        // value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here in the same order, so the holder
        // keeps no views after unbind; a field added above must be added here too.
        target.flow_layout = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv_checking = null;
        target.iv_head = null;
        target.iv_left = null;
        target.iv_trend1 = null;
        target.iv_trend2 = null;
        target.iv_trend3 = null;
        target.ll_header = null;
        target.ll_marry_time = null;
        target.ll_name = null;
        target.ll_photo = null;
        target.ll_photo_title = null;
        target.ll_trend_photo = null;
        target.ll_trend_title = null;
        target.ll_update = null;
        target.myScrollview = null;
        target.tv_dream_label = null;
        target.tv_hello = null;
        target.tv_info = null;
        target.tv_introduce = null;
        target.tv_marry_time = null;
        target.tv_name = null;
        target.tv_sub_desc = null;
        target.tv_title_photo = null;
        target.tv_title_trend = null;
        target.tv_trend_content = null;
        target.tv_user_num = null;

        // Clearing target last makes a later unbind throw instead of clearing the fields again.
        this.target = null;
    }
}
