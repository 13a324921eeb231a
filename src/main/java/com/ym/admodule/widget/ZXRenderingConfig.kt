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
     * @param s
     * @return `ZXRenderingConfig`
     */
    fun setWidth(s: Int): ZXRenderingConfig {
        // Each setter returns the same object so calls can be chained, e.g.
        // setWidth(300).setHeight(200).
        widthValue = s
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的高度
     * @param s
     * @return `ZXRenderingConfig`
     */
    fun setHeight(s: Int): ZXRenderingConfig {
        heightValue = s
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的标题颜色
     * @param s
     * @return `ZXRenderingConfig`
     */
    fun setTitleColor(s: String): ZXRenderingConfig {
        titleColor = s
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的标题字体大小 单位sp
     * @param s
     * @return `ZXRenderingConfig`
     */
    fun setTitleSize(s: Int): ZXRenderingConfig {
        // Stored as given in sp; no range check, so 0 or negative values pass through.
        titleSizeValue = s
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的描述字体大小 单位sp
     * @param s
     * @return `ZXRenderingConfig`
     */
    fun setSubtitleSize(s: Int): ZXRenderingConfig {
        desSize = s
        return zxRenderingConfig
    }

    /**
     * 设置 自渲染view 的描述字体颜色
     * @param s
     * @return `ZXRenderingConfig`
     */
    fun setSubtitleColor(s: String): ZXRenderingConfig {
        desColor = s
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
