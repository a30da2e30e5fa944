/*
 * Feeds a RecyclerView with profile cards, one MarriageSquareBean.DataDTO per item. The list in
 * data is read by getItemCount and onBindViewHolder and changed by addData and remove, each of
 * which sends the matching notify call. onCreateViewHolder inflates item_new_marriage_info and
 * stores the parent's Context in context, and PicViewHolder's constructor has ButterKnife fill its
 * view fields. onBindViewHolder then writes each section of a card: name and avatar, an info line,
 * a tag cloud, a wish line, and photo and trend previews. Its click listeners read the shared
 * context field only when tapped.
 */
package com.mm.michat.collect.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.collect.activity.MarriageSquareActivity;
import com.mm.michat.login.entity.UserSession;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveDialogHelper;
import unnamed.Logger;
import unnamed.Navigator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import unnamed.StringUtils;
import com.zhy.view.flowlayout.TagAdapter;
import unnamed.UmengEventTracker;

public class NewBlindSquareAdapter extends RecyclerView.Adapter<NewBlindSquareAdapter.PicViewHolder> {
    /**
     * Set non-null by the constructor; when a list is passed it is that same object, so addData
     * and remove change the caller's list too.
     */
    public List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO> data;
    /**
     * Written by onCreateViewHolder from the parent view, so it stays null until the first holder
     * is created; every click listener reads it at tap time.
     */
    public Context context;
    private OnItemClickListener itemClickListener;

