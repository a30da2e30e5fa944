/*
 * Prefills an input with the current signature. On save, it finishes with result code 102 and the
 * trimmed text, even when that text is empty.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Edits the signature (extra memotext) and returns it as memotext with result code 102.
 */
public class SetMemotextActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_set_memotext_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("个性签名", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        EditText input = findViewById(R.id.h7_input);
        input.setText(getIntent().getStringExtra("memotext"));
        Button save = findViewById(R.id.h7_save);
        save.setOnClickListener(v -> {
            // Uses 102 rather than RESULT_OK, so the caller has to test for 102; it also differs
            // from the nickname screen's 101.
            setResult(102, new Intent().putExtra("memotext", input.getText().toString().trim()));
            finish();
        });
    }
}
