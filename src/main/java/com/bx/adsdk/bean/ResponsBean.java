/*
 * Mutable result carrier filled on the HTTP worker thread and read on the main thread, with the
 * callback travelling alongside.
 */
package com.bx.adsdk.bean;

import com.bx.adsdk.b.ResponseCallback;

public class ResponsBean {
    public String code;
    public String data;
    public String desc;
    public String responsStr;
    public ResponseCallback mCallback;
    public Exception mException;
}
