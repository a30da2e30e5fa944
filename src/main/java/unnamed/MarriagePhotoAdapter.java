package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;

import java.util.List;

/** The photos of a marriage profile; a photo that fails to load shows the default for the owner's sex. */
public class MarriagePhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private String sex;

    public MarriagePhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(helper.itemView.getContext()).load(item).error(AvatarHelper.getDefaultAvatar(sex))
                .into((ImageView) helper.getView(R.id.iv_photo));
    }
}
