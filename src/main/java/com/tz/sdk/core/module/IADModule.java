package com.tz.sdk.core.module;

import android.content.Context;

import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.engine.ADEngineConfig;
import com.tz.sdk.core.loader.IADLoaderListener;
import com.tz.sdk.core.ui.ADContainer;

import java.util.HashMap;

/**
 * NOTE
 * 广告模块：各个独立的模块
 * 1.事件处理：广告加载的各种状况回调，播放的各种状况回调
 * 2.加载广告：根据广告加载器的加载需求，加载响应的广告
 * 3.广告对象：需要实现ADModel，可自行扩展接口
 * 4.容器对象：根据广告模块的类型，将广告对象与ADContainer结合，构建广告view
 */
public interface IADModule<A extends ADModel, L extends IADLoaderListener> {
    /**
     * Package prefix under which module implementations are expected.
     */
    final public static String PACKAGE_NAME = "com.tz.sdk.module";

    /**
     * 构建广告view
     *
     * @param adModel   ADModel
     * @param container ADContainer
     * @param listener  IADLoaderListener的子类
     */
    void buildView(A adModel, final ADContainer container, final L listener);

    /**
     * 初始化
     *
     * @param context Application
     * @param config  ADEngineConfig
     * @return module error
     */
    ADModuleError init(Context context, ADEngineConfig config);

    /**
     * 按加载器的参数加载广告
     */
    void loadAd(Context context, ADType type, int count, int width, int height, boolean reward,
                boolean isSkipAllowed, HashMap<String, Object> attrs, L listener);

    /**
     * 配置改变通知
     *
     * @param config ADEngineConfig
     */
    void onConfigChanged(ADEngineConfig config);

}
