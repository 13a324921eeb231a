package com.tz.sdk.coral.display;

import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.CoralVideoFeedListener;

/**
 * Task run after the video feed has loaded.
 */
public class VideoFeedLoadedTask implements Runnable {
    // Listener provided.
    public final VideoFeedAdListener adListener;

    public VideoFeedLoadedTask(VideoFeedAdListener listener) {
        adListener = listener;
    }

    /**
     * Runs on whatever the owner worker's onAsyncResult dispatches to, not on the load callback's
     * thread.
     */
    @Override
    public void run() {
        // Pass the loaded fragment to the client listener.
        CoralADListener listener = adListener.feedWorker.listener;
        // The listener may be absent, in which case the loaded fragment is dropped without notice.
        if (listener != null) {
            ((CoralVideoFeedListener)listener).onAdLoaded(adListener.alliance.getFragment());
        }
    }
}
