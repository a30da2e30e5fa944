package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

/** The comments of a trend: avatar, name and text, with a reply key; taps on the avatar or reply are reported. */
public class DiscussAdapter extends BaseQuickAdapter<TrendDetailEntity.DataBean, BaseViewHolder> {

    public DiscussAdapter(int layoutResId, List<TrendDetailEntity.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrendDetailEntity.DataBean item) {
        Glide.with(helper.itemView.getContext()).load(item.getHeadpho()).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.addOnClickListener(R.id.iv_head, R.id.rb_reply);
    }
}
