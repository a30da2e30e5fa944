/*
 * The application class holds process-wide static state that other code reads and writes directly,
 * such as user identity, location, deny areas, search filters and unread data, and it drives
 * startup. onCreate starts a startup trace and, only in the main process or when the process name
 * is empty, initialises feature switches, analytics pre-init and a TaskManager, then starts two
 * batches of init tasks with directory creation between them. A further batch of SDK tasks starts
 * only when initSdkAfterPrivacy is called. The static loaders fill empty label, age and
 * search-label fields from the "common" SettingsStore by splitting cached strings on "|" and ":".
 */
package com.mm.michat.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import com.mm.michat.chat.bean.UnReadUserTopListBean;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.utils.FileUtil;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CrashInitTask;
import unnamed.ImageInitTask;
import unnamed.LocationInitTask;
import unnamed.Logger;
import unnamed.StringUtils;
import unnamed.NetworkInitTask;
import unnamed.ContextHelper;
import unnamed.ShareInitTask;
import unnamed.PushInitTask;
import unnamed.FeatureSwitch;
import unnamed.StatInitTask;
import unnamed.TaskManager;
import unnamed.AdInitTask;
import unnamed.ConfigInitTask;
import unnamed.PayInitTask;
import unnamed.SettingsStore;
import unnamed.RouterInitTask;
import unnamed.SdkInitTask;
import unnamed.DbInitTask;
import unnamed.GiftConstants;
import unnamed.LoginInitTask;
import unnamed.LoginHelper;
import unnamed.StartupTracer;

public class MiChatApplication extends MultiDexApplication {

    private static final String TAG = MiChatApplication.class.getSimpleName();


    /**
     * Assigned in the constructor, so getInstance returns null until the framework has constructed
     * the application.
     */
    private static MiChatApplication instance;


    public static int pageIndex = 0;

    public static String lastUnreadUserId = "-1";

    public static String deviceChannel = GiftConstants.getChannel();

    public static final int TAB_HOME = 0;
    public static final int TAB_MESSAGE = 1;

    /**
     * A weak reference, so holding the activity here does not keep it from being collected; it is
     * written and read through setActivityRef and getActivityRef.
     */
    private static WeakReference<Activity> activityRef;

    public static String userId;

    public static List<String> blockedUserIds = new ArrayList<>();
    public static List<String> followedUserIds = new ArrayList<>();

    public static int loginType = 0;

    public static String lastSearchKeyword = "";

    public static String avatarUrl = "";
    /**
     * Volatile, so a count written on one thread is visible to readers on other threads.
     */
    public static volatile int unreadCount = 0;
    public static int gender = 0;
    public static String latitude = "";
    public static String longitude = "";

    public static String province = "";

    public static int retryCount = 0;

    public static String city = "";

    public static String district = "";

    public static String street = "";
    /** Areas whose live-room chat is hidden (see LiveChatAdapter); empty shows all. */
    public static String denyCountry = "";
    public static String denyCity = "";
    public static String denyProvince = "";

    // 默认聊币名称
    public static String coinName = "聊币";

    /**
     * 2 * 60 * 1000 = 120000 milliseconds, that is two minutes.
     */
    public static long requestTimeoutMs = 2 * 60 * 1000L;


    public static Boolean sdkReady = false;

    public static Boolean debugFlag = false;


    public static MiChatApplication getInstance() {
        return instance;
    }

    public static List<UnReadUserTopListBean> unreadTopUsers = new ArrayList<UnReadUserTopListBean>();

    public static boolean privacyAccepted = false;
    public static String signature = "";
    public static String inviteCode = "";
    public static String token = "";
    public static String sessionId = "";
    public static String channelCode = "";
    public static int versionCode = 0;

    public static String searchMinAge = "";
    public static String searchMaxAge = "";

    public static List<SearchLabelBean> searchLabels = new ArrayList<SearchLabelBean>();
    public static List<String> labelListA = new ArrayList<String>();
    public static List<String> labelListB = new ArrayList<String>();

