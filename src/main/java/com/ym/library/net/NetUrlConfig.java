/*
 * Holds the app's server endpoint strings as public static fields, grouped into nested classes by
 * feature area. Most values are relative paths with no scheme or host. A few in Other and H5 are
 * complete http or https URLs, and Novel builds one from NetConfig's base. The nested classes
 * share no state. The only mutable values are the non-final statics in Other and H5, which any
 * code can reassign at runtime.
 */
package com.ym.library.net;

import com.ym.modulecommon.net.NetConfig;

/**
 * The final String fields initialised from a literal are compile-time constants, which Java copies
 * into every class that reads them, so changing such a value means rebuilding those readers too.
 */
public class NetUrlConfig {
    /**
     * Holds the same string as Ad.URL_GET_ADS_V3, but the two are separate fields, so editing one
     * leaves the other as it was.
     */
    public static final String URL_GET_ADS_V3 = "v3/ads";

    /**
     * Most paths here use the api/v1 prefix; URL_AD_NEW_GET_STATUS and URL_AD_GET_STATUS use
     * app/v2 paths instead.
     */
    public static class Ad {
        public static final String URL_AD_GETADS = "api/v1/ad/getAds";
        public static final String URL_GET_ADS_V3 = "v3/ads";
        public static final String URL_AD_SOGOUCFG = "api/v1/cfg/getSougouCfg";
        /**
         * Begins with a slash, unlike every other path in Ad; keep this in mind when comparing or
         * joining paths.
         */
        public static final String URL_AD_NEW_GET_STATUS = "/app/v2/task/kkz/storeCoin";
        public static final String URL_AD_GET_STATUS = "app/v2/novel/getAdStatusNew";
        public static final String URL_AD_UPLOAD = "api/v1/report/adLog";
        public static final String URL_USER_UPLOAD = "api/v1/report/uLog";
        public static final String URL_AD_CLOUDCONFIG="api/v1/cloudconfig";
        public static final String URL_AD_GET_AD_SHARE="api/v1/ad/getShareAds";
        //锁屏广告奖励
        public static final String URL_Lock_AD_Money = "lock_screen_red_envelope";

        //神评论获取广告接口
        public static final String URL_AD_GETADSEXT ="api/v1/ad/getAdsExt";
        public static final String URL_NEWS_FEEDADLIST ="api/v1/info/feedAdList";
    }

    /**
     * Task's award paths repeat strings used in News, so changing one copy does not update the
     * others.
     */
    public static class Task {
        public static final String TASK_URL = "app/v2/novel/taskListWithStat";
        /**
         * Holds the same string as URL_WATER_DRINK_COMMON_AWARD below and as
         * News.URL_NEW_TYPE_ADD_COIN.
         */
        public static final String URL_TASK_COMMON = "app/v2/common/award";

        public static final String URL_TASK_BUBBLELIST = "app/v1/step/bubbleListV2";
        public static final String URL_TASK_AWARDDAILYUSERTASK = "app/v1/task/awardDailyUserTask";
        public static final String URL_TASK_BEGINNEW = "app/v1/task/beginNewUserTask";
        public static final String URL_TASK_QUERYTASK = "api/v1/userTask/getAdStatus";

        //连续签到的接口
        public static final String URL_TASK_GETSIGNLIST = "api/v1/signIn/getSignRecords";

        //签到
        public static final String URL_TASK_SIGNIN = "app/v4/sign/signIn";

        //签到翻倍
        public static final String URL_TASK_SIGNINDOUBLING = "app/v2/common/award/doublingAward";
        /**
         * The next two fields extend this path with /receive and /history, so renaming the base
         * means editing all three.
         */
        public static final String URL_SLOT_MACHINE = "app/v1/activity/slot-machine";
        public static final String URL_SLOT_MACHINE_RECEIVE = "app/v1/activity/slot-machine/receive";
        public static final String URL_SLOT_MACHINE_RECEIVE_HISTORY = "app/v1/activity/slot-machine/history";


        /**
         * Differs from Main.URL_INITSHARE, which lives under app/v1/pigbox, so qualify the field
         * by its nested class when using it.
         */
        public static final String URL_INITSHARE = "app/v1/pupil/initShare";

