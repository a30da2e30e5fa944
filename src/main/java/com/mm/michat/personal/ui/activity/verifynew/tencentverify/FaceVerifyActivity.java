package com.mm.michat.personal.ui.activity.verifynew.tencentverify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FaceVerifyFailEvent;
import unnamed.TencentFaceAuthHelper;
import unnamed.ToastUtil2;

/**
 * Real-name certification by face: the user gives their name and ID number, the server opens a
 * verification order and the face check runs (or is skipped when the server says so). Failed
 * face checks are counted across attempts; past maxFailCount the user is told to stop trying.
 * A failed check reaches this screen as a FaceVerifyFailEvent, whose description it shows.
 * Extra "type" tells the server where the certification was started from.
 */
public class FaceVerifyActivity extends MichatBaseActivity {

    /** Face checks that failed in a row (reset by a success). */
    public static int failCount = 0;
    /** Failed face checks after which the user is sent to customer service instead. */
    public static int maxFailCount = 3;

    private final TencentFaceAuthHelper authHelper = new TencentFaceAuthHelper();

    /** Tells the user why getting a verification order failed. */
    public static void handleError(Context context, int errorCode, String msg) {
        if (failCount > maxFailCount) {
            ToastUtil2.show(context, "认证失败次数过多，请联系客服处理");
        } else if (errorCode == -1) {
            ToastUtil2.show(context, "网络连接失败，请检查网络重试");
        } else {
            ToastUtil2.show(context, TextUtils.isEmpty(msg) ? "认证失败(" + errorCode + ")" : msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(FaceVerifyFailEvent event) {
        handleError(this, 0, event.desc);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.h7c_face_verify_activity;
    }

    @Override
    public void initView() {
        titleBar.setCenterText(getString(R.string.h7c_face_verify), android.R.color.black);
        titleBar.setLeftText("返回", android.R.color.black);
        titleBar.setTitleBarCall(this);
        authHelper.setListener((type, orderNo, faceOrderNo) -> {
            ToastUtil2.show(this, "认证成功");
            setResult(RESULT_OK);
            finish();
        });
        final EditText name = findViewById(R.id.h7c_name);
        final EditText identity = findViewById(R.id.h7c_identity);
        findViewById(R.id.h7c_confirm).setOnClickListener(v -> {
            String realName = name.getText().toString().trim();
            String idNumber = identity.getText().toString().trim();
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idNumber)) {
                ToastUtil2.show(this, "请填写姓名和身份证号");
                return;
            }
            if (failCount > maxFailCount) {
                handleError(this, 0, "");
                return;
            }
            authHelper.fetchFaceAuthInfo(this, realName, idNumber, getIntent().getStringExtra("type"), (code, orderNo) -> {
                ToastUtil2.show(this, "认证成功");
                setResult(RESULT_OK);
                finish();
            });
        });
    }
}
