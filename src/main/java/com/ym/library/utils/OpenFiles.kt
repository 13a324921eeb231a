/*
 * Hands the file at path to the app that handles Android package archives, starting it from the
 * application context; a null path does nothing.
 */
package com.ym.library.utils

import android.content.Intent
import android.net.Uri
import com.ym.modulecommon.AppliContext
import java.io.File

/**
 * Opens a downloaded file with the app that installs it.
 */
object OpenFiles {
    fun openFile(path: String?) {
        if (path == null) return
        val intent = Intent(Intent.ACTION_VIEW)
        // The application context is not an activity, so the new-task flag is needed to start from
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(Uri.fromFile(File(path)), "application/vnd.android.package-archive")
        AppliContext.get().startActivity(intent)
    }
}