        public static final String URL_DIRECTPROFITLOG = "app/v1/pupil/directProfitLog";
        public static final String URL_ACTIVEPROFITLOG = "app/v1/pupil/activeProfitLogV2";
        public static final String URL_UPGRADEPROFITLOG = "app/v1/pupil/upgradeProfitLogV2";
        public static final String URL_MYTEAM = "app/v1/pupil/myTeam";
        /**
         * Differs from Mall.URL_RANKING even though the field name is the same.
         */
        public static final String URL_RANKING = "app/v1/pupil/rankingV2";

        public static final String URL_PROFITINFO = "app/v1/pupil/profitInfo";

        public static final String URL_STEP_PRIZE_DRAW = "app/v2/novel/stepPrizeDraw";

        public static final String URL_MINUS_CARD = "app/v2/novel/minusCard";

        public static final String URL_PRIZE_DRAW = "app/v2/novel/prizeDrawV2";

        public static final String URL_PRIZE_DRAW_INFO = "app/v2/novel/prizeDrawInfo";


        /**
         * This field and URL_DOUBLE_COLOR_BALL_DRAW begin with a slash, while
         * URL_DOUBLE_COLOR_BALL_SAVE, under the same colorBall prefix, does not.
         */
        public static final String URL_DOUBLE_COLOR_BALL_RESULT = "/app/v1/gs/colorBall/result";

        public static final String URL_DOUBLE_COLOR_BALL_DRAW = "/app/v1/gs/colorBall/draw";

        public static final String URL_DOUBLE_COLOR_BALL_SAVE = "app/v1/gs/colorBall/saveUserSelectBall";

        // 喝水领金币列表
        public static final String  URL_WATER_DRINK_SCRATCH_LIST = "app/v3/scratch-card/list";

        // 喝水领金币 每日刮奖
        public static final String  URL_WATER_DRINK_SCRATCH = "app/v3/scratch-card";

        // 公共奖励领取
        public static final String  URL_WATER_DRINK_COMMON_AWARD = "app/v2/common/award";

    }

    /**
     * Entries up to URL_ORElOGlIST mostly sit under app/v1/ore, and from URL_INFO on under
     * app/v1/smelt; URL_REPORTING, URL_WXLOGIN and URL_MULTIPLE fall outside both prefixes.
     */
    public static class Mining {
        public static final String URL_LIST = "app/v1/ore/listV2";
        public static final String URL_REPORTING = "app/v1/homepage/reporting";
        public static final String URL_TOACCEPT = "app/v1/ore/toAcceptV2";
        public static final String URL_UPDATEINFO = "app/v1/ore/updateInfo";
        public static final String URL_SELL = "app/v1/ore/sell";
        public static final String URL_SELLNO = "app/v1/ore/sellNo";
        public static final String URL_NEWUSERSELL = "app/v1/ore/newUserSell";
        public static final String URL_PRICELIST = "app/v1/ore/priceList";
        /**
         * URL_RECEIVE and URL_RECEIVEV2 are separate endpoints, and Main.URL_RECEIVE is a third,
         * different path.
         */
        public static final String URL_RECEIVE = "app/v1/ore/receive";
        public static final String URL_RECEIVEV2 = "app/v1/ore/receiveV2";
        public static final String URL_NOWFPGA = "app/v1/ore/nowFpga";
        public static final String URL_FPGALIST = "app/v1/ore/fpgaList";
        public static final String URL_FPGAUPGRADE = "app/v1/ore/fpgaUpgrade";
        public static final String URL_ISNEWUSER = "app/v1/ore/isNewUser";
        public static final String URL_WXLOGIN = "app/v1/auth/wxLogin";
        public static final String URL_ORElOGlIST = "app/v1/ore/oreLogList";
        //熔炼接口
        public static final String URL_INFO = "app/v1/smelt/info";
        /**
         * Main has fields with these same names that point under app/v1/pigbox instead.
         */
        public static final String URL_BOXINFO = "app/v1/smelt/boxInfo";
        public static final String URL_BUBBLEINFO = "app/v1/smelt/bubbleInfo";
        public static final String URL_SMELTFRAGMENT = "app/v1/smelt/smeltFragment";
        public static final String URL_SMELT_RECEIVE = "app/v1/smelt/receive";
        public static final String URL_Log = "app/v1/smelt/log";
        /**
         * Uses an app/v3 common award path, not the app/v2 one used in Task and News.
         */
        public static final String URL_MULTIPLE = "app/v3/common/award/multiple";
    }

