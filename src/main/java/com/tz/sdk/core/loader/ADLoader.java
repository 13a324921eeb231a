/*
 * Collects ad request settings through chained setters, then load() checks them one by one and
 * passes them to the ad module the engine returns for the chosen source. Each failed check builds
 * an ADError, logs it, reports it to the listener when one is given, and returns without loading.
 * The checks run in a fixed order: engine state, ad type, source choice, module lookup, count,
 * size, then permissions. The extras held by ADExtras (mExtras) are handed to the module together
 * with the other settings.
 */
package com.tz.sdk.core.loader;

import android.Manifest;
import android.content.Context;

import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADExtras;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.engine.ADEngine;
import com.tz.sdk.core.module.IADModule;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.PermissionUtil;

import java.util.Random;

/**
 * ADLoader 通用广告加载器
 * <p>
 * 开发者在需要加载广告的地方：
 * 实例化--> .count().get().load()
 */
public final class ADLoader extends ADExtras<ADLoader> {
    public int height;                          //广告高度
    public ADType adType;                       //广告类型
    public int width;                           //广告宽度
    public ADSource source;                     //广告源
    public int count;                           //加载数量
    public boolean reward;                      //是否需要播放广告激励
    public boolean skipAllowed;                 //是否允许广告跳过
    public Context context;                     //Context:Application/Activity

    /**
     * Defaults are a random source, one ad, no reward and skipping allowed. Width and height stay
     * 0 and adType stays null, so load() fails with AD_TYPE_UNDEFINED unless get() was called
     * first.
     */
    public ADLoader(Context context) {
        source = ADSource.RANDOM;
        count = 1;
        reward = false;
        skipAllowed = true;
        this.context = context;
    }

    /**
     * 设置需要加载广告的数量：默认1
     *
     * @param count int
     * @return ADLoader
     */
    public ADLoader count(int count) {
        this.count = count;
        return this;
    }

    /**
     * 设置需要加载的广告源：默认RANDOM
     *
     * @param source ADSource
     * @return ADLoader
     */
    public ADLoader from(ADSource source) {
        this.source = source;
        return this;
    }

    /**
     * 设置需要加载的广告类型
     *
     * @param type ADType
     * @return ADLoader
     */
    public ADLoader get(ADType type) {
        this.adType = type;
        return this;
    }

    /**
     * 设置广告高度
     *
     * @param height int
     * @return ADLoader
     */
    public ADLoader height(int height) {
        this.height = height;
        return this;
    }

    /**
     * 加载广告：无事件监听
     */
    public void load() {
        load(null);
    }

    /**
     * 加载广告：设置事件监听
     */
    public void load(IADLoaderListener listener) {
        // Only an engine state of 0 counts as started; any other value stops the load here.
        if (0 != ADEngine.getInstance(context.getApplicationContext())
                .getState()) {
            final ADError adError = new ADError(ADError.Type.AD_ENGINE_NOT_STARTED,
                    source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + adError.toString(), false);
            if (null != listener) {
                listener.onAdFailed(adError);
            }
            return;
        }
        if (null == adType) {
            final ADError adError = new ADError(ADError.Type.AD_TYPE_UNDEFINED,
                    source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + adError.toString(), false);
            if (null != listener) {
                listener.onAdFailed(adError);
            }
            return;
        }
        // Picks a concrete source at random. nextInt(n - 1) + 1 yields 1..n-1, so index 0 (taken
        // to be RANDOM) is never chosen. With 4 constants, nextInt(3) gives 0..2 and the index
        // becomes 1..3. The pick overwrites the field, so later load() calls on this loader reuse
        // that source instead of drawing again.
        if (null == source || source == ADSource.RANDOM) {
            final Random random = new Random();
            final int index = random.nextInt(ADSource.values().length - 1) + 1;//跳过RANDOM
            source = ADSource.values()[index];
        }
        // A source without a registered module fails with AD_MODULE_NOT_FOUND.
        final IADModule module = ADEngine.getInstance(context.getApplicationContext())
                .getModule(source);
        if (null == module) {
            final ADError adError = new ADError(ADError.Type.AD_MODULE_NOT_FOUND,
                    source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + adError.toString(), false);
            if (null != listener) {
                listener.onAdFailed(adError);
            }
            return;
        }

        // Zero or negative counts are rejected. No upper bound is checked here.
        if (count < 1) {
            final ADError adError = new ADError(ADError.Type.AD_COUNT_ILLEGAL,
                    source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + adError.toString(), false);
            if (null != listener) {
                listener.onAdFailed(adError);
            }
            return;
        }

        // Zero passes, so the default 0x0 size reaches the module unchanged.
        if (width < 0 || height < 0) {
            final ADError adError = new ADError(ADError.Type.AD_SIZE_ILLEGAL,
                    source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + adError.toString(), false);
            if (null != listener) {
                listener.onAdFailed(adError);
            }
            return;
        }

        // All three permissions are checked together. The error text lists all three whichever one
        // is missing.
        final String perms[] =
                new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtil.checkPermission(context, perms)) {
            final ADError adError = new ADError(ADError.Type.AD_NO_PERMISSIONS.append(": \n" +
                    Manifest.permission.READ_PHONE_STATE + ",\n" +
                    Manifest.permission.READ_EXTERNAL_STORAGE + ",\n" +
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    source.getName());
            LogUtil.error("TZSDK_ADLoader_load", "ADLoader onFailed: " + adError.toString(), false);
            if (null != listener) {
                listener.onAdFailed(adError);
            }
            return;
        }

        // The module gets the context as passed in, not its application context, and the listener
        // may be null.
        module.loadAd(context,
                adType,
                count,
                width,
                height,
                reward,
                skipAllowed,
                mExtras,
                listener);
    }

    /**
     * 设置宽度
     *
     * @param width int
     * @return ADLoader
     */
    public ADLoader width(int width) {
        this.width = width;
        return this;
    }

    /**
     * 广告完成是否需要播放观看广告激励：默认false
     *
     * @param reward boolean
     * @return ADLoader
     */
    public ADLoader reward(boolean reward) {
        this.reward = reward;
        return this;
    }
}
