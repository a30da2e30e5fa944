/*
 * Keeps the logged-in user's profile, credentials, feature flags, counters and timestamps in one
 * key-value store, SettingsStore.USER_SESSION, through paired getters and setters that read and
 * write fixed string keys. Instance methods and static helpers alike go through the same static
 * field spUserSession, so a store replaced by the constructor or ResetUserSession is seen by every
 * caller at once. saveUserPersonInfo fans a server PersonalInfo out into many single-key setters.
 * A few methods derive values, such as the speed-dating voice counter, the trend tip day gap and
 * the parsed level. Several setters ignore empty input so stored values survive partial updates.
 */
package com.mm.michat.login.entity;

import android.content.Context;
import android.text.TextUtils;

import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.utils.ConstUtil;

import java.util.Calendar;
import java.util.Date;

import unnamed.AvatarHelper;
import unnamed.Logger;
import unnamed.SettingsStore;
import unnamed.StringUtils;
import unnamed.TimeUtil;
import unnamed.UrlRouter;

public class UserSession {
    /**
     * Lazily created singleton; volatile so the double-checked locking in getInstance publishes a
     * fully built instance to other threads.
     */
    private static volatile UserSession userSession = null;

    /**
     * 用户登录 userSession
     */
    public static SettingsStore spUserSession = new SettingsStore(SettingsStore.USER_SESSION);

