// Stand-in for the Kuaishou (kwad) ad SDK, not served here: app download progress.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadFinished();

    void onInstalled();

    void onProgressUpdate(int progress);

    void onDownloadFailed();
}
