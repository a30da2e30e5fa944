/*
 * Connects a DynamicVideoViewHolder to the views of one list row, including the video area. The
 * constructor looks up each view by id inside source, casts it to the class given and stores it in
 * the holder's field. unbind sets each of those fields back to null and forgets the holder. The
 * holder can rely on its view fields only between construction and unbind, after which they are
 * null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.adapter.DynamicVideoViewHolder;
import com.mm.michat.collect.widget.more.ExpandableTextView;
import com.mm.michat.collect.widget.musicmove.SLoadingIndicatorView;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Binds DynamicVideoViewHolder's views for its _ViewBinder, and releases them on unbind().
 */
public class DynamicVideoViewHolderUnbinder<T extends DynamicVideoViewHolder> implements Unbinder {
    /**
     * The holder whose fields are filled; it is null once unbind has run, which is how a repeated
     * unbind is caught.
     */
    protected T target;

    public DynamicVideoViewHolderUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        // Each findRequiredViewAsType call throws if its id is missing from source or the view is
        // not of the given class, so the row layout must hold every one of these views; the quoted
        // text names the field in that error.
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        // The class passed must fit the field's declared type, since the result is assigned
        // directly; tvTitle needs an ExpandableTextView under tv_title.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", ExpandableTextView.class);
        target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
        // layoutTrendvideo must be a RelativeLayout, and the view under trendvideo_view must be a
        // TrendVideoView; both are required like every other view here.
        target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
        // The id trendvideo_view and the field trendVideoView differ in spelling; the lookup uses
        // the id, and the quoted text uses the field name.
        target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
        target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
        // sbEvaluationok is looked up as a ShineButton, so the layout must use that widget under
        // sb_evaluationok.
        target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
        target.rl_share = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
        target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tv_discuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tv_discuss_count'", TextView.class);
        target.tv_live = finder.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
        target.iv_good = finder.findRequiredViewAsType(source, R.id.iv_good, "field 'iv_good'", ImageView.class);
        target.ll_hello = finder.findRequiredViewAsType(source, R.id.ll_hello, "field 'll_hello'", LinearLayout.class);
        target.rl_name_info = finder.findRequiredViewAsType(source, R.id.rl_name_info, "field 'rl_name_info'", RelativeLayout.class);
        target.ll_discuss = finder.findRequiredViewAsType(source, R.id.ll_discuss, "field 'll_discuss'", LinearLayout.class);
        // view_line is bound as a plain View, so a widget of any class under view_line passes the
        // type check.
        target.view_line = finder.findRequiredViewAsType(source, R.id.view_line, "field 'view_line'", View.class);
        target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
        target.tv_info = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        // iv_mask is also looked up as a CircleImageView, like cirheadpho, so the layout must use
        // that class for it too.
        target.iv_mask = finder.findRequiredViewAsType(source, R.id.iv_mask, "field 'iv_mask'", CircleImageView.class);
        target.ll_live = finder.findRequiredViewAsType(source, R.id.ll_live, "field 'll_live'", LinearLayout.class);
        // The two SLoadingIndicatorView views are looked up separately and both are required,
        // whatever the row will show.
        target.music_move1 = finder.findRequiredViewAsType(source, R.id.music_move1, "field 'music_move1'", SLoadingIndicatorView.class);
        target.music_move2 = finder.findRequiredViewAsType(source, R.id.music_move2, "field 'music_move2'", SLoadingIndicatorView.class);
        target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", LinearLayout.class);
        // The three views under layoutTrendinfo must be AppCompatTextView instances at run time; a
        // framework TextView is not one and fails the check.
        target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
        target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
        target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The holder is read into a local and checked first, so a second unbind throws instead of
        // writing to a null holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field the constructor filled is cleared here, video views included, which drops the
        // holder's references to the row's views.
        target.cirheadpho = null;
        target.tvNickname = null;
        target.tvSeecount = null;
        target.ivMore = null;
        target.ivDelete = null;
        target.tvFollow = null;
        target.tvTitle = null;
        target.llReason = null;
        target.tvReson = null;
        target.layoutTrendvideo = null;
        target.trendVideoView = null;
        target.llUseroperation = null;
        target.sbEvaluationok = null;
        target.layoutEvaluationok = null;
        target.tvEvaluationok = null;
        target.rl_share = null;
        target.tvShare = null;
        target.ivShare = null;
        target.tv_discuss_count = null;
        target.tv_live = null;
        target.iv_good = null;
        target.ll_hello = null;
        target.rl_name_info = null;
        target.ll_discuss = null;
        target.view_line = null;
        target.tv_topic = null;
        target.tv_info = null;
        target.iv_mask = null;
        target.ll_live = null;
        target.music_move1 = null;
        target.music_move2 = null;
        target.layoutTrendinfo = null;
        target.tvTrendpublishtime = null;
        target.tvTrendpublishadress = null;
        target.tvTrendpublishdistrict = null;

        // Clearing the reference marks the binding as used up, so any later unbind hits the check
        // above.
        this.target = null;
    }
}
