package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.ClickUtil;
import unnamed.StringUtils;

/**
 * When the man's avatar is tapped, asks for the guard details between the two users of the row and
 * opens a dialog with them.
 */
public class ManHeadClickListener implements View.OnClickListener {
    public final UserLoveRankViewHolderK1 holder;
    public final LoveRankModel model;

    public ManHeadClickListener(UserLoveRankViewHolderK1 holder, LoveRankModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        if (model.hide == 1) {//隐身用户,拦截点击事件
            return;
        }
        // Ignores rapid repeat taps, rows missing either id, and rows whose two ids are equal. The
        // request passes "ranking" and the holder's period.
        if (!ClickUtil.isFastClick(v.getId()) && !StringUtils.isEmpty(model.from_userid) && !StringUtils.isEmpty(model.userid)) {
            if (model.from_userid.equals(model.userid)) {
                return;
            }
            UserLoveRankViewHolderK1.getLoveRankManager(holder).getGuardDetail(model.from_userid, model.userid, "ranking", holder.period, new ManGuardCallback(this));
        }
    }
}
