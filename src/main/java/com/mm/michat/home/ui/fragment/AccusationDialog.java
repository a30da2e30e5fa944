/*
 * Shows a list of fixed report reasons; tapping one closes the dialog and sends the user id, type
 * and target id from the arguments together with that reason to the server, then toasts a fixed
 * success text or the server's error message. Because the ids are kept in arguments, the
 * no-argument constructor can rebuild the dialog after re-creation.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.mm.michat.R;

import unnamed.BaseDialogFragment;
import unnamed.FollowApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * Reports a user or something of theirs (type "2": a trend, with its id): the user picks a reason
 * and the report goes to the server.
 */
public class AccusationDialog extends BaseDialogFragment {

    /**
     * Six reasons are shown top to bottom in this order, and the chosen string itself is what
     * report() sends.
     */
    private static final String[] REASONS = {"色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "辱骂攻击", "其他"};

    public AccusationDialog() {
    }

    public AccusationDialog(String userId, String type, String targetId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("type", type);
        args.putString("target_id", targetId);
        setArguments(args);
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "accusation");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7c_list_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        ((TextView) view.findViewById(R.id.h7c_title)).setText(R.string.h7c_report_title);
        LinearLayout items = view.findViewById(R.id.h7c_items);
        // Rows are 44 dp tall: with density 3.0 that is 132 px, and the cast drops any fraction,
        // so 44 × 1.33 = 58.52 becomes 58.
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        for (final String reason : REASONS) {
            TextView row = new TextView(getContext());
            row.setText(reason);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(0xff333333);
            row.setOnClickListener(v -> report(reason));
            items.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        view.findViewById(R.id.h7c_cancel).setOnClickListener(v -> dismiss());
    }

    private void report(String reason) {
        // Read before dismiss(); requireArguments() throws if the dialog was built without
        // arguments.
        Bundle args = requireArguments();
        dismiss();
        new FollowApi().report(args.getString("user_id"), args.getString("type"), args.getString("target_id"), reason, new HttpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                // Success shows a fixed text and ignores the server's message; failure shows the
                // server's message.
                ToastUtil2.show("举报成功");
            }

            @Override
            public void onFail(int error, String message) {
                ToastUtil2.show(message);
            }
        });
    }
}
