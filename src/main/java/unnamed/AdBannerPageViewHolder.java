/*
 * Shows one banner page as a single image view filling the page, centre-cropped, with Glide
 * loading the ad's img into it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.home.entity.AdBaseBean;

/** A page of a list's ad banner: the ad's picture, filling the page. */
public class AdBannerPageViewHolder implements BannerViewHolder<AdBaseBean.AdContent> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // createView must run before onBind, which loads into this one view.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, AdBaseBean.AdContent data) {
        Glide.with(context).load(data.img).into(imageView);
    }
}
