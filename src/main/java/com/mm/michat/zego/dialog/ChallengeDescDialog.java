/*
 * Shows a closable dialog that lists the strings passed under the treasure_chest_mark argument,
 * joined with line breaks into h7_content, and dismisses itself when h7_close is tapped.
 */
package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import java.util.ArrayList;

import unnamed.BaseDialogFragment;

/**
 * Explains the anchor challenge (its description lines).
 */
public class ChallengeDescDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_challenge_desc_dialog;
    }

    /** Shows the description lines it was opened with, one a line. */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before showing; a list such as ["a", "b"] shows as two lines, a
        // then b.
        ArrayList<String> lines = getArguments().getStringArrayList("treasure_chest_mark");
        ((TextView) view.findViewById(R.id.h7_content)).setText(TextUtils.join("\n", lines));
        view.findViewById(R.id.h7_close).setOnClickListener(v -> dismiss());
    }
}
