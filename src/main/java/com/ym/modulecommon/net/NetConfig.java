/*
 * Holds endpoint base URLs in mutable static fields and relative endpoint paths as constants
 * grouped in nested classes. The six base fields are empty strings until setBase_Url runs, which
 * records the environment and fills them all from one branch per environment; a non-empty
 * waimai.server system property then replaces every one with that value. sEnvironment starts as
 * STANDBY, but that default alone fills no URL.
 */
package com.ym.modulecommon.net;

public class NetConfig {

    public static class Novel {
        /**
         * Computed once when Novel is first loaded, since BASE_FEED_URL is not a compile-time
         * constant; loading it before setBase_Url yields just "app/v1/novel/info", and later
         * environment changes never update it.
         */
        public static final String NOVEL_INIT_URL = BASE_FEED_URL + "app/v1/novel/info";
    }


    public enum Environment {
        DEV, TEST, PRODUCT, STANDBY
    }

    /**
     * Reflects only the last setBase_Url argument; its default says nothing about whether the URL
     * fields were filled.
     */
    public static Environment sEnvironment = Environment.STANDBY;

    public static String BASE_WEB_URL = "";
    public static String BASE_URL = "";
    public static String BASE_NEW_URL = "";
    public static String BASE_FEED_URL = "";
    /**
     * Fixed production user host, copied into BASE_URL only by the PRODUCT branch.
     */
    public static final String URL_USER_BASE = "https://api.appservice.example/";

    public static String BASE_AD_URL = ""; //广告地址
    /**
     * 埋点用到的接口地址
     */
    public static String URL_REPORT_BASE = "";// 上报地址



    /**
     * Assigns sEnvironment before switching, so a null argument is stored and then the switch
     * throws NullPointerException with every URL left unchanged. Repeat calls overwrite all six
     * fields each time.
     */
    public static void setBase_Url(Environment mEnironment) {
        sEnvironment = mEnironment;

        switch (sEnvironment) {
            case PRODUCT:
                BASE_URL = URL_USER_BASE;   //正式域名
                BASE_WEB_URL = "https://www.appservice.example/";
                BASE_NEW_URL = "https://newapi.appservice.example/";
                BASE_FEED_URL = "https://feedapi.appservice.example/";
                BASE_AD_URL = "https://bs.appservice.example/";
                URL_REPORT_BASE = "https://report.appservice.example/";
                break;
            case TEST:
                BASE_URL = "https://sandbox.appservice.example/";//沙箱测试 环境
                BASE_WEB_URL = "https://www.appservice.example/";
                BASE_NEW_URL = "http://newapi.appservice.example/";
                BASE_FEED_URL = "http://feedapi.appservice.example/";
                BASE_AD_URL = "https://bs.appservice.example/";
                URL_REPORT_BASE = "http://report.appservice.example/";
                break;
            case STANDBY:
                BASE_URL = "http://www.standbyhost.example/";
                BASE_WEB_URL = "http://www.standbyhost.example/";
                BASE_NEW_URL = "http://www.standbyhost.example/";
                BASE_FEED_URL = "http://www.standbyhost.example/";
                BASE_AD_URL = "http://www.standbyhost.example/";
                URL_REPORT_BASE = "http://www.standbyhost.example/";
                break;
            case DEV:
            // DEV shares its branch with default, so both get these test hosts.
            default:
                BASE_URL = "http://apitest.appservice.example/";//测试环境
                BASE_WEB_URL = "http://www.appservice.example:8888/";//h5测试环境
                BASE_NEW_URL = "http://newapitest.appservice.example/";
                BASE_FEED_URL = "http://feedapitest.appservice.example/";
                BASE_AD_URL = "https://bstest.appservice.example/";  //测试广告地址
                URL_REPORT_BASE = "http://reporttest.appservice.example/";  //测试上报地址
                break;

        }
        // -Dwaimai.server=http://127.0.0.1:<port>/ points every base URL at that server (the stand-in in stubs/).
        String server = System.getProperty("waimai.server");
        // An empty property counts as unset, keeping the environment's URLs.
        if (server != null && !server.isEmpty()) {
            // Chained assignment gives all six fields the same string, overriding whichever
            // environment branch ran.
            BASE_URL = BASE_WEB_URL = BASE_NEW_URL = BASE_FEED_URL = BASE_AD_URL = URL_REPORT_BASE = server;
        }
    }


    /**
     * 广告相关
     */
    public static class Ad {

        /**
         * 上报事件
         */
        public static final String URL_EVENT = "logCollection/log/v1/userLogCollection";


        //锁屏红包
        public static final String URL_Lock_AD_Money = "lock_screen_red_envelope";


        /**
         * 打开广告状态
         */
        public static final String URL_AD_GET_STATUS = "app/v2/novel/getAdStatusNew";


        /**
         * 获取广告
         */
        public static final String URL_GET_ADS_V3 = "v4/ads";
        /**
         * Like the other Ad paths apart from the coin-submit one, this has no leading slash, so
         * Retrofit appends it to the base URL's path.
         */
        public static final String URL_GET_AD_CACHE_V1 = "v1/ad/init";


        /**
         * 提交金币
         */
        public static final String URL_AD_NEW_GET_STATUS = "/app/v2/task/kkz/storeCoin";

    }


    /**
     * 提现
     */
    public static class Withdraw {


    }

    /**
     * 首页
     */
    public static class Home {


    }


    /**
     * 用户注册登录及信息获取
     */
    public static class User {

        /**
         * 获取用户信息
         */
        public static final String URL_USER_GET_USERINFO_ = "app/v1/location/user/info";

        /**
         * Unlike Ad.URL_AD_NEW_GET_STATUS, which starts with a slash and so resolves from the host
         * root in Retrofit, this path is appended to the base URL's path.
         */
        public static final String URL_TASK_ADD_COINS = "app/v2/novel/storeCoin";//提交金币领取记录

        /**
         * 用户注册
         */
        public static final String URL_DEVEICE_LOGIN_ = "app/v1/auth/tourist-login";

        /**
         * 游客转微信
         */
        public static final String URL_USER_BINDWX = "app/v1/auth/wxLogin";

        /**
         * 查询是否绑定提现微信
         */
        public static final String URL_USER_ISBINDWITHDRAWWX = "app/v1/novel/isBindWithdrawWx";


    }
}
