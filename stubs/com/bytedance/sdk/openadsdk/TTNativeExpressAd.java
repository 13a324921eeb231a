/**
 * Stand-in for the Pangle ad SDK type of the same name (not served here).
 */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
