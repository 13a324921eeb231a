/*
 * Holds one ad's display data as public fields that are read through getters. A subclass wraps an
 * ad source's raw object, passed in as origin, and fills the other fields from it in initValue,
 * which the constructor calls. The subclass also decides, through isAppInstalled, whether the ad's
 * package is on the device. Only adType, id, positionId and extra have setters here; every other
 * field is set by subclasses or by direct field writes.
 */
package com.tz.sdk.core.ad;

import android.content.Context;

import java.util.List;

/**
 * 广告数据模型
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ADModel {

    // Has no setter here, so getAdSource returns null unless initValue or other code assigns this
    // field directly.
    public ADSource adSource;
    public String adType;
    public String positionId;
    /**
     * 广告ID
     */
    public String id;

    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * 下载后的包名
     */
    public String packageName;

    public String title;
    public String description;
    public String cta;
    public String image;
    public String icon;
    public List<String> imageList;

    public String h5Url;
    public Object origin;

    public Object extra;

    /**
     * 是否已安装广告包
     *
     * @param context 上下文
     * @return <ul>
     * <li>true: 已安装</li>
     * <li>false: 未安装</li>
     * </ul>
     */
    public abstract boolean isAppInstalled(Context context);

    /**
     * 内部方法。初始化广告数据
     */
    public abstract void initValue();

    public ADSource getAdSource() {
        return adSource;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getCta() {
        return cta;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public Object getOrigin() {
        return origin;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getTitle() {
        return title;
    }

    public ADModel(Object origin) {
        this.origin = origin;
        // initValue runs inside this superclass constructor, after origin is assigned but before
        // the subclass's field initializers and constructor body run. It can read origin, and
        // fields declared here keep what it sets. Values it writes to subclass-declared fields
        // that have initializers are overwritten once the subclass initializers run.
        initValue();
    }

    @Override
    public String toString() {
        // Lists every field except id.
        return "ADModel{" +
                "adSource=" + adSource +
                ", adType='" + adType + '\'' +
                ", positionId='" + positionId + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", cta='" + cta + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                ", imageList=" + imageList +
                ", h5Url='" + h5Url + '\'' +
                ", origin=" + origin+
                ", extra=" + extra +
                '}';
    }
}
