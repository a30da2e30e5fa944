/*
 * Handles taps on a man avatar in love-rank rows. It applies the same filters as the lady
 * listener: hidden row, fast repeat tap, empty ids and identical ids. It then requests guard
 * details through the holder's HomeApi. Passing itself to ManGuardDetailCallback lets the reply
 * reuse this row's model ids, sourceId and fragment manager.
 */
package com.mm.michat.home.adapter;

import android.view.View;

import com.mm.michat.personal.model.LoveRankModel;

import unnamed.StringUtils;
import unnamed.ClickUtil;

public class ManHeadClickListener implements View.OnClickListener {
    public final UserLoveRankViewHolder holder;
    public final LoveRankModel model;

    public ManHeadClickListener(UserLoveRankViewHolder holder, LoveRankModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A hidden row (hide == 1) ignores the tap before any other check runs.
        if(model.hide==1){
            return;
        }
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        // Both ids must be non-empty before they are compared, so equals below runs only on ids
        // that passed isEmpty.
        if (StringUtils.isEmpty(model.from_userid) || StringUtils.isEmpty(model.userid)) {
            return;
        }
        if (model.from_userid.equals(model.userid)) {
            return;
        }
        // The request carries from_userid, then userid, the constant "ranking" and the holder's
        // sourceId.
        UserLoveRankViewHolder.getPresenter(holder).getGuardInfo(
                model.from_userid,
                model.userid,
                "ranking",
                holder.sourceId,
                new ManGuardDetailCallback(this));

    }

    /**
     * The same listener for UserLoveRankViewHolderK1 rows.
     * When the man's avatar is tapped, asks for the guard details between the two users of the row and
     * opens a dialog with them.
     */
    public static class K1 implements View.OnClickListener {
        public final UserLoveRankViewHolderK1 holder;
        public final LoveRankModel model;

        public K1(UserLoveRankViewHolderK1 holder, LoveRankModel model) {
            this.holder = holder;
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            if (model.hide == 1) {//隐身用户,拦截点击事件
                return;
            }
            // All the skip conditions are folded into one test here, but the outcome matches the
            // outer listener: any failing check means no request.
            if (!ClickUtil.isFastClick(v.getId()) && !StringUtils.isEmpty(model.from_userid) && !StringUtils.isEmpty(model.userid)) {
                if (model.from_userid.equals(model.userid)) {
                    return;
                }
                // The K1 variant passes holder.period where the outer listener passes sourceId.
                UserLoveRankViewHolderK1.getLoveRankManager(holder).getGuardInfo(model.from_userid, model.userid, "ranking", holder.period, new ManGuardCallback(this));
            }
        }
    }
}
