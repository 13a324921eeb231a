package com.bx.adsdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bx.adsdk.WebContentActivity;

public class WebLauncher {

    /** Opens a link of another scheme (an app's) in the app that handles it; false when none does. */
    public static boolean openExternalUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets a non-Activity context start the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.logError(e.getMessage());
            return false;
        }
    }

    /** Opens a page in WebContentActivity; its result (request 1) hands the callback back to the fragment. */
    public static void openWebContent(Fragment fragment, String url, String callback) {
        Intent intent = new Intent(fragment.getContext(), WebContentActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("call_back", callback);
        // Request code 1 must match what the fragment checks for in its activity result.
        fragment.startActivityForResult(intent, 1);
    }
}
