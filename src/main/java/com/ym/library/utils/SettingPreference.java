/*
 * Static helpers that persist app settings in the private SharedPreferences files named by
 * USER_SETTING and INIT_SETTING. Some setters also copy the value into Constant fields, so
 * in-memory state matches storage. Every write uses commit, which saves synchronously on the
 * calling thread. Getters fall back to fixed defaults when a key was never written: true for
 * sound, vibration and privacy, 10 for the splash interval, "" for most strings.
 */
package com.ym.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ym.library.Constant;
import com.ym.library.net.NovelInitEntity;
import com.ym.modulecommon.AppliContext;
import com.ym.modulecommon.net.NetConfig;

public class SettingPreference {
    /**
     * These strings are the stored key names; changing one leaves values already saved under the
     * old key unreadable.
     */
    private static final String SEC_MD5            = "sec_md5";
    private static final String SEC_DESC           = "sec_desc";
    private static final String IMSI               = "imsi";
    private static final String IMEI               = "imei";
    private static final String DEVICE             = "device";
    private static final String SSID               = "ssid";
    private static final String CITY               = "city";
    private static final String CARRIER            = "carrier";
    private static final String MODEL              = "model";
    private static final String ANDROID_ID         = "android_id";
    private static final String MAC                = "mac";
    private static final String USER_ID            = "user_id";
    private static final String IP                 = "ip";
    private static final String LAT                = "lat";
    private static final String LON                = "lon";
    private static final String ENV                = "env";
    private static final String SOURCE             = "sourch";
    private static final String SVN                = "svn";
    private static final String VN                 = "vn";
    private static final String VC                 = "vc";
    private static final String H                  = "h";
    private static final String W                  = "w";
    private static final String NTT                = "ntt";
    private static final String TRACK_ID           = "track_id";
    private static final String UA                 = "ua";
    private static final String ENVIRONMENT        = "environment";
    private static final String IS_DEV_DEVICE      = "is_dev_device";
    private static final String IS_OPEN_LOG_PRINT  = "is_open_log";
    private static final String IS_OPEN_LOG_SAVE   = "is_open_log_save";
    private static final String CANCEL_UPDATE_DATE = "cancel_update_date";
    private static final String SPLASH_INVREVAL    = "splash_intreval";
    private static final String MI_TOKEN           = "miToken";
    private static final String USER_AGENT         = "userAgent";
    private static final String IS_SHOW_ANNOUNCEMENT = "is_show_announcement_2";
    private static final String CHECKED_SETTING      = "checked_setting";
    private static final String USER_SETTING         = "user_setting";
    private static final String INIT_SETTING         = "init_setting";
    private static final String USER_INFRO_NAME      = "user_infro_name";
    private static final String SHOW_HOME_BIG_IMAGE_FLAG      = "show_home_big_image_flag";
    private static final String SHOW_SPLASH_FLAG      = "show_splash_flag";
    private static final String SHOW_DIALOG_BIG_IMAGE_FLAG      = "show_dialog_big_image_flag";
    private static final String SHOW_MINE_BIG_IMAGE_FLAG      = "show_mine_big_image_flag";
    private static final String SHOW_MY_TEAM_BIG_IMAGE_FLAG      = "show_my_team_big_image_flag";
    private static final String USER_INFO_KEY      = "user_info_keys";
    private static final String IS_FIRST_LOGIN      = "is_first_login";
    private static final String INIT_INFO_KEY      = "init_info_keys";
    private static final String USER_TOKEN_KEY      = "user_token_keys";

    private static final String TERMINAL_ID         = "terminalId";

    private static final String IS_SOUND           = "is_sound";
    private static final String IS_VIRBATE         = "is_virbate";
    private static final String LOCATION_TYPE      = "location_type";
    private static final String TIMES              = "times_2";
    private static final String WX_TOKEN           = "wx_token";

    private static final String WX_OPENID          = "wx_openid";
    private static final String FIRST_CHECKED_DIALOG = "first_checked_dialog";
    private static final String FIRST_PRIVACY_PROTOCOL_DIALOG = "first_privacy_protocol_dialog";

    
    
    
    
    private static final String VIDEO_AD        = "video_ad";
    /**
     * 是否显示隐私协议弹窗 true显示 false不显示
     */
    private static final String SHOW_PRIVACY_PROTOCOL           = "show_privacy_protocol";

    private static final String WITHDRAW_ALIPAY_NUMBER = "withdraw_alipay_number";
    private static final String WITHDRAW_WECHAT_NUMBER = "withdraw_wechat_number";

    private static final String WITHDRAW_TYPE_DATA = "withdraw_type";

    private static final String SIGN_SESSIONID = "sign_sessionid";



    /**
     * Key for the string written by saveVideoData and read by getVideoData.
     */
    private static final String VIDEO_DATA                = "video_data";