    /**
     * Replaces the store created at class load with a fresh one; the field is static, so this also
     * changes what static helpers such as isFirstBlindSquare read, even if they ran before any
     * instance existed.
     */
    private UserSession() {
        spUserSession = new SettingsStore(SettingsStore.USER_SESSION);
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check under the class
     * lock stops two threads that both saw null from each building an instance.
     */
    public static UserSession getInstance() {
        if (userSession == null) {
            synchronized (UserSession.class) {
                if (userSession == null) {
                    userSession = new UserSession();
                }
            }
        }
        return userSession;
    }

    /**
     * Static and read straight from the shared store, so it works without getInstance; reports
     * true until setUnFirstBlindSquare writes false.
     */
    public static boolean isFirstBlindSquare() {
        return spUserSession.getBoolean("blind_square_first", true);
    }

    public static void setUnFirstBlindSquare() {
        spUserSession.putBoolean("blind_square_first", false);
    }

    /**
     * Clears the whole store and then logs the key fields, so the log shows whether anything
     * survived the clear.
     */
    public void CleanSession() {

        spUserSession.clear2();
        // 签名和密码只记录是否仍有值，不输出内容
        Logger.info("UserSession", "userid=" + spUserSession.getString("userid") + "---usersig=" + (TextUtils.isEmpty(spUserSession.getString("usersig")) ? "" : "***") + "usersex=" + spUserSession.getString("sex") + "userpassword=" + (TextUtils.isEmpty(spUserSession.getString("password")) ? "" : "***"));
    }

    /**
     * 重置数据 ,为了清除数据
     */
    public void ResetUserSession() {
        // Later reads go to the new store object; this line itself does not clear the old object's
        // contents.
        spUserSession = new SettingsStore(SettingsStore.USER_SESSION);//重新实例化一个
    }

    public String getUserid() {
        return spUserSession.getString("userid", "");
    }

    public void saveUserid(String userId) {
        spUserSession.putString2("userid", userId);
    }

    public String getNickname() {
        return spUserSession.getString("nickname", "");
    }

    public boolean getIsFirstSysParam() {
        return spUserSession.getBoolean("IsFirstSysParam", false);
    }

    public void saveIsFirstSysParam(boolean isFirstParam) {
        spUserSession.putBoolean("IsFirstSysParam", isFirstParam);
    }

    public void saveNickname(String nickName) {
        spUserSession.putString2("nickname", nickName);
    }

    public String getPassword() {
        return spUserSession.getString("password", "");
    }

    public void savePassword(String password) {
        spUserSession.putString2("password", password);
    }

    public String getSelfHeadpho() {
        return spUserSession.getString("headpho", "");
    }

    public void saveSelfHeadpho(String selfHeadpho) {
        spUserSession.putString2("headpho", selfHeadpho);
    }

    public String getUserSex() {
        return spUserSession.getString("sex", "");
    }

    public void saveUserSex(String userSex) {
        spUserSession.putString2("sex", userSex);
    }

    public int getMenuVersion() {
        return spUserSession.getInt("live_menu_version", 0);
    }

    /**
     * getMenuVersion reads this back with a default of 0 when nothing was saved.
     */
    public void updateMenuVersion(int version) {
        spUserSession.putInt("live_menu_version", version);
    }

    public String getAge() {
        return spUserSession.getString("age");
    }

    public void saveAge(String age) {
        // A "0" age is stored as an empty string, so "0" from the server reads back as no age
        // rather than zero.
        age = "0".equals(age) ? "" : age;
        spUserSession.putString2("age", age);
    }

    public String getRegAge() {
        return spUserSession.getString("reg_age");
    }

    /**
     * Same rule as saveAge: "0" becomes empty before it is written under reg_age.
     */
    public void saveRegAge(String age) {
        age = "0".equals(age) ? "" : age;
        spUserSession.putString2("reg_age", age);
    }

    public String getRegHeight() {
        return spUserSession.getString("reg_height");
    }

    /**
     * Empty or null heights are skipped so a partial registration update does not wipe a stored
     * value; the other reg_ setters below follow the same rule.
     */
    public void saveRegHeight(String height) {
        if (!TextUtils.isEmpty(height))
            spUserSession.putString2("reg_height", height);
    }

    public String getRegStudy() {
        return spUserSession.getString("reg_study");
    }

    public void saveRegStudy(String study) {
        if (!TextUtils.isEmpty(study))
            spUserSession.putString2("reg_study", study);
    }

    public String getRegIncome() {
        return spUserSession.getString("reg_income");
    }

    public void saveRegIncome(String income) {
        if (!TextUtils.isEmpty(income))
            spUserSession.putString2("reg_income", income);
    }

    public String getRegCar() {
        return spUserSession.getString("reg_car");
    }

    public void saveRegCar(String car) {
        if (!TextUtils.isEmpty(car))
            spUserSession.putString2("reg_car", car);
    }

    public String getRegRoom() {
        return spUserSession.getString("reg_room");
    }

    public void saveRegRoom(String room) {
        if (!TextUtils.isEmpty(room))
            spUserSession.putString2("reg_room", room);
    }

    public String getRegArea() {
        return spUserSession.getString("reg_area");
    }

    public void saveRegArea(String area) {
        if (!TextUtils.isEmpty(area))
            spUserSession.putString2("reg_area", area);
    }

    public String getHeight() {
        return spUserSession.getString("height");
    }

    public void saveHeight(String height) {
        spUserSession.putString2("height", height);
    }

    /**
     * Falls back to "2" when nothing has been saved.
     */
    public String getAdolescentModel() {
        return spUserSession.getString("adolescentModel", "2");
    }

    public void saveAdolescentModel(String adolescentModel) {
        spUserSession.putString2("adolescentModel", adolescentModel);
    }

    public void saveSignature(String sig) {
        spUserSession.putString2("signature", sig);
    }

    public void setUpdateExpStatus(boolean update) {
        spUserSession.putBoolean("update_exp", update);
    }

    public boolean isUpdateExp() {
        return spUserSession.getBoolean("update_exp");
    }

    public String getBlindOpenTime() {
        return spUserSession.getString("blind_open_time");
    }

    /**
     * Returns early on empty input, keeping the previous value; it writes blind_open_time, the key
     * getBlindOpenTime reads.
     */
    public void saveBindOpenTime(String bindOpenTime) {
        if (TextUtils.isEmpty(bindOpenTime))
            return;
        spUserSession.putString2("blind_open_time", bindOpenTime);
    }

    public String getGroupOpenTime() {
        return spUserSession.getString("blind_group_time");
    }

    public void saveGroupOpenTime(String bindGroupTime) {
        if (TextUtils.isEmpty(bindGroupTime))
            return;
        spUserSession.putString2("blind_group_time", bindGroupTime);
    }

    /**
     * Set-only flag: saveBlindSubRed writes true and nothing in this class writes false, other
     * than clearing the whole store.
     */
    public boolean getBlindSubRed() {
        return spUserSession.getBoolean("blind_sub_red", false);
    }

    public void saveBlindSubRed() {
        spUserSession.putBoolean("blind_sub_red", true);
    }

    /**
     * Writes each of the four values only when non-empty, so a caller can update just the
     * experience figures without clearing level or grade image.
     */
    public void saveLiveData(String exp, String expPer, String level, String grade_img) {
        if (!StringUtils.isEmpty(exp))
            spUserSession.putString2("exp", exp);
        if (!StringUtils.isEmpty(expPer))
            spUserSession.putString2("exp_per", expPer);
        if (!StringUtils.isEmpty(level))
            spUserSession.putString2("level", level);
        if (!StringUtils.isEmpty(grade_img))
            spUserSession.putString2("grade_img", grade_img);
    }

    public String getGradeImg() {
        return spUserSession.getString("grade_img");
    }

    /**
     * Defaults to "0", like getMineExpPer, so callers get a numeric string when nothing was saved.
     */
    public String getMineExp() {
        return spUserSession.getString("exp", "0");
    }

    /**
     * Unlike the string overload, every field is written even if empty, overwriting earlier
     * values; a null object leaves the store untouched.
     */
    public void saveLiveData(PersonalInfo.LivePrivilegeData livePrivilegeData) {
        if (livePrivilegeData != null) {
            spUserSession.putString2("welcome_type", livePrivilegeData.welcome_type);
            spUserSession.putString2("bullet_screen_type", livePrivilegeData.bullet_screen_type);
            spUserSession.putString2("level", livePrivilegeData.level);
            spUserSession.putString2("exp", livePrivilegeData.exp);
            spUserSession.putString2("exp_per", livePrivilegeData.exp_per);
            spUserSession.putString2("grade_img", livePrivilegeData.img);
        }
    }

    public String getMineExpPer() {
        return spUserSession.getString("exp_per", "0");
    }

    public String getIsCertified() {
        return spUserSession.getString("is_certified", "");
    }

    public void saveIsCertified(String is_certified) {
        spUserSession.putString2("is_certified", is_certified);
    }

    public void saveRealFaceAuth(String verify) {
        if (!TextUtils.isEmpty(verify))
            spUserSession.putString2("verify", verify);
    }

    /**
     * True only when the stored verify value is exactly "4"; an empty or missing value gives
     * false. The verify key is shared with saveRealFaceAuth and saveIsSystemUser, so whichever
     * wrote last decides the result.
     */
    public boolean isSystemUser() {
        String verify = spUserSession.getString("verify");
        if (!StringUtils.isEmpty(verify) && verify.equals("4")){
            return true;
        }else{
            return false;
        }
    }

    public void saveIsSystemUser(String verify) {
        spUserSession.putString2("verify", verify);
    }

    public String getRealFaceAuth() {
        return spUserSession.getString("verify", "");
    }

    /**
     * Defaults to 14f when no size has been saved.
     */
    public float getAnchorTextSize() {
        return spUserSession.getFloat("anchor_size", 14f);
    }

    public void setAnchorTextSize(float textSize) {
        spUserSession.putFloat("anchor_size", textSize);
    }

    public String getSelfOldHeadpho() {
        return spUserSession.getString("old_headpho", "");
    }

    public void saveSelfOldHeadpho(String oringialHeadpho) {
        spUserSession.putString2("old_headpho", oringialHeadpho);
    }

    /**
     * Stamps the current time formatted by TimeUtil.formatTime; getTopMessageTipAdClose returns
     * that string, or empty if it was never stamped.
     */
    public void refreshTopMessageAdClose() {
        spUserSession.putString2("refresh_top_message_ad_close", TimeUtil.formatTime(TimeUtil.now()));
    }

    public String getTopMessageTipAdClose() {
        return spUserSession.getString("refresh_top_message_ad_close", "");
    }

    //标题等
    public void setSpeedDatingText(String text) {
        spUserSession.putString2("speed_text", text);
    }

    public String getSpeedDatingText() {
        return spUserSession.getString("speed_text");
    }

    public void setSpeedDatingAge(String age) {
        spUserSession.putString2("speed_age", age);
    }

    public String getSpeedDatingAge() {
        return spUserSession.getString("speed_age");
    }

    /**
     * True means the entry is closed; isCloseSpeedEntry reads it back with a default of false.
     */
    public void setSpeedEntry(boolean isclose) {
        spUserSession.putBoolean("close_speed_entrt", isclose);
    }

    public boolean isCloseSpeedEntry() {
        return spUserSession.getBoolean("close_speed_entrt", false);
    }

    public int getNoPermissionCount() {
        return spUserSession.getInt("permission_count", 0);
    }

    /**
     * Read, add one, write: a stored 2 becomes 3, and an unset count becomes 1 through the 0
     * default. The value is read again for the debug log.
     */
    public void saveNoPermissionCount() {
        int count = getNoPermissionCount();
        spUserSession.putInt("permission_count", count + 1);
        Logger.debug("????", "permission_count:" + getNoPermissionCount());
    }

    public String getLive_resolution() {
        return spUserSession.getString("live_resolution", "");
    }

    public void saveLive_resolution(String resolution) {
        spUserSession.putString2("live_resolution", resolution);
    }

    public String getAnchorType() {
        return spUserSession.getString("anchor_type");
    }

    public void saveAnchorType(String anchorTypeNew) {
        spUserSession.putString2("anchor_type", anchorTypeNew);
    }

    public String getArea() {
        return spUserSession.getString("area");
    }

    public void saveArea(String area) {
        spUserSession.putString2("area", area);
    }

    public int getAnchor_status() {
        // Defaults to -1, so callers can tell an unset status from any saved status that is zero
        // or above.
        return spUserSession.getInt("anchor_status", -1);
    }

    public void saveAnchor_status(int anchor_status) {
        spUserSession.putInt("anchor_status", anchor_status);
    }


    public String getUserLoginMode() {
        return spUserSession.getString("userLoginMode", "");
    }

    public void saveUserLoginMode(String userLoginMode) {
        spUserSession.putString2("userLoginMode", userLoginMode);
    }

    /**
     * An empty mode from the service falls back to "1" rather than clearing the stored login mode.
     */
    public void updateLoginModeByService(String mode) {
        if (!TextUtils.isEmpty(mode)) {
            saveUserLoginMode(mode);
        } else {
            saveUserLoginMode("1");
        }
    }

    public String getBindPhonenumber() {
        return spUserSession.getString("bind_phonenumber", "");
    }

    public void saveBindPhonenumber(String phone) {
        spUserSession.putString2("bind_phonenumber", phone);
    }


    public void saveUserNum(String userNum) {
        spUserSession.putString2("usernum", userNum);
    }

    /**
     * Returns the usernum value, the same key saveUserNum writes.
     */
    public String getUserName() {
        return spUserSession.getString("usernum", "");
    }

    /**
     * Prefers the nickname and falls back to usernum only when the nickname is empty.
     */
    public String getRealName() {
        String nickName = spUserSession.getString("nickname");
        return TextUtils.isEmpty(nickName) ? spUserSession.getString("usernum") : nickName;
    }

    public void saveSelfSmallHeadpho(String smallHead) {
        spUserSession.putString2("smallheadpho", smallHead);
    }

    public String getSelfSmallHeadpho() {
        return spUserSession.getString("smallheadpho", "");
    }

    public void saveUserSig(String usersig) {
        spUserSession.putString2("usersig", usersig);
    }

    public String getUsersig() {
        return spUserSession.getString("usersig", "");
    }

    /**
     * One-way flags: these setters only write true, and nothing in this class sets them back to
     * false except clearing the whole store in CleanSession.
     */
    public void setQuickGift() {
        spUserSession.putBoolean("quick_gift", true);
    }

    public boolean isQuickGift() {
        return spUserSession.getBoolean("quick_gift");
    }


    public void setPrivateMsg() {
        spUserSession.putBoolean("private_msg", true);
    }

    public boolean isQuickPrivateMsg() {
        return spUserSession.getBoolean("private_msg");
    }


    public void setQuickChangeRoom() {
        spUserSession.putBoolean("quick_change_room", true);
    }

    public boolean isQuickChangeRoom() {
        return spUserSession.getBoolean("quick_change_room");
    }


    public void setAutoRenewMic() {
        spUserSession.putBoolean("auto_renew", true);
    }

    public boolean isAutoRenewMic() {
        return spUserSession.getBoolean("auto_renew");
    }

    /**
     * Static; returns true when TimeUtil.timeDiff between now and the stored refresh_near_time,
     * measured in days, is at least 1. setRefreshNearTime stores the current millisecond time,
     * which restarts the count.
     */
    public static boolean isFirstRefreshNear() {
        long timeStamp = spUserSession.getLong("refresh_near_time");
        long hours = TimeUtil.timeDiff(System.currentTimeMillis(), timeStamp, ConstUtil.TimeUnit.DAY);
        if (hours >= 1)
            return true;
        return false;
    }

    public static void setRefreshNearTime() {
        spUserSession.putLong("refresh_near_time", System.currentTimeMillis());
    }

    public int getReverse_call() {
        return spUserSession.getInt("show_reverse_call");
    }

    public void saveReverse_call(int show) {
        spUserSession.putInt("show_reverse_call", show);
    }

    public String getTopMessageTipTime() {
        return spUserSession.getString("refresh_top_message_tip", "");
    }

    public void refreshTopMessageTip() {
        spUserSession.putString2("refresh_top_message_tip", TimeUtil.formatTime(TimeUtil.now()));
    }

    public void setTrendNoticeRed(boolean isShowRed) {
        spUserSession.putBoolean("show_notice", isShowRed);
    }

    public boolean isShowTrendNoticeRed() {
        return spUserSession.getBoolean("show_notice", false);
    }

    public void dealTrendTaskNoticeRed(boolean show) {
        spUserSession.putBoolean("show_task_notice", show);
    }

    public boolean isShowTrendTaskNoticeRed() {
        return spUserSession.getBoolean("show_task_notice", false);
    }

    /**
     * Decides whether the trend guide tip is due. The gap in days comes from the shared
     * AvatarHelper config, with 0 treated as 1, and no stored date means the tip is shown.
     * Otherwise the stored date is parsed and, within the same calendar year, compared by day of
     * year: with a gap of 2, a tip stored on day 100 is due again from day 102. Any exception,
     * such as a parse failure, is logged and gives false.
     */
    public boolean isFirstTrendTip() {
        try {
            int day = AvatarHelper.getInstance().config.trend_guide_day;
            if (day == 0)
                day = 1;
            String tip = spUserSession.getString("refresh_blind_trend_tip");
            Logger.debug("????", "refresh_blind_trend_tip:" + tip);
            if (TextUtils.isEmpty(tip)) {
                return true;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(TimeUtil.now()));
            Calendar calendar1 = Calendar.getInstance();
            Date date = TimeUtil.dateFormat().parse(tip);
            calendar1.setTime(date);
            if (calendar1.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                int diffDay = calendar.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR);
                Logger.debug("????", "diffDay:" + diffDay);
                if (diffDay >= day) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.debug("????", e.getMessage());
        }
        return false;
    }

    /**
     * Stores today's date string, which isFirstTrendTip later parses with TimeUtil.dateFormat.
     */
    public void refreshTrendTip() {
        spUserSession.putString2("refresh_blind_trend_tip", TimeUtil.todayString());
    }

    /**
     * Copies a server profile into the store field by field; a null profile is ignored. The
     * setters act on the singleton, which shares the static store with this instance. The
     * level_info block goes through the PersonalInfo overload of saveLiveData, so a null block
     * leaves the live data as it was.
     */
    public void saveUserPersonInfo(PersonalInfo personData) {
        if (personData == null) {
            return;
        }

        getInstance().saveSelfHeadpho(personData.headpho);

        getInstance().saveUserNum(personData.usernum);

        getInstance().saveIsSystemUser(personData.verify);

        getInstance().saveUserSex(personData.sex);

        getInstance().saveNickname(personData.nickname);

        getInstance().saveIsCertified(personData.is_certified);

        getInstance().saveBindPhonenumber(personData.bind_phonenumber);

        getInstance().saveLive_resolution(personData.live_resolution);

        getInstance().saveSelfSmallHeadpho(personData.smallheadpho);

        getInstance().saveReverse_call(personData.show_reverse_call);

        saveLiveData(personData.level_info);

    }

    /**
     * Parses the stored level as an int: "12" gives 12, while an empty value or one that fails to
     * parse, such as "abc", gives 0.
     */
    public int getIntLevel() {
        try {
            String level = spUserSession.getString("level");
            if (!TextUtils.isEmpty(level)) {
                return Integer.parseInt(level);
            }
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Writes only non-empty values that differ from the current level, compared against getLevel,
     * which defaults to "0".
     */
    public void setLevel(String level) {
        if (!TextUtils.isEmpty(level) && !level.equals(getInstance().getLevel())) {
            spUserSession.putString2("level", level);
        }
    }

    public String getLevel() {
        return spUserSession.getString("level", "0");
    }

    public String getHome() {
        return spUserSession.getString("home");
    }

    public void saveHome(String home) {
        spUserSession.putString2("home", home);
    }

    public String getSignature() {
        return spUserSession.getString("signature");
    }

    public String getHomeAge() {
        return spUserSession.getString("home_age");
    }

    public void saveHomeAge(String home_age) {
        if (!TextUtils.isEmpty(home_age))
            spUserSession.putString2("home_age", home_age);
    }

    public String getHomeArea() {
        return spUserSession.getString("home_area");
    }

    public void saveHomeArea(String home_area) {
        if (!TextUtils.isEmpty(home_area))
            spUserSession.putString2("home_area", home_area);
    }

    public int getMessageAdCount() {
        return spUserSession.getInt("messagead_count", 0);
    }

    /**
     * With true the stored count goes up by one, so 2 becomes 3; with false it restarts at 1, not
     * 0.
     */
    public void saveNoMessageAdCount(boolean isSysCount) {
        int count = getMessageAdCount();
        if (isSysCount) {
            count += 1;
        } else {
            count = 1;
        }
        spUserSession.putInt("messagead_count", count);
    }

    /**
     * Tracks a run of voice or non-voice speed-dating choices in one signed int. A voice choice
     * makes a non-negative count one larger or resets a negative one to 1. A non-voice choice
     * resets a positive count to -1, turns an unset 0 into -3, and makes a negative count one
     * smaller. Example: voice, voice, voice gives 1, 2, 3; then non-voice gives -1, -2, -3.
     */
    public void countSpeedVoice(boolean isVoice) {
        int voiceCount = spUserSession.getInt("speed_count_voice", 0);
        if (isVoice) {
            if (voiceCount >= 0) {
                voiceCount += 1;
            } else {
                voiceCount = 1;
            }
            spUserSession.putInt("speed_count_voice", voiceCount);
        } else {
            if (voiceCount > 0) {
                voiceCount = -1;
            } else if (voiceCount == 0) {
                voiceCount = -3;
            } else if (voiceCount <= 0) {
                voiceCount -= 1;
            }

            spUserSession.putInt("speed_count_voice", voiceCount);
        }


    }

    public int getFollowTrendRedCount() {
        return spUserSession.getInt("follow_trend_count", 0);
    }

    public void saveFollowTrendRedCount(int count) {
        spUserSession.putInt("follow_trend_count", count);
    }

    /**
     * Reads with a -5 default to tell an unset key apart: unset, 1 and 2 all give false. Otherwise
     * the result is true for counts above -3, so three or more voice choices give true, and one or
     * two non-voice choices after voice (-1, -2) still give true. A count of -3 or lower gives
     * false. A first non-voice choice from unset stores -3, so it gives false at once.
     */
    public boolean isSpeedVoice() {
        int voiceCount = spUserSession.getInt("speed_count_voice", -5);
        if ((voiceCount > 0 && voiceCount < 3) || voiceCount == -5)
            return false;
        // This second read with a 0 default cannot hit the unset case, which has already returned
        // above.
        voiceCount = spUserSession.getInt("speed_count_voice", 0);
        return voiceCount > -3;
    }

    public void closeQuickHi() {
        spUserSession.putBoolean("close_quick_hi", true);
    }

    public boolean isCloseQuickHi(){
        return spUserSession.getBoolean("close_quick_hi", false);
    }

    /**
     * Returns true when a bound phone number is stored; otherwise it passes func and the context
     * to UrlRouter.handleUrl before returning false.
     */
    public boolean hasPhone(Context context, String func){
        if (!TextUtils.isEmpty(UserSession.getInstance().getBindPhonenumber())) {
            return true;
        } else {
            UrlRouter.handleUrl(func, context);
            return false;
        }
    }
}
