/*
 * Holds one sign-in task response as plain get/set pairs: top-level counters, coin amounts and
 * flags, plus three typed lists and one untyped list describing days, weekly streak entries,
 * streak-award steps and missed days. Nothing here computes or checks values; each getter returns
 * exactly what its setter, or whatever fills the object, last stored. The two static nested
 * classes carry the per-day and per-award rows and can be created without an outer instance.
 */
package com.ym.library.module;

import java.util.List;

public class TaskSingInEntity {



    /**
     * status : 0
     * sid : sid
     * continueNum : 连续签到日期标识
     * availableCoins : 可领取金币数
     * cash : 1.0
     * coinMultiple : 接口返回金币的倍数，视频加倍，视频加1倍
     * totalAwardCoins : 接口返回领取的奖励,已经领取奖励
     * coins : 接口返回领取的奖励,已经领取奖励
     *
     *  availableCoins 未领取的奖励，点击提交按钮提交，更新
     * isShowContinueTask :  1开关1显示，0开关0不显示
     * continuousAwardDayNum : 是否有连续签到，连续签到7日, 如果是3则代表连续签到3日
     * nextContinuousAwardDay : 下一次连续签到的大礼包日期 1，2，3，4，5，6，7
     * alreadGetCoins : 已经领取的金币
     * reSignDays : 连续无签到，清除连续签到天数信息
     * dayList : [{"sid":"对应该天01到30","day":"第几天01到30","isSign":"是否签到0否1是","coins":"签到的金币数","type":"需不需要视频，1视频","isToday":"1是今天0不是","dayInWeek":"0x推荐，1一，2二，3三，4四，5五，0六","isCanDoubling":"领取的奖励当日可否翻倍,0否，1是"}]
     * continuousList : [{"sid":"对应该周1到4","day":"第几周1到4","isContinue":"是否连续，0否1是","type":"连续天数，同7天","isToday":"1是今天0不是今天","status":"1已领取0未领取","coins":"签到的金币数","dayInWeek":"0六，1一，2二，3三，4四，5五，6六","isCanDoubling":"领取的奖励当日可否翻倍,0否，1是","reSignParam":"无效在dayList内返回"}]
     * continuousAwardDayList : [{"dayNumStr":"连续签到日期数据——1、2、3、4……","type":"1已领取，-1可补签领取，0未达到条件"}]
     * reSignParam : 无签到的日期，[2,3,4,8]从1开始
     */

    private int status;
    /**
     * The only top-level identifier kept as text, so compare it with equals rather than ==; it is
     * null until set.
     */
    private String sid;
    /**
     * Like every int field here, this reads 0 when never set, so a real 0 cannot be told apart
     * from a missing value.
     */
    private int continueNum;
    private int availableCoins;
    /**
     * Held as a double, so an amount such as 1.0 should be rounded or formatted before display or
     * equality checks, since binary floating point cannot hold every decimal exactly.
     */
    private double cash;
    /**
     * The multiple is stored apart from the coin amounts; nothing in this class multiplies them,
     * so any doubling must be applied by the caller.
     */
    private int coinMultiple;
    private int totalAwardCoins;
    private int coins;
    /**
     * Kept as an int flag rather than a boolean, so callers compare it against 1 instead of
     * testing it as true or false.
     */
    private int isShowContinueTask;
    private int continuousAwardDayNum;
    private int nextContinuousAwardDay;
    private int alreadGetCoins;
    /**
     * Not listed in the field notes above; null until set.
     */
    private String signRule;
    /**
     * A primitive boolean, so it reads false when never set; its getter follows the isX naming
     * used for booleans.
     */
    private boolean reSign;
    private int reSignDays;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getDayList; it stays null until set, so null-check before iterating.
     */
    private List<DayListBean> dayList;
    /**
     * Declared with a wildcard, so elements come out only as Object and must be cast, and nothing
     * but null can be added through this reference.
     */
    private List<?> continuousList;
    private List<ContinuousAwardDayListBean> continuousAwardDayList;
    /**
     * Elements are boxed Integers; a null element throws NullPointerException when auto-unboxed to
     * int.
     */
    private List<Integer> reSignParam;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getContinueNum() {
        return continueNum;
    }

    public void setContinueNum(int continueNum) {
        this.continueNum = continueNum;
    }

    public int getAvailableCoins() {
        return availableCoins;
    }

