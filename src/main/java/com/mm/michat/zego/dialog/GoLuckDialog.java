package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * Tells the user how many lucky bags (argument count, of argument type) they got and offers to go and open them.
 */
public class GoLuckDialog extends CenterTipsDialog {

    /** Told when the user goes to open the bags. */
    public interface GoLuckListener {
        void onGo();
    }

    private GoLuckListener listener;

    public void setListener(GoLuckListener listener) {
        this.listener = listener;
    }

    @Override
    protected void showTexts(View view, Bundle args) {
        bind(view, "福袋", "获得福袋 x" + args.getString("count"), "去看看", "取消", () -> {
            if (listener != null) {
                listener.onGo();
            }
        }, () -> {
        });
    }
}
