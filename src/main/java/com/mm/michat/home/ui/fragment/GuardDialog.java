package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.entity.GuardDetailInfo;

import unnamed.BaseDialogFragment;
import unnamed.Navigator;
import unnamed.UrlRouter;

/**
 * The guard relation between two users, as the server describes it: its picture, the names, the
 * intimacy and relation, what the next level needs, and one button per action the server offers
 * (each opens the action's route). Tapping the picture opens the guarded user's profile.
 */
public class GuardDialog extends BaseDialogFragment {

    /** The system re-creates a shown dialog through this constructor; the arguments come back. */
    public GuardDialog() {
    }

    /** period and fromUserId name the ranking the relation was looked up in. */
    public GuardDialog(GuardDetailInfo info, String userId, String period, String fromUserId) {
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        args.putString("user_id", userId);
        setArguments(args);
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "guard");
    }

    @Override
    public int getLayoutId() {
        return R.layout.h7c_guard_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDialog();
        GuardDetailInfo info = requireArguments().getParcelable("info");
        String userId = requireArguments().getString("user_id");
        ImageView image = view.findViewById(R.id.h7c_image);
        Glide.with(this).load(TextUtils.isEmpty(info.friendlyimg) ? info.img : info.friendlyimg).into(image);
        image.setOnClickListener(v -> Navigator.openUserInfo(getContext(), userId));
        ((TextView) view.findViewById(R.id.h7c_title)).setText(info.names);
        ((TextView) view.findViewById(R.id.h7c_relation)).setText(info.relation);
        ((TextView) view.findViewById(R.id.h7c_content)).setText(info.friendly);
        ((TextView) view.findViewById(R.id.h7c_next)).setText(info.nexttitle);
        LinearLayout buttons = view.findViewById(R.id.h7c_items);
        if (info.link != null) {
            for (final GuardDetailInfo.Link link : info.link) {
                TextView button = new TextView(getContext());
                button.setText(link.button_name);
                button.setTextColor(0xff333333);
                button.setTextSize(15);
                button.setGravity(android.view.Gravity.CENTER);
                button.setOnClickListener(v -> {
                    dismiss();
                    if (!TextUtils.isEmpty(link.url)) {
                        UrlRouter.handleUrl(link.url, getActivity());
                    }
                });
                buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (44 * getResources().getDisplayMetrics().density)));
            }
        }
    }
}
