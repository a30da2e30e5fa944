/*
 * Feedback screen with a content field capped at 72 characters and a live counter, plus a contact
 * field capped at 20 GB18030 bytes. lengthFilter works out the post-edit length and passes it
 * through updateCount to the counter label. The content watcher also resets the counter to 0 when
 * the field empties. The title bar's right button sends both fields through HomeApi.submitFeedback
 * and closes on success. The back button asks for confirmation first whenever content has text.
 */
package com.mm.michat.personal.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.framework.titlebar.barHelper.BarOrder;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.io.UnsupportedEncodingException;

import unnamed.AvatarHelper;
import unnamed.CommonDialog;
import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.KeyboardHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil2;

public class FeedbackActivity extends MichatBaseActivity {

    @BindView(R.id.et_contact)
    public EditText etContact;

    @BindView(R.id.et_content)
    public EditText etContent;

    @BindView(R.id.tv_maxLength)
    public TextView tvMaxLength;

    /**
     * Snapshots of the two fields, taken in right_1_click and left_1_click.
     */
    public String contactText = "";
    public String contentText = "";
    @BindView(R.id.clearNumberImageView)
    public ImageView clearNumberImageView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initTopTitleBar() {

    }

    @Override
    public void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("意见反馈", R.color.TitleBarTextColorPrimary);
        titleBar.setRightText("提交", R.color.TitleBarTextColorPrimary);
        View v = titleBar.getRightView(BarOrder.First);
        if (v instanceof TextView) {
            ((TextView) v).setTextSize(14);
        }
        titleBar.setTitleBarCall(this);
        AvatarHelper.setupTitleView(titleBar.getCenterView());
        // Sets the counter from whatever text the field already holds, 0 when it is empty.
        int oldCount = 0;
        try {
            oldCount = etContent.getText().toString().length();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        updateCountLabel(oldCount);
        // lengthFilter enforces the 72-character cap and keeps the counter up to date.
        etContent.setFilters(new InputFilter[]{lengthFilter});
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // When the field becomes empty, the counter is set to 0 here as well as by the
                // filter.
                if (StringUtils.isEmpty(etContent.getText().toString())){
                    updateCount(FeedbackActivity.this ,0);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit sets the text colour to opaque black.
                etContent.setTextColor(0xff000000);
            }
        });

        // byteLengthFilter caps the contact field at 20 GB18030 bytes.
        etContact.setFilters(new InputFilter[]{byteLengthFilter});
        clearNumberImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etContact.setText("");
            }
        });
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is shown only while the contact field holds text.
                if (TextUtils.isEmpty(etContact.getText())) {
                    clearNumberImageView.setVisibility(View.GONE);
                } else {
                    clearNumberImageView.setVisibility(View.VISIBLE);
                }
                etContact.setTextColor(0xff000000);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // IME_NULL actions are reported as handled; all others return false for default
                // handling.
                if (i == EditorInfo.IME_NULL) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Works out the length the content would have after the edit. If that passes 72 characters,
     * the whole edit is rejected rather than trimmed.
     */
    public InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                int oldCount = dest.toString().length();
                // Example: dest has 70 chars, and pasting 3 with no selection gives 70 - 0 + 3 =
                // 73, so the paste is dropped. Pasting 2 gives 72, which is accepted, and the
                // counter turns red.
                int count = oldCount - (dend - dstart) + source.toString().length();
                if (count > 72) {
                    return "";
                }else if (end > start) {
                    updateCount(FeedbackActivity.this,count);
                } else {
                    updateCount(FeedbackActivity.this,oldCount - (dend - dstart));
                }
                // For a deletion an empty subsequence is returned, which leaves the removal in
                // place.
                if (source.length() < 1 && (dend - dstart) >= 1) {
                    return dest.subSequence(dstart, dstart);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
                // Any exception rejects the edit.
                return "";
            }
            return source;
        }
    };

    /**
     * Rejects input once the resulting text exceeds 20 bytes in GB18030. Common Chinese
     * characters take 2 bytes and ASCII takes 1, so that is about 10 Chinese characters or 20
     * digits.
     */
    public InputFilter byteLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            try {
                // Bytes after the edit are the dest bytes, minus the replaced span's bytes, plus
                // the inserted bytes. Example: 18 ASCII digits plus one 2-byte Chinese character
                // total 20 and are accepted; one more digit makes 21 and is rejected.
                int dvalue =  dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length;
                if (dvalue>20){
                    return "";
                }else if (source.length() < 1 && (dend - dstart) >= 1) {
                    return dest.subSequence(dstart, dstart);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }

            return source;
        }

    };

    /**
     * Static bridge that the filter and watcher call with the activity; it only forwards to
     * updateCountLabel.
     */
    public static void updateCount(FeedbackActivity contex, int count) {
        contex.updateCountLabel(count);
    }

    private void updateCountLabel(int count) {
        // At 72 or more, the number is drawn red through an HTML font tag, so 72 shows as a red
        // "72" followed by "/72". Below 72 the label is plain "n/72".
        if (count >= 72) {
            String str1 = "<font color=\"#ff2c55\">" + count + "</font>";
            tvMaxLength.setText(Html.fromHtml(str1 + "/72"));
        } else {
            String str1 = count + "/72";
            tvMaxLength.setText(str1);

        }
    }
    @Override
    public void right_1_click() {
        contentText = etContent.getText().toString();
        contactText = etContact.getText().toString();
        if (StringUtils.isEmpty(contentText)) {
            ToastUtil2.show(this, "请输入意见或建议");
        } else {
            HomeApi homeApi = new HomeApi();
            homeApi.submitFeedback(contactText, contentText, new HttpCallback<String>() {
                @Override
                public void onSuccess(String object) {
                    // On success, the server's returned string is shown as the toast, then the
                    // keyboard is hidden and the screen closes.
                    ToastUtil2.show(FeedbackActivity.this, object);
                    KeyboardHelper.hide(FeedbackActivity.this);
                    finish();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // On failure, the screen stays open with the entered text kept.
                    ToastUtil2.show(FeedbackActivity.this, "提交失败,请稍后再试");
                }
            });
        }
    }

    @Override
    public void left_1_click(boolean isLongClick) {
        contentText = etContent.getText().toString();
        contactText = etContact.getText().toString();
        if (!StringUtils.isEmpty(contentText)){
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(FeedbackActivity.this);
            builder.setMessage("确认退出本次编辑？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    KeyboardHelper.hide(FeedbackActivity.this);
                    finish();
                }
            });
            // The 关闭 button's listener does nothing.
            builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();
        }else {
            KeyboardHelper.hide(FeedbackActivity.this);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate.
        ButterKnife.bind(this);
    }
}
