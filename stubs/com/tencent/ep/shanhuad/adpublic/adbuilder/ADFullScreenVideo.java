// Stand-in for the Tencent shanhu ad SDK: a full screen video; nothing in the app loads one.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

import android.app.Activity;

public class ADFullScreenVideo {
    public void showAD(Activity activity) {
    }
}
