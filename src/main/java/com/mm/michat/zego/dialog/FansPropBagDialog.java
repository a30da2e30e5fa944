package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Shows the gift (gift_img, gift_count, gift_name) a fans prop bag gave.
 */
public class FansPropBagDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_fans_prop_bag_dialog;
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
