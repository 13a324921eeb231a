/*
 * Lifecycle steps passed to ReporterBase.onAdEvent, from submission through install and
 * activation.
 */
package com.tz.sdk.core.ad;

/**
 * 上报事件
 */
public enum ADEvent {
    Submit,
    Submit_Success,
    Download_Start,
    Download_Success,
    Install_Success,
    Activated
}
