/*
 * Renders one love-rank row that pairs a man and a lady with avatars, nicknames, a rank number and
 * a guard value, and wires avatar taps to listeners that fetch guard details. The holder owns a
 * HomeApi that those listeners reach through getPresenter. It also carries the fragment manager
 * and sourceId they need to make the request and show the dialog. Listeners are attached only in
 * setData, so taps do nothing until a row is bound.
 */
package com.mm.michat.home.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.LoveRankModel;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserLoveRankViewHolder extends BaseViewHolder<LoveRankModel> {
    public boolean showGuardEntry = false;


    /**
     * Created per holder and private, so listeners reach it only through getPresenter.
     */
    private HomeApi presenter = new HomeApi();
    private FollowApi helper = new FollowApi();
    public FragmentManager fragmentManager;
    public boolean isHighlighted;
    public String sourceKey;
    /**
     * Sent with each guard-info request and handed to GuardDialog by the click callbacks.
     */
    public String sourceId;

    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;

    @BindView(R.id.rb_kaitong)
    public AutofitTextView rb_kaitong;
    @BindView(R.id.tv_ladynickname)
    public TextView tvLadynickname;
    @BindView(R.id.tv_mannickname)
    public TextView tvMannickname;

    @BindView(R.id.cirmanheadpho)
    public CircleImageView cirmanheadpho;
    @BindView(R.id.cirladyheadpho)
    public CircleImageView cirladyheadpho;

    @BindView(R.id.tv_fristrankcharmvalue)
    public TextView tvFristrankcharmvalue;


    public UserLoveRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String sourceKey, String sourceId) {
        super(parent, R.layout.item_loverankcontent);
        this.fragmentManager = fragmentManager;
        this.sourceKey = sourceKey;
        this.sourceId = sourceId;
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rb_kaitong = (AutofitTextView) findViewById(R.id.rb_kaitong);
        tvLadynickname = (TextView) findViewById(R.id.tv_ladynickname);
        tvMannickname = (TextView) findViewById(R.id.tv_mannickname);
        cirmanheadpho = (CircleImageView) findViewById(R.id.cirmanheadpho);
        cirladyheadpho = (CircleImageView) findViewById(R.id.cirladyheadpho);
        tvFristrankcharmvalue = (TextView) findViewById(R.id.tv_fristrankcharmvalue);
    }

    /**
     * Context.getDrawable(int), used below, needs API level 21.
     */
    @RequiresApi(api = 21)
    @Override
    public void setData(final LoveRankModel data) {

        // View type 0 gets its own background, a fixed 76dp height and an 8dp negative top margin
        // that pulls the row upward. Other view types only change the background.
        if(getItemViewType()==0){
            // mutate gives this view its own drawable state, so later changes do not spread to
            // other views that share the resource.
            rl_content.setBackground(getContext().getDrawable(R.drawable.bg_rank_four_b).mutate());
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 76f));
            layoutparams.setMargins(0, DensityUtils.dp2px(getContext(), -8f),0,0);
            rl_content.setLayoutParams(layoutparams);

        }else {
            rl_content.setBackground(getContext().getDrawable(R.drawable.shuibowen).mutate());
        }
        // nickname and headpho fill the lady's views, and from_nickname and from_headpho fill the
        // man's. An empty name clears the text so that no earlier value stays.
        if(!StringUtils.isEmpty(data.nickname)){//女
            tvLadynickname.setText(data.nickname);
        }else {
            tvLadynickname.setText("");
        }
        if(!StringUtils.isEmpty(data.from_nickname)){//男
            tvMannickname.setText(data.from_nickname);
        }else {
            tvMannickname.setText("");
        }

        if (!StringUtils.isEmpty(data.from_headpho)) {
            Glide.with(cirmanheadpho.getContext()).load(data.from_headpho).
                    skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.shanlian_default_man).into(cirmanheadpho);
        } else {
            // With no URL, Glide loads the default man image itself; the same image is also the
            // error fallback when a URL fails.
            Glide.with(cirmanheadpho.getContext()).load(R.drawable.shanlian_default_man).
                    skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(cirmanheadpho);
        }

        if (!StringUtils.isEmpty(data.headpho)) {
            Glide.with(cirladyheadpho.getContext()).load(data.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default_woman).into(cirladyheadpho);
        } else {
            Glide.with(cirladyheadpho.getContext()).load(R.drawable.shanlian_default_woman).
                    skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(cirladyheadpho);

        }


        // The shown rank is the adapter position plus 3: position 0 shows 3 and position 5 shows
        // 8.
        rb_kaitong.setText(String.valueOf(getPosition() + 3));
        // String concatenation turns a null num_str into the text null before 守护值.
        tvFristrankcharmvalue.setText(data.num_str + "守护值");
        StringUtils.isEmpty(data.userid);
        // When the session sex value is "2", no listener is attached here, so avatar taps in this
        // row send no request.
        if (!"2".equals(UserSession.getInstance().getUserSex())) {
            cirmanheadpho.setOnClickListener(new ManHeadClickListener(this, data));
            cirladyheadpho.setOnClickListener(new LadyHeadClickListener(this, data));
        }

    }


    /**
     * Static accessor that gives the package's click listeners this holder's private HomeApi; a
     * given holder returns the same instance on every call.
     */
    public static HomeApi getPresenter(UserLoveRankViewHolder holder) {
        return holder.presenter;
    }


}
