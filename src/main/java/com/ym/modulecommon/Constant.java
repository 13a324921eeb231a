/*
 * String keys and shared mutable values used to build report and log parameters. The top-level
 * constants and the nested Device class map each key name to an identical string. The nested param
 * class holds static values that any code in the process can read and overwrite. A few of these
 * values are read from the device when the class initializes, and most start as empty strings.
 * BaseFragment reads param.ReportSessionId for its page_status events.
 */
package com.ym.modulecommon;

import android.os.Build;

import com.ym.library.utils.PhoneUtils;

public class Constant {

    /**
     * Each top-level constant's value is exactly its own name, so a key can be used wherever its
     * string is expected.
     */
    public static final String carrier = "carrier";
    public static final String aid = "aid";
    public static final String imei = "imei";
    public static final String cv = "cv";
    public static final String source = "source";
    public static final String vc = "vc";
    public static final String imsi = "imsi";
    public static final String gender = "gender";
    public static final String svn = "svn";
    public static final String vn = "vn";
    public static final String model = "model";
    public static final String ntt = "ntt";
    public static final String mitoken = "mitoken";
    public static final String pkg = "pkg";
    public static final String h = "h";
    public static final String md5 = "md5";
    public static final String demd5 = "demd5";
    public static final String city = "city";
    public static final String mac = "mac";
    public static final String ssid = "ssid";
    public static final String device = "device";
    public static final String token = "token";
    public static final String platform = "platform";
    public static final String type = "type";
    public static final String vendor = "vendor";
    public static final String ua = "ua";
    public static final String w = "w";
    public static final String env = "env";
    public static final String locationtype = "locationtype";
    public static final String lon = "lon";
    public static final String lat = "lat";
    public static final String rpid = "rpid";//页面访问timeid

    //web日志上传公共参数

    public static class Device {
        /**
         * Device repeats many top-level keys and adds oaid, ip, uid and ts, which have no
         * top-level counterpart. The notes on each line say which fields the receiver requires.
         */
        public static final String locationtype = "locationtype";//定位类型 有定位时必填
        public static final String cv = "cv";//安卓版本 必填
        public static final String h = "h";//屏幕高度  必填
        public static final String w = "w";//屏幕宽度 必填
        public static final String lon = "lon";//经度
        public static final String lat = "lat";//纬度
        public static final String source = "source";//渠道号 必填
        public static final String vendor = "vendor";//手机品牌 必填
        /**
         * This is the only key whose note describes a fallback value instead of a meaning.
         */
        public static final String oaid = "oaid";//如果oaid为空则oaid传imei
        public static final String vc = "vc";//versionCode 必填
        public static final String platform = "platform";//1:android  2;ios 3:web 必填
        public static final String carrier = "carrier";//运营商 必填
        public static final String vn = "vn";//versionName 必填
        public static final String device = "device";//手机型号 必填
        public static final String ip = "ip";//ip 必填
        public static final String city = "city";//城市 必填
        public static final String mac = "mac";//网卡 必填
        public static final String imei = "imei";//手机设备id 必填
        public static final String ua = "ua";//user-agent 必填
        public static final String ntt = "ntt";//网络类型 必填
        public static final String uid = "uid";//用户id  未登录不传
        public static final String token = "token";//用户token  未登录不传
        public static final String pkg = "pkg";//包名 作唯一标示不能为空
        public static final String imsi = "imsi";//imsi 必填
        public static final String ssid = "ssid";//ssid 必填
        public static final String model = "model";//手机型号 必填
        public static final String svn = "svn";//系统版本号 必填
        public static final String env = "env";//默认值填0   0：生产  1：测试  2：预发布  3：小环境测试
        public static final String ts = "ts";//时间戳 必填
        public static final String aid = "aid";//andriodid 必填
    }

    /**
     * These fields are static and not final, so they act as one process-wide store with no
     * locking. A value written by one caller is seen by every later reader.
     */
    public static class param {
        //共通参数
        //后台的秘钥
        public static String a = "YOUR_KEY_A";//APP密钥
        public static String appLs = "YOUR_APP_LS";//生成凭据
        public static String appkey = "YOUR_APP_KEY";
        //接入方的凭据
        public static String b = "YOUR_KEY_B";
        //上传环境
        public static String env = "";
        /**
         * Apart from the fields filled from Build and PhoneUtils, the strings start empty, so an
         * unset field is sent as "" rather than null.
         */
        public static String md5 = "";
        //用户登陆的token
        public static String token = "";
        //用户ID
        public static String uid = "";
        //app包名
        public static String mPacketName = PhoneUtils.INSTANCE.getAppPackage();
        /**
         * Captured once at class initialization and never refreshed.
         */
        public static String vendor = Build.MANUFACTURER;
        //系统版本号
        public static String svn = "" + Build.VERSION.SDK_INT;
        //设备唯一号
        public static String androidId = "";

        public static String carrier = "";
        public static String h = "";
        public static String w = "";
        public static String model = "";
        public static String source = "";
        public static String vc = "";
        public static String vn = "";
        public static String device = "";


        public static String mac = "";
        public static String imei = "";
        public static String ua = "";
        public static String ntt = "";
        public static String userAgent = "";
        public static String imsi = "";
        public static String ssid = "";

        /**
         * The only numeric field here; it defaults to 0 while the others default to "".
         */
        public static int gender = 0;


        /**
         * Holds no value until something assigns it.
         */
        public static String sec_desc = "";
        /**
         * 纬度
         */
        public static String lat = "";
        /**
         * 经度
         */
        public static String lon = "";
        /**
         * 城市
         */
        public static String city = "";
        /**
         * 定位类型
         */
        public static String locationType = "";

        /**
         * Stays "" until assigned, so page_status events sent before then carry an empty session
         * id.
         */
        public static String ReportSessionId = "";
    }
}
