package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Asks the user to turn notifications on so they don't miss messages.
 */
public class NewNotivityPermissionDialog extends BaseDialogFragment {

    public void showDialog(FragmentManager manager) {
        show(manager, "notification_permission");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7_new_notivity_permission_dialog;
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
