/*
 * Prefills an input with the incoming interest text. On save, it finishes with RESULT_OK and the
 * trimmed input under the same key.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Edits the interests (extra interest) and returns them as interest with RESULT_OK.
 */
public class SetInterestActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_set_interest_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("兴趣爱好", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        EditText input = findViewById(R.id.h7_input);
        input.setText(getIntent().getStringExtra("interest"));
        Button save = findViewById(R.id.h7_save);
        save.setOnClickListener(v -> {
            // The trimmed text is returned even when it is empty. Unlike the nickname and
            // signature screens, this one uses RESULT_OK, so its caller must check for that code.
            setResult(RESULT_OK, new Intent().putExtra("interest", input.getText().toString().trim()));
            finish();
        });
    }
}
