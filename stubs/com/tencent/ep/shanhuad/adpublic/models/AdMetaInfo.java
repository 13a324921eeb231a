// Stand-in for the Tencent shanhu ad SDK: an ad's meta info, holding its display model.
package com.tencent.ep.shanhuad.adpublic.models;

import com.tencent.qqpim.discovery.AdDisplayModel;

import java.util.List;

public class AdMetaInfo {
    public String title;
    public String desc;
    public String cta;
    public String image;
    public String icon;
    public String uniqueKey;
    public List<String> imageList;
    public AdDisplayModel display = new AdDisplayModel();

    public String getDownLoadUrl() {
        return display.appDownloadUrl;
    }

    public String getPackageName() {
        return display.packageName;
    }
}
