package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * A dialog that the code opens with its arguments and says nothing more of: it shows its title and
 * the arguments it was opened with, and closes.
 */
public abstract class ArgumentsDialog extends BaseDialogFragment {

    /** The dialog's title. */
    protected abstract int getTitleId();

    @Override
    public int getLayoutId() {
        return R.layout.h7_arguments_dialog;
    }

    /** Lists the arguments the dialog was opened with. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.h7_title)).setText(getTitleId());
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
