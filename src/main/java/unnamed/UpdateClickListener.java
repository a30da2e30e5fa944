/*
 * Handles taps on the update dialog's button and picks its action from the button's current label.
 * With "立即更新" (update now) it checks storage permission and the system download provider, switches
 * to the progress view, marks FirstChatTips as downloading and starts a DownloadThread; with
 * "点击安装" (tap to install) it installs the stored package file.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.mm.michat.personal.entity.Upgrade;

import java.util.ArrayList;
import java.util.List;

public class UpdateClickListener implements View.OnClickListener {
    public final FirstChatTips firstChatTips;
    public final Activity activity;
    public final Upgrade upgrade;

    public UpdateClickListener(FirstChatTips firstChatTips, Activity activity, Upgrade upgrade) {
        this.firstChatTips = firstChatTips;
        this.activity = activity;
        this.upgrade = upgrade;
    }

    @Override
    public void onClick(View v) {
        if (firstChatTips.updateButton.getText().toString().equals("立即更新")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //检测权限
                int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // When the permission is missing, the request is made under
                // PERMISSION_REQUEST_CODE and this click ends without starting the download.
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    activity.requestPermissions(permissions.toArray(new String[permissions.size()]), FirstChatTips.PERMISSION_REQUEST_CODE);
                    return;
                }
            }

            // A disabled download provider sends the user to its settings screen instead of
            // downloading.
            if (!FirstChatTips.canUseDownloadManager(firstChatTips, activity)) {
                FirstChatTips.openDownloadManagerSettings(firstChatTips, activity);
                return;
            }

            firstChatTips.progressBar.setMax(100);
            firstChatTips.updateButton.setVisibility(View.GONE);
            firstChatTips.progressLayout.setVisibility(View.VISIBLE);
            FirstChatTips.setDownloading(firstChatTips, true);
            DownloadThread downloadThread = new DownloadThread(this);
            downloadThread.start();

        } else if (firstChatTips.updateButton.getText().toString().equals("点击安装")) {
            FirstChatTips.startInstall(firstChatTips, firstChatTips.apkFile, activity);
        }
    }
}
