package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

/**
 * Edits the user's labels (extra labeltext) and returns them as labeltext with result code 110.
 */
public class SetUserLabelActivity extends MichatBaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.h7_set_user_label_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText("我的标签", android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        EditText input = findViewById(R.id.h7_input);
        input.setText(getIntent().getStringExtra("labeltext"));
        Button save = findViewById(R.id.h7_save);
        save.setOnClickListener(v -> {
            setResult(110, new Intent().putExtra("labeltext", input.getText().toString().trim()));
            finish();
        });
    }
}
