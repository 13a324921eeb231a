/*
 * Keeps app flags, device details and user data in three SharedPreferences files, "init_setting",
 * "checked_setting" and "user_setting", through static getters and setters that reach them via
 * AppliContext.get(), except the two dev-device methods, which take a Context. Many string values
 * are also mirrored in fields of Constant.param: those getters return the in-memory field when
 * non-empty, else the stored value, else a default that for device details is probed live through
 * PhoneUtils. The matching setters turn null into "", set the field first, and persist only
 * non-empty values, while setUid, saveToken, setToken and setAppSecret write even empty values.
 * Getters never fill Constant.param, so the memory copy changes only through setters. Every write
 * uses commit(), which writes synchronously on the caller's thread.
 */
package com.ym.modulecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ym.modulecommon.AppliContext;
import com.ym.modulecommon.Constant;
import com.ym.modulecommon.module.UserInfoEntity;
import com.ym.modulecommon.net.NetConfig;
import com.ym.library.utils.PhoneUtils;
import com.ym.library.utils.Utils;
import com.ym.modulecommon.net.NovelInitEntity;

import java.util.UUID;

/**
 * 工具集
 */
public class SettingPreference {

    //创建存储key
    private static final String MI_TOKEN = "miToken";
    /**
     * Each constant is the key string actually stored, not just a label, so changing any value,
     * including SOURCE's "sourch", leaves data saved under the old text unread.
     */
    private static final String LOCATION_TYPE = "location_type";
    private static final String USER_ID = "user_id";
    private static final String ENV = "env";
    private static final String SEC_MD5 = "sec_md5";
    private static final String SEC_DESC = "sec_desc";
    private static final String APP_SECRET = "app_secret";
    private static final String TERMINAL_ID = "terminalId";
    private static final String TRACK_ID = "track_id";
    private static final String LAT = "lat";
    private static final String LON = "lon";
    private static final String ENVIRONMENT = "environment";
    private static final String SOURCE = "sourch";
    private static final String SVN = "svn";
    private static final String SIGN_IN_ISTODAY = "sign_in_istoDay";
    private static final String USER_CALL_FUNY_KEY = "user_call_funy_key";
    private static final String SIGN_SESSIONID = "sign_sessionid";
    private static final String USER_INFO_KEY = "user_info_keys";
    private static final String USER_TOKEN_KEY = "user_token_keys";
    /**
     * CHECKED_SETTING, INIT_SETTING and USER_SETTING name SharedPreferences files rather than
     * keys; the same key used in two different files is two separate entries.
     */
    private static final String CHECKED_SETTING = "checked_setting";
    private static final String INIT_SETTING = "init_setting";
    private static final String FIRST_CHECKED_DIALOG = "first_checked_dialog";
    /**
     * Used by both isFirst/setIsFirst and isFirstPPD/setFirstPPD, so both pairs read and write one
     * flag in init_setting.
     */
    private static final String FIRST_PRIVACY_PROTOCOL_DIALOG = "first_privacy_protocol_dialog";
    private static final String IS_FIRST_LOGIN_DIALOG = "is_first_login_dialog";
    private static final String USER_SETTING = "user_setting";
    private static final String IS_FIRST_SPLASH_GUIDE = "is_first_splash_guide";
    private static final String IS_DEV_DEVICE = "is_dev_device";
    private static final String USER_AGENT = "userAgent";
    private static final String MODEL = "model";
    private static final String ANDROID_ID = "android_id";
    private static final String CARRIER = "carrier";
    private static final String W = "w";
    private static final String H = "h";
    private static final String DEVICE = "device";
    private static final String IMEI = "imei";
    private static final String SSID = "ssid";
    private static final String IMSI = "imsi";
    private static final String MAC = "mac";
    private static final String IP = "ip";
    private static final String UA = "ua";
    private static final String VC = "vc";
    private static final String VN = "vn";
    private static final String NTT = "ntt";
    private static final String SPLASH_INVREVAL = "splash_intreval";
    private static final String CITY = "city";
    private static final String USER_INFRO_NAME = "user_infro_name";
    private static final String CANCEL_UPDATE_DATE = "cancel_update_date";
    private static final String OAID = "oaid";
    private static final String INIT_INFO_KEY = "init_info_keys";
    private static final String GENDER_TYPE = "gender_type";
    private static final String WX_OPENID = "wx_openid";
    private static final String WX_TOKEN = "wx_token";

