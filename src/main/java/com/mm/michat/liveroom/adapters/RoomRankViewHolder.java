/*
 * Fills one row of a ranking list from a LiveRankReqParam.DataBean. The row's zero-based list
 * position picks a medal image for the first three rows or a zero-padded number for the rest. Then
 * the nickname, avatar, sex-coloured age badge and value text are set. The constructor inflates
 * item_dialog_rank and fetches its views, so setData can run on every rebind and rewrites each
 * view it touches.
 */
package com.mm.michat.liveroom.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveRankReqParam;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RoomRankViewHolder extends BaseViewHolder<LiveRankReqParam.DataBean> {

    public FragmentManager fragmentManager;

    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.iv_rankupdown)
    public ImageView ivRankupdown;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_value)
    public TextView tv_value;

    private String valuePrefix;
    private boolean showNumRank;
    private int borderWidth;
    private boolean selected;
    private boolean highlighted = false;
    /**
     * valuePrefix goes in front of the row's value, and showNumRank picks the value source in
     * setData: getNum when true, getJifen when false.
     */
    public RoomRankViewHolder(ViewGroup parent, FragmentManager fm, String valuePrefix, boolean showNumRank) {
        super(parent, R.layout.item_dialog_rank);
        this.fragmentManager = fm;
        this.valuePrefix = valuePrefix;
        this.showNumRank = showNumRank;

        // Each view is fetched by id after the super call has inflated the layout, so the fields
        // are filled before the first setData.
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        nickname = (TextView) findView(R.id.nickname);
        ivRankupdown = (ImageView) findView(R.id.iv_rankupdown);
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);
        ll_age = (LinearLayout) findView(R.id.ll_age);
        iv_sex = (ImageView) findView(R.id.iv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
        tv_value = (TextView) findView(R.id.tv_value);
        // Two dp converted to pixels for the current screen density.
        borderWidth = DensityUtils.dp2px(getContext(), 2.0F);
    }

    /**
     * Pads to at least two digits: rank 4 gives "04", 12 gives "12", and 100 stays "100".
     */
    private String formatRank(int rank) {
        DecimalFormat format = new DecimalFormat("00");
        return format.format(rank);
    }

    @Override
    public void setData(final LiveRankReqParam.DataBean data) {
        int position = getDataPosition(); //排行
        // Both views are toggled on every bind because rows are recycled: a row moved from
        // position 1 to position 5 must hide its medal and show the number.
        if(position < 3){
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        }else{
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        if(position == 0){
            iv_ranking.setImageResource(R.drawable.live_list_one);
        }else if(position == 1){
            iv_ranking.setImageResource(R.drawable.live_list_two);
        }else if(position == 2){
            iv_ranking.setImageResource(R.drawable.live_list_three);
        }else{
            // Position is zero-based, so the fourth row (position 3) shows "04".
            tv_ranking.setText(formatRank(position + 1));
        }

        String pic = data.getNickname();
        String headpho = data.getHeadpho();
        String sex = data.getSex();
        tv_age.setText(data.getAge());

        // An empty nickname clears the TextView.
        if(!StringUtils.isEmpty(pic)){
            nickname.setText(pic);
        }else{
            nickname.setText("");
        }
        // With a URL, Glide loads it and falls back to the default head for this sex on error.
        // Without one, the default head is set directly, replacing whatever a recycled row last
        // showed.
        if(!StringUtils.isEmpty(headpho)){
            Glide.with(cirheadpho.getContext()).load(headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(AvatarHelper.getDefaultHead(sex)).into(cirheadpho);
        }else {
            cirheadpho.setImageResource(AvatarHelper.getDefaultHead(sex));
        }

        ll_age.setVisibility(View.VISIBLE);
        // Only the exact string "2" gets the woman styling; any other value, including null, gets
        // the man styling.
        if("2".equals(sex)){
            ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
            iv_sex.setImageResource(R.drawable.whit_icon_woman);
        }else{
            ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
            iv_sex.setImageResource(R.drawable.whit_icon_man);
        }

        // The prefix is joined by string concatenation, so a null prefix shows up as the text
        // "null".
        if (showNumRank) {
            tv_value.setText(valuePrefix + data.getNum());
        } else {
            tv_value.setText(valuePrefix+data.getJifen());
        }

    }
}
