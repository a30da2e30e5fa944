/*
 * Binds one guard-list entry to a fixed row with avatar, nickname and validity text, with no mode
 * switching. The constructor fetches the views with findViewById besides the @BindView
 * annotations. setData then overwrites or hides each view so that nothing from an earlier call
 * remains.
 */
package com.mm.michat.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.MyGuardListContentModel;

import unnamed.BaseViewHolder;
import unnamed.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserGuardListShowHolder extends BaseViewHolder<MyGuardListContentModel.GuardListData> {

    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho ;

    @BindView(R.id.tv_left_top)
    public TextView tv_left_top ;

    @BindView(R.id.tv_left_down)
    public TextView tv_left_down ;

    public UserGuardListShowHolder(ViewGroup parent) {
        super(parent, R.layout.item_userguardlist_show);
        cirheadpho = (CircleImageView) findViewById(R.id.cirheadpho);
        tv_left_top = (TextView) findViewById(R.id.tv_left_top);
        tv_left_down = (TextView) findViewById(R.id.tv_left_down);
    }

    @Override
    public void setData(MyGuardListContentModel.GuardListData data) {
        // Exceptions, including the NullPointerException from a null data, are printed and
        // swallowed, and views set before the failure keep their new values.
        try {
            if(!StringUtils.isEmpty(data.headpho)){
                // Caching stays on in memory and on disk, and head_default is shown both for a
                // failed load and for an empty headpho.
                Glide.with(cirheadpho.getContext()).load(data.headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(cirheadpho);
            }else {
                cirheadpho.setImageResource(R.drawable.head_default);
            }
            if(!StringUtils.isEmpty(data.nickname)){
                tv_left_top.setText(data.nickname);
            }else {
                tv_left_top.setText("");
            }
            if(!StringUtils.isEmpty(data.validity_desc)){
                tv_left_down.setText(data.validity_desc);
                tv_left_down.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the line's space in the layout, unlike GONE.
                tv_left_down.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
