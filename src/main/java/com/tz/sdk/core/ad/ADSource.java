/*
 * Lists the ad sources, each with a module class name as its key and a short name.
 */
package com.tz.sdk.core.ad;

/**
 * 广告源：RANDOM 必须排第一，ADLoader 随机选择时跳过它。key 是该广告源模块的类名，ADEngine 按它查找模块。
 */
public enum ADSource {
    /**
     * The empty key means that no module class backs RANDOM.
     */
    RANDOM("", "random"),
    CORAL("com.tz.sdk.module.CoralModule", "coral");

    private final String key;
    private final String name;

    ADSource(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
