/*
 * Prefills an input with the current nickname. On save, it finishes with result code 101 and the
 * trimmed text, even when that text is empty.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Edits the nickname (extra nickname) and returns it as nickName with result code 101.
 */
public class SetNicknameActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_set_nickname_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("昵称", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        EditText input = findViewById(R.id.h7_input);
        input.setText(getIntent().getStringExtra("nickname"));
        Button save = findViewById(R.id.h7_save);
        save.setOnClickListener(v -> {
            // The result key is nickName with a capital N, unlike the incoming nickname extra, so
            // whoever reads the result must use this spelling.
            setResult(101, new Intent().putExtra("nickName", input.getText().toString().trim()));
            finish();
        });
    }
}
