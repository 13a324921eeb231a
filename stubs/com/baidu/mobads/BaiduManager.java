// Stand-in for the Baidu mobads SDK, not served here: SDK start-up.
package com.baidu.mobads;

import android.content.Context;

public class BaiduManager {
    public static void init(Context context) {
    }
}
