/*
 * Plain data holder with no logic: a SuspendedGoldcoinEntity wraps an untyped info value and a
 * list of ListBean entries, each ListBean carries its own fields plus a list of NewsEntity ads,
 * and the nested AdsBean declares a further set of ad fields. Every accessor reads or writes one
 * field directly, with no checks, copies or conversions. No constructor is declared, so until a
 * setter runs every reference is null, every int is 0 and the one double is 0.0. None of these
 * classes implements Serializable.
 */
package com.ym.library.module;

import com.ym.modulecommon.module.NewsEntity;

import java.util.List;

public class SuspendedGoldcoinEntity {

    /**
     * Typed as Object, so any value is accepted and a caller must check its runtime type before
     * casting.
     */
    private Object info;
    /**
     * Null until setList runs; nothing here substitutes an empty list.
     */
    private List<ListBean> list;

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    /**
     * Returns the stored list itself, so changes made through it change this entity.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to the caller's list show
     * through getList; null is accepted.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so instances are created without an outer SuspendedGoldcoinEntity and
     * hold no reference to one.
     */
    public static class ListBean {

        /**
         * Numeric fields default to 0, which cannot be told apart from a value explicitly set to
         * 0.
         */
        private int bubbleId;
        private String bubbleTitle;
        private int type;
        private int coins;
        private String sessionId;
        /**
         * ListBean spells this openType, with accessors getOpenType and setOpenType; AdsBean uses
         * opentype and getOpentype, so the two are not interchangeable by name.
         */
        private int openType;
        private int status;
        /**
         * Like info, ext is an untyped Object.
         */
        private Object ext;
        private String bubbleDesc;
        /**
         * Stored as given; nothing here checks that it is non-negative or counts it down.
         */
        private int countdownSecond;
        /**
         * Holds NewsEntity values from com.ym.modulecommon.module.
         */
        private List<NewsEntity> ads;

        public int getBubbleId() {
            return bubbleId;
        }

