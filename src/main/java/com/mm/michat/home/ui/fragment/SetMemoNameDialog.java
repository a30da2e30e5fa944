/*
 * Lets the user type a remark name for another user and sends it to the server. The constructor
 * puts the user id and nickname in the arguments. onViewCreated fills the dialog layout and shows
 * the nickname as the input's hint. The confirm button trims the text, closes the dialog and calls
 * setMemoName, then reports the outcome in a toast.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import unnamed.FollowApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * Sets the remark name the user gives another user (shown instead of their nickname): an input
 * that starts from the nickname, saved to the server.
 */
public class SetMemoNameDialog extends BaseDialogFragment {

    /**
     * Needed so the framework can recreate the dialog; the arguments it saved come back with it.
     */
    public SetMemoNameDialog() {
    }

    /** headpho, activity and sex describe the user being named. */
    public SetMemoNameDialog(String userId, String headpho, String nickname, Activity activity, String sex) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("nickname", nickname);
        setArguments(args);
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "memo_name");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7c_list_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        ((TextView) view.findViewById(R.id.h7c_title)).setText(R.string.h7c_memo_title);
        final EditText input = view.findViewById(R.id.h7c_input);
        input.setVisibility(View.VISIBLE);
        // The nickname is only a hint, not text, so saving requires the user to type a name.
        input.setHint(requireArguments().getString("nickname"));
        view.findViewById(R.id.h7c_cancel).setOnClickListener(v -> dismiss());
        View save = view.findViewById(R.id.h7c_confirm);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(v -> {
            String memoName = input.getText().toString().trim();
            // Empty or blank input does nothing and leaves the dialog open.
            if (TextUtils.isEmpty(memoName)) {
                return;
            }
            // The dialog closes before the request, so the result can only be shown as a toast.
            dismiss();
            new FollowApi().setMemoName(requireArguments().getString("user_id"), memoName, new HttpCallback<String>() {
                @Override
                public void onSuccess(String message) {
                    ToastUtil2.show("备注已修改");
                }

                @Override
                public void onFail(int error, String message) {
                    // The server's message is shown as it is.
                    ToastUtil2.show(message);
                }
            });
        });
    }
}
