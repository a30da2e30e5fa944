package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.StringUtils;
import unnamed.ClickUtil;

/**
 * Requests guard details for the row's from_userid and userid pair, the same request the other
 * avatar makes.
 */
public class LadyHeadClickListener implements View.OnClickListener {
    public final UserLoveRankViewHolder holder;
    public final LoveRankModel model;

    public LadyHeadClickListener(UserLoveRankViewHolder holder, LoveRankModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Hidden entries never open details.
        if(model.hide==1){
            return;
        }
        // Repeated taps are debounced per view id.
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        if (StringUtils.isEmpty(model.from_userid) || StringUtils.isEmpty(model.userid)) {
            return;
        }
        // A user paired with themselves gets no request.
        if (model.from_userid.equals(model.userid)) {
            return;
        }
        UserLoveRankViewHolder.getPresenter(holder).fetchGuardDetail(
                model.from_userid,
                model.userid,
                "ranking",
                holder.sourceId,
                new LadyGuardDetailCallback(this));
    }
}
