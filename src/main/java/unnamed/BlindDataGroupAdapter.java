/*
 * Binds one member row per ListDTO each time BaseQuickAdapter calls convert: avatar, nickname and
 * total points. The row's info area is registered as a clickable child, so a tap on it reaches the
 * screen through the adapter's item-child click listener rather than the whole-row click.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MineGroupDataBean;

import java.util.List;

/** The members of the matchmaker's group with their points; tapping a member's info is reported. */
public class BlindDataGroupAdapter extends BaseQuickAdapter<MineGroupDataBean.DataDTO.ListDTO, BaseViewHolder> {

    public BlindDataGroupAdapter(int layoutResId, List<MineGroupDataBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineGroupDataBean.DataDTO.ListDTO item) {
        // If the head photo cannot be loaded, Glide shows the default avatar that matches the
        // member's sex.
        Glide.with(helper.itemView.getContext()).load(item.getHeadpho())
                .error(AvatarHelper.getDefaultAvatar(item.getSex())).into((ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_jifen, item.getTotal_jifen());
        helper.addOnClickListener(R.id.ll_user_info);
    }
}
