/*
 * Fills one recipient row from the bean's public fields: the avatar loaded through Glide, the
 * nickname, and the received amount with a fixed currency suffix.
 */
package com.mm.michat.liveroom.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.zego.model.EnvelopesDetailEntity;

import unnamed.BaseViewHolder;

/** One receiver of a red envelope: avatar, name and the amount received. */
public class EnvelopesDetailViewHolder extends BaseViewHolder<EnvelopesDetailEntity.DataBean.HongbaolistBean> {

    private final ImageView headImage;
    private final TextView nameText;
    private final TextView moneyText;

    public EnvelopesDetailViewHolder(ViewGroup parent) {
        super(parent, R.layout.h7b_item_envelopes_detail);
        headImage = findView(R.id.h7b_iv_head);
        nameText = findView(R.id.h7b_tv_name);
        moneyText = findView(R.id.h7b_tv_money);
    }

    @Override
    public void setData(EnvelopesDetailEntity.DataBean.HongbaolistBean data) {
        // Glide's into() replaces any earlier request on this ImageView, so a reused row does not
        // end up showing the avatar of the row it held before.
        Glide.with(getContext()).load(data.headpho).into(headImage);
        nameText.setText(data.nickname);
        moneyText.setText(data.money + "聊币");
    }
}
