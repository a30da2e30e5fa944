/*
 * Repaints one grid cell from its price entity on each bind: the price with a fixed currency
 * suffix and one of two background colours.
 */
package com.mm.michat.liveroom.adapters;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.RedEnvelopesPriceEntity;

import unnamed.BaseViewHolder;

/** One amount of the red-envelope dialog's grid; the chosen amount is marked. */
public class ChooseMoneyViewHolder extends BaseViewHolder<RedEnvelopesPriceEntity> {

    private final TextView moneyText;

    public ChooseMoneyViewHolder(ViewGroup parent) {
        super(parent, R.layout.h7b_item_choose_money);
        moneyText = findView(R.id.h7b_tv_money);
    }

    @Override
    public void setData(RedEnvelopesPriceEntity data) {
        moneyText.setText(data.getPrice() + "聊币");
        // Both colours are set on every bind because holders are reused, so a recycled cell never
        // keeps an earlier selected colour.
        moneyText.setBackgroundColor(data.isSelect() ? Color.parseColor("#FFE4EC") : Color.parseColor("#F5F5F5"));
    }
}
