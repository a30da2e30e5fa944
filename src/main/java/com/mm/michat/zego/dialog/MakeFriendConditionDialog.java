package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * Tells the user what their profile still needs before they can make friends (arguments title and desc) and offers to complete it.
 */
public class MakeFriendConditionDialog extends CenterTipsDialog {

    /** Told which button was tapped; the dialog closes either way. */
    public interface MakeFriendConditionListener {
        void onSure();

        void onCancel();
    }

    private MakeFriendConditionListener listener;

    public void setListener(MakeFriendConditionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void showTexts(View view, Bundle args) {
        bind(view, args.getString("title", "完善资料"), args.getString("desc"), "去完善", "取消", () -> {
            if (listener != null) {
                listener.onSure();
            }
        }, () -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
