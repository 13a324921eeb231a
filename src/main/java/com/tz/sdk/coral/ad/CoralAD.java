/*
 * Wraps one advertising record, taken from a meta-info object, a display model or a native unified
 * ad (or from nothing), and copies its text, images, links, package and key into the shared
 * ADModel fields, marking the source as CORAL. initValue does the copying: it branches on the
 * runtime type of origin, and only the meta-info branch returns early. isAppInstalled and
 * playVideo then use what was copied: the package name, and a video object held in extra. The
 * nested Key interface groups the option names as string constants.
 */
package com.tz.sdk.coral.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADFullScreenVideo;
import com.tencent.ep.shanhuad.adpublic.adbuilder.RewardVideo;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;
import com.tencent.qqpim.discovery.AdJumpInfo;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.utils.ClassUtil;
import com.tz.sdk.core.utils.PackageUtil;

public final class CoralAD extends ADModel {

    /**
     * Read from the meta info or the display model and passed to setId, so it becomes the ad's id;
     * the native unified branch leaves it untouched.
     */
    public String uniqueKey;
    public String videoUrl;

    public CoralAD() {
        super(null);
    }

    public CoralAD(NativeUnifiedADData object) {
        super(object);
    }

    public CoralAD(AdMetaInfo object) {
        super(object);
    }

    public CoralAD(AdDisplayModel adModel) {
        super(adModel);
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void initValue() {
        adSource = ADSource.CORAL;
        // The meta-info branch returns at its end, so the display-model and native branches below
        // never run for an AdMetaInfo origin.
        if (origin != null && origin instanceof AdMetaInfo) {
            AdMetaInfo adMetaInfo = (AdMetaInfo) origin;
            title = adMetaInfo.title;
            description = adMetaInfo.desc;
            cta = adMetaInfo.cta;
            image = adMetaInfo.image;
            icon = adMetaInfo.icon;
            imageList = adMetaInfo.imageList;
            uniqueKey = adMetaInfo.uniqueKey;
            downloadUrl = adMetaInfo.getDownLoadUrl();
            packageName = adMetaInfo.getPackageName();
            // The underlying display model is held in a field of the meta info and looked up by type
            AdDisplayModel shanhuadModel = ClassUtil.getFieldObjectByClass(adMetaInfo, AdDisplayModel.class);
            if (shanhuadModel != null) {
                // Prefers the jump info's h5Url when it is present and non-empty, otherwise uses
                // jumpUrl; with mAdJumpInfo null, jumpUrl is always taken.
                h5Url = shanhuadModel.mAdJumpInfo != null && !TextUtils.isEmpty(shanhuadModel.mAdJumpInfo.h5Url) ? shanhuadModel.mAdJumpInfo.h5Url : shanhuadModel.jumpUrl;
                positionId = String.valueOf(shanhuadModel.positionId);
                videoUrl = shanhuadModel.videoUrl;
                // A key on the meta info wins, and the display model's key is only a fallback when
                // that one is null or empty.
                if(TextUtils.isEmpty(uniqueKey)) {
                    uniqueKey = shanhuadModel.uniqueKey;
                }
            }
            // Runs even when no display model was found, so the id may then be the meta info's key
            // alone, or null.
            setId(uniqueKey);
            return;
        }

        // A null origin is replaced by an empty display model, so the branch below still runs and
        // sets every field from its defaults instead of leaving them unset.
        if (origin == null) {
            origin = new AdDisplayModel();
        }
        if (origin instanceof AdDisplayModel) {
            AdDisplayModel adModel = (AdDisplayModel) origin;
            title = adModel.text1;
            description = adModel.text2;
            cta = adModel.text3;
            image = adModel.imageUrl1;
            icon = adModel.imageUrl2;
            imageList = adModel.imgList;
            uniqueKey = adModel.uniqueKey;
            h5Url = adModel.mAdJumpInfo != null && !TextUtils.isEmpty(adModel.mAdJumpInfo.h5Url) ? adModel.mAdJumpInfo.h5Url : adModel.jumpUrl;
            // Uses appDownloadUrl unless it is empty and jump info exists, e.g. appDownloadUrl ""
            // with jump info gives the jump info's downloadUrl, while "" with no jump info stays
            // "".
            downloadUrl = TextUtils.isEmpty(adModel.appDownloadUrl) && adModel.mAdJumpInfo != null ? adModel.mAdJumpInfo.downloadUrl : adModel.appDownloadUrl;
            positionId = String.valueOf(adModel.positionId);
            videoUrl = adModel.videoUrl;
            packageName = adModel.packageName;
            setId(uniqueKey);
        }

        // Fills only the text and image fields; id, URLs, package name and position are not set
        // for this type.
        if (origin instanceof NativeUnifiedADData) {
            NativeUnifiedADData adData = (NativeUnifiedADData) origin;
            title = adData.getTitle();
            description = adData.getDesc();
            cta = adData.getCTAText();
            image = adData.getImgUrl();
            icon = adData.getIconUrl();
            imageList = adData.getImgList();
        }
    }

    @Override
    public boolean isAppInstalled(Context context) {
        // Relies on packageName from initValue, which the native unified branch never sets.
        return PackageUtil.isPackageInstalled(context, packageName);
    }

    public void playVideo(Activity activity) {
        // Silently does nothing unless extra holds a RewardVideo or an ADFullScreenVideo.
        if (extra == null) {
            return;
        }
        if (extra instanceof RewardVideo) {
            ((RewardVideo) extra).showAD(activity);
        } else if (extra instanceof ADFullScreenVideo) {
            ((ADFullScreenVideo) extra).showAD(activity);
        }
    }

    @Override
    public void setAdType(String adType) {
        super.setAdType(adType);
    }

    @Override
    public void setPositionId(String positionId) {
        super.setPositionId(positionId);
    }

    @Override
    public void setExtra(Object extra) {
        super.setExtra(extra);
    }

    @Override
    public String toString() {
        return "CoralAD{" +
                "adSource=" + adSource +
                ", adType='" + adType + '\'' +
                ", positionId='" + positionId + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", uniqueKey='" + uniqueKey + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", cta='" + cta + '\'' +
                ", image='" + image + '\'' +
                ", icon='" + icon + '\'' +
                ", imageList=" + imageList +
                ", h5Url='" + h5Url + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }

    public interface Key {
        String ACCOUNT_ID = "account_id";
        String LOGIN_KEY = "login_key";
        String INFO_FEED_AUTO_PLAY_WITHOUT_WIFI = "info_feed_auto_play_without_wifi";
        String SPLASH_IMAGE_SKIP_VIEW = "splash_image_skip_view";
        String SPLASH_IMAGE_CONTAINER_VIEW_GROUP = "splash_image_container_viewgroup";
        String INFO_FEED_VIDEO_MUTED = "info_feed_video_muted";
        String BANNER_REFRESH_TIME = "banner_refresh_time";
        String BANNER_CONTAINER_VIEW_GROUP = "banner_container_viewgroup";
        String VIDEO_AUTO_PLAY = "video_auto_play";
        String TASK_TYPE = "task_type";
        String EXCLUDE_INSTALLED_PACKAGE = "exclude_installed_package";
    }
}
