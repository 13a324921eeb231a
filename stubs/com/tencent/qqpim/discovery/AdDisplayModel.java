// Stand-in for the Tencent qqpim discovery SDK: an ad's display fields.
package com.tencent.qqpim.discovery;

import java.util.List;

public class AdDisplayModel {
    public String text1;
    public String text2;
    public String text3;
    public String imageUrl1;
    public String imageUrl2;
    public String uniqueKey;
    public String jumpUrl;
    public String appDownloadUrl;
    public String videoUrl;
    public String packageName;
    public List<String> imgList;
    public int positionId;
    public AdJumpInfo mAdJumpInfo;
}