    /**
     * A null list is replaced by an empty ArrayList so addData and remove can use data without
     * null checks.
     */
    public NewBlindSquareAdapter(RecyclerView recyclerView, List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO> list) {
        if (list != null) {
            this.data = list;
        } else {
            this.data = new ArrayList();
        }
        // Turn off change animations
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, a notifyItemChanged rebinds the existing holder in place
        // instead of cross-fading between two holders.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    // Values meaning "no preference" are left out of the wish text
    private boolean isUnrestricted(String str) {
        return "不限".equals(str) || "都可以".equals(str);
    }

    private void styleLabel(TextView textView, int i) {
    }

    public List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO> getData() {
        return this.data;
    }

    @Override
    public int getItemCount() {
        // The field is public and can be set to null from outside, in which case the count is 0.
        List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO> list = this.data;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Appends list to data and picks the notify call by comparing sizes after the append; a null
     * list changes nothing.
     */
    public void addData(List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO> list) {
        if (list != null) {
            this.data.addAll(list);
            // Equal sizes mean data was empty before the append, so the whole set is refreshed;
            // e.g. 0 items plus 5 gives 5 == 5.
            if (list.size() == this.data.size()) {
                notifyDataSetChanged();
            } else {
                // Otherwise the new items start at the old size: 10 items plus 5 gives data.size()
                // 15, so 5 items are inserted from position 10.
                notifyItemRangeInserted(this.data.size() - list.size(), list.size());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder picViewHolder, int i) {
        String str;
        List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO> list = this.data;

        // A null entry returns at once and leaves a recycled holder showing what the previous item
        // bound into it.
        final com.mm.michat.collect.bean.MarriageSquareBean.DataDTO dataDTO = list.get(i);
        if (dataDTO == null) {
            return;
        }
        // The card title is the nickname, or the user number when the nickname is empty.
        if (!TextUtils.isEmpty(dataDTO.getNickname())) {
            str = dataDTO.getNickname();
        } else {
            str = dataDTO.getUsernum();
        }
        final String headpho = dataDTO.getHeadpho();
        String sex = dataDTO.getSex();
        String age = dataDTO.getAge();
        picViewHolder.tv_name.setText(str);
        LiveDialogHelper.loadImageWithDefault(headpho, picViewHolder.iv_head, sex);
        picViewHolder.iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar tap previews only this one photo, starting at index 0; an empty URL
                // makes the tap do nothing.
                if (!TextUtils.isEmpty(headpho)) {
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(headpho);
                    Navigator.showPhotoPreview(NewBlindSquareAdapter.this.context, arrayList, 0);
                }
            }
        });
        // Only system users see the user number and get a name-row tap that opens the profile; for
        // others the listener is removed so a recycled holder doesn't keep the previous card's
        // tap.
        if (UserSession.getInstance().isSystemUser()) {
            picViewHolder.tv_user_num.setText(dataDTO.getUsernum());
            picViewHolder.ll_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.openUserInfo(NewBlindSquareAdapter.this.context, dataDTO.getUserid());
                }
            });
        } else {
            picViewHolder.ll_name.setOnClickListener(null);
        }
        if (!TextUtils.isEmpty(dataDTO.getIntroduce())) {
            picViewHolder.tv_introduce.setText(dataDTO.getIntroduce());
        } else {
            // Empty text is written so a recycled holder doesn't keep the previous card's
            // introduction.
            picViewHolder.tv_introduce.setText("");
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(age)) {
            sb.append(age);
            sb.append("岁");
        }

        // Area and height are added only when sb.length() > 1, which holds only after an age and
        // its 岁 were written; e.g. age 28, area A, height 170 gives "28岁 | A | 170cm", while an
        // empty age leaves the whole line empty.
        if (!StringUtils.isEmpty(dataDTO.getArea()) && sb.length() > 1) {
            sb.append(" | ");
            sb.append(dataDTO.getArea());
        }

        if (!StringUtils.isEmpty(dataDTO.getHeight()) && sb.length() > 1) {
            sb.append(" | ");
            sb.append(dataDTO.getHeight());
            sb.append("cm");
        }
        picViewHolder.tv_info.setText(sb.toString());
        // Tag texts in display order: marital status, hometown, income, education, work, house,
        // car, then the character label.
        ArrayList arrayList = new ArrayList();
        if (!StringUtils.isEmpty(dataDTO.getMarital_status())) {
            arrayList.add(dataDTO.getMarital_status());
        }
        if (!TextUtils.isEmpty(dataDTO.getHometown())) {
            StringBuilder hometownText = new StringBuilder("家乡：");
            hometownText.append(dataDTO.getHometown());
            arrayList.add(hometownText.toString());
        }
        if (!StringUtils.isEmpty(dataDTO.getIncome())) {
            StringBuilder incomeText = new StringBuilder("月收入：");
            incomeText.append(dataDTO.getIncome());
            arrayList.add(incomeText.toString());
        }
        if (!StringUtils.isEmpty(dataDTO.getEducation())) {
            StringBuilder educationText = new StringBuilder("学历：");
            educationText.append(dataDTO.getEducation());
            arrayList.add(educationText.toString());
        }
        if (!StringUtils.isEmpty(dataDTO.getWork())) {
            StringBuilder workText = new StringBuilder("职业：");
            workText.append(dataDTO.getWork());
            arrayList.add(workText.toString());
        }
        if (!StringUtils.isEmpty(dataDTO.getMarry_time())) {
            // Marry time gets its own row rather than a tag; 0 is View.VISIBLE and 8 is View.GONE.
            picViewHolder.ll_marry_time.setVisibility(0);
            picViewHolder.tv_marry_time.setText(dataDTO.getMarry_time());
        } else {
            picViewHolder.ll_marry_time.setVisibility(8);
        }
        if (!StringUtils.isEmpty(dataDTO.getHave_house())) {
            arrayList.add(dataDTO.getHave_house());
        }
        if (!StringUtils.isEmpty(dataDTO.getHave_car())) {
            arrayList.add(dataDTO.getHave_car());
        }
        try {
            if (!StringUtils.isEmpty(dataDTO.getLabel())) {
                StringBuilder labelText = new StringBuilder("性格：");
                // Drops the last character and turns each | into 、, e.g. "A|B|" becomes "A、B"; any
                // exception here is swallowed and only the character tag is left out.
                labelText.append(dataDTO.getLabel().substring(0, dataDTO.getLabel().length() - 1).replace("|", "、"));
                arrayList.add(labelText.toString());
            }
        } catch (Exception unused) {
        }
        // A new TagAdapter is set on every bind so the cloud shows only this card's tags; with no
        // tags the layout is hidden instead.
        if (arrayList.size() > 0) {
            picViewHolder.flow_layout.setVisibility(0);
            picViewHolder.flow_layout.setAdapter(new TagAdapter<String>(arrayList) {
                @Override
                public View getView(FlowLayout flowLayout, int i, String str) {
                    // Inflating with flow_layout as parent but attachToRoot false gives the view
                    // layout params while leaving it unattached for the TagFlowLayout to place.
                    TextView textView = (TextView) LayoutInflater.from(NewBlindSquareAdapter.this.context).inflate(R.layout.label_item_blind_angle, picViewHolder.flow_layout, false);
                    textView.setText(str);

                    return textView;
                }
            });
        } else {
            picViewHolder.flow_layout.setVisibility(8);
        }
        // Builds the wish line from the reg_ fields; e.g. reg_age 25-30, reg_height 不限 and
        // reg_area X give "年龄25-30；现居X".
        StringBuilder wishBuilder = new StringBuilder();
        if (!(TextUtils.isEmpty(dataDTO.getReg_age()) || isUnrestricted(dataDTO.getReg_age()))) {
            wishBuilder.append("年龄");
            wishBuilder.append(dataDTO.getReg_age());
        }
        if (!(TextUtils.isEmpty(dataDTO.getReg_height()) || isUnrestricted(dataDTO.getReg_height()))) {
            // The length check puts ； only between parts, never before the first one.
            if (wishBuilder.length() != 0) {
                wishBuilder.append("；");
            }
            wishBuilder.append("身高");
            wishBuilder.append(dataDTO.getReg_height());
        }
        if (!(TextUtils.isEmpty(dataDTO.getReg_area()) || isUnrestricted(dataDTO.getReg_area()))) {
            if (wishBuilder.length() != 0) {
                wishBuilder.append("；");
            }
            wishBuilder.append("现居");
            wishBuilder.append(dataDTO.getReg_area());
        }
        if (!(TextUtils.isEmpty(dataDTO.getReg_car()) || isUnrestricted(dataDTO.getReg_car()))) {
            if (wishBuilder.length() != 0) {
                wishBuilder.append("；");
            }
            // Car and house wishes are shown as given, with no label prefix.
            wishBuilder.append(dataDTO.getReg_car());
        }
        if (!(TextUtils.isEmpty(dataDTO.getReg_house()) || isUnrestricted(dataDTO.getReg_house()))) {
            if (wishBuilder.length() != 0) {
                wishBuilder.append("；");
            }
            wishBuilder.append(dataDTO.getReg_house());
        }
        if (!(TextUtils.isEmpty(dataDTO.getReg_income()) || isUnrestricted(dataDTO.getReg_income()))) {
            if (wishBuilder.length() != 0) {
                wishBuilder.append("；");
            }
            wishBuilder.append("收入区间");
            wishBuilder.append(dataDTO.getReg_income());
        }
        // An empty builder writes empty text, clearing any wishes left from the previous card.
        picViewHolder.tv_dream_label.setText(wishBuilder.toString());
        // Photo and trend binding share this try. Integer.parseInt throws NumberFormatException on
        // a null or non-numeric count; the catch logs it and hides both sections.
        try {
            List<com.mm.michat.collect.bean.MarriageSquareBean.DataDTO.PhotosDTO> photos = dataDTO.getPhotos();
            if (photos != null && photos.size() != 0) {
                // The thumbnail layout follows the reported count, capped by photos.size(). The title
                // shows "99+" above 99.
                int parseInt = Integer.parseInt(dataDTO.getPhotosCount());
                picViewHolder.ll_photo_title.setVisibility(0);
                picViewHolder.ll_photo.setVisibility(0);
                if (parseInt > 99) {
                    picViewHolder.tv_title_photo.setText("我的相册 99+");
                } else {
                    TextView photoTitleView = picViewHolder.tv_title_photo;
                    StringBuilder photoTitle = new StringBuilder("我的相册 ");
                    photoTitle.append(parseInt);
                    photoTitleView.setText(photoTitle.toString());
                }
                // Holds exactly the URLs loaded into visible slots; the ll_photo listener captures
                // it, so the preview opens on these photos from index 0.
                final ArrayList photoUrls = new ArrayList();
                // A count or list size of 1 or 2 shows that many slots, the smaller one when both
                // are. Any other count shows all three and
                // reads photos 0 to 2. INVISIBLE keeps the empty slots' space so the shown
                // thumbnails keep their size and place.
                if (parseInt == 1 || photos.size() == 1) {
                    picViewHolder.iv1.setVisibility(0);
                    picViewHolder.iv2.setVisibility(4);
                    picViewHolder.iv3.setVisibility(4);
                    LiveDialogHelper.loadImageHighPriority(photos.get(0).getUrl(), picViewHolder.iv1);
                    photoUrls.add(photos.get(0).getUrl());
                } else if (parseInt == 2 || photos.size() == 2) {
                    picViewHolder.iv1.setVisibility(0);
                    picViewHolder.iv2.setVisibility(0);
                    picViewHolder.iv3.setVisibility(4);
                    LiveDialogHelper.loadImageHighPriority(photos.get(0).getUrl(), picViewHolder.iv1);
                    LiveDialogHelper.loadImageHighPriority(photos.get(1).getUrl(), picViewHolder.iv2);
                    photoUrls.add(photos.get(0).getUrl());
                    photoUrls.add(photos.get(1).getUrl());
                } else {
                    picViewHolder.iv1.setVisibility(0);
                    picViewHolder.iv2.setVisibility(0);
                    picViewHolder.iv3.setVisibility(0);
                    LiveDialogHelper.loadImageHighPriority(photos.get(0).getUrl(), picViewHolder.iv1);
                    LiveDialogHelper.loadImageHighPriority(photos.get(1).getUrl(), picViewHolder.iv2);
                    LiveDialogHelper.loadImageHighPriority(photos.get(2).getUrl(), picViewHolder.iv3);
                    photoUrls.add(photos.get(0).getUrl());
                    photoUrls.add(photos.get(1).getUrl());
                    photoUrls.add(photos.get(2).getUrl());
                }
                // The title tap acts only when the context is a MarriageSquareActivity outside
                // blind mode; it then records the blind_more_phpto event and opens the user's
                // photo list.
                picViewHolder.ll_photo_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context currentContext = NewBlindSquareAdapter.this.context;
                        if (currentContext instanceof MarriageSquareActivity && !((MarriageSquareActivity) currentContext).isBlindMode()) {
                            UmengEventTracker.getInstance().trackEventMessage("blind_more_phpto", "");
                            Navigator.openUserPhotos(NewBlindSquareAdapter.this.context, dataDTO.getUserid());
                        }
                    }
                });
                picViewHolder.ll_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.showPhotoPreview(NewBlindSquareAdapter.this.context, photoUrls, 0);
                    }
                });
            } else {
                picViewHolder.ll_photo_title.setOnClickListener(null);
                picViewHolder.ll_photo.setOnClickListener(null);
                picViewHolder.ll_photo_title.setVisibility(8);
                picViewHolder.ll_photo.setVisibility(8);
            }
            final com.mm.michat.collect.bean.MarriageSquareBean.DataDTO.TrendsDTO trendsDTO = dataDTO.getTrends();
            if (trendsDTO != null) {
                // Above 99 the title shows 99+, e.g. 150 gives "我的动态 99+", and 12 gives "我的动态 12".
                int trendsCount = dataDTO.getTrendsCount();
                if (trendsCount > 99) {
                    picViewHolder.tv_title_trend.setText("我的动态 99+");
                } else {
                    TextView trendTitleView = picViewHolder.tv_title_trend;
                    StringBuilder trendTitle = new StringBuilder("我的动态 ");
                    trendTitle.append(trendsCount);
                    trendTitleView.setText(trendTitle.toString());
                }
                if (!TextUtils.isEmpty(trendsDTO.getContent())) {
                    picViewHolder.tv_trend_content.setText(trendsDTO.getContent());
                } else {
                    picViewHolder.tv_trend_content.setText("");
                }
                // One or two images fill that many slots and leave the rest INVISIBLE (4) so the
                // shown ones keep their size; three or more fill all three slots with images 0 to
                // 2.
                final List<String> images = trendsDTO.getImages();
                if (images != null && images.size() > 0) {
                    picViewHolder.ll_trend_photo.setVisibility(0);
                    if (images.size() == 1) {
                        picViewHolder.iv_trend1.setVisibility(0);
                        picViewHolder.iv_trend2.setVisibility(4);
                        picViewHolder.iv_trend3.setVisibility(4);
                        LiveDialogHelper.loadImageHighPriority(images.get(0), picViewHolder.iv_trend1);
                    } else if (images.size() == 2) {
                        picViewHolder.iv_trend1.setVisibility(0);
                        picViewHolder.iv_trend2.setVisibility(0);
                        picViewHolder.iv_trend3.setVisibility(4);
                        LiveDialogHelper.loadImageHighPriority(images.get(0), picViewHolder.iv_trend1);
                        LiveDialogHelper.loadImageHighPriority(images.get(1), picViewHolder.iv_trend2);
                    } else {
                        picViewHolder.iv_trend1.setVisibility(0);
                        picViewHolder.iv_trend2.setVisibility(0);
                        picViewHolder.iv_trend3.setVisibility(0);
                        LiveDialogHelper.loadImageHighPriority(images.get(0), picViewHolder.iv_trend1);
                        LiveDialogHelper.loadImageHighPriority(images.get(1), picViewHolder.iv_trend2);
                        LiveDialogHelper.loadImageHighPriority(images.get(2), picViewHolder.iv_trend3);
                    }
                } else {
                    picViewHolder.ll_trend_photo.setVisibility(8);
                }
                // The trend title is shown whenever a trend exists, even one with no content and
                // no images.
                picViewHolder.ll_trend_title.setVisibility(0);
                // Gated like the photo title: only a MarriageSquareActivity outside blind mode
                // records blind_more_trends and opens the user's trend list.
                picViewHolder.ll_trend_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context currentContext = NewBlindSquareAdapter.this.context;
                        if (currentContext instanceof MarriageSquareActivity && !((MarriageSquareActivity) currentContext).isBlindMode()) {
                            UmengEventTracker.getInstance().trackEventMessage("blind_more_trends", "");
                            Navigator.openUserTrends(dataDTO.getUserid(), NewBlindSquareAdapter.this.context);
                        }
                    }
                });
                // This tap is not gated by blind mode; it opens the trend's detail page when
                // trend_id is set and the user's trend list otherwise.
                picViewHolder.ll_trend_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String trend_id = trendsDTO.getTrend_id();
                        if (!TextUtils.isEmpty(trend_id)) {
                            Navigator.openTrendDetail(NewBlindSquareAdapter.this.context, trend_id, 0, "", "", "");
                        } else {
                            Navigator.openUserTrends(dataDTO.getUserid(), NewBlindSquareAdapter.this.context);
                        }
                    }
                });
            } else {
                picViewHolder.ll_trend_title.setOnClickListener(null);
                picViewHolder.ll_trend_photo.setOnClickListener(null);
                picViewHolder.ll_trend_photo.setVisibility(8);
                picViewHolder.ll_trend_title.setVisibility(8);
            }
        } catch (Exception e) {
            // Any exception in the try ends here, including one from the trend part after the
            // photo rows were filled, so both sections are hidden together.
            Logger.log("????", e.getMessage());
            picViewHolder.ll_photo_title.setOnClickListener(null);
            picViewHolder.ll_photo.setOnClickListener(null);
            picViewHolder.ll_photo_title.setVisibility(8);
            picViewHolder.ll_photo.setVisibility(8);
            picViewHolder.ll_trend_title.setOnClickListener(null);
            picViewHolder.ll_trend_photo.setOnClickListener(null);
            picViewHolder.ll_trend_photo.setVisibility(8);
            picViewHolder.ll_trend_title.setVisibility(8);
        }
        // Each card scrolls on its own, so a recycled holder is reset to the top instead of
        // keeping the previous card's scroll position.
        picViewHolder.myScrollview.scrollTo(0, 0);
    }

    @Override
    @NonNull
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // context is overwritten with the parent's Context on every create; listeners set in later
        // binds read this field when tapped.
        this.context = viewGroup.getContext();
        return new PicViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_new_marriage_info, viewGroup, false));
    }

    /**
     * Stores the listener in itemClickListener, replacing any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Positions outside 0 to size-1 are ignored. When the removal empties the list a full refresh
     * follows; e.g. removing index 0 from a one-item list sends notifyItemRemoved(0) and then
     * notifyDataSetChanged().
     */
    public void remove(int i) {
        if (i >= 0 && i < this.data.size()) {
            this.data.remove(i);
            notifyItemRemoved(i);
            if (this.data.size() == 0) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callback type taken by setOnItemClickListener; its single method receives an int.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public static class PicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flow_layout)
        public TagFlowLayout flow_layout;
        @BindView(R.id.iv1)
        public ImageView iv1;
        @BindView(R.id.iv2)
        public ImageView iv2;
        @BindView(R.id.iv3)
        public ImageView iv3;
        @BindView(R.id.iv_checking)
        public ImageView iv_checking;
        @BindView(R.id.iv_head)
        public ImageView iv_head;
        @BindView(R.id.iv_left)
        public ImageView iv_left;
        @BindView(R.id.iv_trend1)
        public ImageView iv_trend1;
        @BindView(R.id.iv_trend2)
        public ImageView iv_trend2;
        @BindView(R.id.iv_trend3)
        public ImageView iv_trend3;
        @BindView(R.id.ll_header)
        public LinearLayout ll_header;
        @BindView(R.id.ll_marry_time)
        public LinearLayout ll_marry_time;
        @BindView(R.id.ll_name)
        public LinearLayout ll_name;
        @BindView(R.id.ll_photo)
        public LinearLayout ll_photo;
        @BindView(R.id.ll_photo_title)
        public LinearLayout ll_photo_title;

        @BindView(R.id.ll_trend_photo)
        public LinearLayout ll_trend_photo;
        @BindView(R.id.ll_trend_title)
        public LinearLayout ll_trend_title;
        @BindView(R.id.ll_update)
        public LinearLayout ll_update;
        /**
         * Scrolled back to the top at the end of each bind.
         */
        @BindView(R.id.myScrollview)
        public ScrollView myScrollview;
        @BindView(R.id.tv_dream_label)
        public TextView tv_dream_label;
        @BindView(R.id.tv_hello)
        public TextView tv_hello;
        @BindView(R.id.tv_info)
        public TextView tv_info;
        @BindView(R.id.tv_introduce)
        public TextView tv_introduce;
        @BindView(R.id.tv_marry_time)
        public TextView tv_marry_time;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_sub_desc)
        public TextView tv_sub_desc;
        @BindView(R.id.tv_title_photo)
        public TextView tv_title_photo;
        @BindView(R.id.tv_title_trend)
        public TextView tv_title_trend;
        @BindView(R.id.tv_trend_content)
        public TextView tv_trend_content;
        @BindView(R.id.tv_user_num)
        public TextView tv_user_num;

        /**
         * view is the item_new_marriage_info layout inflated by onCreateViewHolder; binding here
         * means the fields are ready before the first onBindViewHolder.
         */
        public PicViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
