/*
 * Keeps one process-wide ReporterBase in a static field. start() looks up classes under
 * "com.tz.sdk.report.module", builds the first one by reflection with a (Context, MediaBase,
 * DeviceBase, boolean) constructor, and keeps it if it is a ReporterBase. Otherwise it falls back
 * to a plain ReporterBase, so the field is non-null after start(). Both methods are synchronized
 * on the class, so a get() cannot interleave with a running start().
 */
package com.tz.sdk.core.report;

import android.content.Context;

import com.tz.sdk.core.device.DeviceBase;
import com.tz.sdk.core.media.MediaBase;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.PackageUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 上报引擎
 */
public final class ReporterEngine {

    public static ReporterBase reporter;
    public static Context appContext;

    /**
     * 通过上报引擎获取上报组件
     *
     * @return ReporterBase
     */
    synchronized public static ReporterBase get() {
        // Lazy creation. Calling get() before start() returns a plain ReporterBase.
        if (null == reporter) {
            reporter = new ReporterBase();
        }
        return reporter;
    }

    /**
     * 启动上报引擎
     *
     * @param context      Application
     * @param media        媒体基础信息：包名、签名、应用ID/Bundle、TZ 密钥等
     * @param device       设备基础信息
     * @param forTest      传给上报组件构造方法的标志
     * @return ReporterResult
     */
    synchronized public static ReporterResult start(Context context,
                                                    MediaBase media,
                                                    DeviceBase device,
                                                    boolean forTest) {
        appContext = context;
        // An already active reporter is kept, and the new media and device are ignored. appContext
        // is still replaced first.
        if (null != reporter && reporter.isActivated()) {
            LogUtil.debug("TZSDK_ReporterEngine_start",
                    "ReporterEngine started", false);
            return ReporterResult.REPORTER_OK;
        }

        ReporterResult result = null;
        final List<String> list =
                PackageUtil.getClassNames(appContext, "com.tz.sdk.report.module");
        // A null or empty class list gives REPORTER_NOT_FOUND.
        if (null == list || list.size() < 1) {
            result = ReporterResult.REPORTER_NOT_FOUND;
        } else {
            // Only the first class is tried. Which one is first depends on the order PackageUtil
            // returns.
            final String className = list.get(0);
            try {
                final Class clazz = Class.forName(className);
                final Constructor constructor = clazz.getDeclaredConstructor(Context.class,
                        MediaBase.class,
                        DeviceBase.class,
                        boolean.class);
                // Lets a non-public constructor be called.
                constructor.setAccessible(true);
                final Object object = constructor.newInstance(appContext,
                        media,
                        device,
                        forTest);
                if (null != object && object instanceof ReporterBase) {
                    reporter = (ReporterBase) object;
                    result = ReporterResult.REPORTER_OK;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException | NoSuchMethodException | InvocationTargetException e) {
                e.printStackTrace();
            } finally {
                // Runs whether or not construction threw. The failure result is set only while no
                // reporter exists at this point.
                if (null == reporter) {
                    result = ReporterResult.REPORTER_INIT_FAILED;
                }
            }
        }
        // The placeholder keeps later get() callers and the reporter field from seeing null.
        if (null == reporter) {
            //创建一个空实例，防止空指针
            reporter = new ReporterBase();
        }
        // A null result logs nothing and is returned as null.
        if (null != result) {
            if (result == ReporterResult.REPORTER_OK) {
                LogUtil.debug("TZSDK_ReporterEngine_initModule",
                        result.toString(), true);
                LogUtil.debug("TZSDK_ReporterEngine_start",
                        "ReporterEngine started", false);
            } else {
                LogUtil.error("TZSDK_ReporterEngine_initModule",
                        result.toString(), false);
                LogUtil.error("TZSDK_ReporterEngine_start",
                        "ReporterEngine onFailed: " + result.toString(), false);
            }
        }
        return result;
    }
}
