package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserUpgradeEntity;

import unnamed.BaseDialogFragment;
import unnamed.UrlRouter;

/**
 * The hint that the user's level is too low (data, a UserUpgradeEntity): its title and text, and
 * its negative, middle and positive buttons by their names (a button without a name is hidden).
 * Each button opens its short link; the positive one also closes the hint.
 */
public class UserUpgradeDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_user_upgrade_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserUpgradeEntity data = getArguments().getParcelable("data");
        ((TextView) view.findViewById(R.id.h7_title)).setText(data.hintTitle);
        ((TextView) view.findViewById(R.id.h7_content)).setText(data.hintContent);
        showButton(view.findViewById(R.id.h7_cancel), data.negativeName, data.negativeShortLink, false);
        showButton(view.findViewById(R.id.h7_middle), data.middleName, data.middleShortLink, false);
        showButton(view.findViewById(R.id.h7_sure), data.positiveName, data.positiveShortLink, true);
    }

    private void showButton(TextView button, String name, String shortLink, boolean close) {
        button.setText(name);
        button.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            UrlRouter.handleUrl(shortLink, getActivity());
            if (close) {
                dismiss();
            }
        });
    }
}