    /**
     * Spans three prefixes: app/v1/answer, app/v1/bonus and app/v1/pigbox.
     */
    public static class Crush {
        public static final String URL_CLOCK_LIST = "app/v1/answer/clockList";
        public static final String URL_NOMAL_CRUSH_LIST = "app/v1/answer/wd_list";
        public static final String URL_NOMALCRUSH_LIST = "app/v1/answer/do_wd";
        public static final String URL_EVERY_CRUSH_LIST = "app/v1/answer/wdTaskList";
        public static final String URL_EVERYCRUSH_LIST = "app/v1/answer/do_wd_everyDay";
        public static final String URL_UPGRADECRUSH_LIST = "app/v1/pigbox/do_wd_sign";
        public static final String URL_EVERY_RED_LIST = "app/v1/bonus/list";
        public static final String URL_CRUDH_LIST = "app/v1/pigbox/wd_history";
    }

    /**
     * These invitation-code paths sit under app/v1/pigbox; User has similarly named fields under
     * app/v1/ore.
     */
    public static class Usear {
        public static final String URL_USRER_INFo = "app/v1/pigbox/myInfo";
        public static final String URL_IS_INVITATION = "app/v1/pigbox/check_invitation_code";
        public static final String URL_WRITE_INVITATION = "app/v1/pigbox/write_invitation_code";
    }

    public static class MainTask {
        public static final String URL_MAIN_TASK = "app/v1/task/list";
        public static final String URL_MAIN_RECEIVER_2 = "app/v1/game/pigbox/taskReward";
        public static final String URL_MAIN_TODAY_TASK = "app/v1/game/pigbox/taskList";
    }

    /**
     * Every path here starts with app/v1/pigbox, most of them under its shop segment.
     */
    public static class Mall {
        public static final String URL_GETRECEIVER = "app/v1/pigbox/hongbao/receive";
        public static final String URL_MY_ADDRESS = "app/v1/pigbox/shop/address";
        public static final String URL_SAVE_ADDRESS = "app/v1/pigbox/shop/update_address";
        public static final String URL_PAY = "app/v1/pigbox/shop/buy";
        public static final String URL_LOTMALL_LIST = "app/v1/pigbox/shop/list";
        public static final String URL_HISTORY_LIST = "app/v1/pigbox/shop/order";
        public static final String URL_PLAYER_POSTING = "app/v1/pigbox/shop/order_show";
        public static final String URL_TASK_LIST = "app/v1/pigbox/upgradeList";
        public static final String URL_RANKING = "app/v1/pigbox/ranking";
        public static final String URL_RANKING_YESTODAY = "app/v1/pigbox/ranking_yesterday";
        public static final String URL_SIGN_LIST = "app/v1/pigbox/signList";

    }


    /**
     * Mostly app/v1/pigbox paths plus answer and collect-card groups; URL_VERSION and
     * URL_EXCEPTION_REPORT sit outside pigbox.
     */
    public static class Main {
        public static final String URL_RECEIVE = "app/v1/pigbox/receive";
        public static final String URL_MAMMONLIST = "app/v1/pigbox/mammon/list";
        public static final String URL_MAMMONTURN = "app/v1/pigbox/mammon/turn";
        public static final String URL_BOXINFO = "app/v1/pigbox/boxInfo";
        public static final String URL_BUBBLEINFO = "app/v1/pigbox/bubbleInfo";
        public static final String URL_REPLACE = "app/v1/pigbox/friend/replace";
        public static final String URL_INITSHARE = "app/v1/pigbox/initShare";
        public static final String URL_VERSION = "app/v1/version";
        public static final String URL_GET_TURNTABLE="app/v1/pigbox/mammon/turnV2";
        public static final String URL_EXCEPTION_REPORT="app/v1/game/exception_report";
        public static final String URL_RECEIVEHONGBAO="app/v1/pigbox/receiveHongBao";//分享领取红包

