/*
 * Plain data holder: TaskListEntity wraps a userTask list of NewsEntity values, and the static
 * nested UserTaskBean declares task and ad fields, each with a getter and a setter. Every accessor
 * except getProgress returns or stores its field unchanged; getProgress formats the stored text
 * for display. Neither class implements Serializable or declares a constructor, so references
 * start null and numbers start at 0.
 */
package com.ym.library.module;

import com.ym.modulecommon.module.NewsEntity;

import java.util.List;

public class TaskListEntity {

    /**
     * The element type is the modulecommon NewsEntity; setUserTask stores the caller's list by
     * reference and getUserTask returns that same object.
     */
    private List<NewsEntity> userTask;

    public List<NewsEntity> getUserTask() {
        return userTask;
    }

    public void setUserTask(List<NewsEntity> userTask) {
        this.userTask = userTask;
    }

    /**
     * Static nested, so it can be created without a TaskListEntity and carries no link to one.
     */
    public static class UserTaskBean {

        private int type;
        private int status;
        private String desc;
        private String title;
        /**
         * Kept raw; only getProgress adds the parentheses.
         */
        private String progress;
        private int awardCoins;
        private String icon_url;
        private String url;
        private int explorerType;
        private int sid;
        private int awardType;
        private int opentype;
        private int awardRenderType;
        private int appmodel_id;
        private int countdownSecond;
        private int awardParticle;
        /**
         * The wildcard element type means elements read back as Object.
         */
        private List<?> big_images;
        private List<String> clk_tracking;
        private List<String> images;
        private List<String> imp_tracking;
        private String buttonText;

        private String alert;

        /**
         * delay is a String here, while TaskEntity holds its delay as an int.
         */
        private String delay;
        private String deep_url_re;

        private int awardLimit;
        private int image_render_type;
        private int sdkShowTimes;
        private int slot_ad_type;
        private int adType;
        private String slotName;
        private String label;
        private String redPackageText;
        private int current_nums;
        private String pk;
        private int timeTrigger;
        private String reqId;
        private String cornerText;
        private int slot_id;
        private int incentive_level;
        private int redPacketFlag;
        /**
         * ext is a String in this class, whereas SuspendedGoldcoinEntity.ListBean types it as
         * Object.
         */
        private String ext;
        private int coins;
        /**
         * Held as an int, so only whole numbers fit; AdsBean keeps cpmPrice as a double.
         */
        private int cpmPrice;
        private int shareType;
        /**
         * awardDesc is an int; 0 means either unset or a real zero.
         */
        private int awardDesc;
        private int alertRenderType;

        public int getAwardParticle() {
            return awardParticle;
        }

        public void setAwardParticle(int awardParticle) {
            this.awardParticle = awardParticle;
        }

        public int getCountdownSecond() {
            return countdownSecond;
        }

        public void setCountdownSecond(int countdownSecond) {
            this.countdownSecond = countdownSecond;
        }

        public int getAppmodel_id() {
            return appmodel_id;
        }

        public void setAppmodel_id(int appmodel_id) {
            this.appmodel_id = appmodel_id;
        }

        /**
         * Reads description, which is declared further down; a method may use a field declared
         * anywhere in the class body.
         */
        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * description is separate from desc; getDesc and getDescription return different fields.
         */
        private String description;


        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * An int here, while TaskEntity keeps alertRenderType as a String defaulting to "".
         */
        public int getAlertRenderType() {
            return alertRenderType;
        }