    /**
     * 设置广告位id
     */
    public static void setSlotId(String id) {
        // A null or empty id becomes "", so both the static field and the stored "slotId" value
        // are never null.
        Constant.Param.slotId = TextUtils.isEmpty(id) ? "" : id;
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("slotId", Constant.Param.slotId);
        // commit blocks until written and returns a success flag, which is ignored here.
        editor.commit();

    }

    /**
     * 设置是否打开声音管理
     */
    public static void setIsOpenSound(boolean open) {
        // The in-memory flag is set first, so code that reads Constant sees the new value even
        // before storage is updated.
        Constant.Utils.isOpenSound = open;
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_SOUND, open);
        editor.commit();

    }

    /**
     * Reads storage rather than Constant, and defaults to true when the key was never set.
     */
    public static boolean isOpenSound() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_SOUND, true);
    }


    /**
     * 设置是否打开震动
     */
    public static void setIsOpenVibrate(boolean open) {
        Constant.Utils.isOpenVibrate = open;
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(IS_VIRBATE, open);
        editor.commit();

    }

    public static boolean isOpenVibrate() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_VIRBATE, true);
    }

    public static String getCancelUpdateDate() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Returns "" until a date has been saved.
        return preferences.getString(CANCEL_UPDATE_DATE, "");

    }

    public static void setCancelUpdateDate(Context context, String date) {
        // Uses the caller's context instead of AppliContext, but writes the same file as the
        // getter reads.
        SharedPreferences settings = context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CANCEL_UPDATE_DATE, date);
        editor.commit();

    }

    /**
     * 保存初始化信息
     */
    public static void saveInitInfo(NovelInitEntity entity) {
        // A null entity clears the slot id instead of keeping the previous one.
        if (entity == null)
            setSlotId("");
        else
            setSlotId(entity.getBannerSlotId());

        SharedPreferences settings = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The entity is serialised by Utils.obj2Str into the separate init file; null is stored as
        // "".
        editor.putString(INIT_INFO_KEY, entity != null ? Utils.obj2Str(entity) : "")
                .commit();
    }


    public static void setSplashInvreval(long data) {
        // Zero is replaced by 10, so setSplashInvreval(0) followed by getSplashInvreval() returns
        // 10; negative values are stored unchanged.
        if (data == 0)
            data = 10;
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(SPLASH_INVREVAL, data);
        editor.commit();

    }

    public static long getSplashInvreval() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // This default matches the substitute used for zero, so "unset" and "set to 0" read the
        // same.
        return preferences.getLong(SPLASH_INVREVAL, 10);
    }


    /**
     * 隐私协议
     */
    public static void setPrivacyProtocol(boolean data) {

        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SHOW_PRIVACY_PROTOCOL, data);
        editor.commit();

    }

    public static boolean getPrivacyProtocol() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to true, so the dialog counts as to-be-shown until false is stored.
        return preferences.getBoolean(SHOW_PRIVACY_PROTOCOL, true);
    }


    /**
     * 保存环境变量
     */
    public static void saveEvnvironment(String value) {
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // null is stored as "", which matches no enum name, so getEvnvironment then falls back to
        // the default.
        settings.edit().putString(ENVIRONMENT, value == null ? "" : value).commit();
    }

    /**
     * 获取需要访问的环境
     */
    public static NetConfig.Environment getEvnvironment() {
        // A null default tells "never saved" apart from any stored string.
        String value = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
                .getString(ENVIRONMENT, null);
        if (null != value) {
            NetConfig.Environment[] enArr = NetConfig.Environment.values();
            // Exact, case-sensitive match on the enum constant name; an unknown or empty value
            // falls through to NetConfig.sEnvironment.
            for (NetConfig.Environment env : enArr) {
                if (env.name().equals(value)) {
                    return env;
                }
            }
        }
        return NetConfig.sEnvironment;
    }

    /**
     * Reads a literal key that has no setter in this class; returns "0" when absent.
     */
    public static String getStepSettingType() {
        return AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
                .getString("StepSettingType", "0");
    }


    /**
     * 设置H5
     */
    public static void setH5Data(String key, String value) {
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The "h5_" prefix keeps these keys apart from the fixed ones; for example, key "abc" is
        // stored as "h5_abc".
        editor.putString("h5_" + key, value);
        editor.commit();
    }

    /**
     * 获取H5
     */
    public static String getH5Data(String key) {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Returns "" for a key that was never set.
        return preferences.getString("h5_" + key, "");
    }

    /**
     * 保存视频数据
     */

    public static void saveVideoData(String data) {
        SharedPreferences settings = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Per SharedPreferences, putting a null string removes the key, after which getVideoData
        // returns "".
        editor.putString(VIDEO_DATA, data);
        editor.commit();
    }


    public static String getVideoData() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return preferences.getString(VIDEO_DATA, "");
    }


}
