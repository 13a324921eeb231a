/*
 * Runs a single ad engine per process. On start it settles a configuration, loads each ad module
 * class named under the module package by reflection and, if reporting is on, starts the reporter.
 * It tracks progress in state and announces each step through the IADEngineState callback. Modules
 * are kept in modules, keyed by class name, and served by getModule. The engine registers itself
 * as the config's listener, so changes made through ADEngineConfig's notifying setters reach every
 * loaded module. shutdown only resets the state to idle, so a later start skips modules that are
 * already loaded.
 */
package com.tz.sdk.core.engine;

import android.content.Context;

import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;
import com.tz.sdk.core.module.ADModuleError;
import com.tz.sdk.core.module.IADModule;
import com.tz.sdk.core.report.ReporterEngine;
import com.tz.sdk.core.report.ReporterResult;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.PackageUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 广告引擎
 */
@SuppressWarnings("unused")
public final class ADEngine implements ADEngineConfig.ConfigChangeListener {

    public static Context appContext;

    public static ADEngine instance;

    public IADEngineState callback;

    /**
     * Keyed by module class name; getModule looks up ADSource.getKey(), so a source finds its
     * module only when that key equals the class name.
     */
    public HashMap<String, IADModule> modules;

    public ADEngineConfig config;

    /**
     * 引擎状态：0 已启动，1 启动失败，2 启动中，3 空闲
     */
    public int state = 3;

