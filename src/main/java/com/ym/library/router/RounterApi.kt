package com.ym.library.router

import android.content.Intent

import com.ym.modulecommon.router.RounterParam
import com.ym.modulecommon.router.RounterUri

/**
 *description:
 * 创建路由 跳转
 */
interface RounterApi {
    /**
     * 权限
     */
    @RounterUri(value = "waimai://dialogpermission")
    fun getDialogPermission(): Intent

    /**
     * 关于
     */
    @RounterUri(value = "waimai://about")
    fun getIntentAbout(): Intent

    /**
     * 广告分享
     */
    @RounterUri(value = "waimai://adshare")
    fun getIntentActivityAdShare(@RounterParam("data") data: String): Intent

    /**
     * 广告分享
     */
    @RounterUri(value = "waimai://wechat_share")
    fun getIntentActivityAdShareList(): Intent

    /**
     * 音频播放
     */
    @RounterUri(value = "waimai://audioplay")
    fun getIntentActivityAudioPlay(
        @RounterParam("url") url: String,
        @RounterParam("albumId") albumId: String, @RounterParam("id") id: String, @RounterParam("title") title: String,
        @RounterParam("pid") pid: String, @RounterParam("cChannel") cChannel: String, @RounterParam("jumpTag") jumpTag: String
    ): Intent

    /**
     * 选择地址
     */
    @RounterUri(value = "waimai://choice_city")
    fun getIntentActivityChoiceCity(): Intent

    /**
     * 收藏
     */
    @RounterUri(value = "waimai://collect")
    fun getIntentActivityCollect(): Intent

    /**
     * 反馈
     */
    @RounterUri(value = "waimai://feedback")
    fun getIntentActivityFeedBack(): Intent

    /**
     * 对外搜索
     */
    @RounterUri(value = "waimai://gather")
    fun getIntentActivityGather(
        @RounterParam("CChannel") url: String, @RounterParam("pid") albumId: String, @RounterParam("albumId") id: String
        , @RounterParam("description") description: String, @RounterParam("area") area: String, @RounterParam("tvYear") tvYear: String,
        @RounterParam("score") score: String, @RounterParam("contentType") contentType: String, @RounterParam("name") name: String,
        @RounterParam("image") image: String, @RounterParam("topVisibleFlag") topVisibleFlag: Boolean, @RounterParam("availableMediaNum") availableMediaNum: String,
        @RounterParam("playCnt") playCnt: String
    ): Intent

    /**
     * 历史
     */
    @RounterUri(value = "waimai://history")
    fun getIntentActivityHistory(): Intent

    /**
     * 邀请码
     */
    @RounterUri(value = "waimai://invite_code")
    fun getIntentActivityInviteCode(): Intent

    /**
     * 本地登录
     */
    @RounterUri(value = "waimai://local_login")
    fun getIntentActivityLocalLogin(): Intent

    /**
     * 登录
     */
    @RounterUri(value = "waimai://login")
    fun getIntentActivityLogin(): Intent

    @RounterUri(value = "waimai://main")
    fun getIntentActivityMain(): Intent

    /**
     * Takes no arguments, so the returned Intent carries no RounterParam values and the address
     * alone selects the target.
     */
    @RounterUri(value = "waimai://message")
    fun getIntentActivityMessage(): Intent

    @RounterUri(value = "waimai://new_user_withdraw")
    fun getIntentActivityNewUserWithdraw(): Intent

    /**
     * All five arguments are Strings whose keys match their Kotlin names, so values are filed
     * under title, url, shareUrl, images and tabid in that order.
     */
    @RounterUri(value = "waimai://news_detail")
    fun getIntentActivityNewsDatail(
        @RounterParam("title") title: String, @RounterParam("url") url: String, @RounterParam("shareUrl") shareUrl: String,
        @RounterParam("images") images: String, @RounterParam("tabid") tabid: String
    ): Intent

    @RounterUri(value = "waimai://news_history")
    fun getIntentActivityNewsHistory(): Intent

    /**
     * The single type argument is a plain String, so the interface puts no limit on which values
     * reach the target; getIntentActivityTaskNav uses the same key, type, for a different address.
     */
    @RounterUri(value = "waimai://read_and_timer")
    fun getIntentActivityRead(@RounterParam("type") type: String): Intent

    /**
     * Takes no arguments; the address redpackage has no underscore between its words, unlike
     * new_user_withdraw, so it must be copied exactly when a new method refers to it.
     */
    @RounterUri(value = "waimai://redpackage")
    fun getIntentActivityRedPackage(): Intent

    /**
     * Takes no arguments; the address activity_reward differs in form from most method names here,
     * so search by address, not by method name, when looking for its users.
     */
    @RounterUri(value = "waimai://activity_reward")
    fun getIntentActivityReward(): Intent

    @RounterUri(value = "waimai://search")
    fun getIntentActivitySearch(): Intent

    /**
     * 设置
     */
    @RounterUri(value = "waimai://setting")
    fun getIntentActivitySetting(): Intent

