/*
 * Wraps one named MMKV store behind a SharedPreferences-style API and defines the string keys
 * other code uses with it. Construction opens the store by name, moves any entries still held in
 * the same-named private SharedPreferences into it, clears those preferences, and then keeps an
 * editor for writes. Reads go straight to the MMKV instance with typed defaults. Writes, removals
 * and clear2 go through the held editor, and putString2 fetches a fresh editor before it writes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.michat.app.MiChatApplication;
import com.tencent.mmkv.MMKV;

import java.util.Map;

public class SettingsStore {

    /**
     * The constants below are only key names, passed as the key argument of the get, put, contains
     * and remove methods. Fields without final can be reassigned at runtime, which changes the
     * entry that every later caller addresses.
     */
    public static String USER_SESSION = "user_session";
    public static String IS_FIRST = "isfrist";
    public static String DEFAULT_MESSAGE = "defaultmessage";
    public static String SYS_SETTING = "sys_setting";
    public final static String SYSTEM_SETTING = "systemsetting";
    public final static String COMMON = "common";
    public final static String PRIVACY_CONTENT = "privacy_content";
    public final static String USER_OAID = "user_oaid";
    public final static String ADOLESCENT_MODEL = "adolescentmodel";
    public final static String CURRENT_HOST = "currentHost";
    public final static String HOST_LIST = "hostList";
    public final static String IP_LIST = "IpList";
    public final static String PROTOCOL_URL = "protocol_url";
    public final static String PRIVACY_POLICY_URL = "privacy_policy_url";
    public final static String PAY_AGREEMENT_URL = "pay_agreement_url";
    public final static String PRIVACY_CONTENT_KEY = "privacycontent";
    public final static String SMS_NUM = "smsnum";
    public final static String TAILOR_GIFT_URL = "tailorgift_url";
    public static final String SETTING_PARAM = "SettingParam";
    public final static String LIVE_APP_ID = "live_app_id";
    public final static String LIVE_APP_APP = "live_app_app";
    public static final String ZEGO_INIT_DOMAIN_NAME = "zego_init_domain_name";
    public static final String IS_AGREE_PRIVACY_ALERT = "isagree_privacyalert";
    public static String PUSH_TOKEN = "push_token";

    public static final String PASS_LOGIN_TIPS_MAN = "pass_login_tips_man";
    public static final String UM_APP_KEY = "umappkey";
    public static final String KEY_ONCE_MATCH_HINT = "KEY_ONCE_MATCHHINT";
    public static final String GET_LOCAL_MAP = "getLocalMap";
    public static final String KEY_ONCE_MATCH_HINT_MAN = "KEY_ONCE_MATCHHINT_MAN";
    public static String SEARCH_LABEL = "search_label";

    public static final String LIVE_TEXT_LABEL = "live_text_label";

    public static final String LIVE_IMG_LABEL = "live_img_label";

    public static final String LIVE_LAST_LABEL = "live_Last_label";
    public static final String LAST_LIVE_MENU_TIME = "last_live_menu_time";
    public static final String CONFIG_POP_SEARCH = "config.pop_search";
    public static final String CONFIG_POP_TRENDS = "config.pop_trends";

    public static final String SHOW_FREE_TIPS = "show_free_tips";
    public static String INSIDE_AUDIO_MODE_CONF_TYPE = "insideAudioModeConfType";
    public static String INSIDE_AUDIO_ROUTE = "insideAudioRoute";
    public static String LAST_GIFT_TIME = "last_gift_time";

    public static String ALL_NEW_MESSAGE_VOICE = "ALL_NEW_MESSAGE_VOICE";
    public static String NEW_MESSAGE_VOICE = "NEW_MESSAGE_VOICE";
    public static String NEW_MESSAGE_VIBRATOR = "NEW_MESSAGE_VIRBRATOR";
    public static String NEW_CALL_VOICE = "NEW_CALL_VOICE";
    public static String NEW_CALL_VIBRATOR = "NEW_CALL_VIRBRATOR";
    public static String NEW_MESSAGE_DETAIL = "NEW_MESSAGE_DETAIL";
    public static String SPEAK_AUDIO_MODE_CONF_TYPE = "speakAudioModeConfType";
    public static String SPEAK_AUDIO_ROUTE = "speakAudioRoute";
    public static final String KEY_MATCH_MUSIC_PLAY = "KEY_MATCHMUSIC_PLAY";
    public static String IS_LOCK = "islock";
    public static String LOCK_PASSWORD = "lockpassword";
    public static final String FOLLOW_RECOMMEND = "FOLLOW_RECOMM";
    public static final String KEY_NET_PROXY = "KEY_NET_PROXY";
    public static final String NEED_LOGIN_TO_IM = "need_login_to_im";
    public static final String GIFT_PRICE = "giftprice";
    public static final String DEMAND_PHOTO = "demandpho";
    public static final String DEMAND_PHOTO_SWITCH = "demandphoswitch";
    public static final String LADY_CALL_HINT_SWITCH = "ladycallhintswitch";
    public static final String SHOW_LOCATION = "showLocation";
    public static final String NEW_MY_MENU = "newmymenu";
    public static final String RANKING_HELP = "ranking_help";
    public static final String TRENDS_HELP = "trends_help";
    public static final String PAY_HELP = "pay_help";
    public static final String GIFT_TAG_URL = "gifttag_url";
    public final static String SYSTEM_USER = "systemuser";
    public static final String TRENDS_UNREAD_NUM ="trends_unread_num";
    public static final String IS_FIRST_SHORT_VIDEO_A = "isfirst_shortvideo_a";
    public static final String IS_FIRST_SHORT_VIDEO_F ="isfirst_shortvideo_f";
    public static final String KEY_CHAT_MENU_TIMESTAMP = "key_chat_menu_timestamp";
    public static final String KEY_CHAT_MENU_DATA = "key_chat_menu_data";
    //去绑定提示
    public static final String IS_SHOW_BINDING_TIPS = "is_show_binding_tips";
    public static final String QUICK_REPLY_MESSAGE = "quickreplymessage";

    public static final String IS_REJECT_PERMISSION = "isreject_permission";
    public static final String KEY_ONCE_PERMISSION = "KEY_ONCE_PERMISSION";
    public static final String KEY_ONCE_GET_FREE = "KEY_ONCE_GETFREE";
    public static final String KEY_ONCE_TIMELINE = "KEY_ONCE_TIMELINE";
    public static final String KEY_MATCH_MUSIC_DOWNLOAD = "KEY_MATCHMUSIC_DOWNLOAD";
    public static final String KEY_NSFW_OPEN = "KEY_NSFW_OPEN";
    public static final String PREFIX_LIST = "prefix_list";
    public static final String HI_MESSAGE = "HI_MESSAGE";
    public static final String INFORM_REASON = "INFORM_REASON";
    public static final String MISS_CALL_URL = "MISSCALLURL";
    public static final String MISS_CALL_TIPS = "MISSCALLTIPS";
    public static final String JIFEN_SHOP = "JIFENSHOP";
    public static final String PRIVACY_POLICY_SEL = "privacy_policy_sel";
    public static final String NSFW_URL = "nsfw_url";
    public static final String BILL_URL = "bill_url";
    public static final String BILL_USER_ID = "bill_userid";
    public static final String NEED_PHONE_NUMBER = "need_phonenumber";
    public static final String SMS_TYPE = "sms_type";
    public static final String IS_YOUNG_MODE = "is_young_mode";
    public static final String PRINT_LOG = "print_log";
    public static final String PUSH_CHANNEL = "pushchannel";
    public static final String PUSH_APP_KEY = "pushappkey";
    public static final String PUSH_APP_ID = "pushappid";
    public static final String EFFECT_LIST = "effectlist";
    public static final String USER_INFO_PAGE = "userinfopage";
    public static final String PASS_LOGIN_TIPS_WOMAN = "pass_login_tips_woman";
    public static final String CODE_LOGIN_TIPS = "code_login_tips";
    public static final String SEE_SOLUTION = "see_solution";
    public static final String IS_FIRST_CHAT = "isfirst_chat";
    public static final String IS_FIRST_INFO = "isfirst_info";
    public static final String COMMON_PROBLEM_URL = "common_problem_url";
    /**
     * Holds the same string as IS_FIRST, so both constants read and write one entry.
     */
    public static final String IS_FIRST_KEY = "isfrist";
    public static final String HELPS_URL = "helps_url";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PROVINCE = "Province";
    public static final String CITY = "City";
    public static final String DISTRICT = "District";
    public static final String STREET = "Street";
    public static final String WX_TIXIAN_APP_ID = "wxtixianappid";
    public static final String WX_TIXIAN_APP_SECRET = "wxtixianappsecret";
    public static final String WX_APP_ID = "wxappid";
    public static final String WX_APP_SECRET = "wxappsecret";
    public static final String QQ_APP_ID = "qqappid";
    public static final String QQ_APP_KEY = "qqappkey";
    public static String BOY_LABEL = "boylabel";
    public static String GIRL_LABEL = "grillabel";
    public static String SEARCH_AGE = "search_age";
    public static final String SHOW_FIRST_LAYER_GUIDE = "show_first_layer_guide";
    public static final String UPLOAD_HEAD_PHOTO_SWITCH = "uploadheadphoswitch";
    public static final String UPLOAD_HEAD_PHOTO_PROMPT = "uploadheadphoprompt";
    public static final String SET_MATCH_VIDEO_HINT = "setmatchvideohint";
    public static final String KEY_AUTH_VIDEO_LOCAL_PATH = "KEY_AUTHVIDEO_LOCALPATH";
    public static final String KEY_AUTH_VIDEO_LOCAL_IMAGE = "KEY_AUTHVIDEO_LOCALIMAGE";
    public static final String WIFI_DOWNLOAD_SWITCH = "wifi_download_switch";
    public static final String DOWNLOAD_ID = "download_ID";
    public static final String OPEN_UNREAD_MESSAGE = "open_unread_message";
    public static final String OPEN_UNREAD_TRENDS = "open_unread_trends";

    /**
     * Editor used by every write method; it is set in the constructor and replaced by putString2,
     * so writes after that call go through the newer editor of the same store.
     */
    private SharedPreferences.Editor editor;
    /**
     * Store for this instance, opened by ID from the constructor's name; all reads go here
     * directly rather than through the editor.
     */
    private MMKV mmkv;

    /**
     * name selects both the MMKV ID and the legacy SharedPreferences file. Two instances built
     * with the same name therefore share data, and the second one finds the legacy file already
     * empty.
     */
    public SettingsStore(String name) {
        mmkv = MMKV.mmkvWithID(name);
        // The legacy preferences are opened in private mode from the application instance, under
        // the same name as the MMKV store.
        SharedPreferences sp = MiChatApplication.getInstance().getSharedPreferences(name,Context.MODE_PRIVATE);
        // Move any legacy SharedPreferences data into MMKV once
        if (sp.getAll()!=null&&!sp.getAll().isEmpty()){
            // Copies every legacy entry into the MMKV store under its original key.
            mmkv.importFromSharedPreferences(sp);
            // commit clears the file synchronously, so a later construction finds it empty and
            // skips the import. If the process stops between the import and this clear, the next
            // construction imports the same entries again.
            sp.edit().clear().commit();
        }
        // No method calls apply or commit on this editor; stored values rely on MMKV's editor
        // writing each put as it is made.
        editor = mmkv.edit();
    }

    //清空sp
    public void clear2(){
        // Removes every key in this MMKV store, including imported legacy values; the
        // SharedPreferences file was already emptied in the constructor.
        editor.clear();
    }

    /**
     * Lets callers tell a missing key from a stored value that equals a getter's default.
     */
    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    public Map<String, ?> getAll() {
        return mmkv.getAll();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.getBoolean(key, defaultValue);
    }

    /**
     * A missing key reads as -1; a stored -1 looks the same, so use contains to tell them apart.
     * Example: getFloat on an absent key returns -1.0.
     */
    public float getFloat(String key) {
        return getFloat(key, -1);
    }

    public float getFloat(String key, float defaultValue) {
        return mmkv.getFloat(key, defaultValue);
    }

    /**
     * Uses the same -1 default as the float and long overloads, so getInt on an absent key returns
     * -1.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return mmkv.getInt(key, defaultValue);
    }

    /**
     * Returns -1L for an absent key, the same sentinel as the int and float versions.
     */
    public long getLong(String key) {
        return getLong(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        return mmkv.getLong(key, defaultValue);
    }

    /**
     * A missing key returns null, so callers must check the result before use.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return mmkv.getString(key, defaultValue);
    }

    /**
     * Each put overwrites any earlier value under the same key, using whichever editor the field
     * holds at the time.
     */
    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    /**
     * Unlike the other puts, this first replaces the editor field with a fresh one from
     * mmkv.edit(); later puts, remove and clear2 then use that editor.
     */
    public void putString2(String key, String value) {
        editor = mmkv.edit();
        editor.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    /**
     * Deletes one key through the editor; a later getter on it returns its default, so getInt
     * gives -1 and getString gives null.
     */
    public void remove(String key) {
        editor.remove(key);
    }
}