    public void setAvailableCoins(int availableCoins) {
        this.availableCoins = availableCoins;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getCoinMultiple() {
        return coinMultiple;
    }

    public void setCoinMultiple(int coinMultiple) {
        this.coinMultiple = coinMultiple;
    }

    public int getTotalAwardCoins() {
        return totalAwardCoins;
    }

    public void setTotalAwardCoins(int totalAwardCoins) {
        this.totalAwardCoins = totalAwardCoins;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getIsShowContinueTask() {
        return isShowContinueTask;
    }

    public void setIsShowContinueTask(int isShowContinueTask) {
        this.isShowContinueTask = isShowContinueTask;
    }

    public int getContinuousAwardDayNum() {
        return continuousAwardDayNum;
    }

    public void setContinuousAwardDayNum(int continuousAwardDayNum) {
        this.continuousAwardDayNum = continuousAwardDayNum;
    }

    public int getNextContinuousAwardDay() {
        return nextContinuousAwardDay;
    }

    public void setNextContinuousAwardDay(int nextContinuousAwardDay) {
        this.nextContinuousAwardDay = nextContinuousAwardDay;
    }

    public int getAlreadGetCoins() {
        return alreadGetCoins;
    }

    public void setAlreadGetCoins(int alreadGetCoins) {
        this.alreadGetCoins = alreadGetCoins;
    }

    public String getSignRule() {
        return signRule;
    }

    public void setSignRule(String signRule) {
        this.signRule = signRule;
    }

    public boolean isReSign() {
        return reSign;
    }

    public void setReSign(boolean reSign) {
        this.reSign = reSign;
    }

    public int getReSignDays() {
        return reSignDays;
    }

    public void setReSignDays(int reSignDays) {
        this.reSignDays = reSignDays;
    }

    /**
     * Returns the stored reference, possibly null, so callers that change the list also change
     * this object's state.
     */
    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    /**
     * Callers must cast each element themselves, since the element type is not fixed here.
     */
    public List<?> getContinuousList() {
        return continuousList;
    }

    public void setContinuousList(List<?> continuousList) {
        this.continuousList = continuousList;
    }

    public List<ContinuousAwardDayListBean> getContinuousAwardDayList() {
        return continuousAwardDayList;
    }

    public void setContinuousAwardDayList(List<ContinuousAwardDayListBean> continuousAwardDayList) {
        this.continuousAwardDayList = continuousAwardDayList;
    }

    public List<Integer> getReSignParam() {
        return reSignParam;
    }

    public void setReSignParam(List<Integer> reSignParam) {
        this.reSignParam = reSignParam;
    }

    /**
     * One row of dayList; static, so it needs no TaskSingInEntity instance. Its sid is text while
     * day and the flags are ints that read 0 when unset.
     */
    public static class DayListBean {
        /**
         * sid : 对应该天01到30
         * day : 第几天01到30
         * isSign : 是否签到0否1是
         * coins : 签到的金币数
         * type : 需不需要视频，1视频
         * isToday : 1是今天0不是
         * dayInWeek : 0x推荐，1一，2二，3三，4四，5五，0六
         * isCanDoubling : 领取的奖励当日可否翻倍,0否，1是
         */

        private String sid;
        /**
         * An int, so any leading zero in a day label is not kept here; format it back when
         * displaying a two-digit day.
         */
        private int day;
        /**
         * A 0/1 flag held as int, compared against 1 by callers; the same holds for isToday and
         * isCanDoubling below.
         */
        private int isSign;
        private int coins;
        private int type;
        private int isToday;
        private int dayInWeek;
        private int isCanDoubling;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsToday() {
            return isToday;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        public int getDayInWeek() {
            return dayInWeek;
        }

        public void setDayInWeek(int dayInWeek) {
            this.dayInWeek = dayInWeek;
        }

        public int getIsCanDoubling() {
            return isCanDoubling;
        }

        public void setIsCanDoubling(int isCanDoubling) {
            this.isCanDoubling = isCanDoubling;
        }
    }

    /**
     * One row of continuousAwardDayList; static, so it is created without an outer instance.
     */
    public static class ContinuousAwardDayListBean {
        /**
         * dayNumStr : 连续签到日期数据——1、2、3、4……
         * type : 1已领取，-1可补签领取，0未达到条件
         */

        private String dayNumStr;
        /**
         * An int with three states including a negative one, which is why it is not a boolean.
         */
        private int type;

        public String getDayNumStr() {
            return dayNumStr;
        }

        public void setDayNumStr(String dayNumStr) {
            this.dayNumStr = dayNumStr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
