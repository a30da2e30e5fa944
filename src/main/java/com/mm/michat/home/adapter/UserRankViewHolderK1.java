/*
 * Binds one RankModel into a single-user ranking row. The adapter position decides the rank: the
 * first three rows get a rank image and a coloured avatar border, and later rows get a two-digit
 * number. listType chooses the age badge background, sex icon and default avatar. period chooses
 * the value title among fixed labels for "day", "week", "month" and "new". Each view a branch
 * changes is set again on every bind, so a recycled holder shows only the current row.
 */
package com.mm.michat.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.StringUtils;
import unnamed.AvatarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserRankViewHolderK1 extends BaseViewHolder<RankModel> {
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_rankcharmtitle)
    public TextView tvRankcharmtitle;
    @BindView(R.id.tv_rankcharmvalue)
    public TextView tvRankcharmvalue;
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
    public boolean isSelf;
    public boolean enabled = false;
    private HomeApi rankManager = new HomeApi();
    private FollowApi utilHelper = new FollowApi();
    /**
     * Border width in pixels, converted once from 2 dp.
     */
    private int borderWidth;
    public FragmentManager fragmentManager;
    public String listType;
    public String period;

    public UserRankViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String listType, String period) {
        super(parent, R.layout.item_rankcontent_k1);
        this.fragmentManager = fragmentManager;
        this.listType = listType;
        this.period = period;
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        nickname = (TextView) findView(R.id.nickname);
        tvRankcharmtitle = (TextView) findView(R.id.tv_rankcharmtitle);
        tvRankcharmvalue = (TextView) findView(R.id.tv_rankcharmvalue);
        ivRankupdown = (ImageView) findView(R.id.iv_rankupdown);
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);
        ll_age = (LinearLayout) findView(R.id.ll_age);
        iv_sex = (ImageView) findView(R.id.iv_sex);
        tv_age = (TextView) findView(R.id.tv_age);
        borderWidth = DensityUtils.dpToPx(getContext(), 2.0);
    }

    /**
     * DecimalFormat "00" pads to at least two digits: 5 gives "05", 12 gives "12".
     */
    private String formatRank(int rank) {
        return new DecimalFormat("00").format(rank);
    }


    @Override
    public void setData(RankModel data) {
        // isSelf is only updated when userid is non-empty, so an empty id keeps the previous
        // value.
        if (!StringUtils.isEmpty(data.userid)) {
            isSelf = data.userid.equals(UserSession.getInstance().getUserid());
        }

        // Zero-based adapter position: 0 is first place, so the adapter must hold rows in rank
        // order.
        int rank = getAdapterPosition();
        if (rank < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        // Each of the top three gets its own rank image and border colour, reapplied on every
        // bind.
        if (rank == 0) {
            iv_ranking.setImageResource(R.drawable.rank_first);
            cirheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
            cirheadpho.setBorderWidth(borderWidth);
        } else if (rank == 1) {
            iv_ranking.setImageResource(R.drawable.rank_second);
            cirheadpho.setBorderColor(Color.parseColor("#4374F3"));
            cirheadpho.setBorderWidth(borderWidth);
        } else if (rank == 2) {
            iv_ranking.setImageResource(R.drawable.rank_third);
            cirheadpho.setBorderColor(Color.parseColor("#E4B38F"));
            cirheadpho.setBorderWidth(borderWidth);
        } else {
            // Later rows show position + 1, so position 3 gives "04" and position 19 gives "20";
            // width 0 removes a border left by a recycled holder.
            tv_ranking.setText(formatRank(rank + 1));
            cirheadpho.setBorderWidth(0);
            cirheadpho.setBorderWidth(0);
        }
        // An empty nickname clears the text from this holder's previous bind.
        if (!StringUtils.isEmpty(data.nickname)) {
            nickname.setText(data.nickname);
        } else {
            nickname.setText("");
        }
        // Glide loads the URL with full disk caching and the list's default head as the error
        // image; an empty URL sets that default directly without Glide.
        if (!StringUtils.isEmpty(data.headpho)) {
            Glide.with(cirheadpho.getContext())
                    .load(data.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(AvatarHelper.getDefaultHead(listType.equals("nvshen") ? "2" : "1"))
                    .into(cirheadpho);
        } else {
            cirheadpho.setImageResource(AvatarHelper.getDefaultHead(listType.equals("nvshen") ? "2" : "1"));
        }

        // Made visible on every bind, before the listType branches, so the badge shows even when
        // listType matches neither branch.
        ll_age.setVisibility(View.VISIBLE);
        if (listType.equals("nvshen")) {
            ll_age.setBackgroundResource(R.drawable.bg_square_age_woman);
            iv_sex.setImageResource(R.drawable.home_icon_woman);
            // An empty age and "0" both count as unknown and show the placeholder text instead of
            // a number.
            if (!StringUtils.isEmpty(data.age) && !data.age.equals("0")) {
                tv_age.setText(data.age);
            } else {
                tv_age.setText("未知");
            }
            // Comparing against the constant lets a null period fall through; a period outside the
            // four leaves the title from the previous bind.
            if ("day".equals(period)) {
                tvRankcharmtitle.setText("日魅力值");
            } else if ("week".equals(period)) {
                tvRankcharmtitle.setText("周魅力值");
            } else if ("month".equals(period)) {
                tvRankcharmtitle.setText("月魅力值");
            } else if ("new".equals(period)) {
                tvRankcharmtitle.setText("魅力值");
            }
            tvRankcharmvalue.setText(String.valueOf(data.num_str));
        } else if (listType.equals("fuhao")) {
            // Same steps as the "nvshen" branch, with the man badge, man icon and the other set of
            // value titles.
            ll_age.setBackgroundResource(R.drawable.bg_square_age_man);
            iv_sex.setImageResource(R.drawable.home_icon_man);
            tv_age.setText(data.age);
            if (!StringUtils.isEmpty(data.age) && !data.age.equals("0")) {
                tv_age.setText(data.age);
            } else {
                tv_age.setText("未知");
            }
            if ("day".equals(period)) {
                tvRankcharmtitle.setText("日富豪值");
            } else if ("week".equals(period)) {
                tvRankcharmtitle.setText("周富豪值");
            } else if ("month".equals(period)) {
                tvRankcharmtitle.setText("月富豪值");
            } else if ("new".equals(period)) {
                tvRankcharmtitle.setText("富豪值");
            }
            tvRankcharmvalue.setText(String.valueOf(data.num_str));
        }
    }

}
