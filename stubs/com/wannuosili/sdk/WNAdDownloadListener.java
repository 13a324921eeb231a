// Stand-in for the Wannuosili ad SDK, not served here: app download progress.
package com.wannuosili.sdk;

public interface WNAdDownloadListener {
    void onDownloadStarted(long totalBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onDownloadFailed(String fileName, String appName);
}
