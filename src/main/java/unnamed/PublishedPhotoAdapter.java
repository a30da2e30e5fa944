/*
 * Fills each cell of a photo grid from a PublishPhotoBean. A non-empty photo string is loaded with
 * Glide and the delete button is shown. An empty one shows the platform's add icon and hides the
 * button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.michat.R;
import com.mm.michat.collect.bean.PublishPhotoBean;

import java.util.List;

/** The photo slots of a marriage profile being published: a filled slot shows its photo and a delete key. */
public class PublishedPhotoAdapter extends BaseQuickAdapter<PublishPhotoBean, BaseViewHolder> {

    public PublishedPhotoAdapter(int layoutResId, List<PublishPhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishPhotoBean item) {
        // TextUtils.isEmpty counts both a null and an empty photo as an empty slot.
        boolean filled = !TextUtils.isEmpty(item.getPhoto());
        ImageView photo = helper.getView(R.id.iv_photo);
        if (filled) {
            Glide.with(helper.itemView.getContext()).load(item.getPhoto()).into(photo);
        } else {
            photo.setImageResource(android.R.drawable.ic_input_add);
        }
        // Both branches set the image and the button's visibility, so a recycled cell never keeps
        // the previous item's photo or delete button.
        helper.getView(R.id.bt_del).setVisibility(filled ? View.VISIBLE : View.GONE);
        // Registers bt_del as a child click, so its taps reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.bt_del);
    }
}
