package com.ym.admodule.widget

/**
 * Kotlin object, so one shared instance: every setter changes the config seen by all callers, and
 * values set for one view persist to the next.
 */
object ZXRenderingConfig {

    private var zxRenderingConfig = this
    private var widthValue = 0
    private var heightValue = 0
    private var titleSizeValue = 0
    private var desSize = 0
    private var titleColor = "#000000"
    private var desColor = "#000000"

    /**
     * build
     * @return `ZXRenderingConfig`
     */
    fun Build(): ZXRenderingConfig {
        // Returns the singleton itself; nothing is copied or reset, so earlier setter values are
        // still in effect.
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的宽度
     * @param width
     * @return `ZXRenderingConfig`
     */
    fun setWidth(width: Int): ZXRenderingConfig {
        // Each setter returns the same object so calls can be chained, e.g.
        // setWidth(300).setHeight(200).
        widthValue = width
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的高度
     * @param height
     * @return `ZXRenderingConfig`
     */
    fun setHeight(height: Int): ZXRenderingConfig {
        heightValue = height
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的标题颜色
     * @param color
     * @return `ZXRenderingConfig`
     */
    fun setTitleColor(color: String): ZXRenderingConfig {
        titleColor = color
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的标题字体大小 单位sp
     * @param size
     * @return `ZXRenderingConfig`
     */
    fun setTitleSize(size: Int): ZXRenderingConfig {
        // Stored as given in sp; no range check, so 0 or negative values pass through.
        titleSizeValue = size
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的描述字体大小 单位sp
     * @param size
     * @return `ZXRenderingConfig`
     */
    fun setSubtitleSize(size: Int): ZXRenderingConfig {
        desSize = size
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的描述字体颜色
     * @param color
     * @return `ZXRenderingConfig`
     */
    fun setSubtitleColor(color: String): ZXRenderingConfig {
        desColor = color
        return zxRenderingConfig
    }

    fun getWidth(): Int {
        return widthValue
    }

    fun getHeight(): Int {
        return heightValue
    }

    fun getTitleSize(): Int {
        return titleSizeValue
    }
}