    /**
     * Type "2" fills labelListA from GIRL_LABEL and "1" fills labelListB from BOY_LABEL. Any other
     * value fills both lists but always returns false. A list is loaded only while it is empty, so
     * repeated calls do not reload it. The result is true only when the requested list was
     * replaced. A null type throws from equals.
     */
    public static boolean loadLabelsForType(String type) {
        boolean flag = false;
        if (type.equals("2")) {
            if (labelListA.size() < 1) {
                SettingsStore cache = new SettingsStore("common");
                String listStr = cache.getString(SettingsStore.GIRL_LABEL, "");
                if (!StringUtils.isEmpty(listStr)) {
                    // "[|]" is a regex matching a literal pipe, so "a|b|c" gives [a, b, c].
                    // Trailing empty parts are dropped, so "a|b|" gives [a, b] and a lone "|"
                    // gives an empty array, which the length check skips.
                    String[] array = listStr.split("[|]");
                    if (array.length > 0) {
                        List<String> list = Arrays.asList(array);
                        // Copied into a new ArrayList because Arrays.asList returns a fixed-size
                        // view; the copy can grow.
                        labelListA = new ArrayList<String>(list);
                        flag = true;
                    }
                }
            }
        } else if (type.equals("1")) {
            if (labelListB.size() < 1) {
                SettingsStore cache = new SettingsStore("common");
                String listStr = cache.getString(SettingsStore.BOY_LABEL, "");
                if (!StringUtils.isEmpty(listStr)) {
                    String[] array = listStr.split("[|]");
                    if (array.length > 0) {
                        List<String> list = Arrays.asList(array);
                        labelListB = new ArrayList<String>(list);
                        flag = true;
                    }
                }
            }
        } else {
            // Fallback for any other type: both lists load independently, and flag stays false
            // whatever happens.
            if (labelListA.size() < 1) {
                SettingsStore cache = new SettingsStore("common");
                String listStr = cache.getString(SettingsStore.GIRL_LABEL, "");
                if (!StringUtils.isEmpty(listStr)) {
                    String[] array = listStr.split("[|]");
                    if (array.length > 0) {
                        List<String> list = Arrays.asList(array);
                        labelListA = new ArrayList<String>(list);
                    }
                }
            }

            if (labelListB.size() < 1) {
                SettingsStore cache = new SettingsStore("common");
                String listStr = cache.getString(SettingsStore.BOY_LABEL, "");
                if (!StringUtils.isEmpty(listStr)) {
                    String[] array = listStr.split("[|]");
                    if (array.length > 0) {
                        List<String> list = Arrays.asList(array);
                        labelListB = new ArrayList<String>(list);
                    }
                }
            }
        }

        return flag;
    }

    /**
     * Reads the cached age range only when both fields are empty, and returns true only when both
     * were set on this call.
     */
    public static boolean loadUserInfo() {
        boolean flag = false;
        if (StringUtils.isEmpty(searchMinAge) && StringUtils.isEmpty(searchMaxAge)) {
            SettingsStore cache = new SettingsStore("common");
            String infoStr = cache.getString(SettingsStore.SEARCH_AGE, "");
            if (!StringUtils.isEmpty(infoStr)) {
                String[] array = infoStr.split("[|]");
                // Expects the cached value as two fields joined by "|", for example "20|30",
                // giving searchMinAge "20" and searchMaxAge "30"; a value without "|"
                // is not read.
                if (array.length >= 2) {
                    searchMinAge = array[0];
                    searchMaxAge = array[1];
                    flag = true;
                }
            }
        }
        return flag;
    }