    /**
     * The first caller's context is reduced to its application context, so an Activity passed here
     * is not kept; contexts passed by later callers are ignored.
     */
    public static ADEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (ADEngine.class) {
                if (instance == null) {
                    instance = new ADEngine(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    public ADEngine(Context context) {
        ADEngine.appContext = context;
        // 初始化模块映射
        modules = new HashMap<>();
    }

    /**
     * 启动引擎
     */
    public void start() {
        start(null, null);
    }

    /**
     * 启动引擎
     *
     * @param config 配置
     */
    public void start(ADEngineConfig config) {
        start(config, null);
    }

    /**
     * 启动引擎
     *
     * @param callback 回调
     */
    public void start(IADEngineState callback) {
        start(null, callback);
    }

    /**
     * 启动引擎
     *
     * @param config   配置
     * @param callback 回调
     */
    public synchronized void start(ADEngineConfig config, IADEngineState callback) {
        // The callback is replaced on every call, even by null, so a later start without a
        // callback silences the earlier one, including for shutdown's onIdle.
        this.callback = callback;
        // 根据当前状态处理
        switch (this.state) {
            // Idle (3) and failed (1) both run a full start, so a failed start can be retried;
            // modules loaded during the earlier attempt stay in the map and are skipped.
            case 3:
            case 1:
                state = 2;
                LogUtil.debug("TZSDK_ADEngine_start", "ADEngine starting...", false);
                if (this.callback != null) {
                    this.callback.onStarting();
                }

                this.config = config;
                boolean succeed = false;
                // With no config passed, one is built from manifest meta-data. Builder.build
                // returns null when reporting is on and the key, secret and channel cannot all be
                // found, which ends the start with error 30.
                if (this.config != null) {
                    // 使用提供的配置文件
                    this.config.listener = this;
                    succeed = true;
                } else {
                    // 尝试从AndroidManifest.xml文件中读取
                    this.config = new ADEngineConfig.Builder(appContext).build();
                    // 使用从AndroidManifest.xml文件中读取的配置文件
                    if (this.config != null) {
                        this.config.listener = this;
                        succeed = true;
                    }
                }

                if (succeed) {
                    LogUtil.debug("TZSDK_ADEngine_checkConfig", "ADEngine config check passed: " + this.config, true);
                } else {
                    state = 1;
                    ADError configError = new EngineError(30, null);
                    LogUtil.error("TZSDK_ADEngine_checkConfig", configError.toString(), true);
                    LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + configError.toString(), false);
                    if (this.callback != null) {
                        this.callback.onFailed(configError.getCode(), configError.getDescription());
                    }
                    break;
                }

                // 初始化广告模块
                ADModuleError error = ADModuleError.MODULE_INIT_FAILED;
                // A null or empty result fails the start with MODULE_NOT_FOUND before any module
                // class is touched.
                List<String> moduleNames = PackageUtil.getClassNames(appContext, "com.tz.sdk.module");
                if (moduleNames != null && moduleNames.size() != 0) {
                    // 开始初始化广告模块
                    succeed = true;
                    // Modules load in list order, and the loop stops at the first failure, leaving
                    // later ones unloaded. error then holds that module's init result, or
                    // MODULE_INIT_FAILED named after it. Example: for names A, B, C where B's init
                    // fails, A stays registered, C is never tried, and onFailed reports B's error.
                    for (String module : moduleNames) {
                        // 如果已初始化，则不进行初始化
                        if (modules.containsKey(module)) {
                            continue;
                        }
                        // Each module starts out failed, so a class that throws or is no module reports so.
                        error = ADModuleError.MODULE_INIT_FAILED.name(module);
                        try {
                            // 获取类
                            Class<?> clazz = Class.forName(module);
                            // 利用空构造创建对象
                            Constructor<?> constructor = clazz.getDeclaredConstructor();
                            // setAccessible lets a private no-argument constructor be used; a
                            // class without a no-argument constructor throws NoSuchMethodException
                            // and fails the start.
                            constructor.setAccessible(true);
                            Object instance = constructor.newInstance();
                            if (instance != null && instance instanceof IADModule) {
                                IADModule iADModule = (IADModule) instance;
                                error = iADModule.init(appContext, this.config);
                                if (error != ADModuleError.MODULE_OK) {
                                    succeed = false;
                                    break;
                                }
                                // A module is registered only after init returns MODULE_OK, so
                                // getModule never serves a module whose init failed.
                                modules.put(module, iADModule);
                            } else {
                                succeed = false;
                                break;
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            succeed = false;
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            succeed = false;
                            break;
                        } catch (InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                            e.printStackTrace();
                            succeed = false;
                            break;
                        }
                    }
                } else {
                    state = 1;
                    error = ADModuleError.MODULE_NOT_FOUND;
                    LogUtil.error("TZSDK_ADEngine_initADModules", error.toString(), false);
                    LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + error.toString(), false);
                    if (this.callback != null) {
                        this.callback.onFailed(error.getCode(), error.getMessage());
                    }
                    break;
                }
                // 判断是否成功
                if (!succeed) {
                    state = 1;
                    LogUtil.error("TZSDK_ADEngine_initADModules", error.toString(), false);
                    LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + error.toString(), false);
                    if (this.callback != null) {
                        this.callback.onFailed(error.getCode(), error.getMessage());
                    }
                    break;
                }

                // 启动埋点
                // 判断是否允许上报
                if (this.config.reporterEnabled) {
                    // Media credentials come from the config settled above. A reporter result
                    // other than REPORTER_OK marks the start failed, while modules already loaded
                    // stay registered.
                    MediaBase media = new MediaBase(this.config.context);
                    media.setTzKey(this.config.appKey);
                    media.setTzSecret(this.config.appSecret);
                    media.setChannel(this.config.appChannel);
                    LogUtil.debug("TZSDK_ADEngineConfig_getMedia", media.toString(), true);
                    // 初始化上报
                    ReporterResult result = ReporterEngine.start(appContext, media, new DeviceBase(appContext, this.config.getUuid()), this.config.isForTest());
                    if (result != ReporterResult.REPORTER_OK) {
                        // 埋点启动失败
                        state = 1;
                        LogUtil.error("TZSDK_ADEngine_initADModules", result.toString(), false);
                        LogUtil.error("TZSDK_ADEngine_start", "ADEngine onFailed: " + result.toString(), false);
                        if (this.callback != null) {
                            this.callback.onFailed(result.code, result.message);
                        }
                        break;
                    }
                }

                // 已全部成功
                state = 0;
                LogUtil.debug("TZSDK_ADEngine_start", "ADEngine started", false);
                if (this.callback != null) {
                    this.callback.onStarted();
                }
                break;
            // States 2 and 0 only repeat the matching callback to the newly given callback;
            // nothing is loaded again.
            case 2:
                LogUtil.debug("TZSDK_ADEngine_start", "ADEngine starting...", false);
                if (this.callback != null) {
                    this.callback.onStarting();
                }
                break;
            case 0:
                LogUtil.debug("TZSDK_ADEngine_start", "ADEngine started", false);
                if (this.callback != null) {
                    this.callback.onStarted();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停止引擎，恢复创建即未启动时状态
     */
    public synchronized void shutdown() {
        LogUtil.debug("TZSDK_ADEngine_shutdown", "ADEngine stopped", false);
        // Modules, config and callback are kept and only state changes, so the next start rebuilds
        // the config but reuses registered modules.
        state = 3;
        LogUtil.debug("TZSDK_ADEngine_shutdown", "ADEngine onIdle", false);
        if (callback != null) {
            callback.onIdle();
        }
    }

    public synchronized ADEngineConfig getConfig() {
        return config;
    }

    /**
     * 获取引擎状态
     */
    public synchronized int getState() {
        return state;
    }

    /**
     * 根据广告模块来源获取对应广告模块实例
     *
     * @param source 广告模块来源
     * @return <ul>
     * <li>IADModule：广告模块实例</li>
     * <li>null：获取失败</li>
     * </ul>
     */
    public synchronized IADModule getModule(ADSource source) {
        if (source == null) {
            return null;
        }
        return modules.get(source.getKey());
    }

    @Override
    public void onConfigChanged() {
        LogUtil.debug("TZSDK_ADEngine_onConfigChanged", "ADEngine config changed: " + this.config.toString(), true);
        // Every loaded module receives the same config object. This method is not synchronized and
        // runs on the thread that called the config setter.
        Iterator<IADModule> iterator = modules.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().onConfigChanged(this.config);
        }
    }

}
