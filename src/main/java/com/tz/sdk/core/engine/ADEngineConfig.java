/*
 * Holds the engine's settings: app key, secret and channel, a user id, log and verbose switches,
 * network switching, test mode and whether reporting runs. Builder fills a fresh config and reads
 * the reporting switch from the manifest in its constructor. build checks the credentials only
 * when reporting is on, filling any missing ones from manifest meta-data. Once ADEngine registers
 * as listener, the instance methods log, verbose and allowAutoNetworkSwitch notify it, and it
 * passes the config on to every module. setUuid instead saves the id under "uuid" in SPUtil
 * storage without notifying.
 */
package com.tz.sdk.core.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.SPUtil;

/**
 * 广告引擎配置
 */
@SuppressWarnings("unused")
public final class ADEngineConfig {

    public static final class Builder {
        public ADEngineConfig config;
        public Context context;

        /**
         * Prints the secret as-is only when it is null or empty, and as asterisks otherwise;
         * toString masks it the same way.
         */
        public final void logConfig(ADEngineConfig config) {
            LogUtil.debug("TZSDK_ADEngineConfig_Builder_checkMedia", String.format("AppKey = %s, AppSecret = %s, AppChannel = %s", config.appKey, TextUtils.isEmpty(config.appSecret) ? config.appSecret : "******", config.appChannel), true);
        }

        /**
         * 使用上下文对象构造Builder
         *
         * @param context 上下文对象
         */
        public Builder(Context context) {
            this.context = context;
            config = new ADEngineConfig(context);
            // The reporting flag is read before any builder setter runs, and no Builder method
            // changes it, so on this path only the manifest entry controls it.
            boolean reporterEnabled = readReporterFlag();
            setReporterEnabled(config, reporterEnabled);
        }

        public final boolean readReporterFlag() {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // A missing SDK_REPORTER_ENABLED entry, or no meta-data at all, counts as true.
                // Reporting is also enabled when the package lookup fails.
                return appInfo.metaData == null || appInfo.metaData.getBoolean("SDK_REPORTER_ENABLED", true);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        }

        /**
         * 设置AppKey
         *
         * @param key AppKey
         * @return Builder
         */
        public Builder appKey(String key) {
            config.appKey = key;
            return this;
        }

        /**
         * 设置AppSecret
         *
         * @param secret AppSecret
         * @return Builder
         */
        public Builder appSecret(String secret) {
            config.appSecret = secret;
            return this;
        }

        /**
         * 设置AppChannel
         *
         * @param channel AppChannel
         * @return Builder
         */
        public Builder appChannel(String channel) {
            config.appChannel = channel;
            return this;
        }

        /**
         * 设置是否进入日志输出状态
         *
         * @param isEnabled 是否进入日志输出状态
         * @return Builder
         */
        public Builder log(boolean isEnabled) {
            // Both the config field and the global LogUtil switch change at once, so logging takes
            // effect while building, even if build later returns null.
            setLogEnabled(config, isEnabled);
            LogUtil.setEnabled(isEnabled);
            return this;
        }

        /**
         * 设置是否允许自动网络切换，默认开启此功能
         *
         * @param enabled 是否允许自动网络切换
         * @return Builder
         */
        public Builder allowAutoNetworkSwitch(boolean enabled) {
            setAllowAutoNetworkSwitch(config, enabled);
            return this;
        }

        /**
         * 设置广告引擎以测试模式加载广告，默认关闭
         *
         * @param enabled 是否以测试模式加载
         * @return Builder
         */
        public Builder forTest(boolean enabled) {
            setForTest(config, enabled);
            return this;
        }

        /**
         * 设置是否开启详细日志输出
         *
         * @param isEnabled 是否开启详细日志输出
         * @return Builder
         */
        public Builder verbose(boolean isEnabled) {
            setVerbose(config, isEnabled);
            LogUtil.setVerbose(isEnabled);
            return this;
        }

        public final boolean validateKeys() {
            // 变量后期会更改，因此需要临时变量保存
            boolean appKeyEmpty = TextUtils.isEmpty(config.appKey);
            boolean appSecretEmpty = TextUtils.isEmpty(config.appSecret);
            boolean appChannelEmpty = TextUtils.isEmpty(config.appChannel);
            // 判断SDK配置项是否为空，如果其一为空，那么尝试在AndroidManifest中获取
            if (appKeyEmpty || appSecretEmpty || appChannelEmpty) {
                try {
                    // 获取PackageManager
                    PackageManager packageManager = context.getPackageManager();
                    // 获取包信息
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    // A manifest without meta-data reads as one without these entries.
                    Bundle metaData = appInfo.metaData != null ? appInfo.metaData : Bundle.EMPTY;
                    // 读取TZ_APP_KEY
                    if (appKeyEmpty) {
                        String key = metaData.getString("TZ_APP_KEY");
                        config.appKey = key;
                    }
                    // 读取TZ_APP_SECRET
                    if (appSecretEmpty) {
                        String secret = metaData.getString("TZ_APP_SECRET");
                        config.appSecret = secret;
                    }
                    // 读取TZ_APP_CHANNEL
                    if (appChannelEmpty) {
                        String channel = metaData.getString("TZ_APP_CHANNEL");
                        config.appChannel = channel;
                    }
                    // 日志输出配置
                    logConfig(config);
                    // 验证配置是否正确
                    return !(config.appKey == null || config.appKey.trim().length() == 0 || config.appSecret == null || config.appSecret.length() == 0 || config.appChannel == null || config.appChannel.length() == 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // A failed package lookup leaves the fields unchanged and fails validation.
                    e.printStackTrace();
                }
                // 日志输出配置
                logConfig(config);
                return false;
            }
            logConfig(config);
            return true;
        }

        /**
         * 建造SDK配置对象
         *
         * @return SDK配置对象
         */
        public ADEngineConfig build() {
            // The builder hands out its own config object, so calling builder setters after build
            // also changes the returned config.
            ADEngineConfig result = config;
            // 判断是否使用了数据上报模块
            if (result.reporterEnabled) {
                // With reporting off, credentials are never checked or read from the manifest, so
                // the config is returned even with a null key, secret or channel.
                if (!validateKeys()) {
                    result = null;
                }
            }
            return result;
        }

    }

