package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Tells the user what their profile still needs before they can make friends (arguments title and desc) and offers to complete it.
 */
public class MakeFriendConditionDialog extends BaseDialogFragment {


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
    public int getLayoutId() {
        return R.layout.h7_make_friend_condition_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.h7_title);
        TextView content = view.findViewById(R.id.h7_content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        title.setText(args.getString("title", "完善资料"));
        content.setText(args.getString("desc"));
        sure.setText("去完善");
        cancel.setText("取消");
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
