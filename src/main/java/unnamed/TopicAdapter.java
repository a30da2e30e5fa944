/*
 * Binds each topic entry into a row of the given layout: Glide loads the topic's image into
 * iv_topic and its name goes into tv_name. BaseQuickAdapter calls convert for each row it binds.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.personal.entity.TopicListBean;

import java.util.List;

/** The topics above the trends list: each topic's picture and name. */
public class TopicAdapter extends BaseQuickAdapter<TopicListBean.DataDTO, BaseViewHolder> {

    public TopicAdapter(int layoutResId, List<TopicListBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.DataDTO item) {
        Glide.with(helper.itemView.getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_topic));
        helper.setText(R.id.tv_name, item.getName());
    }
}
