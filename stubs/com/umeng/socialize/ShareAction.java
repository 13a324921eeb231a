// Stand-in for Umeng share, not served here: like the sign-in stand-in (UMShareAPI), it takes the
// device's WeChat as there, so every share starts and then succeeds.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        // The image is dropped here; Umeng shares it.
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
