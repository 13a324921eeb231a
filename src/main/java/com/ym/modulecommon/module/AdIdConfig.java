/*
 * Holds an ad platform name with its app id and key, each starting as an empty string.
 */
package com.ym.modulecommon.module;

public class AdIdConfig {
    public String adPlatform = "";
    public String codeAppId = "";
    public String codeAppKey = "";

}
