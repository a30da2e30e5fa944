/*
 * Shows a confirm dialog that, on confirm, asks the server to store the setting "lock_account" as
 * "1" and toasts the server's reply, while cancel only closes it. The dialog is closed before the
 * request is sent, so the answer arrives as a toast rather than inside the dialog.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * Locks the user's own account, after asking: the confirm button saves the "lock_account" setting
 * on the server and shows its answer.
 */
public class LockSelfAccountDialog extends BaseDialogFragment {

    public void showDialog(FragmentManager manager) {
        // The tag "lock_account" is the name under which the fragment manager holds this dialog,
        // so findFragmentByTag can find it again.
        show(manager, "lock_account");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7c_confirm_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        ((TextView) view.findViewById(R.id.h7c_title)).setText(R.string.h7c_lock_title);
        ((TextView) view.findViewById(R.id.h7c_content)).setText(R.string.h7c_lock_content);
        view.findViewById(R.id.h7c_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.h7c_confirm).setOnClickListener(v -> {
            dismiss();
            // The callback runs after the dialog is gone, so it touches none of its views and
            // reports only through a toast.
            HomeApi.getInstance().saveSetting("lock_account", "1", new HttpCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    ToastUtil2.show(message);
                }

                @Override
                public void onFail(int error, String message) {
                    // Success and failure both show the server's message as it came, with no fixed
                    // text of their own.
                    ToastUtil2.show(message);
                }
            });
        });
    }
}
