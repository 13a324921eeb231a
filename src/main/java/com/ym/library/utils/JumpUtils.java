/*
 * Opens the app's screens: almost every method asks the RounterApi router from RounterBus for an
 * Intent, sometimes adds extras, and starts it from AppliContext.get() with
 * FLAG_ACTIVITY_NEW_TASK. Failures never reach the caller; some methods show a toast asking the
 * user to update the app, and the rest fail silently. adJump is the dispatcher that maps a
 * NewsEntity to one of these jumps, or to an event log, using its opentype, incentive_level, sid
 * and appmodel_id. isLogin reads the stored token, uid and user info from SettingPreference and
 * wipes all three when any one is missing.
 */
package com.ym.library.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ym.library.NewsEntity;
import com.ym.library.module.ShaveListEntity;
import com.ym.library.router.RounterApi;
import com.ym.modulecommon.AppliContext;
import com.ym.modulecommon.module.UserInfoEntity;
import com.ym.modulecommon.router.RounterBus;
import com.ym.modulecommon.utils.SettingPreference;

/**
 * 类介绍： activity 跳转工具类
 */
public class JumpUtils {
    /**
     * activity 的公共跳转
     */
    public static void activityJump(Intent intent) {
        // Any exception here, such as the router or startActivity throwing, is caught and dropped,
        // so a failed jump does nothing and shows nothing.
        try {
            // addFlags ORs this flag into the flags the caller already set instead of replacing
            // them. The flag lets startActivity succeed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * h5的跳转
     */
    public static void h5Jump(String title, String url, boolean isNew) {
        try {
            // isNew is passed straight to the router, which decides what it means. This method
            // adds no extras of its own.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityWeb(title, url, isNew);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
            // On any failure, for example when the router cannot build this screen, the user sees
            // a toast asking them to update the app instead of a crash.
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    /**
     * 搜搜通过首页跳转
     */
    public static void gatherJump(String url,
                                  String title,
                                  String slot_id,
                                  String sid,
                                  String alert,
                                  String alertRenderType,

                                  String timeTrigger,
                                  String delay,
                                  String deep_url_re,
                                  String incentive_level,

                                  boolean sou,
                                  String tanxAdtype,
                                  String tanxV_imptk) {
        try {
            // All thirteen arguments go to the router in the same order as this method's
            // parameters. No extras are added here, so the target screen reads only what the
            // router's intent carries.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityGather(url, title, slot_id, sid, alert, alertRenderType, timeTrigger, delay, deep_url_re, incentive_level, sou, tanxAdtype, tanxV_imptk);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
            // Same fallback as h5Jump: a toast asking the user to update the app.
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    /**
     * 搜搜通过首页跳转
     */
    public static void starlistJump(String url,
                                    String title,
                                    String slot_id,
                                    String sid

    ) {
        try {
            // Only four values go to the router here. Failures produce the same update toast.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentActivityStarList(url, title, slot_id, sid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    /**
     * Opens the video screen that the router builds for opentype. If the intent cannot be built or
     * started, the user gets the update toast.
     */
    public static void baiduVideoJump(String opentype) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentBaiduVideo(opentype);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    /**
     * 立即提现的跳转
     */
    public static void withdrawCash() {
        try {
            // Takes no arguments, so everything the withdrawal screen needs must come from the
            // router's intent or from the screen itself.
            Intent intent = RounterBus.getRounter(RounterApi.class).getWithDrawCash();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    /**
     * 权限设置界面
     */
    public static void dialogPermissionSettings(Activity activity, int requestCode, String text1, String text2, boolean isNewUser) {
        try {
            // NEW_TASK is not added here, because this intent is started from the caller's
            // Activity and the result should come back to that Activity.
            Intent intent = RounterBus.getRounter(RounterApi.class).getDialogPermission();
            intent.putExtra("text1", text1);
            intent.putExtra("text2", text2);
            intent.putExtra("isNewUser", isNewUser);
            // The result is delivered to activity.onActivityResult with the same requestCode. If
            // activity is null, the exception is caught and the update toast is shown.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Utils.showToast(AppliContext.get(), "该版本暂不支持，请更新版本！");
        }
    }

    /***
     * 判断是否已经登录 如果未登录则清空本地登录信息
     */

    public static boolean isLogin(Boolean pined) {
        // The pined argument has no effect on the result, which depends only on the three stored
        // values read below.
        String token = SettingPreference.getToken();
        Log.i("TAG", "isLogin");
        String uid = SettingPreference.getUid();
        UserInfoEntity userInfoData = SettingPreference.getUserInfoData();
        // TextUtils.isEmpty treats null and "" the same. Example: the token is present but uid is
        // "", so uid, token and user info are all cleared and the method returns false. With all
        // three present, nothing is written and it returns true.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(uid) || userInfoData == null) {
            SettingPreference.setUid("");
            SettingPreference.setToken("");
            SettingPreference.saveUserInfo(null);
            return false;
        } else {
            return true;
        }
    }

    /**
     * This method and the plain jump methods after it swallow failures without a toast, so a
     * screen that cannot open gives no feedback at all.
     */
    public static void jumpSettingActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentSetting();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpMyActivity(int myCoins) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentMy();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Putting the extra after addFlags makes no difference, because the intent is only
            // read when startActivity runs.
            intent.putExtra("myCoins", myCoins);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpMyMoneyActivity(int myCoins) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentMyMoney();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Uses the same "myCoins" key as jumpMyActivity, so both target screens read the coin
            // count the same way.
            intent.putExtra("myCoins", myCoins);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpWithdrawalsRecordActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentSWithdrawalsRecord();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpDiamonCrashActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentDimoneCrash();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpTaskCrashActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentTaskCrash();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpCoinCrashActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentCoinCrash();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpLuckDrawActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentLuckyDraw();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpSlotMachineActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentSlotMachine();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpShaveActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentShave();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpTaskActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentTask();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpReadH5Activity(String url, String title, String slotid, String sid) {
        try {
            //文章详情
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentReadH5(url, title, slotid, sid);
            // The four values are passed to the router and also set again as extras. putExtra
            // replaces any value the router stored under the same key, so the target always sees
            // these exact values under "url", "title", "slot_id" and "sid".
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("slot_id", slotid);
            intent.putExtra("sid", sid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpAdWebActivity(String url,
                                         String title,
                                         String slot_id,
                                         String sid,
                                         String incentive_level,
                                         String alert,
                                         String alertRenderType,

                                         String timeTrigger,
                                         String delay,
                                         String deep_url_re,
                                         String visible) {
        try {

            // The router takes the arguments in a different order from this method's parameters:
            // incentive_level comes first and url comes seventh. Keep this order when editing,
            // because every parameter is a String and a swap would still compile.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentAdWeb(incentive_level, alert, alertRenderType, timeTrigger, delay, deep_url_re, url,title,slot_id,sid,visible);
            // Every value is also set as a String extra, and these overwrite any extras of the
            // same name from the router. Numeric values such as incentive_level and delay arrive
            // as text; adJump converts them with String.valueOf.
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("slot_id", slot_id);
            intent.putExtra("sid", sid);
            intent.putExtra("deep_url_re", deep_url_re);
            intent.putExtra("delay", delay);
            intent.putExtra("timeTrigger", timeTrigger);
            intent.putExtra("alertRenderType", alertRenderType);
            intent.putExtra("alert", alert);
            intent.putExtra("incentive_level", incentive_level);
            // adJump passes "0" here for sid 2446 and "1" for every other sid it sends to this
            // screen.
            intent.putExtra("visible", visible);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpScratchCardActivity(ShaveListEntity.ShaveEntity entity) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentScratchCard();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The entity travels under the key "json". Intent can only carry it if ShaveEntity is
            // a Parcelable or Serializable type.
            intent.putExtra("json", entity);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpDoubleColorActivity(Boolean ifnex) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentDoubleColor(ifnex);
            // ifnex is passed to the router and also stored as an extra under "ifnex", so the
            // target can read it either way.
            intent.putExtra("ifnex", ifnex);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpRunLotteryActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentRunLottery();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpSlotMachineRecordActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentSlotMachineRecord();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static void jumpGoldDetailsActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentGoldDetails();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 跳转到一个三方的浏览器
     */
    public static void jumpXiaomanActivity(String url) {
        try {
            // The url is passed only to the router. No extra is added here.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentXiaoMan(url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * 激励广告的跳转
     */
    public static void adJump(NewsEntity entity) {
        // No try block surrounds this method, so a null entity throws out of adJump, unlike the
        // jump methods it calls. sid is converted to text so it can be compared with the literal
        // ids below.
        String sid = String.valueOf(entity.getSid());
        int incentive_level = entity.getIncentive_level();
        int appmodel_id = entity.getAppmodel_id();
        // opentype 2 checks incentive_level first, so that check wins over any sid match. For
        // example, sid "2079" with level 3 still opens the read H5 screen. Only when the level is
        // not 9, 3, 7 or 8 are the do-nothing sids 2079, 2152 and 2080 tested.
        if (entity.getOpentype() == 2) {
            if (incentive_level == 9 || incentive_level == 3 || incentive_level == 7 || incentive_level == 8) {//广告原生的开屏类型的话 则跳转到 广告的H5页面
                // sid is passed as its string form, and jumpReadH5Activity also stores it as the
                // "sid" extra.
                jumpReadH5Activity(entity.getUrl(), entity.getTitle(), entity.getSlot_id(), sid);
            } else if (TextUtils.equals(sid, "2079") || TextUtils.equals(sid, "2152") || TextUtils.equals("2080", sid + "")) {

            } else if (incentive_level > 0) {
                //self就是内部的定义id
                if (sid.equals("2325")) {
                    // For sid 2325 and sid 2326, only an analytics event is logged and no screen
                    // is opened. For sid 2290, nothing happens at all.
                    EventUtils.INSTANCE.onEvent("task_daily_goto_medal", "日常任务-成就殿堂入口");
                } else if (sid.equals("2326")) {
                    EventUtils.INSTANCE.onEvent("task_daily_goto_10w", "日常任务-10万任务入口");
                } else if (sid.equals("2290")) {

                } else if (sid.equals("2446")) {
                    // Example: incentive_level 5 with sid "2446" opens the ad web screen with
                    // incentive_level "5", delay as its string form, and visible "0".
                    jumpAdWebActivity(entity.getUrl(),
                            entity.getTitle(),
                            entity.getSlot_id(),
                            sid,
                            String.valueOf(incentive_level),
                            entity.getAlert(),
                            entity.getAlertRenderType(),
                            entity.getTimeTrigger(),
                            String.valueOf(entity.getDelay()),
                            entity.getDeep_url_re(),
                            "0");
                } else {
                    // Any other sid with a positive level that none of the cases above matched
                    // opens the same screen with visible "1".
                    jumpAdWebActivity(entity.getUrl(),
                            entity.getTitle(),
                            entity.getSlot_id(),
                            sid,
                            String.valueOf(incentive_level),
                            entity.getAlert(),
                            entity.getAlertRenderType(),
                            entity.getTimeTrigger(),
                            String.valueOf(entity.getDelay()),
                            entity.getDeep_url_re(),
                            "1");
                }
            } else {
                // This runs when incentive_level is 0 or negative: the plain H5 screen opens with
                // isNew true.
                h5Jump(entity.getTitle(), entity.getUrl(), true);
            }
        } else if (entity.getOpentype() == 7) {
            // For opentype 7, status 2 stops everything first. After that, appmodel 59, 60 or 36,
            // or sid "2151", do nothing. Because of this order, sid "2151" does nothing even when
            // appmodel_id is 27, 54, 37, 33 or 46. Any other appmodel_id also falls through with
            // no action.
            if (entity.getStatus() == 2) {
            } else if (appmodel_id == 59 || appmodel_id == 60 || appmodel_id == 36 || TextUtils.equals(sid, "2151")) {
                //刮刮卡 原生的
            } else if (appmodel_id == 27) {
                EventUtils.INSTANCE.onEvent("新手任务-第一次提现-去完成", "task_new_goto_money_unfinish");
                // The event is logged before the withdrawal jump. The jump can only fail into the
                // update toast.
                JumpUtils.withdrawCash();
            } else if (appmodel_id == 54) {
                // Goes through activityJump, so a failure to open the red-package screen is
                // silent. The event on the next line is still logged either way.
                JumpUtils.activityJump(RounterBus.getRounter(RounterApi.class).getIntentActivityRedPackage());
                EventUtils.INSTANCE.onEvent("task_daily_active_game_3", "日常任务-互动游戏位3");
            } else if (appmodel_id == 37) {
                // The event is logged after the jump and does not depend on whether the screen
                // actually opened.
                JumpUtils.jumpShaveActivity();
                EventUtils.INSTANCE.onEvent("task_daily_active_game_1", "日常任务-互动游戏位1");
            } else if (appmodel_id == 33 || TextUtils.equals(sid, "2004")) {
                // Either appmodel_id 33 or sid "2004" leads here, unless an earlier branch has
                // already matched.
                JumpUtils.jumpLuckDrawActivity();
                EventUtils.INSTANCE.onEvent("task_daily_active_game_2", "日常任务-互动游戏位2");
            } else if (appmodel_id == 46) {
                //拉霸
                JumpUtils.jumpSlotMachineActivity();
            } else {
            }
        } else if (entity.getOpentype() == 1) {
            // opentype 1 takes no action for any sid. Any opentype other than 1, 2 and 7 also
            // falls through with no action.
            if (TextUtils.equals(sid, "2077")) {
                //显示资讯信息流 没有效果
            } else {
            }
        }
    }

    //微信登录
    public static void jumpWxLoginActivity() {
        try {
            Intent login = RounterBus.getRounter(RounterApi.class).getIntentWxLogin();
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(login);
        } catch (Exception e) {
        }
    }

    //主页
    public static void jumpMainActivity() {
        try {
            Intent main = RounterBus.getRounter(RounterApi.class).getIntentMain();
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(main);
        } catch (Exception e) {
        }
    }

    //扭蛋商城
    public static void jumpLotMallActivity(int pigcoin) {
        try {
            Intent mall = RounterBus.getRounter(RounterApi.class).getIntentLotMall();
            // The gacha mall reads the coin balance from the "pigcoin" extra.
            mall.putExtra("pigcoin", pigcoin);
            mall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(mall);
        } catch (Exception e) {
        }
    }

    //我的银行
    public static void jumpMyBankActivity(int level) {
        try {
            Intent mybank = RounterBus.getRounter(RounterApi.class).getIntentMyBank();
            // The bank screen gets the user's level as an int extra under "level".
            mybank.putExtra("level", level);
            mybank.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(mybank);
        } catch (Exception e) {
        }
    }

    //我的任务
    public static void jumpMyTaskActivity(Integer videoNum, Integer videoCount, Integer signDays) {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentMyTask();
            // The three counts are stored under the keys "videoNum", "videoCount" and "signDays".
            intent.putExtra("videoNum", videoNum);
            intent.putExtra("videoCount", videoCount);
            intent.putExtra("signDays", signDays);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //历史订单
    public static void jumpHistoryOrderActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentHistory();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //空界面并左上角有title
    public static void jumpWaiteActivity(String title) {
        try {
            // The title goes to the router and is also stored as the "title" extra, so the empty
            // screen can show it in its top-left header.
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentWaite(title);
            intent.putExtra("title", title);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //任务后台
    public static void jumpPostingActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentPosting();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //我的地址
    public static void jumpMyAddressActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentMyAddress();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //关于我们
    public static void jumpAboutActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentAbout();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //排行详情
    public static void jumpRankActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentRank();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //玩法提现
    public static void jumpHowPlayActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentPlay();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }

    //砸钱活动
    public static void jumpClockCrushActivity() {
        try {
            Intent intent = RounterBus.getRounter(RounterApi.class).getIntentClockCrush();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppliContext.get().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
