package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * A centred tips dialog: title, content and a confirm button (and a cancel button when KEY_SHOW_CANCEL), all taken from its arguments.
 */
public class CenterTipsDialog extends BaseDialogFragment {

    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_SHOW_CANCEL = "show_cancel";
    public static final String KEY_SURE_TEXT = "sure_text";
    public static final String KEY_CANCEL_TEXT = "cancel_text";
    public static final String KEY_EXTRA_TEXT = "extra_text";
    public static final String KEY_EXTRA_FLAG = "extra_flag";

    /** Told which button was tapped; the dialog closes either way. */
    public interface OnTipsClickListener {
        void onConfirm();

        void onCancel();
    }

    private OnTipsClickListener listener;

    public void setListener(OnTipsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_center_tips_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showTexts(view, getArguments() == null ? new Bundle() : getArguments());
    }

    /** Shows the texts of the arguments; the listener is told which button was tapped. */
    protected void showTexts(View view, Bundle args) {
        bind(view, args.getString(KEY_TITLE), args.getString(KEY_CONTENT), args.getString(KEY_SURE_TEXT, "确定"),
                args.getBoolean(KEY_SHOW_CANCEL) ? args.getString(KEY_CANCEL_TEXT, "取消") : null, () -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }, () -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
    }

    /**
     * Sets the title, the content and the buttons' texts (no cancel button for a null cancelText);
     * a tap on a button closes the dialog, then runs its action.
     */
    protected void bind(View view, CharSequence title, CharSequence content, CharSequence sureText, CharSequence cancelText,
                        Runnable onSure, Runnable onCancel) {
        ((TextView) view.findViewById(R.id.h7_title)).setText(title);
        ((TextView) view.findViewById(R.id.h7_content)).setText(content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        sure.setText(sureText);
        cancel.setText(cancelText);
        cancel.setVisibility(cancelText == null ? View.GONE : View.VISIBLE);
        sure.setOnClickListener(v -> {
            dismiss();
            onSure.run();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            onCancel.run();
        });
    }
}
