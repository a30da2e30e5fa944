/*
 * Binds one row of a ranking of user pairs, where a LoveRankModel supplies two nicknames, two
 * avatars, a guard value and a relationship title. The rank shown comes from the adapter position,
 * not from the model: the first three rows get a rank image and a coloured border on both avatars,
 * and later rows get a two-digit number. Holders are recycled, so each branch resets what the
 * others change. Avatar click listeners are built in setData from this holder and the current
 * model.
 */
package com.mm.michat.home.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.LoveRankModel;

import java.text.DecimalFormat;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserLoveRankViewHolderK1 extends BaseViewHolder<LoveRankModel> {
    @BindView(R.id.tv_ladynickname)
    public TextView tvLadynickname;
    @BindView(R.id.tv_mannickname)
    public TextView tvMannickname;
    @BindView(R.id.cirmanheadpho)
    public CircleImageView cirmanheadpho;
    @BindView(R.id.cirladyheadpho)
    public CircleImageView cirladyheadpho;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.tv_fristrankcharmvalue)
    public TextView tv_fristrankcharmvalue;
    @BindView(R.id.tv_relationship)
    public TextView tv_relationship;
    public boolean isSelf;
    public boolean enabled = false;
    /**
     * Private; other code reaches it through getLoveRankManager.
     */
    private HomeApi rankManager = new HomeApi();
    private FollowApi utilHelper = new FollowApi();
    /**
     * Avatar border in pixels for the top three rows, converted once from 2 dp so each bind reuses
     * it.
     */
    private int borderWidth;
    public FragmentManager fragmentManager;
    public String listType;
    public String period;

    public UserLoveRankViewHolderK1(ViewGroup parent, FragmentManager fragmentManager, String listType, String period) {
        super(parent, R.layout.item_loverankcontent_k1);
        this.fragmentManager = fragmentManager;
        this.listType = listType;
        this.period = period;
        tvLadynickname = (TextView) findView(R.id.tv_ladynickname);
        tvMannickname = (TextView) findView(R.id.tv_mannickname);
        cirmanheadpho = (CircleImageView) findView(R.id.cirmanheadpho);
        cirladyheadpho = (CircleImageView) findView(R.id.cirladyheadpho);
        iv_ranking = (ImageView) findView(R.id.iv_ranking);
        tv_ranking = (TextView) findView(R.id.tv_ranking);
        tv_fristrankcharmvalue = (TextView) findView(R.id.tv_fristrankcharmvalue);
        tv_relationship = (TextView) findView(R.id.tv_relationship);
        borderWidth = DensityUtils.dpToPx(getContext(), 2.0);
    }

    // Gives the avatar click listeners access to the rank API of a holder.
    public static HomeApi getLoveRankManager(UserLoveRankViewHolderK1 holder) {
        return holder.rankManager;
    }

    /**
     * Pads to at least two digits: 4 gives "04", 10 gives "10", 100 gives "100".
     */
    private String formatRank(int rank) {
        return new DecimalFormat("00").format(rank);
    }


    @Override
    public void setData(LoveRankModel data) {

        // An empty name is written as "" rather than skipped, so a recycled holder does not keep
        // the previous row's name.
        if (!StringUtils.isEmpty(data.nickname)) {
            tvLadynickname.setText(data.nickname);
        } else {
            tvLadynickname.setText("");
        }
        if (!StringUtils.isEmpty(data.from_nickname)) {
            tvMannickname.setText(data.from_nickname);
        } else {
            tvMannickname.setText("");
        }


        // Zero-based adapter position: 0 is first place, so the adapter must hold rows in rank
        // order.
        int rank = getAdapterPosition();
        // Both views are toggled on every bind because a recycled holder may have shown the other
        // one.
        if (rank < 3) {
            iv_ranking.setVisibility(View.VISIBLE);
            tv_ranking.setVisibility(View.GONE);
        } else {
            iv_ranking.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.VISIBLE);
        }

        // Positions 0, 1 and 2 each get their own rank image and border colour on both avatars.
        if (rank == 0) {
            iv_ranking.setImageResource(R.drawable.rank_first);
            cirladyheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(Color.parseColor("#FCAB1A"));
            cirmanheadpho.setBorderWidth(borderWidth);

        } else if (rank == 1) {
            iv_ranking.setImageResource(R.drawable.rank_second);
            cirladyheadpho.setBorderColor(Color.parseColor("#4374F3"));
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(Color.parseColor("#4374F3"));
            cirmanheadpho.setBorderWidth(borderWidth);
        } else if (rank == 2) {
            iv_ranking.setImageResource(R.drawable.rank_third);
            cirladyheadpho.setBorderColor(Color.parseColor("#E4B38F"));
            cirladyheadpho.setBorderWidth(borderWidth);
            cirmanheadpho.setBorderColor(Color.parseColor("#E4B38F"));
            cirmanheadpho.setBorderWidth(borderWidth);
        } else {
            // Later rows show position + 1, so position 3 reads "04"; width 0 hides a border left
            // by an earlier bind, and the colour is left as it was.
            tv_ranking.setText(formatRank(rank + 1));
            cirladyheadpho.setBorderWidth(0);
            cirmanheadpho.setBorderWidth(0);
        }
        tv_fristrankcharmvalue.setText("守护值:" + data.num_str);
        tv_relationship.setText(data.friendtitle);
        // An empty URL sets the default drawable directly; otherwise Glide loads it with full disk
        // caching and falls back to the same default on error.
        if (!StringUtils.isEmpty(data.from_headpho)) {
            Glide.with(cirmanheadpho.getContext())
                    .load(data.from_headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_man)
                    .into(cirmanheadpho);
        } else {
            cirmanheadpho.setImageResource(R.drawable.shanlian_default_man);
        }
        if (!StringUtils.isEmpty(data.headpho)) {
            Glide.with(cirladyheadpho.getContext())
                    .load(data.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_woman)
                    .into(cirladyheadpho);
        } else {
            cirladyheadpho.setImageResource(R.drawable.shanlian_default_woman);
        }

        // Guard details can be opened unless the current user's sex is "2"
        if (!"2".equals(UserSession.getInstance().getUserSex())){
            // Each listener gets this holder and this bind's model; when the sex is "2", no
            // listener is attached here.
            cirmanheadpho.setOnClickListener(new ManHeadClickListener.K1(this,data));
            cirladyheadpho.setOnClickListener(new LadyHeadClickListener.K1(this,data));

        }

    }
}
