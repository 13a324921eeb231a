/*
 * Result of starting the reporter: 0 for success, 40 when no reporter is found and 41 when its
 * initialisation fails, each with a message that toString shows.
 */
package com.tz.sdk.core.report;

/**
 * 上报引擎启动结果
 */
public enum ReporterResult {
    REPORTER_OK(0, "reporter ok"),
    REPORTER_NOT_FOUND(40, "reporter not found"),
    REPORTER_INIT_FAILED(41, "reporter init failed");

    public final int code;
    public final String message;

    ReporterResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ReporterResult{code=" + code + ", message='" + message + "'}";
    }
}
