/*
 * Handles launches from outside the app that carry a data URI, and finishes itself at once. It
 * reads the URI's query, then either cold-starts the app through SplashActivity2 or hands the
 * query to the app that is already running. On a cold start the query is stored in
 * MiChatApplication.inviteCode. Otherwise a non-empty query is posted on the default EventBus as a
 * LaunchQueryEvent. Entry and exit both use fade animations, so the pass-through is barely
 * visible.
 */
package com.mm.michat.common.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.app.ui.activity.SplashActivity2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.LaunchQueryEvent;
import unnamed.StringUtils;

public class ThirdLaunchActivity extends AppCompatActivity {

    public String tag = ThirdLaunchActivity.class.getSimpleName();
    public String query = "";

    /**
     * Returns "" when the intent has no data URI; a URI with no query part yields null from
     * getQuery.
     */
    private String getIntentQuery() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            return uri.getQuery();
        } else {
            return "";
        }
    }

    /**
     *  判断这个app 的activity 任务栈是否正在运行
     */
    private boolean isTaskRunning(Context context) {
        // Inspects at most 10 running tasks. Tasks whose base activity is this class are skipped,
        // so the launch task itself does not count. Any other task whose base activity belongs to
        // this package means the app is already up. Any exception reports false, which leads to a
        // cold start.
        try {
            String baseActivity = this.getClass().getName();
            String baseActivityPackageName = this.getPackageName();
            ActivityManager localActivityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = localActivityManager
                    .getRunningTasks(10);
            int size = list.size();
            for (ActivityManager.RunningTaskInfo info : list) {
                //排除掉任务栈中开启自己下面的activity
                if (info.baseActivity.getClassName().equals(baseActivity)) {
                    continue;
                    //若开启的任务栈中有我，则说明任务栈已经在运行
                }
                if (info.baseActivity.getPackageName().equals(baseActivityPackageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//渐变效果
        query = getIntentQuery();
        if (!isTaskRunning(getApplicationContext())) {
            startActivity(new Intent(this, SplashActivity2.class));
            MiChatApplication.inviteCode = query;
        } else {
            if (!StringUtils.isEmpty(query)) {
                EventBus.getDefault().post(new LaunchQueryEvent(query));
            }
        }
        // Runs in both branches, so this activity never stays on the back stack.
        finish();
    }
}
