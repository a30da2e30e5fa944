package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * The blind-date video tips dialog: title, subtitle and the sure and cancel texts from its arguments.
 */
public class BlindDateTipsDialog extends BaseDialogFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_SUBTITLE = "subtitle";
    public static final String KEY_SURE_TEXT = "sure_text";
    public static final String KEY_CANCEL_TEXT = "cancel_text";

    /** Told which button was tapped; the dialog closes either way. */
    public interface BlindDateTipsListener {
        void onSure();

        void onCancel();
    }

    private BlindDateTipsListener listener;

    public void setListener(BlindDateTipsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_blind_date_tips_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.h7_title);
        TextView content = view.findViewById(R.id.h7_content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        title.setText(args.getString(KEY_TITLE));
        content.setText(args.getString(KEY_SUBTITLE));
        sure.setText(args.getString(KEY_SURE_TEXT, "确定"));
        cancel.setText(args.getString(KEY_CANCEL_TEXT, "取消"));
        cancel.setVisibility(true ? View.VISIBLE : View.GONE);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSure();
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
