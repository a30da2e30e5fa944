package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Names of the app's preference files and keys, and the fixed option lists the pickers offer
 * (jobs, quiet hours, tailored gift prices).
 */
public class PrefKeys {

    /** The file and key the system parameters (SysParamBean JSON) are kept under. */
    public static final String SYS_PARAM = "sys_param";
    public static final String SYS_PARAM_KEY = "sysparam";
    /** The system parameters the app was first given, read when SYS_PARAM holds none. */
    public static final String SYS_PARAM_ORIGIN = "sys_param_origin";
    public static final String SETTINGS_NAME = SYS_PARAM;

    /** The server's settings (gift prices, help urls...). */
    public static final String SETTINGS_FILE = SettingsStore.SYS_SETTING;

    /** The signed-in user's own data, each kept under the user's id. */
    public static final String USER_PREFS = "user_prefs";
    public static final String USER_INFO_KEY = "user_info";
    public static final String PERSONAL_DATA = "personal_data";
    public static final String userConfigKey = "user_config";
    /** The gift lists and the time each was fetched. */
    public static final String giftListCache = USER_PREFS;
    public static final String giftTime = USER_PREFS;

    /** The hours the quiet time can start and end at. */
    public static final String[] TIME_OPTIONS = {
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00",
            "08:00", "09:00", "10:00", "11:00", "12:00", "13:00", "14:00", "15:00",
            "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /** Tailored gift prices (coins) and their labels, used when the server sets none. */
    public static final String[] DEFAULT_GIFT_PRICES = {"520", "1314", "3344", "5200", "9999"};
    public static final String[] DEFAULT_GIFT_PRICE_NAMES = {"520金币", "1314金币", "3344金币", "5200金币", "9999金币"};

    /** The job picker's first level; getWorkItems() holds each one's jobs, index for index. */
    public static final String[] WORK_CATEGORIES = {
            "计算机/互联网", "金融/银行", "教育/培训", "医疗/健康", "政府/事业单位",
            "销售/市场", "制造/工程", "服务业", "文化/传媒", "学生", "其他"};

    private static final List<String[]> WORK_ITEMS = Arrays.asList(
            new String[]{"程序员", "产品经理", "设计师", "运营", "测试", "运维"},
            new String[]{"银行职员", "证券", "保险", "会计", "投资"},
            new String[]{"教师", "培训师", "教务", "辅导员"},
            new String[]{"医生", "护士", "药剂师", "健身教练"},
            new String[]{"公务员", "事业单位", "军人", "警察"},
            new String[]{"销售", "市场", "客服", "商务"},
            new String[]{"工程师", "技术员", "工人", "建筑师"},
            new String[]{"餐饮", "酒店", "零售", "物流", "美容美发"},
            new String[]{"记者", "编辑", "主播", "演员", "摄影师"},
            new String[]{"本科生", "研究生", "博士生"},
            new String[]{"自由职业", "个体经营", "其他"});

    public static List<String[]> getWorkItems() {
        return WORK_ITEMS;
    }

    public static List<String[]> getWorkSubCategories() {
        return WORK_ITEMS;
    }
}
