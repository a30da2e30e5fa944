package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Edits the labels the user likes (extra likelabeltext) and returns them as likelabeltext with result code 111.
 */
public class SetUserLikeLabelActivity2 extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_set_user_like_label_activity2;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("喜欢的标签", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        EditText input = findViewById(R.id.h7_input);
        input.setText(getIntent().getStringExtra("likelabeltext"));
        Button save = findViewById(R.id.h7_save);
        save.setOnClickListener(v -> {
            setResult(111, new Intent().putExtra("likelabeltext", input.getText().toString().trim()));
            finish();
        });
    }
}
