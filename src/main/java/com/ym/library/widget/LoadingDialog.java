/*
 * A dialog built from one layout holding a spinner and a text. getLoadingDialog sets the cancel
 * rules and the loading text but does not show the dialog. setResult can later turn the same
 * dialog into a result message that closes after a delay.
 */
package com.ym.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ym.library.R;

/**
 * Small modal loading box: a spinner with a message, or a result message that closes itself.
 */
public class LoadingDialog extends Dialog {
    private final ProgressBar mProgress;
    private final TextView mText;
    /**
     * A single Runnable instance, so removeCallbacks in setLoading can cancel the dismiss that
     * setResult posted.
     */
    private final Runnable mDismissRunnable = this::dismiss;

    private LoadingDialog(Activity activity) {
        super(activity, R.style.CenterCompatDialogTheme);
        setContentView(R.layout.dialog_loading);
        mProgress = findViewById(R.id.id_dialog_loading_progress);
        mText = findViewById(R.id.id_dialog_loading_text);
    }

    public static LoadingDialog getLoadingDialog(Activity activity, String msg, boolean cancelable, boolean cancelOnTouchOutside) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setLoading(msg);
        return dialog;
    }

    public void setLoading(String msg) {
        mText.removeCallbacks(mDismissRunnable);
        mProgress.setVisibility(View.VISIBLE);
        mText.setText(msg);
    }

    /**
     * Shows the result text in place of the spinner, then dismisses after delayMs.
     */
    public void setResult(boolean success, String msg, int delayMs) {
        mProgress.setVisibility(View.GONE);
        mText.setText(msg);
        mText.setTextColor(success ? 0xff7ed957 : 0xffff6b6b);
        if (!isShowing()) show();
        // The dismiss is posted on the text view; for example, delayMs 1500 closes the dialog 1.5
        // s later unless setLoading runs first.
        mText.postDelayed(mDismissRunnable, delayMs);
    }
}
