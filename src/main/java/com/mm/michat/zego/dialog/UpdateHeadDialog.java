package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Asks the user for a new avatar (argument img_beauty is the hint): take a photo or pick one from the album.
 */
public class UpdateHeadDialog extends BaseDialogFragment {


    /** Told whether the user takes a photo, picks one, or cancels the dialog. */
    public interface UpdateHeadListener {
        void onTakePhoto();

        void onOpenPicker();

        void onCancel();
    }

    private UpdateHeadListener listener;

    public void setListener(UpdateHeadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDialogCancel(boolean cancel) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_update_head_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView title = view.findViewById(R.id.h7_title);
        TextView content = view.findViewById(R.id.h7_content);
        TextView sure = view.findViewById(R.id.h7_sure);
        TextView cancel = view.findViewById(R.id.h7_cancel);
        title.setText("更换头像");
        content.setText(args.getString("img_beauty"));
        sure.setText("拍照");
        cancel.setText("从相册选择");
        cancel.setVisibility(true ? View.VISIBLE : View.GONE);
        sure.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onTakePhoto();
            }
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOpenPicker();
            }
        });
    }
}