    @RounterUri(value = "waimai://splash")
    fun getIntentActivitySplash(): Intent

    /**
     * Uses the same key mapping as getIntentActivityGather: url is filed under CChannel, albumId
     * under pid and id under albumId. For example, getIntentActivityStarList(a, b, c, n) puts a
     * under CChannel, b under pid, c under albumId and n under name, so callers pass values by
     * each position's tag, not by its Kotlin name.
     */
    @RounterUri(value = "waimai://starlist")
    fun getIntentActivityStarList(
        @RounterParam("CChannel") url: String, @RounterParam("pid") albumId: String,
        @RounterParam("albumId") id: String, @RounterParam("name") name: String
    ): Intent

    /**
     * The address click_ad differs from the method name TaskNav; its single String argument is
     * keyed type, the same key getIntentActivityRead uses.
     */
    @RounterUri(value = "waimai://click_ad")
    fun getIntentActivityTaskNav(@RounterParam("type") type: String): Intent

    /**
     * isV2 is typed String, while the flags topVisibleFlag, showToolbar and ifnex elsewhere are
     * Boolean, so here the caller passes the flag as text; all five keys match their Kotlin names.
     */
    @RounterUri(value = "waimai://video_detail")
    fun getIntentActivityVideoDatail(
        @RounterParam("videoId") videoId: String, @RounterParam("url") url: String,
        @RounterParam("isV2") isV2: String, @RounterParam("image") image: String, @RounterParam("from") from: String
    ): Intent

    /**
     * Takes the same six keys in the same order as getIntentActivityAudioPlay, minus jumpTag.
     * cChannel here is lower-case, while getIntentActivityGather and getIntentActivityStarList use
     * CChannel, so the two spellings are different keys.
     */
    @RounterUri(value = "waimai://videoplay")
    fun getIntentActivityVideoPlay(
        @RounterParam("url") url: String, @RounterParam("albumId") albumId: String, @RounterParam("id") id: String,
        @RounterParam("title") title: String, @RounterParam("pid") pid: String, @RounterParam("cChannel") cChannel: String
    ): Intent

    /**
     * One of several web routes, and the argument order differs between them. nomal_web takes
     * title, then url, then a Boolean showToolbar. getIntentWeb and getIntentReadH5 take url
     * first, and getIntentAdWeb takes eleven Strings with url seventh, so positional calls must
     * follow each signature.
     */
    @RounterUri(value = "waimai://nomal_web")
    fun getIntentActivityWeb(
        @RounterParam("title") title: String, @RounterParam("url") url: String,
        @RounterParam("showToolbar") showToolbar: Boolean
    ): Intent

    /**
     * Takes no arguments; the related addresses new_user_withdraw, withdrawals_record and
     * withdrawcash are each declared by their own methods.
     */
    @RounterUri(value = "waimai://withdraw")
    fun getIntentActivityWithdraw(): Intent

    /**
     * 穿山甲Feed WebView
     */
    @RounterUri(value = "waimai://ad_web")
    fun getIntentAdWeb(
        @RounterParam("incentive_level") incentive_level: String, @RounterParam("alert") alert: String,
        @RounterParam("alertRenderType") alertRenderType: String, @RounterParam("timeTrigger") timeTrigger: String, @RounterParam("delay") delay: String,
        @RounterParam("deep_url_re") deep_url_re: String, @RounterParam("url") url: String, @RounterParam("title") title: String,
        @RounterParam("slot_id") slot_id: String, @RounterParam("sid") sid: String, @RounterParam("visible") visible: String
    ): Intent

    /**
     * 百度视频
     */
    @RounterUri(value = "waimai://baidu_video")
    fun getIntentBaiduVideo(@RounterParam("url") url: String): Intent

    /**
     * 抽取大咖
     */
    @RounterUri(value = "waimai://best_mining_friend")
    fun getIntentBestMiningFriend(): Intent

    /**
     * 砸矿厂
     */
    @RounterUri(value = "waimai://clock_crush")
    fun getIntentClockCrush(): Intent

    /**
     * 金币抽奖
     */
    @RounterUri(value = "waimai://coin_crash")
    fun getIntentCoinCrash(): Intent

    /**
     * 钻石抽奖
     */
    @RounterUri(value = "waimai://dimond_crash")
    fun getIntentDimoneCrash(): Intent

    /**
     * 双色球
     */
    @RounterUri(value = "waimai://double_color")
    fun getIntentDoubleColor(@RounterParam("ifnex") ifnex: Boolean): Intent

    /**
     * 碎片明细
     */
    @RounterUri(value = "waimai://fragment_details")
    fun getIntentFragmentDetails(): Intent

    /**
     * 金币明细
     */
    @RounterUri(value = "waimai://gold_details")
    fun getIntentGoldDetails(): Intent

    /**
     * 历史记录
     */
    @RounterUri(value = "waimai://history")
    fun getIntentHistory(): Intent

    /**
     * 来电短信
     */
    @RounterUri(value = "waimai://incomingtelegram")
    fun getIntentIncomingTelegram(): Intent

