/*
 * Default reporter that reports itself as not activated and logs each event with its ad as a
 * verbose-only debug message through LogUtil.
 */
package com.tz.sdk.core.report;

import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.utils.LogUtil;

/**
 * 上报组件：上报模块（com.tz.sdk.report.module）继承它；没有上报模块时这个空实例只记录日志。
 */
public class ReporterBase {

    public ReporterBase() {
    }

    public boolean isActivated() {
        return false;
    }

    public void onAdEvent(ADEvent event, ADModel ad) {
        LogUtil.debug("TZSDK_ReporterBase_onAdEvent", event + " " + ad, true);
    }
}