    /**
     * Entries are separated by ":" and each holds "value|name". For example, "1|Tall:2|Slim"
     * yields two beans, value "1" with name "Tall" and value "2" with name "Slim", both with
     * isSelect "0". Loading runs only while searchLabels is empty, so calls do not add duplicates.
     * The result is true whenever the cached string is non-empty, even if no entry parsed fully.
     */
    public static boolean loadSearchLabels() {
        boolean flag = false;
        if (searchLabels.size() == 0) {
            SettingsStore cache = new SettingsStore("common");
            String listStr = cache.getString(SettingsStore.SEARCH_LABEL, "");
            if (!StringUtils.isEmpty(listStr)) {
                String[] strArr = listStr.split("[:]");
                if (strArr.length > 0) {
                    for (int i = 0; i < strArr.length; i++) {
                        SearchLabelBean bean = new SearchLabelBean();
                        String[] tmpArray = strArr[i].split("[|]");
                        if (tmpArray.length == 2) {
                            bean.setValue(tmpArray[0]);
                            bean.setName(tmpArray[1]);
                            bean.setIsSelect("0");
                        }
                        // Added even when the entry does not split into exactly two parts, in
                        // which case the bean keeps its unset fields.
                        searchLabels.add(bean);
                    }
                }
                flag = true;
            }
        }
        return flag;
    }

    public MiChatApplication() {
        instance = this;
    }

    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the base context is already attached when the
        // helper receives the application.
        ContextHelper.attach(this);
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }


    /**
     * Marks permission as granted for the Tencent SDK before queuing the post-privacy batch. This
     * method is not called from onCreate here.
     */
    public void initSdkAfterPrivacy() {
        Tencent.setIsPermissionGranted(true);
        StartupTracer.get().log("initSdkAfterPrivacy start");
        // Each add returns the manager for chaining, and start launches the queued tasks. This
        // uses the same TaskManager that onCreate initialises.
        TaskManager.get().add(new SdkInitTask()).add(new LoginInitTask()).add(new ConfigInitTask()).add(new NetworkInitTask()).add(new ImageInitTask()).start();
        StartupTracer.get().log("initSdkAfterPrivacy end");
    }

    /**
     * Pre-initialises analytics with the app key and the value LoginHelper.getMetaData returns for
     * the key "UMENG_CHANNEL".
     */
    public void preInitUmeng() {
        //umen统计
        UMConfigure.preInit(
                this,
                UMENG_APPKEY,
                LoginHelper.getMetaData(this, UMENG_CHANNEL)
        );
    }

    public void setActivityRef(WeakReference<Activity> activityRef) {
        MiChatApplication.activityRef = activityRef;
    }

    /**
     * Logs the id first, then drops an empty id without reporting. It uses the one-argument
     * sign-in when no provider is given and the provider form otherwise.
     */
    public void reportProfileSignIn(String provider, String userid) {
        Logger.d("UMLog", "userid= " + userid);
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        if (TextUtils.isEmpty(provider)) {
            MobclickAgent.onProfileSignIn(userid);
        } else {
            MobclickAgent.onProfileSignIn(provider, userid);
        }

    }

    @Override
    public void onCreate() {

        // 开始启动采点
        StartupTracer.get().begin();

        // Tracing begins before super.onCreate, so the trace includes the framework's own onCreate
        // time.
        super.onCreate();

        // 仅在主进程中初始化
        String processName = LoginHelper.getProcessName(android.os.Process.myPid());
        // An empty process name is treated as the main process. Any other process skips every init
        // step and only logs the end mark.
        if (StringUtils.isEmpty(processName) || processName.equals(getApplicationContext().getPackageName())) {
            try {
                FeatureSwitch.getInstance().init(this);
                preInitUmeng();
                Logger.setDebug(false);
                TaskManager.init(this);
                // The first batch is started before makeAppDirs; the database, stats, push,
                // location and router batch is queued and started only after makeAppDirs returns.
                TaskManager.get().add(new CrashInitTask()).add(new ShareInitTask()).add(new PayInitTask()).add(new AdInitTask()).start();
                FileUtil.makeAppDirs();
                TaskManager.get().add(new DbInitTask()).add(new StatInitTask()).add(new PushInitTask()).add(new LocationInitTask()).add(new RouterInitTask()).start();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
        // Logged in every process, including those that skipped initialisation.
        StartupTracer.get().log("end Application onCreate");
    }
}
