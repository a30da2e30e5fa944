/*
 * Shows one row per room session as BaseQuickAdapter calls convert while binding it, copying four
 * of the item's values into that row's text views.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MineRoomDataBean;

import java.util.List;

/** The sessions of the blind-date room data: time, length, guests on the mic and points. */
public class BlindDataDetailAdapter extends BaseQuickAdapter<MineRoomDataBean.DataDTO.ListDTO, BaseViewHolder> {

    public BlindDataDetailAdapter(int layoutResId, List<MineRoomDataBean.DataDTO.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRoomDataBean.DataDTO.ListDTO item) {
        helper.setText(R.id.tv_time, item.getTime_desc());
        helper.setText(R.id.tv_hold_time, item.getHold_time());
        // Both guest counts share one view. For example, 3 men and 2 women read "男嘉宾 3  女嘉宾 2",
        // with two spaces before the second label.
        helper.setText(R.id.tv_link, "男嘉宾 " + item.getMan_link_num() + "  女嘉宾 " + item.getWoman_link_num());
        helper.setText(R.id.tv_jifen, item.getJifen());
    }
}
