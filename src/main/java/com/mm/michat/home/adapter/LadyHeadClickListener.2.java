package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.ClickUtil;
import unnamed.StringUtils;

/**
 * When the lady's avatar is tapped, sends the same request as ManHeadClickListener with the same
 * ids in the same order. Only the callback type differs.
 */
public class LadyHeadClickListener implements View.OnClickListener {
    public final LoveRankModel model;
    public final UserLoveRankViewHolderK1 holder;

    public LadyHeadClickListener(UserLoveRankViewHolderK1 holder, LoveRankModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.hide == 1) {//隐身用户,拦截点击事件
            return;
        }
        // Skips rapid repeat taps, missing ids, and a pair where both ids are the same user.
        if (!ClickUtil.isFastClick(v.getId()) && !StringUtils.isEmpty(model.from_userid) && !StringUtils.isEmpty(model.userid)) {
            if (model.from_userid.equals(model.userid)) {
                return;
            }

            UserLoveRankViewHolderK1.getLoveRankManager(holder).getGuardDetail(model.from_userid, model.userid, "ranking", holder.period, new LadyGuardCallback(this));
        }
    }
}
