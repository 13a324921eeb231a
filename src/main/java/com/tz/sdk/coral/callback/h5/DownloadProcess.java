package com.tz.sdk.coral.callback.h5;

/**
 * A download started from an H5 task page.
 */
public class DownloadProcess {
    /**
     * The address the download was started from; null until set.
     */
    public String url;
}
