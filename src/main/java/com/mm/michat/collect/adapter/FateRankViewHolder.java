/*
 * Fills one row of a fate ranking list from a ranking entry. The row's adapter position decides
 * its look. The first three rows show medal images and a borderless avatar. Later rows show a
 * numeric rank and a bordered avatar. The nickname, avatar, score, live badge and optional reward
 * image come from the entry's fields. Each view is set on every bind, so a recycled row never
 * keeps state from an earlier entry.
 */
package com.mm.michat.collect.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.FateRankListBean;

import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.LiveDialogHelper;

/**
 * Java runs these field initializers after the super constructor has received the layout id, so
 * each findView call looks up a view in that row layout.
 */
public class FateRankViewHolder extends BaseViewHolder<FateRankListBean.DataDTO> {
	@BindView(R.id.nickname)
	public TextView nickname = (TextView) findView(R.id.nickname);

	@BindView(R.id.iv_ranking)
	public ImageView iv_ranking = (ImageView) findView(R.id.iv_ranking);

	@BindView(R.id.tv_ranking)
	public TextView tv_ranking = (TextView) findView(R.id.tv_ranking);

	@BindView(R.id.cirheadpho)
	public CircleImageView cirheadpho = (CircleImageView) findView(R.id.cirheadpho);

	@BindView(R.id.iv_head_rank)
	public ImageView iv_head_rank = (ImageView) findView(R.id.iv_head_rank);

	@BindView(R.id.rb_living)
	public RoundButton rb_living = (RoundButton) findView(R.id.rb_living);

	@BindView(R.id.tv_value)
	public TextView tv_value = (TextView) findView(R.id.tv_value);

	@BindView(R.id.iv_reward)
	public ImageView iv_reward = (ImageView) findView(R.id.iv_reward);

	/**
	 * One dp converted to pixels, computed once per holder and used as the avatar border width for
	 * rows below the top three.
	 */
	private int borderWidth = DensityUtils.dp2px(getContext(), 1f);

	public FateRankViewHolder(ViewGroup parent) {
		super(parent, R.layout.item_dialog_fate_rank);
	}

	@Override
	public void setData(FateRankListBean.DataDTO data) {
		try {
			int position = getAdapterPosition();

			// Positions 0 to 2 are the top three. Both branches set every shared view, because a
			// recycled holder may have shown the other kind of row before.
			if (position <= 2) {
				iv_ranking.setVisibility(View.VISIBLE);
				iv_head_rank.setVisibility(View.VISIBLE);
				tv_ranking.setVisibility(View.GONE);

				// Clears any border left from an earlier bind as a lower-ranked row, since only
				// rows below the top three set a width.
				cirheadpho.setBorderWidth(0);
			} else {
				tv_ranking.setVisibility(View.VISIBLE);
				iv_ranking.setVisibility(View.INVISIBLE);
				iv_head_rank.setVisibility(View.INVISIBLE);

				cirheadpho.setBorderColor(Color.parseColor("#ff2c55"));
				cirheadpho.setBorderWidth(borderWidth);
			}

			// The position picks the medal images. Any other position falls back to a text rank.
			if (position == 0) {
				iv_ranking.setImageResource(R.drawable.fate_rank_first_num);
				iv_head_rank.setImageResource(R.drawable.fate_rank_first);
			} else if (position == 1) {
				iv_ranking.setImageResource(R.drawable.fate_rank_sec_num);
				iv_head_rank.setImageResource(R.drawable.fate_rank_sec);
			} else if (position == 2) {
				iv_ranking.setImageResource(R.drawable.fate_rank_thir_num);
				iv_head_rank.setImageResource(R.drawable.fate_rank_thir);
			} else {
				// The rank is one-based, so position 3 shows "4".
				tv_ranking.setText("" + (position + 1));
			}

			nickname.setText(data.getAnchor_nickname());
			LiveDialogHelper.loadImageWithDefault(data.getAnchor_headpho(), cirheadpho, data.getAnchor_sex());

			// The score is shown after a fixed text label.
			tv_value.setText("缘分值：" + data.getScore());

			// Only an is_living value of exactly 1 shows the live badge. Any other value hides it.
			if (data.getIs_living() == 1) {
				rb_living.setVisibility(View.VISIBLE);
			} else {
				rb_living.setVisibility(View.GONE);
			}

			String reward = data.getReward();
			// A null or empty reward string hides the reward image, so no load is attempted.
			if (!TextUtils.isEmpty(reward)) {
				iv_reward.setVisibility(View.VISIBLE);
				LiveDialogHelper.loadImageDiskOnly(reward, iv_reward);
			} else {
				iv_reward.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// Any exception stops binding at that step, so views after the failing call keep their
			// previous content.
			e.printStackTrace();
		}
	}
}
