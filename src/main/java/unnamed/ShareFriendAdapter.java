/*
 * Lists the friends a share can go to, one BaseQuickAdapter row per DataBean. Each row shows the
 * friend's avatar, nickname and current choice.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.SingleDogListBean;

import java.util.List;

/** The friends a share can be sent to, each marked when chosen. */
public class ShareFriendAdapter extends BaseQuickAdapter<SingleDogListBean.DataBean, BaseViewHolder> {

    public ShareFriendAdapter(int layoutResId, List<SingleDogListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDogListBean.DataBean item) {
        // Glide loads the head photo into iv_head; if the load fails, it shows the default avatar
        // that AvatarHelper picks for the item's sex.
        Glide.with(helper.itemView.getContext()).load(item.getHeadpho())
                .error(AvatarHelper.getDefaultAvatar(item.getSex())).into((ImageView) helper.getView(R.id.iv_head));
        // The name, and then the check box from isChoose(), are set on every bind: rows are
        // recycled, so a reused row would otherwise keep the mark of the item it showed before.
        helper.setText(R.id.tv_name, item.getNickname());
        ((CheckBox) helper.getView(R.id.cb_choose)).setChecked(item.isChoose());
    }
}
