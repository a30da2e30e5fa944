/*
 * Handles the guard detail reply for a lady avatar click by opening a GuardDialog on the holder's
 * fragment manager; failed requests are ignored.
 */
package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback;

public class LadyGuardCallback implements HttpCallback<GuardDetailInfo> {
    public final LadyHeadClickListener.K1 listener;

    public LadyGuardCallback(LadyHeadClickListener.K1 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GuardDetailInfo response) {
        // A null reply shows nothing; the dialog gets both user ids from the model plus the
        // holder's period.
        if (response != null) {
            GuardDialog guardDialog = new GuardDialog(response, listener.model.userid, listener.holder.period, listener.model.from_userid);
            guardDialog.showDialog(listener.holder.fragmentManager);
        }
    }

    @Override
    public void onFail(int statusCode, String throwable) {
    }
}