    /**
     * 是否首次打开app
     */
    public static boolean isFirst() {
        // Defaults to true, so a fresh install reports a first launch until setIsFirst or
        // setFirstPPD stores false.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE);
        return sp.getBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, true);
    }

    /**
     * 设置 是否显示隐私弹窗
     *
     * @param isFirst
     */
    public static void setIsFirst(Boolean isFirst) {
        // The Boolean argument is unboxed for putBoolean, so passing null throws
        // NullPointerException before anything is committed.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, isFirst);
        editor.commit();
    }


    /**
     * 是否首次打开app
     */
    public static boolean isFirstPPD() {
        // Same file, key and default as isFirst, so the two methods always return the same value.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE);
        return sp.getBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, true);
    }

    //用户协议已勾选
    public static boolean isFirstCheck() {
        // Kept in its own checked_setting file with default false, so the agreement counts as
        // unchecked until setFirstCheck(true) has been committed.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(CHECKED_SETTING,
                Context.MODE_PRIVATE);
        return sp.getBoolean(FIRST_CHECKED_DIALOG, false);
    }

    //用户协议勾不勾选
    public static void setFirstCheck(boolean checked) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(CHECKED_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(FIRST_CHECKED_DIALOG, checked);
        editor.commit();
    }

    /**
     * Writes the same entry as setIsFirst, but the primitive parameter means null cannot reach
     * putBoolean.
     */
    public static void setFirstPPD(boolean isFirst) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, isFirst);
        editor.commit();
    }

    /**
     * 获取 是否显示 splash(启动页) 引导页
     */
    public static boolean getIsShowGuide() {

        // Defaults to true, so the guide shows until setIsShowGuide(false) is saved in
        // init_setting.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE);
        return sp.getBoolean(SettingPreference.IS_FIRST_SPLASH_GUIDE, true);
    }

    /**
     * 设置 是否显示 splash(启动页) 引导页
     *
     * @param isFirst
     */
    public static void setIsShowGuide(boolean isFirst) {

        SharedPreferences sp = AppliContext.get().getSharedPreferences(INIT_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SettingPreference.IS_FIRST_SPLASH_GUIDE, isFirst);
        editor.commit();
    }


    //设置广告是不是开发调试中
    public static void setIsDevDevice(Context context, boolean isDev) {

        // Uses the caller's Context instead of AppliContext, but opening by file name reaches the
        // same user_setting store that the other methods use.
        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_DEV_DEVICE, isDev);
        editor.commit();
    }

    //获取广告是不是开发调试中
    public static boolean isDevDevice(Context context) {

        SharedPreferences sp = context.getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Defaults to false when setIsDevDevice has never been called.
        return sp.getBoolean(IS_DEV_DEVICE, false);
    }


    /**
     * Separate from getUA: this uses Constant.param.userAgent and the "userAgent" key, and has no
     * live fallback, so it yields "" before any setUserAgent.
     */
    public static String getUserAgent() {
        String ua = Constant.param.userAgent;
        if (TextUtils.isEmpty(ua)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            ua = sp.getString(SettingPreference.USER_AGENT, "");
        }

        return ua;
    }

    public static void setUserAgent(String userAgent) {
        // Null becomes "" so memory never holds null; an empty argument clears only memory and
        // leaves the earlier stored string, which getUserAgent then returns again.
        Constant.param.userAgent = TextUtils.isEmpty(userAgent) ? "" : userAgent;
        if (!TextUtils.isEmpty(Constant.param.userAgent)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.USER_AGENT, Constant.param.userAgent);
            editor.commit();
        }

    }

    //获取设置型号
    public static String getModel() {
        // The default argument PhoneUtils.INSTANCE.getModel() is evaluated before getString runs,
        // so the device is probed on every memory miss even when a stored value wins; the probed
        // value is returned but never saved.
        String model = Constant.param.model;
        if (TextUtils.isEmpty(model)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            model = sp.getString(SettingPreference.MODEL, PhoneUtils.INSTANCE.getModel());
        }

        return model;
    }

    //设置设置型号
    public static void setModel(String model) {
        // Only setModel fills both memory and file; a value returned by getModel from the live
        // probe stays unsaved until passed in here.
        Constant.param.model = TextUtils.isEmpty(model) ? "" : model;
        if (!TextUtils.isEmpty(Constant.param.model)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.MODEL, Constant.param.model);
            editor.commit();
        }

    }

    //获取android id
    public static String getAndroidId() {
        String andoid_id = Constant.param.androidId;
        if (TextUtils.isEmpty(andoid_id)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Stored value wins over the live Android ID; the PhoneUtils result is only the
            // default and is not written back, so memory and file stay empty until setAndroidId
            // runs.
            andoid_id = sp.getString(SettingPreference.ANDROID_ID, PhoneUtils.INSTANCE.getAndroidID(AppliContext.get()));
        }

        return andoid_id;
    }

    //设置设置android id
    public static void setAndroidId(String android_id) {
        Constant.param.androidId = TextUtils.isEmpty(android_id) ? "" : android_id;
        if (!TextUtils.isEmpty(Constant.param.androidId)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.ANDROID_ID, Constant.param.androidId);
            editor.commit();
        }

    }

    //获取运营商类型
    public static String getCarrier() {
        String carrier = Constant.param.carrier;
        if (TextUtils.isEmpty(carrier)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Same memory, file, live-probe order as getModel, with the operator name from
            // PhoneUtils as the default.
            carrier = sp.getString(SettingPreference.CARRIER, PhoneUtils.INSTANCE.getOperator(AppliContext.get()));
        }

        return carrier;
    }

    //设置运营商类型
    public static void setCarrier(String carrier) {
        Constant.param.carrier = TextUtils.isEmpty(carrier) ? "" : carrier;
        if (!TextUtils.isEmpty(Constant.param.carrier)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.CARRIER, Constant.param.carrier);
            editor.commit();
        }
    }

    //获取屏幕宽度
    public static String getW() {
        String w = Constant.param.w;
        if (TextUtils.isEmpty(w)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // The int screen width becomes text by concatenation, e.g. 1080 gives "1080"; a stored
            // string is returned unchanged.
            w = sp.getString(SettingPreference.W, "" + PhoneUtils.INSTANCE.getScreenWidth(AppliContext.get()));
        }

        return w;
    }

    //设置屏幕宽度
    public static void setW(String w) {
        // Accepts any non-empty string; nothing checks that it is numeric, and getW returns it as
        // stored.
        Constant.param.w = TextUtils.isEmpty(w) ? "" : w;
        if (!TextUtils.isEmpty(Constant.param.w)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.W, Constant.param.w);
            editor.commit();
        }
    }

    //获取屏幕高度
    public static String getH() {
        String h = Constant.param.h;
        if (TextUtils.isEmpty(h)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Same as getW, with the screen height as the concatenated default, e.g. 2340 gives
            // "2340".
            h = sp.getString(SettingPreference.H, "" + PhoneUtils.INSTANCE.getScreenHeight(AppliContext.get()));
        }

        return h;
    }

    //设置屏幕高度
    public static void setH(String h) {
        Constant.param.h = TextUtils.isEmpty(h) ? "" : h;
        if (!TextUtils.isEmpty(Constant.param.h)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.H, Constant.param.h);
            editor.commit();
        }

    }

    //获取device id
    public static String getDevice() {
        String device = Constant.param.device;
        // The only getter wrapped in try: any exception from AppliContext, the preferences read or
        // the eagerly evaluated getDeviceId default turns into "", and nothing is cached.
        try {
            if (TextUtils.isEmpty(device)) {
                SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                        Context.MODE_PRIVATE);
                device = sp.getString(SettingPreference.DEVICE,
                        PhoneUtils.INSTANCE.getDeviceId(AppliContext.get()));
            }
        } catch (Exception e) {
            return "";
        }

        return device;
    }

    //设置 device id
    public static void setDevice(String device) {
        Constant.param.device = TextUtils.isEmpty(device) ? "" : device;
        if (!TextUtils.isEmpty(Constant.param.device)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.DEVICE, Constant.param.device);
            editor.commit();
        }

    }

    //获取 imei
    public static String getImei() {
        String imei = Constant.param.imei;
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Unlike getDevice there is no try, so an exception from PhoneUtils.getImei reaches
            // the caller.
            imei = sp.getString(SettingPreference.IMEI, PhoneUtils.INSTANCE.getImei(AppliContext.get()));
        }

        return imei;
    }

    //设置 imei
    public static void setImei(String imei) {
        Constant.param.imei = TextUtils.isEmpty(imei) ? "" : imei;
        if (!TextUtils.isEmpty(Constant.param.imei)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SettingPreference.IMEI, Constant.param.imei);
            editor.commit();
        }
    }

    //获取ssid
    public static String getSsid() {
        String ssid = Constant.param.ssid;
        if (TextUtils.isEmpty(ssid)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // The live default from getBSSID is returned as it comes; only setSsid removes colons.
            ssid = sp.getString(SSID, PhoneUtils.INSTANCE.getBSSID(AppliContext.get()));
        }

        return ssid;
    }

    //设置ssid
    public static void setSsid(String ssid) {
        Constant.param.ssid = TextUtils.isEmpty(ssid) ? "" : ssid;
        if (!TextUtils.isEmpty(Constant.param.ssid)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Colons are stripped from both memory and the stored copy, e.g. "aa:bb:cc" becomes
            // "aabbcc"; the strip runs after the non-empty check, so a lone ":" passes it and is
            // stored as "".
            Constant.param.ssid = Constant.param.ssid.replace(":", "");
            editor.putString(SSID, Constant.param.ssid);
            editor.commit();
        }
    }

    //获取imsi
    public static String getImsi() {
        String imsi = Constant.param.imsi;
        if (TextUtils.isEmpty(imsi)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Same lookup order as getImei, with PhoneUtils.getIMSI as the live default.
            imsi = sp.getString(IMSI, PhoneUtils.INSTANCE.getIMSI(AppliContext.get()));
        }

        return imsi;
    }

    //设置imsi
    public static void setImsi(String imsi) {
        Constant.param.imsi = TextUtils.isEmpty(imsi) ? "" : imsi;
        if (!TextUtils.isEmpty(Constant.param.imsi)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(IMSI, Constant.param.imsi);
            editor.commit();
        }
    }

    //获取mac
    public static String getMac() {
        String mac = Constant.param.mac;
        if (TextUtils.isEmpty(mac)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            mac = sp.getString(MAC, PhoneUtils.INSTANCE.getMac(AppliContext.get()));
        }

        return mac;
    }

    //设置mac
    public static void setMac(String mac) {
        Constant.param.mac = TextUtils.isEmpty(mac) ? "" : mac;
        if (!TextUtils.isEmpty(Constant.param.mac)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(MAC, Constant.param.mac);
            editor.commit();
        }
    }

    //获取ip
    public static String getIp() {
        // No memory mirror: always read from the file, default "".
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        return sp.getString(IP, "");
    }

    //设置ip
    public static void setIp(String ip) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes the argument unchanged; with null, SharedPreferences removes the key and getIp
        // returns "" again.
        editor.putString(IP, ip);
        editor.commit();
    }

    //获取ua
    public static String getUA() {
        String ua = Constant.param.ua;
        if (TextUtils.isEmpty(ua)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Falls back to the JVM "http.agent" system property; System.getProperty gives null
            // when it is unset, so this can return null.
            ua = sp.getString(UA, System.getProperty("http.agent"));
        }

        return ua;
    }

    //设置ua
    public static void setUA(String ua) {
        Constant.param.ua = TextUtils.isEmpty(ua) ? "" : ua;
        if (!TextUtils.isEmpty(Constant.param.ua)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(UA, Constant.param.ua);
            editor.commit();
        }
    }

    //获取vc 版本号
    public static String getVC() {
        String vc = Constant.param.vc;
        if (TextUtils.isEmpty(vc)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // The int version code becomes text by concatenation, e.g. 42 gives "42".
            vc = sp.getString(VC, "" + PhoneUtils.INSTANCE.getAppVersionCode(AppliContext.get()));
        }

        return vc;
    }

    //设置vc版本号
    public static void setVC(String vc) {
        Constant.param.vc = TextUtils.isEmpty(vc) ? "" : vc;
        if (!TextUtils.isEmpty(Constant.param.vc)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(VC, Constant.param.vc);
            editor.commit();
        }
    }

    //获取VN
    public static String getVN() {
        String vn = Constant.param.vn;

        if (TextUtils.isEmpty(vn)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // Same order as getVC, with the app's version name string as the live default.
            vn = sp.getString(VN, PhoneUtils.INSTANCE.getAppVersionName(AppliContext.get()));

        }

        return vn;
    }

    //设置VN
    public static void setVN(String vn) {
        Constant.param.vn = TextUtils.isEmpty(vn) ? "" : vn;
        if (!TextUtils.isEmpty(Constant.param.vn)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(VN, Constant.param.vn);
            editor.commit();
        }
    }

    //获取sourch 未保存时取渠道号
    public static String getSource() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Stored value first; when empty, the channel from Utils.getChannel is taken and persisted
        // so later calls skip the lookup, but an empty channel is returned unsaved and looked up
        // again next time.
        String source = sp.getString(SOURCE, "");
        if (TextUtils.isEmpty(source)) {
            source = Utils.getChannel(AppliContext.get());
            if (!TextUtils.isEmpty(source)) {
                setSource(source);
            }
        }
        return source;
    }

    //设置sourch
    public static void setSource(String source) {
        // No memory mirror and no empty check: whatever is passed, including "", replaces the
        // stored source.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SOURCE, source);
        editor.commit();
    }

    //获取SVN
    public static String getSVN() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // No memory mirror and no live fallback; "" until setSVN stores something.
        return sp.getString(SVN, "");
    }

    //设置SVN
    public static void setSVN(String svn) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SVN, svn);
        editor.commit();
    }

    //获取 NTT  网络类型
    public static String getNTT() {
        String ntt = Constant.param.ntt;
        if (TextUtils.isEmpty(ntt)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // toString() runs on whatever getNetworkType returns, eagerly on every memory miss,
            // even when a stored value is then used.
            ntt = sp.getString(NTT, PhoneUtils.INSTANCE.getNetworkType(AppliContext.get()).toString());

        }

        return ntt;
    }

    //设置  NTT  网络类型
    public static void setNTT(String ntt) {
        Constant.param.ntt = TextUtils.isEmpty(ntt) ? "" : ntt;
        if (!TextUtils.isEmpty(Constant.param.ntt)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(NTT, Constant.param.ntt);
            editor.commit();
        }
    }

    //获取用户id
    public static String getUid() {
        String uid = Constant.param.uid;
        if (TextUtils.isEmpty(uid)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            uid = sp.getString(USER_ID, "");
        }

        return uid;
    }

    //设置用户id
    public static void setUid(String uid) {
        // Unlike most mirrored setters this always writes, so setUid("") or setUid(null) stores ""
        // and clears the saved id; saveUserInfo(null) uses this to clear it.
        Constant.param.uid = TextUtils.isEmpty(uid) ? "" : uid;
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_ID, Constant.param.uid);
        editor.commit();
    }

    //获取md5值
    public static String getMd5() {
        String md5 = Constant.param.md5;
        if (TextUtils.isEmpty(md5)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            md5 = sp.getString(SEC_MD5, "");
        }

        return md5;
    }

    //保存md5值
    public static void saveMd5(String md5) {
        // Empty input clears only the memory copy; getMd5 then falls back to the last stored
        // value.
        Constant.param.md5 = TextUtils.isEmpty(md5) ? "" : md5;
        if (!TextUtils.isEmpty(Constant.param.md5)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SEC_MD5, Constant.param.md5);
            editor.commit();
        }
    }

    //获取SecDesc
    public static String getSecDesc() {
        String secDesc = Constant.param.sec_desc;

        if (TextUtils.isEmpty(secDesc)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            secDesc = sp.getString(SEC_DESC, "");
        }

        return secDesc;
    }

    //保存SecDesc
    public static void saveSecDesc(String secDesc) {
        // Same rule as saveMd5: an empty value is not written, so the old stored descriptor
        // survives.
        Constant.param.sec_desc = TextUtils.isEmpty(secDesc) ? "" : secDesc;
        if (!TextUtils.isEmpty(Constant.param.sec_desc)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SEC_DESC, Constant.param.sec_desc);
            editor.commit();
        }
    }

    /**
     * Null becomes "" and the write still happens, so saveToken("") clears the stored token.
     */
    public static void saveToken(String token) {
        Constant.param.token = TextUtils.isEmpty(token) ? "" : token;
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", Constant.param.token);
        editor.commit();
    }


    //获取token
    public static String getToken() {
        String token = Constant.param.token;
        if (TextUtils.isEmpty(token)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            // This reads key "token", which both setToken and saveToken write.
            token = sp.getString("token", "");
        }

        return token;
    }

    //保存token
    public static void setToken(String token) {
        // No null check: a null token sets Constant.param.token to null and putString with null
        // removes the "token" entry; getToken treats null memory as empty and reads the file.
        Constant.param.token = token;
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", Constant.param.token);
        editor.commit();
    }

    //保存 用户信息，uid
    public static void saveUserInfo(UserInfoEntity userInfo) {
        // With null only the uid is cleared and the serialized entity set to ""; the age, gender,
        // weight, height and StepSettingType entries keep their old values.
        if (userInfo == null) {
            setUid("");
        } else {
            setUid(userInfo.getUid());
            setAgeDate(userInfo.getAge());
            // Sex "1" maps to "男"; any other value, including "0", "2" or null, maps to "女".
            setGenderDate(TextUtils.equals(userInfo.getSex(), "1") ? "男"
                    : "女");
            // Units are appended to whatever the entity returns, e.g. weight 60 is stored as
            // "60kg" and height 170 as "170cm".
            setWeightDate(userInfo.getWeight() + "kg");
            setHeightDate(userInfo.getHeight() + "cm");
            // Each helper above commits on its own, so these entries are not written as one atomic
            // batch.
            setStepSettingType(userInfo);
        }

        // The whole entity goes in as the string from Utils.obj2Str under "user_info_keys";
        // getUserInfoData turns it back with Utils.str2Obj.
        AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
                .edit()
                .putString(USER_INFO_KEY,
                        userInfo != null ? Utils.obj2Str(userInfo) : "")
                .commit();
    }

    /**
     * Stores "1" unless any of age, weight, height or sex equals the string "0", then "0"; e.g.
     * age "25", weight "0", height "170", sex "1" gives "0". Null fields never equal "0" under
     * TextUtils.equals, so they leave "1".
     */
    private static void setStepSettingType(UserInfoEntity userInfo) {
        String value = "1";
        if (TextUtils.equals("0", userInfo.getAge())) {
            value = "0";
        }
        if (TextUtils.equals("0", userInfo.getWeight())) {
            value = "0";
        }
        if (TextUtils.equals("0", userInfo.getHeight())) {
            value = "0";
        }
        if (TextUtils.equals("0", userInfo.getSex())) {
            value = "0";
        }
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("StepSettingType", value);
        editor.commit();
    }

    //获取用户信息Model
    public static UserInfoEntity getUserInfoData() {
        String json = AppliContext.get()
                .getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
                .getString(USER_INFO_KEY, "");
        // An empty entry, whether never written or written by saveUserInfo(null), yields null,
        // which callers must handle.
        if (TextUtils.isEmpty(json))
            return null;
        return (UserInfoEntity) Utils.str2Obj(json, UserInfoEntity.class);
    }

    //获取性别，默认1
    public static int getGender() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // Reads only the file, defaulting to 1, although setGender also updates
        // Constant.param.gender.
        int gender = sp.getInt("gender", 1);

        return gender;
    }

    //设置性别
    public static void setGender(int gender) {
        // Sets GENDER_TYPE to 1 before saving the value, so getGenderType moves off its default 0
        // once a gender has been chosen; the two commits are separate.
        setGenderType(1);
        Constant.param.gender = gender;
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("gender", Constant.param.gender);
        editor.commit();
    }

    public static int getGenderType() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        // 0 until setGender or setGenderType has stored something.
        return sp.getInt(GENDER_TYPE, 0);
    }

    public static void setGenderType(int type) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SettingPreference.GENDER_TYPE, type);
        editor.commit();
    }

    public static NovelInitEntity getInitInfoData() {
        String json = AppliContext.get()
                .getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE)
                .getString(INIT_INFO_KEY, "");
        // Read from init_setting rather than user_setting; an empty entry gives null instead of an
        // empty entity.
        if (TextUtils.isEmpty(json))
            return null;
        return (NovelInitEntity) Utils.str2Obj(json, NovelInitEntity.class);
    }

    /**
     * 保存广点通 广告ID信息
     * @param str
     */
    public static void saveSlotGDT(String str) {
        // Raw string under "gdtStr" in init_setting; a null argument removes the entry and
        // getSlotGDT returns "".
        SharedPreferences sp = AppliContext.get()
                .getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gdtStr", str);
        editor.commit();
    }

    /**
     * 获取广点通 广告ID信息
     */
    public static String getSlotGDT() {
        SharedPreferences sp = AppliContext.get()
                .getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        return sp.getString("gdtStr", "");
    }

    /**
     * 保存今日头条 广告ID信息
     * @param str
     */
    public static void saveSlotJrtt(String str) {
        // Same storage as saveSlotGDT, under the separate key "jrttStr".
        SharedPreferences sp = AppliContext.get()
                .getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("jrttStr", str);
        editor.commit();
    }

    /**
     * 获取今日头条 广告ID信息
     */
    public static String getSlotJrtt() {
        SharedPreferences sp = AppliContext.get()
                .getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        return sp.getString("jrttStr", "");
    }


    //设置年龄范围值，如>18岁
    public static void setAgeDate(String age) {
        // Stores the value as given; saveUserInfo passes the entity's age straight through.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Age_s", age);
        editor.commit();
    }

    //获取年龄范围值，如>18岁
    public static String getAgeDate() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        return sp.getString("Age_s", "");
    }

    //设置性别 如：男
    public static void setGenderDate(String gender) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A text label under "gender_s", separate from the int "gender" entry and GENDER_TYPE, so
        // updating one leaves the others unchanged.
        editor.putString("gender_s", gender);
        editor.commit();
    }

    //获取性别 如  男
    public static String getGenderDate() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        return sp.getString("gender_s", "");
    }

    //设置体重  如>40kg
    public static void setWeightDate(String weight) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Weight_s", weight);
        editor.commit();
    }

    //获取体重  如>40kg
    public static String getWeightDate() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        return sp.getString("Weight_s", "");
    }

    //设置身高
    public static void setHeightDate(String height) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Height_s", height);
        editor.commit();
    }

    //获取身高
    public static String getHeightDate() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        return sp.getString("Height_s", "");
    }

    //设置 随机字符串
    public static void setRandom(String random) {
        // Stored as given; getRandom returns "" until this has run.
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("Random", random);
        editor.commit();
    }

    //获取 随机字符串
    public static String getRandom() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("Random", "");
    }

    //设置 sesstion id
    public static void setSignSesstionId(String sessionId) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The literal equals SIGN_SESSIONID's value, so the constant and these methods name one
        // entry.
        editor.putString("sign_sessionid", sessionId);
        editor.commit();
    }

    //获取sesstion id
    public static String getSignSessionId() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        return sp.getString("sign_sessionid", "");
    }

    //设置 是否显示“首次登录”弹窗
    public static void setFirstLoginDIalog(boolean value) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_FIRST_LOGIN_DIALOG, value);
        editor.commit();
    }

    //获取 是否显示“首次登录”弹窗
    public static boolean getIsFirstLoginDialog() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to false until setFirstLoginDIalog stores true.
        return sp.getBoolean(IS_FIRST_LOGIN_DIALOG, false);
    }

    //获取UUID
    public static String getUUid() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        // A fresh random UUID is built on every call as the default, but a stored one wins;
        // setUUid then rewrites whichever came back, so the first call creates and persists the id
        // and later calls return the same string, each with a commit.
        String uuid = sp.getString("UUID", UUID.randomUUID()
                .toString());
        setUUid(uuid);
        return uuid;
    }

    //设置UUID
    public static void setUUid(String uuid) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("UUID", uuid);
        editor.commit();
    }

    //获取纬度
    public static String getLat() {
        String lat = Constant.param.lat;
        if (TextUtils.isEmpty(lat)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(
                    USER_SETTING, Context.MODE_PRIVATE);
            lat = sp.getString(LAT, "");
        }

        return lat;
    }

    //设置纬度
    public static void setLat(String lat) {
        // Empty input clears only memory; getLat then returns the last stored latitude.
        Constant.param.lat = TextUtils.isEmpty(lat) ? "" : lat;
        if (!TextUtils.isEmpty(Constant.param.lat)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(LAT, Constant.param.lat);
            editor.commit();
        }

    }

    //获取经度
    public static String getLon() {
        String lon = Constant.param.lon;
        if (TextUtils.isEmpty(lon)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(
                    USER_SETTING, Context.MODE_PRIVATE);
            lon = sp.getString(LON, "");
        }

        return lon;
    }

    //设置经度
    public static void setLon(String lon) {
        // Same rule as setLat: an empty longitude is not written, so getLon falls back to the old
        // stored value.
        Constant.param.lon = TextUtils.isEmpty(lon) ? "" : lon;
        if (!TextUtils.isEmpty(Constant.param.lon)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(LON, Constant.param.lon);
            editor.commit();
        }
    }

    //获取所在城市
    public static String getCity() {
        String city = Constant.param.city;
        if (TextUtils.isEmpty(city)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(
                    USER_SETTING, Context.MODE_PRIVATE);
            city = sp.getString(CITY, "");
        }

        return city;
    }

    //设置所在城市
    public static void setCity(String city) {
        Constant.param.city = TextUtils.isEmpty(city) ? "" : city;
        if (!TextUtils.isEmpty(Constant.param.city)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(CITY, Constant.param.city);
            editor.commit();
        }
    }

    //获取定位类型
    public static String getLocationType() {
        // Memory first, then the stored entry, default "".
        String locationType = Constant.param.locationType;
        if (TextUtils.isEmpty(locationType)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(
                    USER_SETTING, Context.MODE_PRIVATE);
            locationType = sp.getString(LOCATION_TYPE, "");
        }

        return locationType;
    }

    //设置开屏间隔，为0时取10
    public static void setSplashInvreval(long time) {
        // Zero becomes 10 and every other value, negatives included, is stored as given, e.g. 0
        // gives 10 and 5 stays 5.
        long sleepTime = time == 0 ? 10 : time;
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(SPLASH_INVREVAL, sleepTime);
        editor.commit();
    }

    //设置track id
    public static void setTrackId(Long trackId) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The Long is unboxed for putLong, so null throws NullPointerException and nothing is
        // committed.
        editor.putLong(TRACK_ID, trackId);
        editor.commit();
    }

    //设置terminal id
    public static void setTerminalId(Long terminalId) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Same unboxing as setTrackId: null throws before the commit.
        editor.putLong(TERMINAL_ID, terminalId);
        editor.commit();
    }

    //保存用户名称
    public static void saveUserInfoName(String userInfoName) {
        // Null is turned into "" before the commit, so passing null clears the stored name instead
        // of removing the key.
        if (userInfoName == null) {
            userInfoName = "";
        }

        AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE)
                .edit().putString(USER_INFRO_NAME, userInfoName).commit();
    }

    //获取是否是今日签到成功
    public static String getSignInIsDate() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        return sp.getString(SIGN_IN_ISTODAY, "");
    }

    //保存环境
    public static void saveEvnvironment(String environment) {
        if (environment == null) {
            environment = "";
        }

        // Null becomes "", which matches no enum name, so getEvnvironment then returns
        // NetConfig.sEnvironment.
        AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit().putString(ENVIRONMENT, environment).commit();
    }

    //获取环境
    public static NetConfig.Environment getEvnvironment() {
        // A missing entry is null here and skips the loop; a stored name is compared
        // case-sensitively with each constant's name(), and "" or an unknown name falls through to
        // NetConfig.sEnvironment.
        String name = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE).getString(ENVIRONMENT, null);
        if (name != null) {
            for (NetConfig.Environment environment : NetConfig.Environment
                    .values()) {
                if (environment.name().equals(name)) {
                    return environment;
                }
            }
        }
        return NetConfig.sEnvironment;
    }

    //获取APP_SECRET
    public static String getAppSecret() {
        // Constant.param.b first, then the "app_secret" entry, default "".
        String appSecret = Constant.param.b;
        if (TextUtils.isEmpty(appSecret)) {
            SharedPreferences sp = AppliContext.get().getSharedPreferences(
                    USER_SETTING, Context.MODE_PRIVATE);
            appSecret = sp.getString(APP_SECRET, "");
        }

        return appSecret;
    }

    //设置APP_SECRET
    public static void setAppSecret(String appSecret) {
        // Always writes, so an empty or null argument stores "" and clears the saved value.
        Constant.param.b = TextUtils.isEmpty(appSecret) ? "" : appSecret;
        SharedPreferences sp = AppliContext.get().getSharedPreferences(
                USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_SECRET, Constant.param.b);
        editor.commit();
    }

    //获取 oaid
    public static String getOaid() {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING,
                Context.MODE_PRIVATE);
        // No memory mirror: always read from the file, default "".
        return sp.getString(OAID, "");
    }

    //设置 oaid
    public static void setOaid(String oaid) {
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes the argument unchanged; with null the entry is removed and getOaid returns "".
        editor.putString(OAID, oaid);
        editor.commit();
    }
}
