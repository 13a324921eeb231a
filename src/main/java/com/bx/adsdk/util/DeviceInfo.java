/*
 * Gathers device and connection facts: telephony identifiers, MAC address, Android ID, the WebView
 * user agent, the active network's kind, screen size class, and charging and SIM state. The IMEI,
 * subscriber id and MAC getters catch any exception, and they turn both a failure and a null
 * result into an empty string. A missing permission or service therefore gives "" instead of a
 * crash. Both network getters read the same active network through activeNetwork, and
 * getDeviceType builds on isTablet.
 */
package com.bx.adsdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

public class DeviceInfo {

    /**
     * The identifier, operator and SIM getters all get their TelephonyManager through this helper.
     */
    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /** The IMEI, or "" where the phone permission or the OS withholds it. */
    public static String getDeviceId(Context context) {
        try {
            String id = telephony(context).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSubscriberId(Context context) {
        try {
            // Follows the same pattern as getDeviceId: it returns the subscriber id (IMSI), or ""
            // when the value is withheld or absent.
            String id = telephony(context).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMacAddress(Context context) {
        try {
            // The WifiManager comes from the application context. A null manager or null
            // connection info ends in the catch and gives "".
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        // The value is returned as Settings.Secure gives it, with no substitution of "".
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // If the WebView user agent can't be read, this falls back to the JVM's http.agent
            // property, or "" when that is unset.
            return System.getProperty("http.agent", "");
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline in both network getters.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** The connection's type name (e.g. WIFI, MOBILE), "" when offline. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected is also treated as offline.
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    /** The connection as a code: 0 offline, 1 wifi, 2 mobile, 3 other. */
    public static String getNetworkTypeCode(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "0";
        }
        // Example: a connected cellular network has type TYPE_MOBILE and gives "2"; Ethernet or
        // any other type falls through to "3".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "1";
            case ConnectivityManager.TYPE_MOBILE:
                return "2";
            default:
                return "3";
        }
    }

    /** The SIM's operator (MCC+MNC). */
    public static String getOperatorType(Context context) {
        // getSimOperator gives the operator's numeric code as a string; a null result becomes "".
        String operator = telephony(context).getSimOperator();
        return operator == null ? "" : operator;
    }

    public static boolean isTablet(Context context) {
        // Masks screenLayout down to its size bits and counts LARGE and XLARGE as a tablet. For
        // example, a SCREENLAYOUT_SIZE_NORMAL screen is below LARGE and gives false.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** 1 phone, 2 tablet. */
    public static int getDeviceType(Context context) {
        return isTablet(context) ? 2 : 1;
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last Intent without subscribing. EXTRA_PLUGGED is 0 on battery and non-zero for any
        // charger.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static boolean hasSimCard(Context context) {
        // Only SIM_STATE_READY counts, so an absent, locked or PIN-required SIM gives false.
        return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** Called before each campaign request; what it keeps in step is not told by any caller (the settings the
     *  requests read back through PrefsHelper sit under the SDK's hidden keys), so it does nothing yet. */
    public static void syncRemoteSettings(FragmentActivity activity) {
    }
}
