/*
 * Fills one notice row per entry: two Glide loads for the avatar and the trend picture, three
 * texts, and a child-click registration on the avatar. That registration routes avatar taps to the
 * adapter's item-child-click listener.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.home.entity.TrendNoticeBean;

import java.util.List;

/** The notices about the user's trends: who, what, when and the trend's picture; a tap on the avatar is reported. */
public class TrendNoticeAdapter extends BaseQuickAdapter<TrendNoticeBean.DataDTO, BaseViewHolder> {

    public TrendNoticeAdapter(int layoutResId, List<TrendNoticeBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendNoticeBean.DataDTO item) {
        Glide.with(helper.itemView.getContext()).load(item.getHeadpho()).into((ImageView) helper.getView(R.id.iv_head));
        Glide.with(helper.itemView.getContext()).load(item.getTrend_img()).into((ImageView) helper.getView(R.id.iv_trend));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        // The value is parsed and multiplied by 1000 before formatting, so it is taken as seconds:
        // "1600000000" becomes 1600000000000 ms. A null or non-numeric value throws
        // NumberFormatException here.
        helper.setText(R.id.tv_time, TimeUtil.formatTime(Long.parseLong(item.getLastmodify()) * 1000));
        // This only registers the id; whoever sets the adapter's child-click listener does the
        // handling.
        helper.addOnClickListener(R.id.iv_head);
    }
}
