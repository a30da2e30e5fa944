package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * A centred common dialog: title, content and a sure button (and a cancel button when KEY_SHOW_CANCEL), all taken from its arguments.
 */
public class CenterCommonDialog extends BaseDialogFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_SHOW_CANCEL = "show_cancel";
    public static final String KEY_SURE_TEXT = "sure_text";
    public static final String KEY_CANCEL_TEXT = "cancel_text";

    /** Told which button was tapped; the dialog closes either way. */
    public interface CenterCommonListener {
        void onSure();

        void onCancel();
    }

    private CenterCommonListener listener;

    public void setListener(CenterCommonListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_center_common_dialog;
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
        content.setText(args.getString(KEY_CONTENT));
        sure.setText(args.getString(KEY_SURE_TEXT, "确定"));
        cancel.setText(args.getString(KEY_CANCEL_TEXT, "取消"));
        cancel.setVisibility(args.getBoolean(KEY_SHOW_CANCEL) ? View.VISIBLE : View.GONE);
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
