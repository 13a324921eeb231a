/*
 * Outcome of initialising an ad module: a code, a message, and a module name used in log text.
 */
package com.tz.sdk.core.module;

/**
 * 广告模块初始化结果
 */
public enum ADModuleError {
    MODULE_OK(0, "module ok"),
    MODULE_INIT_FAILED(20, "module init failed"),
    MODULE_NOT_FOUND(21, "module not found");

    private final int code;
    private final String message;
    private String module = "";

    ADModuleError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 记录当前处理的模块名，用于日志
     */
    public ADModuleError name(String module) {
        // The name is stored on the enum constant itself. Every use of that constant shares it,
        // and toString shows whichever name was set last.
        this.module = module;
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ADModuleError{code=" + code + ", message='" + message + "', module='" + module + "'}";
    }
}
