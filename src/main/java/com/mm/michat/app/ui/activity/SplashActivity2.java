package com.mm.michat.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.ui.activity.HomeActivity;

/**
 * The launcher: shows the splash, starts the SDK set-up and goes on to HomeActivity.
 */
public class SplashActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MiChatApplication.privacyAccepted = true;
        MiChatApplication.getInstance().initSdkAfterPrivacy();
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
