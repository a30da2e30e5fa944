/*
 * Fills one tile per ArrDTO total as BaseQuickAdapter calls convert, putting each figure and its
 * caption into the layout's two text views.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.MineRoomDataBean;

import java.util.List;

/** The totals of the blind-date room data: each figure over what it counts. */
public class BlindDataTotalAdapter extends BaseQuickAdapter<MineRoomDataBean.DataDTO.ArrDTO, BaseViewHolder> {

    public BlindDataTotalAdapter(int layoutResId, List<MineRoomDataBean.DataDTO.ArrDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRoomDataBean.DataDTO.ArrDTO item) {
        // Only these two fields of the item are read, and the tile registers no click handling.
        helper.setText(R.id.tv_value, item.getValue());
        helper.setText(R.id.tv_desc, item.getDesc());
    }
}