        public static final String URL_RECEIVEGOLD="app/v1/pigbox/receiveCoin";//分享领取金币

        //答题
        public static final String URL_ANSWER_QUESTION = "app/v1/answer/answer";
        public static final String URL_QUESTION_LIST = "app/v1/answer/questionList";
        public static final String URL_WATCH_ADS = "app/v1/answer/watchAds";
        public static final String URL_PROGRESS_LIST = "app/v1/answer/progress";
        public static final String URL_LOOK_RECOVER = "app/v1/answer/resurrection";
        public static final String URL_HOMEPAGE_USERINFO = "app/v1/answer/home";//homepage用户的答题信息
        //集卡
        public static final String URL_COLLECT_CARD = "app/v1/collect-card/list";
        /**
         * The collect-card entries share URL_COLLECT_CARD's prefix, app/v1/collect-card, and
         * differ only in the last segment.
         */
        public static final String URL_COLLECT_CARD_ADV = "app/v1/collect-card/adv";
        public static final String URL_COLLECT_CARD_ADV_PUT_OR_ADD = "app/v1/collect-card/advPutOrAdd";
        public static final String URL_COLLECT_CARD_AUTOMATIC = "app/v1/collect-card/automatic";
        public static final String URL_COLLECT_CARD_OPEN = "app/v1/collect-card/open";
        public static final String URL_COLLECT_CARD_PUT = "app/v1/collect-card/put";


    }

    /**
     * Mixes app/v1/gs and app/v2/game paths; URL_USER_WD_HISTORY here is a different path from
     * User.URL_USER_WD_HISTORY.
     */
    public static class Withdraw {
        public static final String URL_USER_GS_DO_LOTTERY_WD = "app/v2/game/lottery_wd";

        public static final String URL_USER_WD_HISTORY = "app/v1/gs/wd/history";

        public static final String URL_USER_GS_COIN2CASH = "app/v1/gs/coin2cash";
        public static final String URL_USER_WITHDRA_LIST = "app/v1/gs/withdraw/config";
        public static final String URL_USER_GS_DO_WD = "app/v1/gs/do_wd";

        public static final String URL_USER_MIND = "app/v1/gs/mind";

        public static final String URL_USER_GUESSMUSIC_LOTTERY = "app/v1/gs/guessMusic/lottery";

        public static final String URL_USER_LOTTERY_CONFIG = "app/v1/gs/lottery/config";
        public static final String URL_USER_LOTTERY_RESULT = "app/v1/gs/lottery/result";

        public static final String URL_USER_GS_PAGE_INFO = "app/v1/gs/gs_page_info";
    }

    /**
     * Mostly app/v1/ore paths, plus a few under app/v1/auth, app/v1/location, app/v1/gs and the
     * novel segments.
     */
    public static class User {
        /**
         * 游客登录接口
         */
        public static final String URL_DEVEICE_LOGIN_ = "app/v1/auth/tourist-login";
        public static final String URL_TASK_ADD_COINS = "app/v2/novel/storeCoin";

        public static final String URL_USER_GET_USERINFO = "app/v1/location/user/info";
        public static final String URL_USER_COIN2CASH_CHECK = "app/v1/gs/coin2cash_check";

        public static final String URL_USER_DO_WD = "app/v1/ore/do_wdV2";


        public static final String URL_USER_WDRESULT = "app/v1/ore/wd_result";
        public static final String URL_USER_ORE_MYINFO = "app/v1/ore/myInfo";
        public static final String URL_USER_WD_HISTORY = "app/v1/ore/wd_history";
        public static final String URL_USER_CHECK_ID = "app/v1/ore/check_id";
        public static final String URL_USER_WALLET = "app/v1/ore/user_wallet";

        public static final String URL_USER_CHECK_INVITATION_CODE = "app/v1/ore/check_invitation_code";

        public static final String URL_USER_WRITE_INVITATION_CODE = "app/v1/ore/write_invitation_code";