    /**
     * These static setters write a field without notifying the listener and return the value
     * written.
     */
    public static boolean setReporterEnabled(ADEngineConfig config, boolean reporterEnabled) {
        return config.reporterEnabled = reporterEnabled;
    }

    public static boolean setVerbose(ADEngineConfig config, boolean verbose) {
        return config.verbose = verbose;
    }

    public static boolean setLogEnabled(ADEngineConfig config, boolean enabled) {
        return config.logEnabled = enabled;
    }

    public static boolean setAllowAutoNetworkSwitch(ADEngineConfig config, boolean allowAutoNetworkSwitch) {
        return config.allowAutoNetworkSwitch = allowAutoNetworkSwitch;
    }

    public static boolean setForTest(ADEngineConfig config, boolean forTest) {
        return config.forTest = forTest;
    }

    public interface ConfigChangeListener {
        void onConfigChanged();
    }

    public Context context;

    public String appKey;
    public String appSecret;
    public String appChannel;

    public String uuid;

    public boolean logEnabled;
    public boolean verbose;
    /**
     * Network switching and reporting default to on; logging, verbose and test mode default to
     * off.
     */
    public boolean allowAutoNetworkSwitch = true;
    public boolean forTest;
    public boolean reporterEnabled = true;

    /**
     * Set by ADEngine.start and null until then, so changes made earlier notify no one.
     */
    public ConfigChangeListener listener;

    public ADEngineConfig(Context context) {
        this.context = context;
    }

    public String getSdkVersion() {
        // Returns a fixed string, which DeviceBase copies into its sdk field.
        return "3.0.0-20200716092558";
    }

    public String getUuid() {
        // Loaded on demand from the "uuid" storage entry that setUuid writes; a null stored value
        // means storage is read again on the next call.
        if (uuid == null) {
            uuid = SPUtil.get(context).getString("uuid");
        }
        return uuid;
    }

    public boolean isAllowAutoNetworkSwitch() {
        return allowAutoNetworkSwitch;
    }

    public boolean isForTest() {
        return forTest;
    }

    /**
     * 日志输出是否开启
     *
     * @return <ul>
     * <li>true：是</li>
     * <li>false：否</li>
     * </ul>
     */
    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * 是否开启详细日志输出
     *
     * @return true/false
     */
    public boolean isVerbose() {
        return verbose;
    }

    /**
     * 输出日志
     *
     * @param enabled 是否开启日志输出
     */
    public void log(boolean enabled) {
        // The change reaches LogUtil immediately and then every loaded module through the
        // listener.
        this.logEnabled = enabled;
        LogUtil.setEnabled(enabled);
        notifyConfigChanged();
    }

    /**
     * 详细日志输出
     *
     * @param enabled 是否开启详细日志输出
     */
    public void verbose(boolean enabled) {
        this.verbose = enabled;
        LogUtil.setVerbose(enabled);
        notifyConfigChanged();
    }

    /**
     * 设置是否允许自动网络切换
     *
     * @param allowAutoNetworkSwitch 是否允许自动网络切换
     */
    public void allowAutoNetworkSwitch(boolean allowAutoNetworkSwitch) {
        this.allowAutoNetworkSwitch = allowAutoNetworkSwitch;
        notifyConfigChanged();
    }

    /**
     * 设置用户唯一编号
     *
     * @param uuid 用户唯一编号
     */
    public void setUuid(String uuid) {
        // Kept in memory and in SPUtil storage, but unlike the other instance setters it sends no
        // change notification.
        this.uuid = uuid;
        // 保存在文件中
        SPUtil.get(context).put("uuid", uuid);
    }

    public final void notifyConfigChanged() {
        if (listener != null) {
            listener.onConfigChanged();
        }
    }

    @Override
    public String toString() {
        // Leaves out verbose and reporterEnabled.
        return "ADEngineConfig{" +
                "mAppKey='" + appKey + '\'' +
                ", mAppSecret='" + (TextUtils.isEmpty(appSecret) ? appSecret : "******") + '\'' +
                ", mAppChannel='" + appChannel + '\'' +
                ", mUuid='" + uuid + '\'' +
                ", mLogEnabled=" + logEnabled +
                ", mAllowAutoNetworkSwitch=" + allowAutoNetworkSwitch +
                ", mForTest=" + forTest +
                '}';
    }
}
