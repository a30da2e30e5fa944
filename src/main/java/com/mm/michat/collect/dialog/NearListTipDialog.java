package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Asks for the location permission that the nearby lists need.
 */
public class NearListTipDialog extends BaseDialogFragment {


    /** Told which button was tapped; the dialog closes either way. */
    public interface TipListener {
        void onConfirm();

        void onCancel();
    }

    private TipListener listener;

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_near_list_tip_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.h7_title);
        TextView content = view.findViewById(R.id.h7_content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        title.setText("开启定位");
        content.setText("开启定位后，可以为你推荐附近的人");
        sure.setText("去开启");
        cancel.setText("取消");
        cancel.setVisibility(true ? View.VISIBLE : View.GONE);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