        /**
         * 绑定提现微信号
         */
        public static final String URL_USER_WITHDRAW_BIND_WX = "app/v2/novel/setWithdrawWx";

        /**
         * Begins with a slash and uses app/v1/novel, while URL_USER_WITHDRAW_BIND_WX above uses
         * app/v2/novel without a slash.
         */
        public static final String URL_USER_ISBINDWITHDRAWWX = "/app/v1/novel/isBindWithdrawWx";

    }

    /**
     * Both award fields reuse strings from Task; only URL_NEW_TYPE_AWARD_DATA is unique to this
     * group.
     */
    public static class News {
        public static final String URL_NEW_TYPE_AWARD_DATA = "app/v2/info/getTypeAwardData";

        public static final String URL_NEW_TYPE_ADD_COIN = "app/v2/common/award";

        public static final String URL_NEW_TYPE_ADD_COIN_DOUBLE = "app/v2/common/award/doublingAward";


    }

    public static class Novel {
        /**
         * The only field built from another class's value: NetConfig.BASE_FEED_URL with the novel
         * info path appended. Its value is fixed once this class is initialised, so any later
         * change to that base does not reach it.
         */
        public static final String NOVEL_INIT_URL = NetConfig.BASE_FEED_URL + "app/v1/novel/info";
    }

    /**
     * Mixes complete URLs with relative paths; the non-final fields can be replaced at runtime,
     * while the final ones are fixed.
     */
    public static class Other {
        /**
         * Non-final, so any code may overwrite it; nothing in this class reads it.
         */
        public static String big_award = "";

        public static String PRIVACY_PROTOCOL_URL = "http://docs.example/sspapiNovel/su/custom/guazixiaoshuoapp/privacy.html";
        public static final String USER_PROTOCOL_URL = "http://docs.example/sspapiNovel/su/custom/guazixiaoshuoapp/user.html";
        public static String ABOUT_US_URL = "http://docs.example/sspapiNovel/su/custom/guazixiaoshuoapp/aboutMe.html";
        /**
         * Starts with the same value as PRIVACY_PROTOCOL_URL, but the two are separate fields, so
         * reassigning one leaves the other unchanged.
         */
        public static String FENLEI_URL = "http://docs.example/sspapiNovel/su/custom/guazixiaoshuoapp/privacy.html";
        public static String HELP_AND_FEEDBACK_URL = "http://docs.example/sspapiNovel/su/custom/guazixiaoshuoapp/help.html";
        /**
         * A relative path, unlike the complete URLs around it.
         */
        public static final String URL_EVENT = "logCollection/log/v1/userLogCollection";
        public static final String APP_CONFIG = "app/v1/novel/lua";

        /**
         * A complete URL that already carries a query parameter, so any further parameter must be
         * appended with '&', not '?'.
         */
        public static final String INIT_URL = "http://feed.example/app/v1/novel/info?appKey=YOUR_APP_KEY";

    }

    /**
     * Every field here is non-final. The seven declared without an initializer hold null until
     * something assigns them, and nothing in this class does, so readers must handle null.
     */
    public static class H5 {
        public static String HEALTH_REPORT;
        public static String HEALTH_REPORT_HISTORY;
        public static String MAKE_MONEY;
        public static String WEB_URL_GLOD_DETAIL;
        public static String WEB_URL_CHANGE_DETAIL;
        public static String WEB_URL_WITHDRAW_MATTERS_NEED;

        /**
         * Uses https, with a different host and path segment from the http addresses in Other.
         */
        public static String WEB_URL_ABOUT_US = "https://static.example/sspapiNovel/su/custom/yiwandaren/aboutMe.html";
        public static String WEB_URL_PRIVACY = "https://static.example/sspapiNovel/su/custom/woyaosongwaimai/privacy.html";//隐私政策
        public static String WEB_URL_USER = "https://static.example/sspapiNovel/su/custom/woyaosongwaimai/user.html";//用户协议

        public static String WEB_URL_READ_HELP = "";//签到帮助
        public static String WEB_URL_FEEDBACK;//意见反馈

    }
}
