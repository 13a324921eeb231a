/*
 * When the description is null, it defaults by code: 30 gives the config text, and any other code
 * gives a generic one.
 */
package com.tz.sdk.core.engine;

import com.tz.sdk.core.ad.ADError;

/**
 * 引擎错误：30 配置无效
 */
public class EngineError extends ADError {
    public EngineError(int code, String description) {
        super(code, description != null ? description : code == 30 ? "ADEngine config invalid" : "ADEngine error");
    }
}