        public void setBubbleId(int bubbleId) {
            this.bubbleId = bubbleId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        /**
         * Returns sessionId unchanged, or null when it was never set.
         */
        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public int getOpenType() {
            return openType;
        }

        public void setOpenType(int openType) {
            this.openType = openType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns ext with no cast; the caller decides its type.
         */
        public Object getExt() {
            return ext;
        }

        /**
         * Accepts any object, including null, and stores it as is.
         */
        public void setExt(Object ext) {
            this.ext = ext;
        }

        public String getBubbleTitle() {
            return bubbleTitle;
        }

        public void setBubbleTitle(String bubbleTitle) {
            this.bubbleTitle = bubbleTitle;
        }

        public String getBubbleDesc() {
            return bubbleDesc;
        }

        public void setBubbleDesc(String bubbleDesc) {
            this.bubbleDesc = bubbleDesc;
        }

        /**
         * Returns the stored count as set; no time is measured here.
         */
        public int getCountdownSecond() {
            return countdownSecond;
        }

        public void setCountdownSecond(int countdownSecond) {
            this.countdownSecond = countdownSecond;
        }

        /**
         * Returns the live list reference; null means the ads were never set.
         */
        public List<NewsEntity> getAds() {
            return ads;
        }

        /**
         * Stores the reference as given; passing null clears the ads.
         */
        public void setAds(List<NewsEntity> ads) {
            this.ads = ads;
        }

        /**
         * Static nested inside ListBean, so it can be built on its own. Its field names mix
         * snake_case and camelCase, and each accessor copies its field's spelling, as getSlot_id
         * and getSlotName show.
         */
        public static class AdsBean {

            /**
             * slot_id is an int here, while TaskEntity keeps its slot_id as a String.
             */
            private int slot_id;
            private int coins;
            private int platformId;
            private String title;
            private String desc;
            private String slotName;
            private int sid;
            private int status;
            private int redPacketFlag;
            private int adType;
            private int alertRenderType;
            private int timeTrigger;
            private int awardCoins;
            private String buttonText;
            private int sdkShowTimes;
            private int slot_ad_type;
            private String icon_url;
            private String adPlatform;
            private int awardLimit;
            private int awardParticle;
            private int awardRenderType;
            private int awardType;
            /**
             * The wildcard element type means reads give Object and only null can be added through
             * this reference.
             */
            private List<?> big_images;
            private String buttonImg;
            /**
             * clk_tracking and imp_tracking are lists of strings, stored and returned by
             * reference.
             */
            private List<String> clk_tracking;
            private String codeId;
            private String cornerText;
            /**
             * cpmPrice is the only floating-point field in this class and defaults to 0.0.
             */
            private double cpmPrice;
            private int current_nums;
            private String description;
            private int explorerType;
            private int image_render_type;
            /**
             * Unlike big_images, images has a String element type, so elements read back without a
             * cast.
             */
            private List<String> images;
            private List<String> imp_tracking;
            private int incentive_level;
            private String label;
            /**
             * Spelled opentype here, with getOpentype and setOpentype, unlike ListBean's openType.
             */
            private int opentype;
            private String pk;
            private String reqId;
            private int sdkRenderType;
            private int shareType;
            private int templateId;
            private int type;

            /**
             * The accessors below follow a different order from the field list; each still maps to
             * the field of the same name.
             */
            public int getSlot_id() {
                return slot_id;
            }

            public void setSlot_id(int slot_id) {
                this.slot_id = slot_id;
            }

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            public int getPlatformId() {
                return platformId;
            }

            public void setPlatformId(int platformId) {
                this.platformId = platformId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getSlotName() {
                return slotName;
            }

            public void setSlotName(String slotName) {
                this.slotName = slotName;
            }

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getRedPacketFlag() {
                return redPacketFlag;
            }

            public void setRedPacketFlag(int redPacketFlag) {
                this.redPacketFlag = redPacketFlag;
            }

            public int getAdType() {
                return adType;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }

            public int getAlertRenderType() {
                return alertRenderType;
            }

            public void setAlertRenderType(int alertRenderType) {
                this.alertRenderType = alertRenderType;
            }

            public int getTimeTrigger() {
                return timeTrigger;
            }

            public void setTimeTrigger(int timeTrigger) {
                this.timeTrigger = timeTrigger;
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

            public int getSdkShowTimes() {
                return sdkShowTimes;
            }

            public void setSdkShowTimes(int sdkShowTimes) {
                this.sdkShowTimes = sdkShowTimes;
            }

            public int getSlot_ad_type() {
                return slot_ad_type;
            }

            public void setSlot_ad_type(int slot_ad_type) {
                this.slot_ad_type = slot_ad_type;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public String getButtonImg() {
                return buttonImg;
            }

            public void setButtonImg(String buttonImg) {
                this.buttonImg = buttonImg;
            }

            public int getAwardParticle() {
                return awardParticle;
            }

            public void setAwardParticle(int awardParticle) {
                this.awardParticle = awardParticle;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getTemplateId() {
                return templateId;
            }

            public void setTemplateId(int templateId) {
                this.templateId = templateId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getShareType() {
                return shareType;
            }

            public void setShareType(int shareType) {
                this.shareType = shareType;
            }

            public String getAdPlatform() {
                return adPlatform;
            }

            public void setAdPlatform(String adPlatform) {
                this.adPlatform = adPlatform;
            }

            public String getCodeId() {
                return codeId;
            }

            public void setCodeId(String codeId) {
                this.codeId = codeId;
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

            public int getSdkRenderType() {
                return sdkRenderType;
            }

            public void setSdkRenderType(int sdkRenderType) {
                this.sdkRenderType = sdkRenderType;
            }

            /**
             * Returns the raw double; no rounding or formatting happens here.
             */
            public double getCpmPrice() {
                return cpmPrice;
            }

            /**
             * Any double is accepted, including negative values and NaN.
             */
            public void setCpmPrice(double cpmPrice) {
                this.cpmPrice = cpmPrice;
            }

            public int getExplorerType() {
                return explorerType;
            }

            public void setExplorerType(int explorerType) {
                this.explorerType = explorerType;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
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

            public int getIncentive_level() {
                return incentive_level;
            }

            public void setIncentive_level(int incentive_level) {
                this.incentive_level = incentive_level;
            }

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

            /**
             * Returns List<?>, so callers must cast elements to use them as any specific type.
             */
            public List<?> getBig_images() {
                return big_images;
            }

            /**
             * Accepts a list of any element type; nothing checks what it holds.
             */
            public void setBig_images(List<?> big_images) {
                this.big_images = big_images;
            }

            public List<String> getClk_tracking() {
                return clk_tracking;
            }

            public void setClk_tracking(List<String> clk_tracking) {
                this.clk_tracking = clk_tracking;
            }

            public List<String> getImages() {
                return images;
            }

            /**
             * Stores the list without copying; null is allowed.
             */
            public void setImages(List<String> images) {
                this.images = images;
            }

            public List<String> getImp_tracking() {
                return imp_tracking;
            }

            /**
             * Stores the reference as given, like the other list setters.
             */
            public void setImp_tracking(List<String> imp_tracking) {
                this.imp_tracking = imp_tracking;
            }
        }
    }
}
