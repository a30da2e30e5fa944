package com.mm.michat.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.util.UUID;

import unnamed.HomeApi;
import unnamed.HttpCallback;
import unnamed.ImManager;
import unnamed.SettingsStore;
import unnamed.StringUtils;

/**
 * The launcher: shows the splash, starts the SDK set-up, signs in (the first start makes this
 * device's account on the server) and keeps the user's profile in UserSession, starts the IM,
 * keeps the server's system parameters and goes on to HomeActivity.
 */
public class SplashActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MiChatApplication.privacyAccepted = true;
        MiChatApplication.getInstance().initSdkAfterPrivacy();
        if (StringUtils.isEmpty(UserSession.getInstance().getUserid())) {
            SettingsStore common = new SettingsStore(SettingsStore.COMMON);
            String openId = common.getString("device_openid", "");
            if (StringUtils.isEmpty(openId)) {
                openId = UUID.randomUUID().toString();
                common.putString2("device_openid", openId);
            }
            HomeApi.getInstance().verifyThirdLogin("QQ", openId, "", new HttpCallback<VerifyPhonenumberEvent>() {
                @Override
                public void onSuccess(VerifyPhonenumberEvent data) {
                    loadPersonalInfo();
                }

                @Override
                public void onFail(int error, String message) {
                    goHome();
                }
            });
        } else {
            loadSysParam();
        }
    }

    /** Keeps the signed-in user's profile in UserSession. */
    private void loadPersonalInfo() {
        HomeApi.getInstance().getPersonalInfo(new PersonalInfo(), new HttpCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo info) {
                UserSession.getInstance().saveUserPersonInfo(info);
                UserSession.getInstance().saveAnchorType(info.anchor_type);
                loadSysParam();
            }

            @Override
            public void onFail(int error, String message) {
                loadSysParam();
            }
        });
    }

    /** Signed in: the IM starts receiving, so its messages reach the user on any screen. */
    private void loadSysParam() {
        ImManager.getInstance().startReceiving();
        HomeApi.getInstance().getSysParam(new HttpCallback<SysParamBean>() {
            @Override
            public void onSuccess(SysParamBean sysParam) {
                goHome();
            }

            @Override
            public void onFail(int error, String message) {
                goHome();
            }
        });
    }

    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
