package com.ym.library.module

import java.io.Serializable

/**
 * Serializable, so every field must remain a serializable type. The networkFirmId (as text), slotName
 * and name arguments are copied into the properties of the same name.
 */
class AdEntity(networkFirmId: Any, slotName: String, name: String) : Serializable {
    var networkFirmId: String = "" //广告平台的id。
    var slotName: String = "" //广告平台下的仓位。
    var name: String = "" //广告类型YMAdSlotName

    init {
        this.networkFirmId = networkFirmId.toString()
        this.slotName = slotName
        this.name = name
    }
}
