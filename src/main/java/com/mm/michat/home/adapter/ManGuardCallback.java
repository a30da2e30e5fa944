/*
 * Handles the guard detail reply for a man avatar click the same way as the lady callback, opening
 * a GuardDialog on the holder's fragment manager; failures are ignored.
 */
package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback;

public class ManGuardCallback implements HttpCallback<GuardDetailInfo> {
    public final ManHeadClickListener.K1 listener;

    public ManGuardCallback(ManHeadClickListener.K1 listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GuardDetailInfo response) {
        // A null reply opens nothing, and onFail is empty, so a failed request leaves no visible
        // trace.
        if (response != null) {
            GuardDialog guardDialog = new GuardDialog(response, listener.model.userid, listener.holder.period, listener.model.from_userid);
            guardDialog.showDialog(listener.holder.fragmentManager);
        }
    }

    @Override
    public void onFail(int statusCode, String throwable) {
    }
}
