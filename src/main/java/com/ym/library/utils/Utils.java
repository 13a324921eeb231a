/*
 * Static helpers, each standing alone: unit conversions from the system display metrics, status
 * bar height, date text, md5 digests, JSON through one shared Gson, toasts, URL trimming, intent
 * and channel lookups, view teardown and permission checks. needPermissions builds on
 * noPermissions.
 */
package com.ym.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ym.modulecommon.AppliContext;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers shared by com.ym.library and com.ym.modulecommon: sizes, JSON, toasts, md5, permissions.
 */
public class Utils {

    private static final Gson GSON = new Gson();

    public static int dip2px(int dp) {
        // Adding 0.5 before the cast rounds to nearest for non-negative input: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px. It uses the system metrics, not the app's resources.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(int px) {
        // Example: 28 px at density 2.75 is about 10.18; adding 0.5 and truncating gives 10 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no status_bar_height dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Today as yyyy-MM-dd. */
    public static String getNowDate() {
        // A new formatter is made on each call, since SimpleDateFormat cannot be shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String md5(String s) {
        // A null input, or any digest or encoding failure, gives ""; otherwise the result is 32
        // lowercase hex characters.
        if (s == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // Masking with 0xff turns a negative byte into 0..255, so byte -1 prints as ff.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String obj2Str(Object o) {
        return GSON.toJson(o);
    }

    public static Object str2Obj(String s, Class<?> cls) {
        try {
            // Returns null instead of throwing when the text is not valid JSON for cls; callers
            // cast the result.
            return GSON.fromJson(s, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static void showToast(Context context, String msg) {
        // Does nothing for a null context or a null or empty message.
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A URL without its scheme and trailing slashes, to compare two page addresses. */
    public static String replaceAll(String url) {
        if (url == null) return "";
        return url.replaceFirst("^[a-zA-Z]+://", "").replaceAll("/+$", "");
    }

    public static boolean isInstall(Intent intent) {
        PackageManager pm = AppliContext.get().getPackageManager();
        // True when at least one activity matches the intent as a default-category target.
        return !pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** The channel in the UMENG_CHANNEL meta-data, or "". */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a missing key or a non-string value, and that also
            // ends as "".
            String channel = info.metaData != null ? info.metaData.getString("UMENG_CHANNEL") : null;
            return channel != null ? channel : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** Detaches a view from its parent and empties it. */
    public static void destory(View view) {
        if (view == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        if (view instanceof ViewGroup) ((ViewGroup) view).removeAllViews();
    }

    public static boolean needPermissions(String[] permissions) {
        // An empty input array gives false.
        return noPermissions(permissions).length > 0;
    }

    public static String[] noPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        Context context = AppliContext.get();
        for (String p : permissions) {
            // Checked against the application context; the missing permissions keep their input
            // order.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        return missing.toArray(new String[0]);
    }

    /** Leaves the app: finishes the activity and its task. */
    public static void onExit(Activity activity) {
        if (activity != null) activity.finishAffinity();
    }
}
