/*
 * Reads device, network and app details through PhoneUtils and Utils and saves each one in
 * SettingPreference. The work runs on a background thread through Anko's doAsync, so init returns
 * before anything is saved. Code that reads SettingPreference right after init may still see old
 * or empty values.
 */
package com.ym.modulecommon

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.ym.library.utils.PhoneUtils
import com.ym.modulecommon.utils.SettingPreference
import com.ym.library.utils.Utils
import org.jetbrains.anko.doAsync

class Config {
    companion object {

        fun init(context: Context) {
            //异步初始化一些信息
            doAsync {
                // All writes share one try block. An exception from any lookup skips every later
                // write and is dropped without being logged.
                try {
                    val oldUid = SettingPreference.getUid()
                    if (TextUtils.isEmpty(oldUid)) {
                        SettingPreference.setUid(SettingPreference.getUid())
                    }

                    SettingPreference.setModel(PhoneUtils.model)
                    SettingPreference.setAndroidId(PhoneUtils.getAndroidID(context))
                    SettingPreference.setCarrier(PhoneUtils.getOperator(context))
                    // Screen sizes are saved as decimal text, so a width of 1080 is stored as
                    // "1080".
                    SettingPreference.setW(PhoneUtils.getScreenWidth(context).toString())
                    SettingPreference.setH(PhoneUtils.getScreenHeight(context).toString())
                    SettingPreference.setDevice(PhoneUtils.getDeviceId(context))
                    SettingPreference.setImei(PhoneUtils.getImei(context))
                    SettingPreference.setSsid(PhoneUtils.getBSSID(context))
                    SettingPreference.setImsi(PhoneUtils.getIMSI(context))
                    SettingPreference.setMac(PhoneUtils.getMac(context))
                    SettingPreference.setVC(PhoneUtils.getAppVersionCode(context).toString())
                    SettingPreference.setVN(PhoneUtils.getAppVersionName(context))
                    SettingPreference.setNTT(PhoneUtils.getNetworkType(context).toString())
                    SettingPreference.setMac(PhoneUtils.getMac(context))
                    SettingPreference.setIp(PhoneUtils.getIPAddress(false))
                    SettingPreference.setSource(Utils.getChannel(context))
                    // The SDK level is saved as text, so API 30 is stored as "30".
                    SettingPreference.setSVN("" + Build.VERSION.SDK_INT)
                } catch (e: Exception) {

                }
            }
        }
    }
}
