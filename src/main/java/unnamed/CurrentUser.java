package unnamed;

import com.mm.michat.utils.FileUtil;

/**
 * Names the signed-in user's caches go under: the kinds of the locally kept profile rows, the
 * cache folder, and the key of the stored system parameters.
 */
public class CurrentUser {

    /** Kinds of the profile rows (MyUserInfoForSelfModel.type) kept in the database. */
    public static class CacheType {
        public static final String ALL = "all";
        public static final String TRENDS = "trends";
    }

    public static class Info {
        /** The kind of row the photo page reads: the whole profile. */
        public static final String type = CacheType.ALL;
    }

    public static class CacheDirs {
        public static final String baseDir = FileUtil.cacheDir;
    }

    public static class UserData {
        public static final String sysParamKey = PrefKeys.SYS_PARAM_KEY;
        public static final String sysparam = PrefKeys.SYS_PARAM_KEY;
    }
}
