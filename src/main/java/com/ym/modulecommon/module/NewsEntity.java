/*
 * Mutable bean of ad slot settings: slot and code ids, platform, ad and render types, strategy,
 * plus six lists of tracking URL strings. Each setter keeps the argument itself and each getter
 * returns that same reference, so lists are shared with callers rather than copied. Every field
 * except actionName starts at zero or null.
 */
package com.ym.modulecommon.module;

import java.util.List;

public class NewsEntity {
    private int slotId;
    private int adType;//广告形式
    private String codeId;
    private String slotName;
    private String adPlatform;
    private String reqId;
    private String codeAppId;
    private int platformId;
    /**
     * Entries are full NewsEntity objects that may carry backups of their own, so the structure
     * can nest to any depth; null until setBackups runs.
     */
    private List<NewsEntity> backups;
    private int strategyId;
    private int sdkRenderType;//渲染形式
    private int dayAge;
    // 上报链接
    private List<String> clk_tracking;
    /**
     * Like clk_tracking above, this and the other tracking lists stay null until set, so callers
     * must null-check before looping over them.
     */
    private List<String> imp_tracking;
    private List<String> showfail_tracking;
    private List<String> pullsucc_tracking;
    private List<String> pullfail_tracking;
    private List<String> playcomplete_trackings;

    /**
     * Only field with a non-null default, so getActionName returns "SDK_ACTION" unless
     * setActionName overwrites it, null included.
     */
    private String actionName = "SDK_ACTION";


    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this object.
     */
    public List<NewsEntity> getBackups() {
        return backups;
    }

    public void setBackups(List<NewsEntity> backups) {
        this.backups = backups;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeAppId() {
        return codeAppId;
    }

    public void setCodeAppId(String codeAppId) {
        this.codeAppId = codeAppId;
    }

    public int getSdkRenderType() {
        return sdkRenderType;
    }

    public void setSdkRenderType(int sdkRenderType) {
        this.sdkRenderType = sdkRenderType;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * Stored with no range check, so any int, negative included, is kept as given.
     */
    public int getDayAge() {
        return dayAge;
    }

    public void setDayAge(int dayAge) {
        this.dayAge = dayAge;
    }

    public int getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(int strategyId) {
        this.strategyId = strategyId;
    }

    /**
     * The tracking accessors below follow the same rule: the setter keeps the caller's list and
     * the getter exposes it directly.
     */
    public List<String> getClk_tracking() {
        return clk_tracking;
    }

    public void setClk_tracking(List<String> clk_tracking) {
        this.clk_tracking = clk_tracking;
    }

    public List<String> getImp_tracking() {
        return imp_tracking;
    }

    public void setImp_tracking(List<String> imp_tracking) {
        this.imp_tracking = imp_tracking;
    }

    public List<String> getShowfail_tracking() {
        return showfail_tracking;
    }

    public void setShowfail_tracking(List<String> showfail_tracking) {
        this.showfail_tracking = showfail_tracking;
    }

    public List<String> getPullsucc_tracking() {
        return pullsucc_tracking;
    }

    public void setPullsucc_tracking(List<String> pullsucc_tracking) {
        this.pullsucc_tracking = pullsucc_tracking;
    }

    public List<String> getPullfail_tracking() {
        return pullfail_tracking;
    }

    public void setPullfail_tracking(List<String> pullfail_tracking) {
        this.pullfail_tracking = pullfail_tracking;
    }

    public List<String> getPlaycomplete_trackings() {
        return playcomplete_trackings;
    }

    public void setPlaycomplete_trackings(List<String> playcomplete_trackings) {
        this.playcomplete_trackings = playcomplete_trackings;
    }
}
