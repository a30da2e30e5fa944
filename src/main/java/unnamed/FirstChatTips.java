/*
 * Gathers app-wide helpers behind a lazily created singleton, and the update dialog and
 * third-party login flows hold most of its fields. The update flow runs from
 * showForceUpdateDialog, which stores the dialog's views in public fields, through
 * UpdateClickListener and DownloadThread into downloadFile and installApk, with progress and
 * completion posted to the main-looper handler. The login flow starts in startQqLogin or
 * bindWeChat, saves the returned tokens, verifies them with the server in verifyPhoneLogin and,
 * when the server asks for it, loads the profile through loadUserInfoByType and opens the
 * complete-info page. The other methods are independent helpers for view styling, HTML links,
 * stored live labels, saving files and small parsing tasks.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.ui.activity.BlinddateLiveVideoActivity;
import com.mm.michat.home.ui.activity.BlinddateVideoChatActivity;
import com.mm.michat.home.ui.fragment.NewNotivityPermissionDialog;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.login.entity.QqUserInfo;
import com.mm.michat.login.entity.UserSession;
import com.mm.michat.login.entity.WxOpenInfo;
import com.mm.michat.login.entity.WxUserInfo;
import com.mm.michat.login.event.VerifyPhonenumberEvent;
import com.mm.michat.personal.entity.FindAccountInfoBean;
import com.mm.michat.personal.entity.FindAccountListBean;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class FirstChatTips {
    /**
     * Request code that UpdateClickListener passes to requestPermissions when storage write
     * permission is missing.
     */
    public static final int PERMISSION_REQUEST_CODE = 10086;
    /**
     * Written only inside the synchronized block of getInstance; volatile means a thread that sees
     * a non-null reference also sees the fully constructed object.
     */
    private static volatile FirstChatTips instance;
    public long callTime = 0;
    /**
     * Downloaded or previously found update package; once it is set, showForceUpdateDialog opens
     * on the install button, and installApk receives it when that button is tapped.
     */
    public File apkFile;
    /**
     * The dialog views below are reassigned each time showForceUpdateDialog inflates a dialog, so
     * the handler and UpdateClickListener work on whichever dialog was shown last.
     */
    public TextView progressText;
    /**
     * Set by the successful login callbacks in startQqLogin and bindWeChat just before
     * verifyPhoneLogin is called.
     */
    public String qqAccessToken;
    public String qqOpenId;
    public String wxAccessToken;
    public String wxOpenId;
    /**
     * The handler dereferences progressBar, progressText, updateButton and progressLayout, so
     * messages 0 and 1 require showForceUpdateDialog to have run first.
     */
    public ProgressBar progressBar;
    public RoundButton updateButton;
    public FrameLayout progressLayout;
    /**
     * True while a download started from UpdateClickListener runs; setDownloading sets it, handler
     * message 1 clears it, and showForceUpdateDialog reads it to reopen straight into the progress
     * view.
     */
    private boolean isdown = false;
    /**
     * Bound to the main looper so the download thread can change views through messages: 0 carries
     * a percentage in arg1, 1 marks the download finished, 2 posts a CallTimeEvent.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Sent five seconds late by refreshCallTime; loginType is read when the
                    // message is handled, not when it was sent.
                    EventBus.getDefault().post(new CallTimeEvent(MiChatApplication.loginType));
                    break;
                case 0:
                    // UpdateClickListener sets the bar's maximum to 100 before downloading, so
                    // arg1 maps straight onto the bar; for example arg1 43 shows "正在下载43%".
                    progressBar.setProgress(msg.arg1);
                    progressText.setText("正在下载" + msg.arg1 + "%");
                    break;
                case 1:
                    // Clearing isdown here, with apkFile already set by DownloadThread, makes a
                    // later showForceUpdateDialog open on the install button.
                    isdown = false;
                    updateButton.setText("点击安装");
                    progressLayout.setVisibility(View.GONE);
                    updateButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Receives the result of the "QQ" login; its success path saves the token and starts server
     * verification.
     */
    public QqLoginListener qqLoginListener;
    public View.OnClickListener authClickListener;
    public View.OnClickListener loginOkClickListener;
    public QqLoginTask qqLoginTask;
    /**
     * Records the view last clicked through authClickListener.
     */
    public View clickedView;
    /**
     * Cleared at the end of both verifyPhoneLogin callbacks.
     */
    public boolean loginInProgress = false;
    /**
     * wxOpenInfo and qqToken are kept so loadUserInfoByType can fetch the profile for the same
     * login after the server has verified it.
     */
    private WxOpenInfo wxOpenInfo;
    private QQToken qqToken;
    private WxLoginService wxLoginService = new WxLoginService();
    /**
     * A single QqUserInfo reused and overwritten by each profile load for the "QQ" type.
     */
    private QqUserInfo qqUserInfo = new QqUserInfo();
    /**
     * Passed to ThirdPartyLoginManager and QqLoginTask; for "WX" or "QQ" it shows a toast when the
     * matching client app is not installed and otherwise does nothing, without reading the
     * isInstall argument.
     */
    public AppInstalledCallback appInstalledCallback = new AppInstalledCallback() {
        @Override
        public void onAppCheck(boolean isInstall, String type) {
            if (type.equals("WX")) {
                if (!AppInstallUtils.isInstalled(MiChatApplication.getInstance(), "com.tencent.mm")) {
                    ToastUtil2.show("本机未安装微信应用");
                    return;
                }
            } else if (type.equals("QQ")) {
                if (!AppInstallUtils.isInstalled(MiChatApplication.getInstance(), "com.tencent.mobileqq")) {
                    ToastUtil2.show("本机未安装QQ应用");
                    return;
                }
            }
        }
    };

    /**
     * Creates a new NewNotivityPermissionDialog on each call and shows it through the given
     * FragmentManager.
     */
    public static void showNotificationPermissionDialog(FragmentManager manager) {

        NewNotivityPermissionDialog notivityPermissionDialog = new NewNotivityPermissionDialog();
        notivityPermissionDialog.showDialog(manager);
    }

    /**
     * Plays a layout only when isPlay is true and its window is VISIBLE, and stops every other
     * one; with isPlay false all stop, and a null or empty list is ignored.
     */
    public static void updateAdLayouts(ArrayList<NewAdLayout> lists, boolean isPlay) {
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                if (isPlay) {
                    if (lists.get(i).getWindowVisibility() == View.VISIBLE) {
                        lists.get(i).setPlaying(true);
                    } else {
                        lists.get(i).setPlaying(false);
                    }
                } else {
                    lists.get(i).setPlaying(false);
                }
            }
        }
    }

    /**
     * Static bridge that lets UpdateClickListener set the private isdown flag; it returns the
     * value it was given.
     */
    public static boolean setDownloading(FirstChatTips tips, boolean downloading) {
        tips.isdown = downloading;
        return downloading;
    }

    /**
     * These static bridges let UpdateClickListener and DownloadThread reach the private download,
     * install and settings methods through an instance passed in.
     */
    public static boolean canUseDownloadManager(FirstChatTips tips, Activity activity) {
        return tips.isDownloadManagerEnabled(activity);
    }

    public static void openDownloadManagerSettings(FirstChatTips tips, Activity activity) {
        tips.gotoDownloadSettings(activity);
    }

    /**
     * ck becomes the file name, so "base" yields base.apk under FileUtil.apkPath.
     */
    public static File downloadApk(FirstChatTips tips, String downloadurl, String ck) throws Exception {
        return tips.downloadFile(downloadurl, ck);
    }

    public static void startInstall(FirstChatTips tips, File file, Activity activity) {
        tips.installApk(file, activity);
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static FirstChatTips getInstance() {
        if (instance == null) {
            synchronized (FirstChatTips.class) {
                if (instance == null) {
                    instance = new FirstChatTips();
                }
            }
        }
        return instance;
    }

    /**
     * 截取数字
     */
    public String extractDigits(String content) {
        // Removes every non-digit character, so "ab12c3" returns "123"; a null content throws
        // inside the try and yields the empty string.
        try {
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);
            return m.replaceAll("").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Prefers the SYS_PARAM store and falls back to SYS_PARAM_ORIGIN only when the first is empty;
     * with both empty it returns a newly constructed SysParamBean.
     */
    public SysParamBean getSysParam() {
        SysParamBean sysParamBean = new SysParamBean();
        String sysParmList = new SettingsStore(PrefKeys.SYS_PARAM).getString(PrefKeys.SYS_PARAM_KEY, "");
        if (!StringUtils.isEmpty(sysParmList)) {
            sysParamBean = SysParamBean.paseSysPamData(sysParmList);
        } else {
            String sysParmList2 = new SettingsStore(PrefKeys.SYS_PARAM_ORIGIN).getString(PrefKeys.SYS_PARAM_KEY, "");
            if (!StringUtils.isEmpty(sysParmList2)) {
                sysParamBean = SysParamBean.paseSysPamData(sysParmList2);
            }
        }
        return sysParamBean;
    }


    /**
     * Does nothing for other type strings, or when no token for that type was saved by an earlier
     * login.
     */
    public void loadUserInfoByType(Activity activity, String type) {
        if (type.equals("QQ")) {
            if (qqToken != null) {
                loadQqUserInfo(activity, qqToken);
            }
        } else if (type.equals("WX")) {
            if (wxOpenInfo != null) {
                loadWxUserInfo(activity, wxOpenInfo);
            }
        }
    }

    /**
     * Error, cancel, warning and a parse failure all end in submitUserInfo with empty strings, so
     * the complete-info page opens whatever the outcome.
     */
    private void loadQqUserInfo(Activity activity, QQToken qqToken) {
        final UserInfo userInfo = new UserInfo(activity, qqToken);
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    JSONObject jsonObject = (JSONObject) o;
                    // optInt and optString give 0 or an empty string for missing keys, so a
                    // partial response still reaches submitUserInfo.
                    qqUserInfo.ret = jsonObject.optInt("ret");
                    qqUserInfo.nickname = jsonObject.optString("nickname");
                    qqUserInfo.gender = jsonObject.optString("gender");
                    qqUserInfo.figureurl_qq_2 = jsonObject.optString("figureurl_qq_2");
                    qqUserInfo.city = jsonObject.optString("city");
                    String sex = "";
                    // Maps the gender text to the server's codes: "男" becomes "1", "女" becomes
                    // "2", anything else an empty string.
                    if (TextUtils.equals(qqUserInfo.gender, "男")) {
                        sex = "1";
                    } else if (TextUtils.equals(qqUserInfo.gender, "女")) {
                        sex = "2";
                    }
                    submitUserInfo(activity, qqUserInfo.figureurl_qq_2, sex, qqUserInfo.nickname, qqUserInfo.city);
                } catch (Exception e) {
                    e.printStackTrace();
                    submitUserInfo(activity, "", "", "", "");
                }
            }

            @Override
            public void onError(UiError uiError) {
                submitUserInfo(activity, "", "", "", "");
            }

            @Override
            public void onCancel() {
                submitUserInfo(activity, "", "", "", "");
            }

            @Override
            public void onWarning(int i) {
                submitUserInfo(activity, "", "", "", "");
            }
        });
    }

    /**
     * Numeric sex 1 or 2 becomes the string "1" or "2", other values an empty string; a null
     * result or a failed request submits all fields empty.
     */
    private void loadWxUserInfo(Activity activity, WxOpenInfo info) {
        wxLoginService.requestUserInfo(info.openid, info.accessToken, new HttpCallback<WxUserInfo>() {
            @Override
            public void onSuccess(WxUserInfo wxUserInfo) {
                if (wxUserInfo != null) {
                    String sex = "";
                    if (wxUserInfo.sex == 1) {
                        sex = "1";
                    } else if (wxUserInfo.sex == 2) {
                        sex = "2";
                    }
                    submitUserInfo(activity, wxUserInfo.headimgurl, sex, wxUserInfo.nickname, wxUserInfo.city);
                } else {
                    submitUserInfo(activity, "", "", "", "");
                }
            }

            @Override
            public void onFail(int error, String msg) {
                submitUserInfo(activity, "", "", "", "");
            }
        });
    }

    /**
     * Skips navigation when the activity is finishing or destroyed, because these callbacks can
     * arrive after the user has left it.
     */
    private void submitUserInfo(Activity activity, String headImg, String sex, String nickName, String city) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Navigator.openCompleteInfo(activity, new NewUserInfo(headImg, sex, nickName, city, ""));
        }
    }

    /**
     * Fetches call_time and, when it parses to a number other than MiChatApplication.loginType,
     * stores it there and schedules handler message 2 five seconds later; for example "3" while
     * loginType is 0 sets it to 3, while "3" again changes nothing. A non-numeric string makes
     * Integer.parseInt throw inside the callback.
     */
    public void refreshCallTime() {
        HomeApi v2HomeApi = new HomeApi();
        v2HomeApi.getUserCallTime(new HttpCallback<String>() {
            @Override
            public void onSuccess(String callTime) {
                if (!TextUtils.isEmpty(callTime)) {
                    Logger.e("ToolsUtil", "onCallEnd getUserProp  call_time : " + callTime);
                    int loginType = Integer.parseInt(callTime);
                    if (loginType != MiChatApplication.loginType) {
                        MiChatApplication.loginType = loginType;
                        handler.sendEmptyMessageDelayed(2, 5000);
                    }
                } else {
                    Logger.e("ToolsUtil", "onCallEnd getUserProp  call_time : isEmpty ");
                }
            }

            @Override
            public void onFail(int error, String msg) {
                Logger.e("ToolsUtil", "onCallEnd getUserProp  onFail  error :" + error + " message " + msg);
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found; it returns null for a
     * chain without one, such as the application context.
     */
    public static Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof android.content.ContextWrapper) {
            return getActivityFromContext(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Decodes the bytes, writes them as a quality-80 JPEG into a camera folder, registers the file
     * with MediaStore, broadcasts a media scan, and bases the toast only on the result of
     * compress.
     */
    public static void saveImageToGallery(Context context, byte[] bytes, String fileName) {
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        boolean bool = false;
        String path = "";
        // Devices whose build fingerprint, display string or manufacturer contains the matched
        // brand text get a "相机" folder at the storage root; all others use DCIM/Camera.
        if (Build.FINGERPRINT.contains("vivo") || Pattern.compile("vivo", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find()
                || Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("Vivo")) {
            path = Environment.getExternalStoragePublicDirectory("") + File.separator + "相机" + File.separator;
        } else {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera" + File.separator;
        }
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates only the last folder level and its result is not checked; if the
            // folder is still missing, the FileOutputStream below throws IOException and the
            // method returns with no toast.
            file.mkdir();
        }
        File dest = new File(file, fileName);
        try {
            FileOutputStream out = new FileOutputStream(dest);
            bool = image.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            // Registers the absolute path in the DATA column; a failure here is only printed and
            // does not affect the toast.
            contentValues.put(MediaStore.Images.Media.DATA, dest.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bool) {
            ToastUtil2.show("图片保存成功");
        } else {
            ToastUtil2.show("图片保存失败");
        }
    }

    /**
     * Starts the package installer only for a non-null, non-empty, existing regular file; any
     * other file does nothing, and exceptions from startActivity are only logged.
     */
    private void installApk(File file, Activity activity) {
        Log.e("TAG", "install() 安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (file != null) {
            try {
                if (file.length() > 0 && file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= 24) {
                        Uri uri = FileProvider.getUriForFile(activity,
                                "com.dravidor.shuiguotongcheng.provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.parse("file://" + file.getPath());
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    }
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }

    }

    /**
     * Checked before startActivity so a device without a matching screen does not throw
     * ActivityNotFoundException.
     */
    private boolean isIntentResolvable(Intent intent, Activity activity) {
        List<ResolveInfo> activities = activity.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return activities.size() > 0;
    }

    /**
     * Opens the app details screen of the system downloads provider package, where the user can
     * enable it again.
     */
    private void gotoDownloadSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (isIntentResolvable(intent, activity)) {
            activity.startActivity(intent);
        }
    }

    /**
     * Any of the three disabled states returns false, and default, enabled or other states return
     * true; a lookup failure, such as the package being absent, also returns false, which makes
     * UpdateClickListener open the settings screen.
     */
    private boolean isDownloadManagerEnabled(Activity activity) {
        try {
            int state = activity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            switch (state) {
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED:
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED:
                case PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER:
                    return false;
                default:
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the third-party openId and token to the server; the error code selects the failure
     * handling: -1 network failure, -6 a single existing account, -7 several accounts, and any
     * other code shows the message when it is not empty.
     */
    private void verifyPhoneLogin(Activity activity, String loginType, String openId, String accessToken) {
        HomeApi v2HomeApi = new HomeApi();
        v2HomeApi.verifyThirdLogin(loginType, openId, accessToken, new HttpCallback<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent verifyPhonenumberEvent) {
                // On success the login mode is recorded, a LoginEvent posted, the profile loaded
                // when required, and the login dialog dismissed.
                UmengEventTracker.getInstance().trackEventWithContent("loginstatus-success", "",
                        UmengEventTracker.onekeyLoginQqWxSuccess);
                //把数据记录到应用层
                UserSession.getInstance().updateLoginModeByService(verifyPhonenumberEvent.getLoginmode());

                EventBus.getDefault().post(new LoginEvent("login"));
                // Only the string "1" starts the profile load, which ends by opening the
                // complete-info page.
                if (verifyPhonenumberEvent.getIs_setinfo().equals("1")) {
                    loadUserInfoByType(activity, loginType);
                }
                LoginDialogManager.getInstance().dismiss();
                loginInProgress = false;
            }

            @Override
            public void onFail(int error, String msg) {
                Logger.e("错误码=" + error + "--错误信息=" + msg);
                if (error == -1) {
                    ToastUtil2.show("网络连接失败，请稍后重试");
                } else if (error == -6) {
                    // The failure message is JSON whose user_list field is decrypted with the app
                    // token and channel key, parsed as one FindAccountInfoBean and shown through
                    // FoundAccountHelper; malformed JSON is ignored without a message.
                    try {
                        JSONObject object = new JSONObject(msg);
                        if (object.has("user_list")) {
                            String encryDatas = object.getString("user_list");
                            String decryDatas = CryptoUtil.decrypt(encryDatas, MiChatApplication.token, ChannelConfig.channelKey);
                            FindAccountInfoBean findAccountObjectBean = new FindAccountInfoBean();
                            findAccountObjectBean = new Gson().fromJson(decryDatas, FindAccountInfoBean.class);
                            if (findAccountObjectBean != null) {
                                FoundAccountHelper.getInstance().showFoundAccount(activity, findAccountObjectBean.getNickname(), findAccountObjectBean.getHeadpho(),
                                        findAccountObjectBean.getUserid(), findAccountObjectBean.getUsersig(), findAccountObjectBean.getPassword(), findAccountObjectBean.getAge(), findAccountObjectBean.getSex(),
                                        findAccountObjectBean.getUsername());
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {
                    }
                } else if (error == -7) {
                    // Here userlists decrypts to a JSON array of accounts, shown with the optional
                    // tips text in an account selection dialog; a null or empty list shows the
                    // parse-failure toast.
                    try {
                        JSONObject object = new JSONObject(msg);
                        String tips = "";
                        if (object.has("tips")) {
                            tips = object.optString("tips");
                        }
                        if (object.has("userlists")) {
                            String encryDatas = object.optString("userlists");
                            String decryDatas = CryptoUtil.decrypt(encryDatas, MiChatApplication.token, ChannelConfig.channelKey);
                            List<FindAccountListBean> findAccountListBeans = new ArrayList<>();
                            findAccountListBeans = new Gson().fromJson(decryDatas, new TypeToken<List<FindAccountListBean>>() {
                            }.getType());
                            if (findAccountListBeans != null && findAccountListBeans.size() > 0) {
                                FirstChatTips.getInstance().showAccountSelectDialog(activity, tips, findAccountListBeans);
                            } else {
                                ToastUtil2.show("账号解析失败,请重试");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtil2.show(msg);
                }
                // Cleared after whichever error branch ran, including those that opened a dialog.
                loginInProgress = false;
            }
        });
    }

    /**
     * Shows the anchor and matchmaker badges by user type: 0 hides both, 1 shows only the anchor,
     * 2 only the matchmaker, 3 both; isRed selects "红娘" with the first background, otherwise "月老"
     * with the second. An empty type hides both, and a non-numeric one makes Integer.valueOf throw
     * NumberFormatException.
     */
    public void applyUserTypeStyle(String usertype
            , boolean isRed
            , LinearLayout llAnchor
            , TextView vipLevelName
            , LinearLayout llMatchmaker
            , TextView matchMakername) {
        if (!StringUtils.isEmpty(usertype)) {

            switch (Integer.valueOf(usertype)) {
                case 0://普通
                    llAnchor.setVisibility(View.GONE);
                    llMatchmaker.setVisibility(View.GONE);

                    GradientDrawable bgDrawable = (GradientDrawable) llAnchor.getBackground().mutate();
                    bgDrawable.setColor(Color.parseColor("#E6E6E6"));
                    llAnchor.setBackgroundDrawable(bgDrawable);

                    llAnchor.setBackgroundResource(R.drawable.bg_acenter_normal);
                    llMatchmaker.setBackgroundResource(R.drawable.bg_acenter_normal);
                    break;
                case 1://主播
                    llAnchor.setVisibility(View.VISIBLE);
                    llMatchmaker.setVisibility(View.GONE);

                    llMatchmaker.setBackgroundResource(R.drawable.bg_acenter_normal);
                    vipLevelName.setText("主播");

                    // The cast requires the anchor's current background to be a GradientDrawable;
                    // mutate gives this view its own drawable state, so the green tint does not
                    // spread to other views sharing the resource.
                    bgDrawable = (GradientDrawable) llAnchor.getBackground().mutate();
                    bgDrawable.setColor(Color.parseColor("#4DF76A"));
                    llAnchor.setBackgroundDrawable(bgDrawable);
                    break;
                case 2://红娘月老
                    llAnchor.setVisibility(View.GONE);
                    llMatchmaker.setVisibility(View.VISIBLE);

                    if (isRed) {
                        matchMakername.setText("红娘");
                        llMatchmaker.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        matchMakername.setText("月老");
                        llMatchmaker.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    break;
                case 3://主播、主播红娘月老

                    llAnchor.setVisibility(View.VISIBLE);
                    llMatchmaker.setVisibility(View.VISIBLE);
                    if (isRed) {
                        matchMakername.setText("红娘");
                        llMatchmaker.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker);
                    } else {
                        matchMakername.setText("月老");
                        llMatchmaker.setBackgroundResource(R.drawable.blinddate_userinfo_matchmaker2);
                    }
                    vipLevelName.setText("主播");

                    bgDrawable = (GradientDrawable) llAnchor.getBackground().mutate();
                    bgDrawable.setColor(Color.parseColor("#4DF76A"));
                    llAnchor.setBackgroundDrawable(bgDrawable);
                    break;
            }
        } else {
            llAnchor.setVisibility(View.GONE);
            llMatchmaker.setVisibility(View.GONE);
        }
    }

    /**
     * 设置通话时长
     */
    public boolean showCallTimeText(TextView setTimeText, String topUserId) {
        if (setTimeText == null) {
            return false;
        }
        // A lastUnreadUserId of "1" returns false without touching visibility; otherwise the text
        // topUserId plus lastSearchKeyword is shown only when loginType is positive and the
        // keyword is not empty, and the view is hidden in every other case. It returns true only
        // when the text is shown.
        if (MiChatApplication.lastUnreadUserId.equals("1")) {
            return false;
        }
        if (MiChatApplication.loginType > 0
                && !TextUtils.isEmpty(MiChatApplication.lastSearchKeyword)) {
            setTimeText.setText(topUserId + MiChatApplication.lastSearchKeyword);
            setTimeText.setVisibility(View.VISIBLE);
            return true;
        } else {
            setTimeText.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Routes a menu item by its key, and unknown keys fall back to routing item.temp as a URL when
     * it is not empty; the tab click is tracked for each item except a simulation item that
     * returns early.
     */
    public void handleMenuClick(SysParamBean.MenuBean.SecondMenu item, Context context) {
        if ("sayhi".equals(item.key)) {
            sayHello(context);
        } else if ("secretary".equals(item.key)) {
            Navigator.openSecretary(context);
        } else if ("check_bill".equals(item.key)) {
            String temp = item.temp;
            String title = item.title;
            // check_bill and my_task pass both the digested URL and the raw temp to the web page;
            // my_task also passes the right-side button name and URL.
            String url = DigestUtil.digest(temp);
            Navigator.openWebPage(context, url, temp, title, "", "");
        } else if ("videochat".equals(item.key)) {
            context.startActivity(new Intent(context, BlinddateVideoChatActivity.class));
        } else if ("shortvideo".equals(item.key)) {
            context.startActivity(new Intent(context, BlinddateShortVideoActivity.class));
        } else if ("my_task".equals(item.key)) {
            String temp = item.temp;
            String title = item.title;
            String rightName = item.right_name;
            String rightUrl = item.right_url;
            String url = DigestUtil.digest(temp);
            Navigator.openWebPage(context, url, temp, title, rightName, rightUrl);
        } else if ("simulation".equals(item.key)) {

            // The simulation entry is refused while unreadCount is non-zero or
            // VideoCallState.isWaiting is set; each refusal shows a toast, logs and returns before
            // VideoCallLauncher starts.
            if (MiChatApplication.unreadCount != 0) {
                ToastUtil2.show("视频或者语音通话中，请在通话结束后开启邀请视频功能");
                Logger.e("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
                return;
            }
            if (VideoCallState.isWaiting) {
                ToastUtil2.show("视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能");
                Logger.e("视频聊坐等中");
                return;
            }
            VideoCallLauncher.start(context);
        } else if ("swait".equals(item.key)) {
            context.startActivity(new Intent(context, BlinddateLiveVideoActivity.class));
        } else if (!StringUtils.isEmpty(item.temp)) {
            UrlRouter.handleUrl(item.temp, context);
        }

        UmengEventTracker.getInstance().trackEventMessage("main_tab_click", item.title + "-----" + item.key);
    }

    /**
     * Posts the finish event only when the context is a ZegoLiveActivity; null and any other
     * context are ignored.
     */
    public void finishZegoLive(Context context) {
        if (context != null) {
            if (context instanceof ZegoLiveActivity) {
                EventBus.getDefault().post(new LiveFinishEvent("finish_live"));
            }
        }
    }

    /**
     * 处理QQ登录
     */
    public void startQqLogin(Activity activity, boolean isAgree, String url) {

        // Shows the login dialog only when isAgree and MiChatApplication.debugFlag are both true;
        // in every other case the url opens in a web page.
        if (isAgree) {
            if (MiChatApplication.debugFlag) {
                // Each listener is built once and then reused, so later calls keep the activity
                // captured on the first call.
                if (qqLoginListener == null) {
                    qqLoginListener = new QqLoginListener() {
                        @Override
                        public void onSuccess(String accessToken, String openId, Tencent mTencent) {
                            // The token and openId are kept so loadUserInfoByType can fetch the
                            // profile once the server has verified the login.
                            qqToken = mTencent.getQQToken();
                            qqAccessToken = accessToken;
                            qqOpenId = openId;

                            verifyPhoneLogin(activity, "QQ", openId, accessToken);
                        }

                        @Override
                        public void onFail() {
                            ToastUtil2.show("QQ登录失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil2.show("取消登录");
                        }
                    };
                }

                if (authClickListener == null) {
                    authClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both click listeners require the agreement checkbox to be ticked
                            // before any login step runs.
                            if (!AgreementManager.getInstance().getAgreementCheckBox().isChecked()) {
                                ToastUtil2.show("请先阅读并勾选协议");
                                return;
                            }
                            clickedView = v;
                            ThirdPartyLoginManager.getInstance().onLoginViewClick(activity, v, appInstalledCallback);
                        }
                    };
                }
                if (loginOkClickListener == null) {
                    loginOkClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AgreementManager.getInstance().getAgreementCheckBox().isChecked()) {
                                ToastUtil2.show("请先阅读并勾选协议");
                                return;
                            }
                            LoginDialogManager.getInstance().dismiss();
                            // The task gets the shared install check and the result listener, and
                            // is kept in qqLoginTask.
                            qqLoginTask = new QqLoginTask(activity, appInstalledCallback, qqLoginListener);

                        }
                    };
                }

                LoginDialogManager.getInstance().show(activity, loginOkClickListener, authClickListener);

            } else {
                Navigator.openWeb(activity, url, "");
            }

        } else {
            Navigator.openWeb(activity, url, "");
        }
    }

    /**
     * Exchanges the authorization code for an access token and openId, keeps them and the
     * WxOpenInfo for a later profile load, then verifies the login with type "WX"; a failed
     * exchange only shows a toast.
     */
    public void bindWeChat(Activity activity, String code) {
        wxLoginService.requestAccessToken(code, new HttpCallback<WxOpenInfo>() {
            @Override
            public void onSuccess(WxOpenInfo wxOpenInfo) {
                FirstChatTips.this.wxOpenInfo = wxOpenInfo;
                wxAccessToken = wxOpenInfo.accessToken;
                wxOpenId = wxOpenInfo.openid;
                verifyPhoneLogin(activity, "WX", wxOpenId, wxAccessToken);
            }

            @Override
            public void onFail(int error, String msg) {
                ToastUtil2.show("微信绑定失败");
            }
        });
    }

    /**
     * Routes only the first href found; for example <a href="page1">go</a> matches <a
     * href="page1", and stripping the "<a href=" prefix and the quotes leaves page1. Content
     * without such an anchor does nothing.
     */
    public void openHtmlLink(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            String regex = "<a href=\"(.+?)\"";
            Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                String url = matcher.group().replace("<a href=", "").replaceAll("\"", "");
                UrlRouter.handleUrl(url, context);
            }
        } catch (Exception e) {
            Logger.logError("htmlClickTo", "error：" + e.getMessage());
            Logger.log("error=" + e.getMessage());
        }
    }

    /**
     * Stops when AppInstallUtils reports the "sayhellow" restriction; otherwise it fetches one
     * random recipient and opens the say-hello page, with error 103 opening the VIP dialog and
     * other errors showing the server message.
     */
    public void sayHello(Context context) {
        if (AppInstallUtils.isRestricted(context, "sayhellow")) {
            return;
        }
        FollowApi v2 = new FollowApi();
        v2.getRandSendUser(1, new HttpCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean randSendUserBean) {
                Navigator.openSayHello(context, randSendUserBean, "send_count");
            }

            @Override
            public void onFail(int error, String msg) {
                if (error == 103) {
                    showVipDialog(context);
                } else {
                    ToastUtil2.show(msg);
                }
            }
        });
    }

    /**
     * Puts the male icon on the left for sex "1" and the female icon for any other value; the
     * right padding is 0 when favourCount is empty or "0" and 5 pixels otherwise.
     */
    public void applyRankingIcon(Context context, RoundButton rankingAge, String sex, String favourCount) {
        try {
            Drawable manDraw;
            if (sex.equals("1")) {
                manDraw = context.getResources().getDrawable(R.drawable.ranking_age_man_icon);
            } else {
                manDraw = context.getResources().getDrawable(R.drawable.ranking_age_lady_icon);
            }
            // setCompoundDrawables uses the bounds as given, unlike its WithIntrinsicBounds
            // variant, so they must be set first.
            manDraw.setBounds(0, 0, manDraw.getMinimumWidth(), manDraw.getMinimumHeight());
            if (StringUtils.isEmpty(favourCount) || favourCount.equals("0")) {
                rankingAge.setPadding(5, 0, 0, 0);
            } else {
                rankingAge.setPadding(5, 0, 5, 0);
            }
            rankingAge.setCompoundDrawables(manDraw, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites RecyclerView's private mMaxFlingVelocity through reflection; getDeclaredField
     * searches only the runtime class itself, and any failure is printed with the velocity left
     * unchanged.
     */
    public void setMaxFlingVelocity(RecyclerView rvMy, int velocity) {
        try {
            Field field = rvMy.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(rvMy, velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the font asset once and applies it to each passed view; a missing asset throws before
     * any view is changed.
     */
    public void applyDinTypeface(Context context, TextView... tvContents) {
        try {
            Typeface typefaceBold = Typeface.createFromAsset(context.getAssets(), "DINPro-Regular.otf");
            for (int i = 0; i < tvContents.length; i++) {
                tvContents[i].setTypeface(typefaceBold);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAccountSelectDialog(Context context, String tips, List<FindAccountListBean> accountList) {
        AccountSelectDialog selectDialog = new AccountSelectDialog(context, false, false, tips, accountList);
        selectDialog.show();
    }

    /**
     * Swings the view between fromDegrees and toDegrees without end: each pass lasts times
     * milliseconds, REVERSE turns it back, and the pivots are fractions of the view's own size, so
     * 0.5 and 0.5 rotate it around its centre.
     */
    public void startRotateAnimation(View v, long times, float fromDegrees, float toDegrees, float pivotXValue, float pivotYValue) {
        if (v != null) {
            try {
                RotateAnimation rotateAnimacion = new RotateAnimation(fromDegrees, toDegrees,
                        Animation.RELATIVE_TO_SELF, pivotXValue,
                        Animation.RELATIVE_TO_SELF, pivotYValue);
                rotateAnimacion.setFillAfter(true);
                rotateAnimacion.setDuration(times);
                rotateAnimacion.setRepeatCount(Animation.INFINITE);
                rotateAnimacion.setRepeatMode(Animation.REVERSE);
                rotateAnimacion.setInterpolator(new LinearInterpolator());
                v.startAnimation(rotateAnimacion);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds the update dialog and stores its button and progress views in the shared fields; the
     * close icon is hidden when forces is "1". The opening state depends on earlier work: a
     * running download shows progress, a known apkFile shows the install button, otherwise an
     * existing base.apk whose length equals filesize is taken as apkFile.
     */
    public void showForceUpdateDialog(Upgrade upgrade, Activity activity) {
        View upDataView = activity.getLayoutInflater().inflate(
                R.layout.dialog_force_updata, null);
        TextView tv_upgradetitle = (TextView) upDataView
                .findViewById(R.id.tv_upgradetitle);
        TextView tvMsg = (TextView) upDataView
                .findViewById(R.id.tv_upmessage);
        ImageView tv_updata_close = (ImageView) upDataView
                .findViewById(R.id.tv_updata_close);

        progressLayout = (FrameLayout) upDataView.findViewById(R.id.fl_updata_pb);
        updateButton = (RoundButton) upDataView.findViewById(R.id.rb_up);
        progressBar = (ProgressBar) upDataView.findViewById(R.id.pb_updata);
        progressText = (TextView) upDataView.findViewById(R.id.tv_updata_loading);
        if (!StringUtils.isEmpty(upgrade.title)) {
            tv_upgradetitle.setText(upgrade.title);
        }
        if (!StringUtils.isEmpty(upgrade.message)) {
            tvMsg.setText(upgrade.message);
        }

        if (!StringUtils.isEmpty(upgrade.forces) && upgrade.forces.equals("1")) {
            tv_updata_close.setVisibility(View.GONE);
        } else {
            tv_updata_close.setVisibility(View.VISIBLE);
        }
        AlertDialog.Builder upDialog = new AlertDialog.Builder(activity);
        upDialog.setView(upDataView);
        // setCancelable(false) blocks dismissal by the back key or outside touches; for forced
        // updates the close icon is hidden as well.
        upDialog.setCancelable(false);
        final AlertDialog upDataDialog = upDialog.create();
        upDataDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        upDataDialog.show();
        // Window attributes are set after show(), once the window is laid out: width 75% of the
        // screen width, for example 810 px on a 1080 px screen, wrap-content height, centred with
        // 0.6 dim.
        WindowManager.LayoutParams params = upDataDialog.getWindow()
                .getAttributes();
        upDataDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        params.width = (int) (activity.getResources()
                .getDisplayMetrics().widthPixels * 0.75);
        params.alpha = 1.0f;
        params.dimAmount = 0.6f;// 设置对话框其他区域的亮度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置对话框显示在窗体中央
        params.gravity = Gravity.CENTER;
        upDataDialog.getWindow().setAttributes(params);

        // A new UpdateClickListener carrying this activity and upgrade is attached for each
        // dialog.
        updateButton.setOnClickListener(new UpdateClickListener(this, activity, upgrade));
        tv_updata_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upDataDialog.cancel();
            }
        });
        if (isdown) {
            updateButton.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        } else {

            if (apkFile != null) {
                updateButton.setText("点击安装");
                updateButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(upgrade.filesize)) {
                    File file = new File(FileUtil.apkPath + "base.apk");
                    if (FileUtil.isFileExist(file)) {
                        // For example filesize "2048" adopts a 2048-byte base.apk, while any other
                        // length leaves the download button; a non-numeric filesize makes
                        // Long.parseLong throw NumberFormatException out of this method.
                        if (file.length() == Long.parseLong(upgrade.filesize)) {
                            updateButton.setText("点击安装");
                            updateButton.setVisibility(View.VISIBLE);
                            progressLayout.setVisibility(View.GONE);
                            apkFile = file;
                        }
                    }
                }
            }
        }
    }

    /**
     * Both choices dismiss the dialog and only confirm goes on to the VIP page; failures while
     * building or showing it are printed and ignored.
     */
    public void showVipDialog(Context context) {
        try {
            VipDialog vipDialog = new VipDialog(context, R.style.CustomDialog, R.drawable.say_hello_vip, new VipDialog.VipDialogActionListener() {
                @Override
                public void onAction(Dialog d, boolean confirm) {
                    if (confirm) {
                        d.dismiss();
                        Navigator.openVipPage(context);
                    } else {
                        d.dismiss();
                    }
                }
            });
            vipDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sex "2" gets the female default; every other value, including empty, gets the male one.
     */
    public int getDefaultAvatarRes(String sex) {
        int avatarRes = R.drawable.shanlian_default_man;
        if (!StringUtils.isEmpty(sex) && sex.equals("2")) {
            avatarRes = R.drawable.shanlian_default_woman;
        }
        return avatarRes;
    }

    /**
     * From API 24, without Do Not Disturb policy access, it opens the system access settings and
     * returns false, ignoring a failure to start that screen; otherwise it returns true.
     */
    public boolean checkNotificationPolicy(Context context) {
        NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps only the digits and hands them to StringUtils.toInt, so "v1.2.3" passes "123"; a null
     * content throws inside the try and returns 0.
     */
    public int parseDigits(String content) {
        try {
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(content);
            return StringUtils.toInt(m.replaceAll("").trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //获取自定义图片标签
    public List<LiveLabelBean.DataBean> getImageLabels() {
        List<LiveLabelBean.DataBean> imageLabels = new ArrayList<>();
        // Any exception is swallowed and the labels gathered so far are returned.
        try {
            String imgLabel = new SettingsStore(SettingsStore.SYS_SETTING).getString("live_img_label", "");
            if (!StringUtils.isEmpty(imgLabel)) {
                String[] imgLabels = imgLabel.split("[\u314f]");

                if (imgLabels.length > 0) {
                    for (int i = 0; i < imgLabels.length; i++) {
                        LiveLabelBean.DataBean labelModel = new LiveLabelBean.DataBean();
                        String[] itemLabels = imgLabels[i].split("[|]");
                        if (itemLabels.length == 2) {
                            labelModel.setImage(itemLabels[0]);
                            labelModel.setType(itemLabels[1]);
                        }
                        imageLabels.add(labelModel);
                    }
                }
            }
        } catch (Exception e) {
        }
        return imageLabels;
    }

    /**
     * 保存自定义图片或文字标签
     */
    public void saveLiveLabel(LiveLabelBean.DataBean labelModel) {
        if (labelModel != null) {
            if (labelModel.getType().equals("1")) {

                StringBuilder builder = new StringBuilder();
                String imageLabel = new SettingsStore(SettingsStore.SYS_SETTING).getString("live_img_label", "");
                if (StringUtils.isEmpty(imageLabel)) {
                    builder.append(labelModel.getImage()).append("|").append(labelModel.getType()).append("\u314f");
                } else {
                    List<LiveLabelBean.DataBean> imageLabels = FirstChatTips.getInstance().getImageLabels();
                    String content = imageLabel;
                    for (int i = 0; i < imageLabels.size(); i++) {
                        if (imageLabels.get(i).getImage().equals(labelModel.getImage())) {
                            content = imageLabel.replace(imageLabels.get(i).getImage() + "|" + imageLabels.get(i).getType() + "\u314f", "");
                        }
                    }
                    builder.append(labelModel.getImage()).append("|").append(labelModel.getType()).append("\u314f").append(content);
                }
                new SettingsStore(SettingsStore.SYS_SETTING).putString2("live_img_label", builder.toString());

            } else {
                StringBuilder builder = new StringBuilder();
                String imageLabel = new SettingsStore(SettingsStore.SYS_SETTING).getString("live_text_label", "");
                if (StringUtils.isEmpty(imageLabel)) {
                    builder.append(labelModel.getText()).append("|").append(labelModel.getColor())
                            .append("|").append(labelModel.getImage()).append("|")
                            .append(labelModel.getType()).append("\u314f");
                } else {
                    // Text entries are matched by image alone, so a stored entry with the same
                    // image but different text is also removed.
                    List<LiveLabelBean.DataBean> imageLabels = FirstChatTips.getInstance().getTextLabels();
                    String content = imageLabel;
                    for (int i = 0; i < imageLabels.size(); i++) {
                        if (imageLabels.get(i).getImage().equals(labelModel.getImage())) {
                            content = imageLabel.replace(imageLabels.get(i).getText() + "|" + imageLabels.get(i).getColor() + "|" + imageLabels.get(i).getImage() + "|" + imageLabels.get(i).getType() + "\u314f", "");
                        }
                    }
                    builder.append(labelModel.getText()).append("|").append(labelModel.getColor())
                            .append("|").append(labelModel.getImage()).append("|")
                            .append(labelModel.getType()).append("\u314f").append(content);
                }
                new SettingsStore(SettingsStore.SYS_SETTING).putString2("live_text_label", builder.toString());

            }
        }
    }

    //获取自定义文字标签
    public List<LiveLabelBean.DataBean> getTextLabels() {
        List<LiveLabelBean.DataBean> textLabels = new ArrayList<>();
        try {
            String imgLabel = new SettingsStore(SettingsStore.SYS_SETTING).getString("live_text_label", "");
            if (!StringUtils.isEmpty(imgLabel)) {
                String[] imgLabels = imgLabel.split("[\u314f]");
                if (imgLabels.length > 0) {
                    for (int i = 0; i < imgLabels.length; i++) {
                        LiveLabelBean.DataBean labelModel = new LiveLabelBean.DataBean();
                        String[] itemLabels = imgLabels[i].split("[|]");
                        // Text entries need exactly four fields, text|color|image|type; any other
                        // count adds an empty DataBean, and exceptions return what was parsed so
                        // far.
                        if (itemLabels.length == 4) {
                            labelModel.setText(itemLabels[0]);
                            labelModel.setColor(itemLabels[1]);
                            labelModel.setImage(itemLabels[2]);
                            labelModel.setType(itemLabels[3]);
                        }
                        textLabels.add(labelModel);
                    }
                }
            }
        } catch (Exception e) {
        }
        return textLabels;
    }

    //获取上次标签
    public LiveLabelBean.DataBean getLastLabel() {
        try {
            String imgLabel = new SettingsStore(SettingsStore.SYS_SETTING).getString("live_Last_label", "");
            if (!StringUtils.isEmpty(imgLabel)) {
                LiveLabelBean.DataBean labelModel = new LiveLabelBean.DataBean();
                String[] itemLabels = imgLabel.split("[|]");
                // Reads the seven fields written by saveLastLabel, with the two ratios as floats;
                // a different field count returns a DataBean with no fields set, while nothing
                // stored or any parse exception returns null.
                if (itemLabels.length == 7) {
                    labelModel.setText(itemLabels[0]);
                    labelModel.setColor(itemLabels[1]);
                    labelModel.setImage(itemLabels[2]);
                    labelModel.setType(itemLabels[3]);
                    labelModel.setWidthRatio(Float.parseFloat(itemLabels[4]));
                    labelModel.setHeightRatio(Float.parseFloat(itemLabels[5]));
                    labelModel.setIsShow(itemLabels[6]);
                }
                return labelModel;
            }
        } catch (Exception e) {
        }
        return null;
    }

    //保存上次标签
    public void saveLastLabel(LiveLabelBean.DataBean labelModel) {
        // Both branches write the seven-field layout read by getLastLabel; type "1" leaves text
        // and color empty, so image p1, ratios 0.5 and 0.3 and isShow "1" are stored as
        // "||p1|1|0.5|0.3|1".
        if (labelModel != null) {
            if (labelModel.getType().equals("1")) {
                StringBuilder builder = new StringBuilder();
                String image = labelModel.getImage();
                String type = labelModel.getType();
                float widthRatio = labelModel.getWidthRatio();
                float heightRatio = labelModel.getHeightRatio();
                String isShow = labelModel.getIsShow();
                builder.append("||").append(image).append("|").append(type).append("|").append(widthRatio).append("|").append(heightRatio).append("|").append(isShow);
                new SettingsStore(SettingsStore.SYS_SETTING).putString2("live_Last_label", builder.toString());
            } else {
                StringBuilder builder = new StringBuilder();
                String text = labelModel.getText();
                String color = labelModel.getColor();
                String image = labelModel.getImage();
                String type = labelModel.getType();
                float widthRatio = labelModel.getWidthRatio();
                float heightRatio = labelModel.getHeightRatio();
                String isShow = labelModel.getIsShow();
                builder.append(text).append("|").append(color).append("|").append(image).append("|").append(type).append("|").append(widthRatio).append("|").append(heightRatio).append("|").append(isShow);
                new SettingsStore(SettingsStore.SYS_SETTING).putString2("live_Last_label", builder.toString());
            }
        }
    }

    /**
     * Compares the lists position by position on value and name, so the same labels in a different
     * order count as different; a null list or a null value or name throws.
     */
    public static boolean isSameLabelList(List<SearchLabelBean> list1, List<SearchLabelBean> list2) {
        if (list1.size() == 0 && list2.size() == 0) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).getValue().equals(list2.get(i).getValue())) {
                return false;
            }
            if (!list1.get(i).getName().equals(list2.get(i).getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads MsgOper from a JSON string; a missing key, invalid or null JSON, or a non-numeric
     * value yields 0.
     */
    public int parseMsgOper(String content) {
        int msgOper = 0;
        try {
            JSONObject object = new JSONObject(content);
            if (object.has("MsgOper")) {
                msgOper = object.optInt("MsgOper");
            }
        } catch (Exception e) {
        }
        return msgOper;
    }

    /**
     * Streams the URL into FileUtil.apkPath plus ck plus ".apk", overwriting any earlier file, and
     * after each read posts handler message 0 with the percentage; the finally blocks close both
     * streams and disconnect even when reading fails.
     */
    private File downloadFile(String downloadurl, String ck) throws Exception {
        // Fails before any connection is opened when external storage is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IOException("未发现有SD卡");
        }
        URL url = new URL(downloadurl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Only connecting is limited to five seconds; reads keep the connection's default timeout.
        conn.setConnectTimeout(1000 * 5);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = conn.getInputStream();
            String path = FileUtil.apkPath + ck + ".apk";
            File DownloadedFile = new File(path);
            // 首先判断文件目录是否存在
            if (!DownloadedFile.getParentFile().exists()) {
                DownloadedFile.getParentFile().mkdirs();
            }

            fos = new FileOutputStream(DownloadedFile);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int lenn = 0;
            long total = 0;
            int contentLength = conn.getContentLength();
            while ((lenn = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, lenn);
                total += lenn;
                // Progress is posted only when the server sends a content length; with 512000 of
                // 1024000 bytes read it is 512000*100/1024000 = 50. total is a long, so total*100
                // does not overflow above about 21 MB as an int product would.
                if (contentLength > 0) {
                    int progress = (int) ((total * 100) / contentLength);
                    // obtainMessage takes a Message from the shared pool, and one is sent per
                    // buffer read, so up to one per 1024 bytes.
                    Message message = handler.obtainMessage();
                    message.arg1 = progress;
                    message.what = 0;
                    handler.sendMessage(message);
                }

            }
            // These streams are closed again in finally; closing an already closed stream has no
            // effect.
            fos.close();
            bis.close();
            return DownloadedFile;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } finally {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Converts the HTML to styled text and lays a ClickableSpan over each link's range that routes
     * its URL through UrlRouter; the original URLSpan stays in place.
     */
    public static CharSequence htmlToClickableText(final Context context, String content) {
        Spanned spanned = Html.fromHtml(content);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        URLSpan[] spans = builder.getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan span : spans) {
            attachUrlSpan(context, builder, span);
        }
        return builder;
    }

    /**
     * Works like htmlToClickableText and also colours each link when color is not empty and starts
     * with "#".
     */
    public static CharSequence htmlToColoredText(final Context context, String content, final String color) {
        Spanned spanned = Html.fromHtml(content);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);

        URLSpan[] spans = builder.getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan span : spans) {
            attachColoredUrlSpan(context, builder, span, color);
        }
        return builder;
    }

    /**
     * The new span copies the link's start and end, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * inserted at either edge outside it.
     */
    public static void attachUrlSpan(final Context context, SpannableStringBuilder builder, final URLSpan span) {
        final int start = builder.getSpanStart(span);
        final int end = builder.getSpanEnd(span);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlRouter.handleUrl(span.getURL(), context);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void attachColoredUrlSpan(final Context context, SpannableStringBuilder builder, final URLSpan span, String color) {
        final int start = builder.getSpanStart(span);
        final int end = builder.getSpanEnd(span);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlRouter.handleUrl(span.getURL(), context);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An invalid colour such as "#zz" makes Color.parseColor throw IllegalArgumentException,
        // which is caught, so the link stays clickable but uncoloured.
        try {
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the whole GET response into memory in 2048-byte chunks, with a four-second connect
     * limit; once the stream is open, it is closed and the connection disconnected even if reading
     * fails.
     */
    public static byte[] downloadBytes(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(4000);
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len = -1;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            try {
                in.close();
            } finally {
                conn.disconnect();
            }
        }
    }
}
