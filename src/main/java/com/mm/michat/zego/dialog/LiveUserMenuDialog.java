package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * The live-room menu of a viewer: isShowLinkReq and isShowUnreader mark pending link requests and unread messages.
 */
public class LiveUserMenuDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_live_user_menu_dialog;
    }

    /** Lists the arguments the dialog was opened with. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StringBuilder text = new StringBuilder();
        if (getArguments() != null) {
            for (String key : getArguments().keySet()) {
                text.append(key).append(": ").append(getArguments().get(key)).append('\n');
            }
        }
        ((TextView) view.findViewById(R.id.h7_content)).setText(text);
        view.findViewById(R.id.h7_close).setOnClickListener(v -> dismiss());
    }
}
