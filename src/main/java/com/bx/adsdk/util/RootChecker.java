/*
 * Runs two environment checks: whether the active network runs over a VPN, and whether an su
 * binary sits in one of three system directories.
 */
package com.bx.adsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.io.File;

public class RootChecker {

    public static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm == null ? null : cm.getActiveNetwork();
        // Any missing piece (no manager, no active network or no capabilities) ends in false.
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isRooted() {
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/"}) {
            // Only the file's presence is tested; the binary is never run.
            if (new File(dir, "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
