package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Shows the mic red envelope amount (argument mic_envelopes) the user received (is_receive) or sent.
 */
public class MicEnvelopesSuccessDialog extends BaseDialogFragment {


    /** Told which button was tapped; the dialog closes either way. */
    public interface ConfirmCallback {
        void onConfirm();
    }

    private ConfirmCallback listener;

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_mic_envelopes_success_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.h7_title);
        TextView content = view.findViewById(R.id.h7_content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        title.setText(args.getBoolean("is_receive") ? "恭喜你获得上麦红包" : "上麦红包已发出");
        content.setText(args.getString("mic_envelopes"));
        sure.setText("我知道了");
        cancel.setText("");
        cancel.setVisibility(false ? View.VISIBLE : View.GONE);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }
}
