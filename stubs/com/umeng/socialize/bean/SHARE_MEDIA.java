// Stand-in for Umeng share's platform names, not served here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only two platforms here; Umeng's enum has many more.
     */
    WEIXIN, WEIXIN_CIRCLE
}
