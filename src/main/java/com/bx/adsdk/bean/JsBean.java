/*
 * Holds a request id, play state, event type and an OS type that defaults to "1".
 */
package com.bx.adsdk.bean;

public class JsBean {
    public String requestId;

    public boolean playState;

    public int eventType;

    public String osType = "1";
}
