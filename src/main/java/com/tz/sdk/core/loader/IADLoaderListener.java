/*
 * Callbacks a loader gives the client about ads of type T: load, failure, show, click, and the
 * download, install and activation of an advertised app.
 */
package com.tz.sdk.core.loader;

import com.tz.sdk.core.ad.ADError;

import java.util.List;

/**
 * 广告加载监听
 */
public interface IADLoaderListener<T> {
    boolean onAdClicked(T ad);

    void onAdFailed(ADError error);

    boolean onAdShow(T ad);

    boolean onAppActivated(T ad, String pkgName, String filePath);

    boolean onAppDownloaded(T ad, String pkgName, String filePath);

    boolean onAppDownloading(T ad, String url);

    boolean onAppInstalled(T ad, String pkgName, String filePath);

    void onAdLoaded(List<T> ads);
}
