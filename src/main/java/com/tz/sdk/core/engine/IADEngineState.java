/*
 * Engine start-up callbacks: starting, started, failed with a code and message, and idle.
 */
package com.tz.sdk.core.engine;

/**
 * 引擎状态回调
 */
public interface IADEngineState {
    void onStarting();

    void onStarted();

    void onFailed(int code, String msg);

    void onIdle();
}
