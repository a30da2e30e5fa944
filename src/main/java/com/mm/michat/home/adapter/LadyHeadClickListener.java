/*
 * Handles taps on a lady avatar in love-rank rows. Hidden, repeated and invalid taps are dropped,
 * and otherwise the row's HomeApi is asked for guard details between the row's two users. The
 * listener passes itself to LadyGuardDetailCallback, so the callback reads model and holder from
 * it once the reply arrives.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.StringUtils;
import unnamed.ClickUtil;

public class LadyHeadClickListener implements View.OnClickListener {
    public final UserLoveRankViewHolder holder;
    public final LoveRankModel model;

    public LadyHeadClickListener(UserLoveRankViewHolder holder, LoveRankModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Rows with hide equal to 1 never react, and this check runs before the fast-click check.
        if(model.hide==1){
            return;
        }
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        // equals below is reached only when both ids have passed isEmpty.
        if (StringUtils.isEmpty(model.from_userid) || StringUtils.isEmpty(model.userid)) {
            return;
        }
        // A row pairing a user with itself, for example from_userid and userid both "1001", sends
        // no request.
        if (model.from_userid.equals(model.userid)) {
            return;
        }
        // The ids are sent with from_userid first, and sourceId comes from the holder that created
        // this listener.
        UserLoveRankViewHolder.getPresenter(holder).getGuardInfo(
                model.from_userid,
                model.userid,
                "ranking",
                holder.sourceId,
                new LadyGuardDetailCallback(this));
    }

    /**
     * The same listener for UserLoveRankViewHolderK1 rows.
     * When the lady's avatar is tapped, sends the same request as ManHeadClickListener with the same
     * ids in the same order. Only the callback type differs.
     */
    public static class K1 implements View.OnClickListener {
        public final LoveRankModel model;
        public final UserLoveRankViewHolderK1 holder;

        public K1(UserLoveRankViewHolderK1 holder, LoveRankModel model) {
            this.holder = holder;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            if (model.hide == 1) {//隐身用户,拦截点击事件
                return;
            }
            if (!ClickUtil.isFastClick(v.getId()) && !StringUtils.isEmpty(model.from_userid) && !StringUtils.isEmpty(model.userid)) {
                if (model.from_userid.equals(model.userid)) {
                    return;
                }

                // Unlike the outer listener, this variant sends holder.period instead of a source
                // id and goes through the K1 holder's love-rank manager.
                UserLoveRankViewHolderK1.getLoveRankManager(holder).getGuardInfo(model.from_userid, model.userid, "ranking", holder.period, new LadyGuardCallback(this));
            }
        }
    }
}
