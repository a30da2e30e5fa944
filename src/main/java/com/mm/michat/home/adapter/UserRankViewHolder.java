/*
 * Binds one RankModel into a ranking row, where listType chooses between two list kinds, "nvshen"
 * and "fuhao". That choice sets the default avatar, which age button is shown and which label
 * follows the value. The row at data position 0 gets its own background and a taller,
 * upward-shifted layout. Every other row gets a second background and the layout params captured
 * at construction. Both branches set the background and layout on every bind, so neither look
 * carries over to a recycled holder.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.mm.framework.widget.AutofitTextView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.personal.model.RankModel;

import unnamed.AgeViewHelper;
import unnamed.AvatarHelper;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.FollowApi;
import unnamed.HomeApi;
import unnamed.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserRankViewHolder extends BaseViewHolder<RankModel> {
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;
    @BindView(R.id.rb_kaitong)
    public AutofitTextView rbKaitong;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;
    @BindView(R.id.tv_rankcharmvalue)
    public TextView tvRankcharmvalue;
    @BindView(R.id.ll_info)
    public LinearLayout ll_Info;
    public boolean isSelf;
    public boolean enabled = false;
    private HomeApi rankManager = new HomeApi();
    private FollowApi utilHelper = new FollowApi();
    public FragmentManager fragmentManager;
    public String listType;
    public String period;
    /**
     * Original params of rl_content, kept so rows other than position 0 can undo the first row's
     * layout.
     */
    private ViewGroup.LayoutParams defaultContentParams;

    public UserRankViewHolder(ViewGroup parent, FragmentManager fragmentManager, String listType, String period) {
        super(parent, R.layout.item_rankcontent);
        this.fragmentManager = fragmentManager;
        this.listType = listType;
        this.period = period;
        rl_content = (RelativeLayout) findView(R.id.rl_content);
        // Captured before any bind runs; the first-row branch installs a new params object instead
        // of editing this one, so this stays the original.
        defaultContentParams = rl_content.getLayoutParams();
        rbKaitong = (AutofitTextView) findView(R.id.rb_kaitong);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        nickname = (TextView) findView(R.id.nickname);
        rb_man = (RoundButton) findView(R.id.rb_man);
        rb_lady = (RoundButton) findView(R.id.rb_lady);
        tvRankcharmvalue = (TextView) findView(R.id.tv_rankcharmvalue);
    }


    /**
     * Context.getDrawable needs API 21.
     */
    @RequiresApi(api = 21)
    @Override
    public void setData(RankModel data) {
        if (!StringUtils.isEmpty(data.userid)) {
            // With an empty userid, isSelf keeps whatever the previous bind left.
            isSelf = data.userid.equals(UserSession.getInstance().getUserid());
        }
        if (getDataPosition() == 0) {
            if (getContext() != null) {
                // mutate() gives this view its own drawable state, so changes to it do not reach
                // other views using the same resource.
                if (getContext().getDrawable(R.drawable.bg_rank_four_b) != null)
                    rl_content.setBackground(getContext().getDrawable(R.drawable.bg_rank_four_b).mutate());
            }
            // First row: full width, 76 dp tall, with a -10 dp top margin that pulls it up by 10
            // dp.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 76.0F));
            rl.setMargins(0, DensityUtils.dip2px(getContext(), -10.0F), 0, 0);
            rl_content.setLayoutParams(rl);
        } else {
            rl_content.setBackground(getContext().getDrawable(R.drawable.shuibowen).mutate());
            rl_content.setLayoutParams(defaultContentParams);
        }
        // The shown number is getPosition() plus 3, so position 0 reads "3" and position 4 reads
        // "7".
        rbKaitong.setText(String.valueOf(getPosition() + 3));
        if (!StringUtils.isEmpty(data.nickname)) {
            nickname.setText(data.nickname);
        } else {
            nickname.setText("");
        }
        // On a failed load Glide shows the default head; "nvshen" passes "2" and any other
        // listType, including "fuhao", passes "1".
        if (!StringUtils.isEmpty(data.headpho)) {
            Glide.with(cirheadpho.getContext())
                    .load(data.headpho)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(AvatarHelper.getDefaultHead(listType.equals("nvshen") ? "2" : "1"))
                    .into(cirheadpho);
        } else {
            // With no URL, the default resource id is boxed as an Integer so Glide loads it as a
            // drawable resource.
            Glide.with(cirheadpho.getContext())
                    .load(Integer.valueOf(AvatarHelper.getDefaultHead(listType.equals("nvshen") ? "2" : "1")))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cirheadpho);
        }
        // listType must not be null; any value other than the two handled leaves the age buttons
        // and value text as the previous bind set them.
        if (listType.equals("nvshen")) {
            rb_lady.setVisibility(View.VISIBLE);
            rb_man.setVisibility(View.GONE);
            AgeViewHelper.showAge(rb_lady.getContext(), rb_lady, data.age, 0, 0, 0, 0);
            tvRankcharmvalue.setText(data.num_str + "魅力值");
        } else if (listType.equals("fuhao")) {
            rb_lady.setVisibility(View.GONE);
            rb_man.setVisibility(View.VISIBLE);
            AgeViewHelper.showAge(rb_man.getContext(), rb_man, data.age, 0, 0, 0, 0);
            tvRankcharmvalue.setText(data.num_str + "富豪值");
        }
    }
}
