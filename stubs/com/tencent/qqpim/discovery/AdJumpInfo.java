// Stand-in for the Tencent qqpim discovery SDK: where an ad leads.
package com.tencent.qqpim.discovery;

public class AdJumpInfo {
    public String h5Url;
    public String downloadUrl;
}
