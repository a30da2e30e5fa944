/*
 * Receives the guard-detail reply requested by ManHeadClickListener and, when the data is not
 * null, opens a GuardDialog through the holder's fragment manager.
 */
package com.mm.michat.home.adapter;

import com.mm.michat.home.entity.GuardDetailInfo;
import com.mm.michat.home.ui.fragment.GuardDialog;

import unnamed.HttpCallback;

public class ManGuardDetailCallback implements HttpCallback<GuardDetailInfo> {
    public final ManHeadClickListener listener;

    public ManGuardDetailCallback(ManHeadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(GuardDetailInfo data) {
        // A null reply shows nothing, and onFail below is empty, so a failed request also leaves
        // the screen unchanged.
        if (data == null) {
            return;
        }
        GuardDialog guardDialog = new GuardDialog(data, listener.model.userid, listener.holder.sourceId,listener.model.from_userid);
        guardDialog.showDialog(listener.holder.fragmentManager);
    }

    @Override
    public void onFail(int errno, String message) {

    }
}
