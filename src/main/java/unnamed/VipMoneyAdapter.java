/*
 * Fills each price row with its name, price, struck-through original price and daily price, and
 * tints the row whose data index equals selectPosition. setSelectPosition does not notify the
 * adapter, so rows keep their old tint until they are bound again.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;

import java.util.List;

/** The prices of a VIP level; the chosen price is marked. */
public class VipMoneyAdapter extends BaseQuickAdapter<NewVipListBean.DataDTO.PricesDTO, BaseViewHolder> {

    private int selectPosition;

    public VipMoneyAdapter(int layoutResId, List<NewVipListBean.DataDTO.PricesDTO> data, int selectPosition) {
        super(layoutResId, data);
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewVipListBean.DataDTO.PricesDTO item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_money, item.getMoney());
        TextView orgin = helper.getView(R.id.tv_orgin_money);
        orgin.setText(item.getOrgin_money());
        // Rows are reused, and ORing the flag on every bind keeps the strike-through on without
        // clearing the view's other paint flags.
        orgin.setPaintFlags(orgin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_daily_price, item.getDaily_price());
        // Positions are counted from the first data row: with one header, adapter position 3 minus
        // 1 gives 2, which is compared with selectPosition.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectPosition;
        helper.itemView.setBackgroundColor(selected ? Color.parseColor("#FFF3D9") : Color.WHITE);
    }
}
