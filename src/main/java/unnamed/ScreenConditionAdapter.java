/*
 * Shows search conditions in a BaseQuickAdapter list. The adapter calls convert() once for each
 * row it binds, passing that row's holder and ArrDTO.
 */
package unnamed;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.ScreenConditionBean;

import java.util.List;

/** The search conditions of the marriage screen: each condition's name and chosen value. */
public class ScreenConditionAdapter extends BaseQuickAdapter<ScreenConditionBean.DataDTO.ArrDTO, BaseViewHolder> {

    public ScreenConditionAdapter(int layoutResId, List<ScreenConditionBean.DataDTO.ArrDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenConditionBean.DataDTO.ArrDTO item) {
        // Both texts are set on every bind because rows are recycled.
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
