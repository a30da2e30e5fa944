/*
 * Shows a swipeable row of promotional cards inside a ViewPager, where each page is a prebuilt
 * View paired by index with one entry of the AdListBean data. inflateItemView appends a layout
 * chosen by the entry's type string, and instantiateItem attaches the view at a position and calls
 * bindView. bindView fills that view from the same-index entry and wires taps to AdNavigator,
 * UrlRouter or the optional OnAdClickListener. Page count follows viewList rather than the data,
 * and getItemPosition makes every page be rebuilt on notifyDataSetChanged, which clearViewList
 * triggers after emptying the list. inflater is assigned only in instantiateItem, so
 * inflateItemView depends on at least one page having been instantiated first.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;
import androidx.viewpager.widget.PagerAdapter;

public class AdPagerAdapter extends PagerAdapter {

    /**
     * Optional callback. Only the single-head layout reports to it, passing the tapped entry with
     * "fromImage" or "toImage", and those taps still navigate when it is null.
     */
    public OnAdClickListener itemClickListener;
    // ********** 导航图片类型 **************/
    public static String TYPE_SINGLE_HEAD = "1";  //一行双头像

    /**
     * These type strings are compared with equals against each entry's getType(), both to pick the
     * layout to inflate and to pick the branch in bindView.
     */
    public static String TYPE_DOUBLE_HEAD = "2";  //两行双头像

    public static String TYPE_HEAD_TITLE = "3";  //单头像+右侧文字

    public static String TYPE_BANNER = "4";  //banner图

    public Context context;

    /**
     * Corner radius in pixels for banner images. The constructor replaces the initial 8 with 4dp
     * converted by DensityUtils.dp2px.
     */
    private int cornerRadius = 8;
    /**
     * Assigned in instantiateItem from the context's layout-inflater service; it stays null until
     * the first page is instantiated.
     */
    private LayoutInflater inflater;

    /**
     * Receives the clicked data entry as object and a tag naming which half of the card was
     * tapped.
     */
    public interface OnAdClickListener {
        void onAdClick(Object object, String type);
    }

    /**
     * Takes effect on the next tap even for pages already bound, because the click handlers read
     * this field when they run; passing null just stops the reports.
     */
    public void setItemClickListener(OnAdClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public static class SingleHeadHolder {
        public ImageView bannerBg;
        public CircleImageView fromHead;
        public CircleImageView toHead;
        public TextView fromNickname;
        public TextView toNickname;
    }

    public static class DoubleHeadHolder {
        public ImageView bannerBg;
        public CircleImageView fromHead;
        public CircleImageView toHead;
        public RelativeLayout fromLayout;
        public RelativeLayout toLayout;
        public TextView fromNickname;
        public TextView toNickname;
    }


    public static class HeadTitleHolder {
        public ImageView headIcon;
        public CircleImageView headView;
        public TextView nicknameView;
        public ImageView subIcon;
        public TextView descView;
        public TextView titleView;
        public TextView subTitleView;
        public ImageView navIcon;
    }
    public static class BannerHolder {
        public ImageView bannerImage;
    }


    /**
     * Entry i supplies the content of page i in viewList. Click handlers read this field at tap
     * time, so after setAdList they act on the new list's entry at the same position.
     */
    private AdListBean adList;


    public String TAG = AdPagerAdapter.class.getSimpleName();

    /**
     * The constructor stores the caller's list itself, so the caller and this adapter share it and
     * both see what inflateItemView adds and clearViewList removes.
     */
    public List<View> viewList = new ArrayList<>();

    /**
     * Set true by the constructor and never cleared, so isReady returns true for every constructed
     * adapter.
     */
    public boolean initialized = false;

    public AdPagerAdapter(Context context, AdListBean adBean, List<View> viewList) {
        this.adList = adBean;
        this.viewList = viewList;
        this.context = context;
        initialized = true;
        // Overwrites the field's initial value, so banners are rounded by 4dp in device pixels.
        cornerRadius = DensityUtils.dp2px(context,4);
    }

    /***
     * 初始化View
     */
    public void inflateItemView(ViewGroup container, int position) {

        // Stops once there is one view per data entry; e.g. with 3 entries and 3 views it returns
        // at once, so repeat calls add nothing.
        if (adList.getData().size() == viewList.size()){
            return;
        }

        // Views are appended, not placed at position, so viewList index matches data index only
        // when calls run in position order starting at the current list size. An entry whose type
        // matches none of the four strings appends nothing. Type "1" uses ad_layout1, "2"
        // ad_layout2, "3" ad_layout3 and "4" ad_layout4.
        if (adList.getData().get(position).getType().equals(TYPE_SINGLE_HEAD)){
            // attachToRoot is false: the view gets the container's layout params but is not added;
            // instantiateItem adds it later.
            View view = inflater.inflate(R.layout.ad_layout1, container, false);
            viewList.add(view);
        }else if (adList.getData().get(position).getType().equals(TYPE_DOUBLE_HEAD)){
            View view = inflater.inflate(R.layout.ad_layout2, container, false);
            viewList.add(view);
        }else if (adList.getData().get(position).getType().equals(TYPE_HEAD_TITLE)){
            View view = inflater.inflate(R.layout.ad_layout3, container, false);
            viewList.add(view);
        }else if (adList.getData().get(position).getType().equals(TYPE_BANNER)){
            View view = inflater.inflate(R.layout.ad_layout4, container, false);
            viewList.add(view);
        }
    }

    /**
     * 填充View
     * @param position
     */
    public void bindView(int position){
        Log.i(TAG,"viewList size ="+viewList.size()+" "+"|data size ="+adList.getData().size());
        // type and subType are read once and compared with equals, so a null value throws a
        // NullPointerException, which instantiateItem catches and logs.
        String type = adList.getData().get(position).getType();
        String subType =adList.getData().get(position).getSub_type();
        if (type.equals(TYPE_SINGLE_HEAD)){
            // The whole left and right halves are the tap targets, not the avatar views
            // themselves.
            final View viewLeft = viewList.get(position).findViewById(R.id.view_left);
            final View viewRight = viewList.get(position).findViewById(R.id.view_right);
            ImageView bannerBg = (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView riv_headpho_from = (CircleImageView) viewList.get(position).findViewById(R.id.riv_headpho_from);
            CircleImageView riv_headpho_to = (CircleImageView) viewList.get(position).findViewById(R.id.riv_headpho_to);
            TextView txt_nickname_from = (TextView) viewList.get(position).findViewById(R.id.txt_nickname_from);
            TextView txt_nickname_to = (TextView) viewList.get(position).findViewById(R.id.txt_nickname_to);
            // The left side shows from_user_info and the right side to_user_info; AvatarLoader
            // also receives each user's sex along with the photo.
            txt_nickname_from.setText(adList.getData().get(position).getData().getFrom_user_info().getNickname());
            txt_nickname_to.setText(adList.getData().get(position).getData().getTo_user_info().getNickname());
            loadBannerImage(position, bannerBg);
            AvatarLoader.loadAvatar(adList.getData().get(position).getData().getFrom_user_info().getHeadpho(), riv_headpho_from, adList.getData().get(position).getData().getFrom_user_info().getSex());
            AvatarLoader.loadAvatar(adList.getData().get(position).getData().getTo_user_info().getHeadpho(), riv_headpho_to, adList.getData().get(position).getData().getTo_user_info().getSex());
            // The listener, if set, is told first, then navigation runs regardless: the left half
            // passes 1 and the right half passes 2 to AdNavigator.
            viewLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null) {
                        itemClickListener.onAdClick(adList.getData().get(position), "fromImage");
                    }
                    AdNavigator.navigate(context,adList.getData().get(position),1);
                }
            });
            viewRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null) {
                        itemClickListener.onAdClick(adList.getData().get(position), "toImage");
                    }
                    AdNavigator.navigate(context,adList.getData().get(position),2);
                }
            });

        }else if (type.equals(TYPE_DOUBLE_HEAD)){
            Log.i("MyPageAdapter","LAYOUT_TYPE_DOUBLE_HEAD  = "+type);
            final RelativeLayout rl_left = (RelativeLayout) viewList.get(position).findViewById(R.id.rl_left);
            final RelativeLayout rl_right = (RelativeLayout) viewList.get(position).findViewById(R.id.rl_right);
            ImageView bannerBg = (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView riv_headpho_from = (CircleImageView) viewList.get(position).findViewById(R.id.riv_headpho_from);
            CircleImageView riv_headpho_to = (CircleImageView) viewList.get(position).findViewById(R.id.riv_headpho_to);
            // Guard and gift overlays: sub_type picks at most one of them to be visible.
            RelativeLayout guardlayout = (RelativeLayout)viewList.get(position).findViewById(R.id.layout_guard);
            RelativeLayout giftlayout = (RelativeLayout)viewList.get(position).findViewById(R.id.layout_gift);

            TextView txt_nickname_from = (TextView) viewList.get(position).findViewById(R.id.txt_nickname_from);
            TextView txt_nickname_to = (TextView) viewList.get(position).findViewById(R.id.txt_nickname_to);
            txt_nickname_from.setText(adList.getData().get(position).getData().getFrom_user_info().getNickname());
            txt_nickname_to.setText(adList.getData().get(position).getData().getTo_user_info().getNickname());

            // The background reacts only when the entry's sub_type is "1" at tap time; for any
            // other sub_type a tap does nothing.
            bannerBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adList.getData().get(position).getSub_type().equals("1")){
                        AdNavigator.navigate(context,adList.getData().get(position),2);
                    }
                }
            });
            // Same 1 and 2 navigation codes as the single-head halves, but without reporting to
            // the listener.
            rl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.navigate(context,adList.getData().get(position),1);
                }
            });
            rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.navigate(context,adList.getData().get(position),2);
                }
            });

            // Sub_type "1" shows the guard overlay with its icon, indicator line image and two
            // titles.
            if (subType.equals("1")){    //守护
                guardlayout.setVisibility(View.VISIBLE);
                giftlayout.setVisibility(View.GONE);
                ImageView ad_guard_icon = (ImageView) viewList.get(position).findViewById(R.id.img_guard_icon);
                ImageView ad_guard_indicator_icon = (ImageView) viewList.get(position).findViewById(R.id.img_guard_indicator_icon);
                loadBannerImage(position,bannerBg);
                // No fade-in, no in-memory cache, disk cache for both source and transformed
                // images, high priority; every Glide load in this method uses this same chain.
                Glide
                    .with(context)
                    .load(adList.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(ad_guard_icon);

                Glide
                    .with(context)
                    .load(adList.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(ad_guard_indicator_icon);

                TextView title_one = (TextView) viewList.get(position).findViewById(R.id.txt_guard_title);
                title_one.setText(adList.getData().get(position).getTitle_1());
                TextView title_two = (TextView) viewList.get(position).findViewById(R.id.txt_guard_sub_title);
                title_two.setText(adList.getData().get(position).getTitle_2());
            }else if (subType.equals(("2"))) {  //礼物
                // validType decides which extra images may appear: "0" none, "1" middle only, "2"
                // right only, anything else both. TextUtils.equals accepts null, so a null
                // validType falls to the last case.
                String validType =adList.getData().get(position).getValid_type();
                ImageView gift_icon = (ImageView) viewList.get(position).findViewById(R.id.img_gift_icon);
                TextView gift_name_and_num = (TextView) viewList.get(position).findViewById(R.id.gift_name_and_num);
                ImageView iv_nickname_from = (ImageView) viewList.get(position).findViewById(R.id.iv_nickname_from);
                ImageView goonTv = (ImageView) viewList.get(position).findViewById(R.id.iv_goontv);
                ImageView gocenter = (ImageView) viewList.get(position).findViewById(R.id.img_gocenter);

                //隐藏或展示
                if (TextUtils.equals(validType,"0")){    //都不显示
                    goonTv.setVisibility(View.GONE);
                    gocenter.setVisibility(View.GONE);
                }else if (TextUtils.equals(validType,"1")){  //正中
                    goonTv.setVisibility(View.GONE);
                    // The middle image shows only when middle_img is non-empty, and gets a tap
                    // handler only when middle_url is non-empty too, so it can be visible without
                    // reacting to taps.
                    if (!StringUtils.isEmpty(adList.getData().get(position).getMiddle_img())){
                        ImageLoader.loadImage(context, adList.getData().get(position).getMiddle_img(), gocenter);
                        if (!StringUtils.isEmpty(adList.getData().get(position).getMiddle_url())){
                            gocenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlRouter.handleUrl(adList.getData().get(position).getMiddle_url(),context);
                                }
                            });
                        }
                        gocenter.setVisibility(View.VISIBLE);
                    }else{
                        gocenter.setVisibility(View.GONE);
                    }
                }else if (TextUtils.equals(validType,"2")){  //仅右侧显示
                    gocenter.setVisibility(View.GONE);
                    // Same rule as the middle image: shown when right_img is non-empty, tappable
                    // only when right_url is also non-empty.
                    if (!StringUtils.isEmpty(adList.getData().get(position).getRight_img())){
                        ImageLoader.loadImage(context, adList.getData().get(position).getRight_img(),goonTv);
                        goonTv.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(adList.getData().get(position).getRight_url())){
                            goonTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlRouter.handleUrl(adList.getData().get(position).getRight_url(),context);
                                }
                            });
                        }
                    }else{
                        goonTv.setVisibility(View.GONE);
                    }
                }else{  //全部显示
                    // The two images are handled independently here; e.g. validType "3" with
                    // right_img empty and middle_img set shows only the middle image.
                    if (!StringUtils.isEmpty(adList.getData().get(position).getRight_img())){
                        ImageLoader.loadImage(context, adList.getData().get(position).getRight_img(),goonTv);
                        goonTv.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(adList.getData().get(position).getRight_url())){
                            goonTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlRouter.handleUrl(adList.getData().get(position).getRight_url(),context);
                                }
                            });
                        }
                    }else{
                        goonTv.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(adList.getData().get(position).getMiddle_img())){
                        ImageLoader.loadImage(context, adList.getData().get(position).getMiddle_img(), gocenter);
                        if (!StringUtils.isEmpty(adList.getData().get(position).getMiddle_url())){
                            gocenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UrlRouter.handleUrl(adList.getData().get(position).getMiddle_url(),context);
                                }
                            });
                        }
                        gocenter.setVisibility(View.VISIBLE);
                    }else{
                        gocenter.setVisibility(View.GONE);
                    }
                }
                //公用 左侧上下部图片
                if (!StringUtils.isEmpty(adList.getData().get(position).getLeft_head_icon())){
                    ImageLoader.loadImage(context, adList.getData().get(position).getLeft_head_icon(), iv_nickname_from);
                    iv_nickname_from.setVisibility(View.VISIBLE);
                }else{
                    iv_nickname_from.setVisibility(View.GONE);
                }
                // Gift icon and title are always set, then the gift overlay is shown and the guard
                // overlay hidden.
                ImageLoader.loadImage(context, adList.getData().get(position).getIcon_img(), gift_icon);
                gift_name_and_num.setText(adList.getData().get(position).getTitle());
                giftlayout.setVisibility(View.VISIBLE);
                guardlayout.setVisibility(View.GONE);

            }else{    //无需处理
                // Any other sub_type hides both overlays, leaving the banner, avatars and
                // nicknames.
                giftlayout.setVisibility(View.GONE);
                guardlayout.setVisibility(View.GONE);
            }
            // Banner and both avatars are loaded for every sub_type of this layout, after the
            // overlay branch.
            loadBannerImage(position,bannerBg);
            AvatarLoader.loadAvatar(adList.getData().get(position).getData().getFrom_user_info().getHeadpho(), riv_headpho_from, adList.getData().get(position).getData().getFrom_user_info().getSex());
            AvatarLoader.loadAvatar(adList.getData().get(position).getData().getTo_user_info().getHeadpho(), riv_headpho_to, adList.getData().get(position).getData().getTo_user_info().getSex());
        }else if (type.equals(TYPE_HEAD_TITLE)) {

            // Single user on the left; the text and images on the right vary with sub_type "1" to
            // "5".
            final RelativeLayout headLayout = (RelativeLayout) viewList.get(position).findViewById(R.id.rl_left);
            ImageView ad_bg_img = (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            CircleImageView headView = (CircleImageView) viewList.get(position).findViewById(R.id.riv_headpho);
            ImageView nicknameIcon = (ImageView) viewList.get(position).findViewById(R.id.iv_headtitle);
            ImageView sub_img_icon = (ImageView) viewList.get(position).findViewById(R.id.sub_img_icon);
            TextView nicknameView = (TextView) viewList.get(position).findViewById(R.id.txt_nickname);
            RelativeLayout ad_layout_grade = (RelativeLayout) viewList.get(position).findViewById(R.id.ad_layout_grade);
            TextView title = (TextView) viewList.get(position).findViewById(R.id.txt_title);
            TextView sub_title = (TextView) viewList.get(position).findViewById(R.id.txt_sub_title);
            TextView desc_title = (TextView) viewList.get(position).findViewById(R.id.txt_desrc);
            ImageView img_navto = (ImageView) viewList.get(position).findViewById(R.id.img_navto);
            ImageView img_indicator_icon = (ImageView) viewList.get(position).findViewById(R.id.img_indicator_icon);

            // The navigation code is chosen at tap time: 1 when the current entry has type "3" and
            // sub_type "2", otherwise 2. The null check covers a null element in the data list.
            ad_bg_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdListBean.DataBeanX adBean = adList.getData().get(position);
                    if (adBean!=null) {
                        if ("3".equals(adBean.getType()) && "2".equals(adBean.getSub_type())) {
                            AdNavigator.navigate(context, adList.getData().get(position), 1);
                        }else{
                            AdNavigator.navigate(context,adList.getData().get(position),2);
                        }
                    }
                }
            });
            headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdNavigator.navigate(context,adList.getData().get(position),1);
                }
            });
            nicknameView.setText(adList.getData().get(position).getData().getFrom_user_info().getNickname());
            loadBannerImage(position,ad_bg_img);
            AvatarLoader.loadAvatar(adList.getData().get(position).getData().getFrom_user_info().getHeadpho(), headView, adList.getData().get(position).getData().getFrom_user_info().getSex());
            // The nickname icon is loaded only when its URL is non-empty; otherwise the view keeps
            // whatever it showed before.
            if (!StringUtils.isEmpty(adList.getData().get(position).getData().getFrom_user_info().getIcon())){
                Glide
                        .with(context)
                        .load(adList.getData().get(position).getData().getFrom_user_info().getIcon()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(nicknameIcon);
            }
            // Sub_type "1": title from getTitle parsed as HTML, gift image beside it, and the
            // count in white; e.g. gift_num 3 shows "X3".
            if (subType.equals("1")){    //礼物
                title.setText(Html.fromHtml(adList.getData().get(position).getTitle()));
                Glide
                        .with(context)
                        .load(adList.getData().get(position).getGift_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(sub_img_icon);
                Glide
                    .with(context)
                    .load(adList.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache(true)    //button
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(img_navto);
                sub_title.setVisibility(View.GONE);
                img_indicator_icon.setVisibility(View.GONE);
                sub_img_icon.setVisibility(View.VISIBLE);
                desc_title.setVisibility(View.VISIBLE);
                desc_title.setTextColor(Color.parseColor("#ffffff"));
                desc_title.setText("X"+adList.getData().get(position).getGift_num());
            }else if (subType.equals("2")){
                title.setText(Html.fromHtml(adList.getData().get(position).getTitle_1()));
                Glide
                        .with(context)
                        .load(adList.getData().get(position).getIcon_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(sub_img_icon);
                Glide
                        .with(context)
                        .load(adList.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(img_navto);
                sub_title.setVisibility(View.GONE);
                img_indicator_icon.setVisibility(View.GONE);
                sub_img_icon.setVisibility(View.VISIBLE);
                desc_title.setVisibility(View.VISIBLE);
                desc_title.setTextColor(Color.parseColor("#FED790"));
                desc_title.setText(Html.fromHtml(adList.getData().get(position).getTitle_2()));
            }else if (subType.equals("3")){
                sub_title.setVisibility(View.VISIBLE);
                img_indicator_icon.setVisibility(View.VISIBLE);
                sub_img_icon.setVisibility(View.GONE);
                desc_title.setVisibility(View.GONE);
                title.setText(Html.fromHtml(adList.getData().get(position).getTitle_1()));
                sub_title.setText(Html.fromHtml(adList.getData().get(position).getTitle_2()));
                Glide
                        .with(context)
                        .load(adList.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(img_indicator_icon);
            }else if (subType.equals("4")){
                sub_title.setVisibility(View.VISIBLE);
                img_indicator_icon.setVisibility(View.VISIBLE);
                sub_img_icon.setVisibility(View.GONE);
                desc_title.setVisibility(View.GONE);
                Glide
                    .with(context)
                    .load(adList.getData().get(position).getButton_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(img_navto);
                title.setText(Html.fromHtml(adList.getData().get(position).getTitle_1()));
                sub_title.setText(Html.fromHtml(adList.getData().get(position).getTitle_2()));
                Glide
                        .with(context)
                        .load(adList.getData().get(position).getLine_img()).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                        .into(img_indicator_icon);
            }else if (subType.equals("5")){    //标题+副标题，有兑换图片时显示按钮
                sub_title.setVisibility(View.VISIBLE);
                sub_img_icon.setVisibility(View.GONE);
                desc_title.setVisibility(View.GONE);
                title.setText(Html.fromHtml(adList.getData().get(position).getTitle_1()));
                sub_title.setText(Html.fromHtml(adList.getData().get(position).getTitle_2()));
                if (!StringUtils.isEmpty(adList.getData().get(position).getExchange_img())){
                    Glide
                            .with(context)
                            .load(adList.getData().get(position).getExchange_img()).dontAnimate().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
                            .into(img_navto);
                    if(!StringUtils.isEmpty(adList.getData().get(position).getExchange_url())){
                        img_navto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.handleUrl(adList.getData().get(position).getExchange_url(),context);
                            }
                        });
                    }
                }
            }
            //动态修改文字距离左边界的间距
            ViewGroup.LayoutParams layoutParams_ad_layout_grade = ad_layout_grade.getLayoutParams();
            ViewGroup.LayoutParams layoutParams_ad_layout_title = title.getLayoutParams();
            // Runs only when both views sit in a RelativeLayout. Sub_types "3" and "4" get an 80dp
            // left margin for the grade block and push the title 5dp down; all others get 90dp and
            // a top margin of 0. Both margins are set in every case, so a rebound view does not
            // keep the previous sub_type's layout.
            if (layoutParams_ad_layout_grade instanceof RelativeLayout.LayoutParams && layoutParams_ad_layout_title instanceof RelativeLayout.LayoutParams) {
                if (subType.equals("3") || subType.equals("4")) {
                    ((RelativeLayout.LayoutParams) layoutParams_ad_layout_grade).leftMargin = DensityUtils.dp2px(context, 80F);
                    //组件下移
                    ((RelativeLayout.LayoutParams) layoutParams_ad_layout_title).topMargin = DensityUtils.dp2px(context, 5F);
                } else {
                    ((RelativeLayout.LayoutParams) layoutParams_ad_layout_grade).leftMargin = DensityUtils.dp2px(context, 90F);
                    ((RelativeLayout.LayoutParams) layoutParams_ad_layout_title).topMargin = 0;
                }
                // Setting the params back is what requests a new layout with the changed margins.
                ad_layout_grade.setLayoutParams(layoutParams_ad_layout_grade);
                title.setLayoutParams(layoutParams_ad_layout_title);
            }
        }else if (type.equals(TYPE_BANNER)){
            // Banner type: only the background image, and a tap passes the entry's jump_url to
            // UrlRouter.
            ImageView bannerView = (ImageView) viewList.get(position).findViewById(R.id.img_banner_bg);
            loadBannerImage(position,bannerView);
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.handleUrl(adList.getData().get(position).getJump_url(),context);
                }
            });
        }
    }



    /**
     * Loads the entry's img field rounded by cornerRadius pixels; shared by all four layouts.
     */
    private void loadBannerImage(  int position,  ImageView bannerImage) {
        ImageLoader.loadRoundImage(context, adList.getData().get(position).getImg(), bannerImage,cornerRadius);
    }
    @Override
    public int getCount() {
        // Follows viewList, not the data, so entries without a view are not paged and the pager is
        // empty until views are supplied or inflated.
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a page to its key.
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE: while any views exist, notifyDataSetChanged makes the
        // ViewPager destroy and re-instantiate every page, which re-runs bindView. With an empty
        // list the default result from PagerAdapter is used.
        if (viewList.size() > 0) {
            //返回POSITION_NONE，刷新时重建页面
            return -2;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the pager only; it stays in viewList so instantiateItem can add
        // and rebind it later.
        Log.i(TAG,"destroyItem");
        //移除View
        ((ViewPager) container).removeView((View) object);
    }
    public void clearViewList() {
        // Empties the shared list, including the caller's view of it, then notifies so the pager
        // sees a count of 0 and drops its pages.
        if (viewList!=null){
            viewList.clear();
        }
        notifyDataSetChanged();
    }
    public boolean isReady()
    {
        return initialized;
    }

    /**
     * Replaces the data without notifying: bound pages keep their old content until rebound, while
     * their tap handlers already read the new list.
     */
    public void  setAdList(AdListBean data){
        this.adList = data;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Fetching the inflater here is what makes it available to inflateItemView.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Log.i(TAG,"viewList size = "+viewList.size()+" "+"position = "+position);
        // Any exception from adding or binding, such as a position beyond viewList or a null type
        // string, is logged and not rethrown.
        try {
            container.addView(viewList.get(position));//添加View

            bindView(position);

        }catch (Exception e){
            e.printStackTrace();
            Log.i(TAG,"instantiateItem exception  = "+e.toString());
        }

        // Returns null when there are no views; otherwise the page view itself, even if binding
        // stopped part-way.
        if (viewList.size() == 0)
            return null;
        return viewList.get(position);

    }
}