        public void setAlertRenderType(int alertRenderType) {
            this.alertRenderType = alertRenderType;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getAwardDesc() {
            return awardDesc;
        }

        public void setAwardDesc(int awardDesc) {
            this.awardDesc = awardDesc;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSlotName() {
            return slotName;
        }

        public void setSlotName(String slotName) {
            this.slotName = slotName;
        }

        public int getSlot_ad_type() {
            return slot_ad_type;
        }

        public void setSlot_ad_type(int slot_ad_type) {
            this.slot_ad_type = slot_ad_type;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getRedPacketFlag() {
            return redPacketFlag;
        }

        public void setRedPacketFlag(int redPacketFlag) {
            this.redPacketFlag = redPacketFlag;
        }

        public int getSdkShowTimes() {
            return sdkShowTimes;
        }

        public void setSdkShowTimes(int sdkShowTimes) {
            this.sdkShowTimes = sdkShowTimes;
        }

        public int getImage_render_type() {
            return image_render_type;
        }

        public void setImage_render_type(int image_render_type) {
            this.image_render_type = image_render_type;
        }

        public int getAwardLimit() {
            return awardLimit;
        }

        public void setAwardLimit(int awardLimit) {
            this.awardLimit = awardLimit;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getAwardCoins() {
            return awardCoins;
        }

        public void setAwardCoins(int awardCoins) {
            this.awardCoins = awardCoins;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public int getCpmPrice() {
            return cpmPrice;
        }

        public void setCpmPrice(int cpmPrice) {
            this.cpmPrice = cpmPrice;
        }

        public int getExplorerType() {
            return explorerType;
        }

        public void setExplorerType(int explorerType) {
            this.explorerType = explorerType;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * An int here, whereas TaskEntity stores timeTrigger as a String.
         */
        public int getTimeTrigger() {
            return timeTrigger;
        }

        public void setTimeTrigger(int timeTrigger) {
            this.timeTrigger = timeTrigger;
        }

        public String getReqId() {
            return reqId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public String getCornerText() {
            return cornerText;
        }

        public void setCornerText(String cornerText) {
            this.cornerText = cornerText;
        }

        public int getSlot_id() {
            return slot_id;
        }

        public void setSlot_id(int slot_id) {
            this.slot_id = slot_id;
        }

        public int getIncentive_level() {
            return incentive_level;
        }

        public void setIncentive_level(int incentive_level) {
            this.incentive_level = incentive_level;
        }

        /**
         * current_nums is an int here but a String in TaskEntity.
         */
        public int getCurrent_nums() {
            return current_nums;
        }

        public void setCurrent_nums(int current_nums) {
            this.current_nums = current_nums;
        }

        public String getPk() {
            return pk;
        }

        public void setPk(String pk) {
            this.pk = pk;
        }

        public int getAwardRenderType() {
            return awardRenderType;
        }

        public void setAwardRenderType(int awardRenderType) {
            this.awardRenderType = awardRenderType;
        }

        public int getOpentype() {
            return opentype;
        }

        public void setOpentype(int opentype) {
            this.opentype = opentype;
        }

        public int getAwardType() {
            return awardType;
        }

        public void setAwardType(int awardType) {
            this.awardType = awardType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRedPackageText() {
            return redPackageText;
        }

        public void setRedPackageText(String redPackageText) {
            this.redPackageText = redPackageText;
        }

        /**
         * Returns "" when progress is null, otherwise wraps it: "3/5" becomes "(3/5)". An empty
         * string is not null, so it yields "()". Feeding the result back through setProgress wraps
         * it again, giving "((3/5))".
         */
        public String getProgress() {
           return progress==null?"":"("+progress+")";
        }

        /**
         * Stores the text unwrapped; getProgress adds the parentheses on each read.
         */
        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        /**
         * Returns the url as stored; nothing here parses or validates it.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }



        /**
         * Returns List<?>, so callers must cast elements before using them as any specific type.
         */
        public List<?> getBig_images() {
            return big_images;
        }

        public void setBig_images(List<?> big_images) {
            this.big_images = big_images;
        }

        public List<String> getClk_tracking() {
            return clk_tracking;
        }

        /**
         * Stores the caller's list by reference; null is accepted.
         */
        public void setClk_tracking(List<String> clk_tracking) {
            this.clk_tracking = clk_tracking;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getImp_tracking() {
            return imp_tracking;
        }

        public void setImp_tracking(List<String> imp_tracking) {
            this.imp_tracking = imp_tracking;
        }


        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }



        /**
         * Returns delay as a String; callers must parse it if they need a number.
         */
        public String getDelay() {
            return delay;
        }

        public void setDelay(String delay) {
            this.delay = delay;
        }

        public String getDeep_url_re() {
            return deep_url_re;
        }

        /**
         * Stored as given, with no check on its format.
         */
        public void setDeep_url_re(String deep_url_re) {
            this.deep_url_re = deep_url_re;
        }

    }


}