    /**
     * 邀请挖矿朋友
     */
    @RounterUri(value = "waimai://invite_mine_friend")
    fun getIntentInviteMineFriend(): Intent

    /**
     * 换钻石
     */
    @RounterUri(value = "waimai://lotmall")
    fun getIntentLotMall(): Intent

    /**
     * 幸运抽奖
     */
    @RounterUri(value = "waimai://luckydraw")
    fun getIntentLuckyDraw(): Intent

    /**
     * 主页
     */
    @RounterUri(value = "waimai://main")
    fun getIntentMain(): Intent

    /**
     * 升级挖矿
     */
    @RounterUri(value = "waimai://mining_machine_upgrade")
    fun getIntentMiningMachineUpgrade(): Intent

    @RounterUri(value = "waimai://my")
    fun getIntentMy(): Intent

    /**
     * 编辑收货地址
     */
    @RounterUri(value = "waimai://my_address")
    fun getIntentMyAddress(): Intent

    /**
     * 绑定银行卡列表
     */
    @RounterUri(value = "waimai://my_bank")
    fun getIntentMyBank(): Intent

    /**
     * 我的挖矿
     */
    @RounterUri(value = "waimai://my_mining_team")
    fun getIntentMyMiningTeam(): Intent

    /**
     * 钱包
     */
    @RounterUri(value = "waimai://mymoney")
    fun getIntentMyMoney(): Intent

    /**
     * 任务
     */
    @RounterUri(value = "waimai://my_task")
    fun getIntentMyTask(): Intent

    /**
     * 矿币明细
     */
    @RounterUri(value = "waimai://ore_details")
    fun getIntentOreDetails(): Intent

    /**
     * 打猪Game
     */
    @RounterUri(value = "waimai://pig_paly")
    fun getIntentPlay(): Intent

    /**
     * 发贴
     */
    @RounterUri(value = "waimai://posting")
    fun getIntentPosting(): Intent

    @RounterUri(value = "waimai://rank")
    fun getIntentRank(): Intent

    /**
     * 普通webView
     */
    @RounterUri(value = "waimai://new_web")
    fun getIntentReadH5(
        @RounterParam("url") url: String,
        @RounterParam("title") title: String, @RounterParam("slot_id") slot_id: String,
        @RounterParam("sid") sid: String
    ): Intent

    /**
     * 网黄Game
     */
    @RounterUri(value = "waimai://run_lottery")
    fun getIntentRunLottery(): Intent

    /**
     * 体现记录
     */
    @RounterUri(value = "waimai://withdrawals_record")
    fun getIntentSWithdrawalsRecord(): Intent

    /**
     * 刮刮卡
     */
    @RounterUri(value = "waimai://scraping_card")
    fun getIntentScratchCard(): Intent

    /**
     * 卖矿石
     */
    @RounterUri(value = "waimai://sell_ore")
    fun getIntentSellOre(): Intent

    @RounterUri(value = "waimai://set_info")
    fun getIntentSetInfo(): Intent

    /**
     * 设置页面
     */
    @RounterUri(value = "waimai://my_setting")
    fun getIntentSetting(): Intent

    /**
     * 宝藏竞猜
     */
    @RounterUri(value = "waimai://shave")
    fun getIntentShave(): Intent

    /**
     * 水果机
     */
    @RounterUri(value = "waimai://slotmachine")
    fun getIntentSlotMachine(): Intent

    /**
     * 中奖详情
     */
    @RounterUri(value = "waimai://slot_machine_record")
    fun getIntentSlotMachineRecord(): Intent

    /**
     * 语音搜索
     */
    @RounterUri(value = "waimai://soundsearch")
    fun getIntentSoundSearch(): Intent

    /**
     * 任务详情
     */
    @RounterUri(value = "waimai://task")
    fun getIntentTask(): Intent

    /**
     * 爆矿
     */
    @RounterUri(value = "waimai://task_crash")
    fun getIntentTaskCrash(): Intent

    /**
     * 升级挖矿机
     */
    @RounterUri(value = "waimai://upgrade_mining_machine_reward")
    fun getIntentUpgradeMiningMachine(): Intent

    /**
     * 闲言碎语
     */
    @RounterUri(value = "waimai://waite")
    fun getIntentWaite(@RounterParam("title") title: String): Intent

    /**
     * webView
     */
    @RounterUri(value = "waimai://web")
    fun getIntentWeb(
        @RounterParam("url") url: String,
        @RounterParam("title") title: String
    ): Intent

    /**
     * 微信登录
     */
    @RounterUri(value = "waimai://wx_login")
    fun getIntentWxLogin(): Intent

    /**
     * 小蛮腰
     */
    @RounterUri(value = "waimai://xiaoman")
    fun getIntentXiaoMan(@RounterParam("title") title: String): Intent

    /**
     * 我的收益
     */
    @RounterUri(value = "waimai://withdrawcash")
    fun getWithDrawCash(): Intent

}
