package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Tells the user how many lucky bags (argument count, of argument type) they got and offers to go and open them.
 */
public class GoLuckDialog extends BaseDialogFragment {


    /** Told when the user goes to open the bags. */
    public interface GoLuckListener {
        void onGo();
    }

    private GoLuckListener listener;

    public void setListener(GoLuckListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_go_luck_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.h7_title);
        TextView content = view.findViewById(R.id.h7_content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        title.setText("福袋");
        content.setText("获得福袋 x" + args.getString("count"));
        sure.setText("去看看");
        cancel.setText("取消");
        cancel.setVisibility(true ? View.VISIBLE : View.GONE);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onGo();
            }
        });
        cancel.setOnClickListener(v -> dismiss());
    }
}
