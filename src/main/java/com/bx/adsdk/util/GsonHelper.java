/*
 * Shares one Gson instance, built once with default settings, across every caller.
 */
package com.bx.adsdk.util;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
