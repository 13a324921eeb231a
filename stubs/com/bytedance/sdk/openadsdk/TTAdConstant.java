// Stand-in for the Pangle (bytedance openadsdk) ad SDK, not served here: constants.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
}
