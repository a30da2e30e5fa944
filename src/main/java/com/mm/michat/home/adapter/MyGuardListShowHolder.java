/*
 * Binds one guard-list entry to a row whose layout is chosen by two strings fixed at construction.
 * guardMode picks either a left-side validity line or a right-side block, and sortOrder picks
 * whether that block's lower line shows a time or validity text. The constructor looks up the
 * views with findViewById as well as through the @BindView annotations. setData then writes or
 * hides every view it uses, so nothing from an earlier call is left behind.
 */
package com.mm.michat.home.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.entity.MyGuardListContentModel;

import unnamed.BaseViewHolder;
import unnamed.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MyGuardListShowHolder extends BaseViewHolder<MyGuardListContentModel.GuardListData> {
    /**
     * Compared with "guard_me" by TextUtils.equals, so null or any other value takes the
     * right-side layout.
     */
    private String guardMode;
    /**
     * Only tested for containing 最近; null or empty falls through to validity_desc.
     */
    private String sortOrder;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.tv_left_top)
    public TextView tv_left_top;
    @BindView(R.id.tv_left_down)
    public TextView tv_left_down;
    @BindView(R.id.layout_right)
    public LinearLayout layout_right;
    @BindView(R.id.tv_right_top)
    public TextView tv_right_top;
    @BindView(R.id.tv_right_down)
    public TextView tv_right_down;

    public MyGuardListShowHolder(ViewGroup parent, String guardMode, String sortOrder) {
        super(parent, R.layout.item_myguardlist_show);
        this.guardMode=guardMode;
        this.sortOrder=sortOrder;
        cirheadpho = (CircleImageView) findViewById(R.id.cirheadpho);
        tv_left_top = (TextView) findViewById(R.id.tv_left_top);
        tv_left_down = (TextView) findViewById(R.id.tv_left_down);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        tv_right_top = (TextView) findViewById(R.id.tv_right_top);
        tv_right_down = (TextView) findViewById(R.id.tv_right_down);


    }

    @Override
    public void setData(MyGuardListContentModel.GuardListData data) {
        // Any exception, such as the NullPointerException from a null data, is printed and
        // swallowed, and views already set keep their new values.
        try {
            if(!StringUtils.isEmpty(data.headpho)){
                // Memory and disk caching stay on, and head_default covers both a failed load and
                // an empty headpho.
                Glide.with(cirheadpho.getContext()).load(data.headpho).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(cirheadpho);
            }else {
                cirheadpho.setImageResource(R.drawable.head_default);
            }
            if(!StringUtils.isEmpty(data.nickname)){
                tv_left_top.setText(data.nickname);
            }else {
                tv_left_top.setText("");
            }
            if(TextUtils.equals("guard_me",guardMode)){//守护我的
                tv_left_down.setVisibility(View.VISIBLE);
                if(!StringUtils.isEmpty(data.validity_desc)){
                    tv_left_down.setText(data.validity_desc);
                }else {
                    // INVISIBLE, unlike GONE, keeps the space the line takes in the layout.
                    tv_left_down.setVisibility(View.INVISIBLE);
                }
                layout_right.setVisibility(View.GONE);
            }else {//我的守护
                layout_right.setVisibility(View.VISIBLE);
                tv_left_down.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(data.guard_type)){
                    // guard_type is parsed as HTML, so tags in it render as styling instead of
                    // showing as text.
                    tv_right_top.setText(Html.fromHtml(data.guard_type));
                }else {
                    tv_right_top.setText("");
                }
                // For example, a sortOrder containing 最近 puts ctime into tv_right_down, while any
                // other sortOrder puts validity_desc there.
                if(! TextUtils.isEmpty(sortOrder) && sortOrder.contains("最近")){
                    if(!StringUtils.isEmpty(data.ctime)){
                        tv_right_down.setText(data.ctime);
                        tv_right_down.setVisibility(View.VISIBLE);
                    }else {
                        tv_right_down.setVisibility(View.INVISIBLE);
                    }
                }else {
                    if(!StringUtils.isEmpty(data.validity_desc)){
                        tv_right_down.setText(data.validity_desc);
                        tv_right_down.setVisibility(View.VISIBLE);
                    }else {
                        tv_right_down.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
}
