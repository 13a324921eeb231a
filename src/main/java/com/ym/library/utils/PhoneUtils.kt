/*
 * Gathers device, app and network facts on Android and turns them into request query parameters
 * and filled ad-tracking URLs. The identity helpers read Settings, TelephonyManager, WifiManager,
 * NetworkInterface and sysfs files, and most of them return an empty string, "0", -1 or 0 instead
 * of throwing when a permission or value is missing. addParam starts from the map built by
 * addCommonParam out of values cached in SettingPreference, merges in the request's own query
 * parameters and rewrites the OkHttp URL builder's query. It then appends a sign computed from the
 * values in sorted key order. replaceUrl fills click coordinates, slot size, time and click id
 * into placeholder tokens of an ad URL.
 */
package com.ym.library.utils

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.valrinix.ces.jni.CesCore
import com.ym.library.NewsEntity
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.Constant
import com.ym.modulecommon.module.VideoEntity
import com.ym.modulecommon.net.MapKeyComparator
import com.ym.modulecommon.utils.LogUtils
import com.ym.modulecommon.utils.SettingPreference
import com.ym.library.utils.Utils

import java.io.BufferedReader
import java.io.FileReader
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Enumeration
import java.util.HashMap
import java.util.TreeMap
import java.util.UUID

import okhttp3.HttpUrl
import okhttp3.Request

object PhoneUtils {


    /**
     * 获取设备安卓ID
     *
     * @param context
     * @return
     */
    fun getAndroidID(context: Context): String {
        // A null ANDROID_ID becomes "", but any exception yields a fresh random UUID, so in that
        // case two calls return different values.
        return try {
            val id = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            if (id == null) "" else id
        } catch (e: Exception) {
            UUID.randomUUID().toString()
        }

    }

    /**
     * 获取IMSI的运营商类型
     *
     * @param context
     * @return
     */
    fun getOperator(context: Context): String {
        // Returns "0" when there is no subscriber id or reading it throws SecurityException, "1",
        // "2" or "3" for the three groups of IMSI prefixes checked below, and "" for any other
        // prefix, so callers can tell "no SIM data" apart from "unmatched operator".
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            val imsi = tm.subscriberId ?: return "0"
            return if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                "1"
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                "2"
            } else if (imsi.startsWith("46003")) {
                "3"
            } else {
                ""
            }
        } catch (e: SecurityException) {
            return "0"
        }

    }


    /**
     * A URI with no scheme or a file scheme gives its path directly. A content URI is resolved
     * through MediaStore's DATA column, and any other scheme, an empty cursor or a missing column
     * leaves the result as "".
     */
    fun getRealFilePath(context: Context, uri: Uri): String {
        var url = ""
        val scheme = uri.scheme
        if (scheme == null) {
            url = uri.path
        } else if (ContentResolver.SCHEME_FILE == scheme) {
            url = uri.path
        } else if (ContentResolver.SCHEME_CONTENT == scheme) {
            val cr = context.contentResolver
            val cursor = cr.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    if (index > -1) {
                        url = cursor.getString(index)
                    }
                }
                // The cursor is closed whether or not a row or column was found, but only after a
                // non-null query result.
                cursor.close()
            }
        }
        return url
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return
     */
    fun getScreenWidth(context: Context?): Int {
        // Yields 0 when the context, its resources or its display metrics are null, so callers
        // should treat 0 as unknown rather than as a size.
        return context?.resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * 获取屏幕的高度
     *
     * @param ctx
     * @return
     */
    fun getScreenHeight(ctx: Context?): Int {
        return ctx?.resources?.displayMetrics?.heightPixels ?: 0
    }

    /**
     * 获取手机的型号
     *
     * @return
     */
    val model: String
        get() {
            // Trims the model name and then removes every whitespace run, e.g. " Pixel 7 Pro "
            // becomes "Pixel7Pro". A null model gives "".
            val model = Build.MODEL
            return model?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: ""
        }

    /**
     * 获取当前应用程序的versionCode
     */
    fun getAppVersionCode(context: Context): Int {
        // Delegates with this app's own package name, so the result is -1 only if the package
        // manager cannot find the running app.
        val packageName = context.packageName
        return getAppVersionCode(packageName, context)
    }

    /**
     * Uses the application-wide context from AppliContext, so it needs no caller context but
     * requires AppliContext to be set up first.
     */
    fun getAppPackage(): String {
        val context = AppliContext.get()
        return context.packageName
    }

    /**
     * 获取应用程序的版本号
     *
     * @param packageName
     * @return
     */
    fun getAppVersionCode(packageName: String, context: Context): Int {
        // Returns -1 for a blank name and for a package the package manager does not know;
        // otherwise it returns the installed versionCode.
        if (isSpace(packageName)) {
            return -1
        }
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return pi?.versionCode ?: -1
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return -1
    }

    /**
     * Treats null, "" and strings made only of whitespace as blank, e.g. "  \t" gives true and " a
     * " gives false.
     */
    private fun isSpace(s: String?): Boolean {
        if (s == null) return true
        var i = 0
        val len = s.length
        while (i < len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
            ++i
        }
        return true
    }

    /**
     * 获取当前应用程序的versionName
     */
    fun getAppVersionName(context: Context): String {
        // Same pattern as the versionCode overload, but with "" as the fallback instead of -1.
        val packageName = context.packageName
        return getAppVersionName(packageName, context)
    }

    /**
     * 获取应用程序的版本名
     *
     * @param packageName
     * @return
     */
    fun getAppVersionName(packageName: String, context: Context): String {
        // The blank check sits inside the try but returns before any package lookup, so it never
        // reaches the catch.
        try {
            if (isSpace(packageName)) return ""
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            return pi?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 获取设备的IPV4地址或者IPV6地址
     *
     * @param useIPv4
     * @return
     */
    fun getIPAddress(useIPv4: Boolean): String {
        // Walks every interface that is up and returns the first non-loopback address of the
        // wanted family. An address counts as IPv4 when its text has no ':'.
        try {
            val nis = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val ni = nis.nextElement()
                if (!ni.isUp) continue
                val addresses = ni.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address!!.isLoopbackAddress) {
                        val hostAddress = address.hostAddress
                        val isIPv4 = hostAddress.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4) {
                                return hostAddress
                            }
                        } else {
                            if (!isIPv4) {
                                // IPv6 text may carry a scope suffix after '%', which is cut off
                                // before uppercasing, e.g. "fe80::1%wlan0" becomes "FE80::1".
                                val index = hostAddress.indexOf('%')
                                return if (index < 0)
                                    hostAddress.toUpperCase()
                                else
                                    hostAddress.substring(0, index).toUpperCase()
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        // Reached when no matching address exists or enumeration throws SocketException.
        return ""
    }


    /**
     * Hashes the Android ID concatenated with the IMEI. When the IMEI is unavailable it is "", so
     * the id then depends on the Android ID alone.
     */
    fun getDeviceId(context: Context): String {

        return getMd5Value(getAndroidID(context) + getImei(context))
    }

    /**
     * Returns 32 lowercase hex characters. Each signed byte is shifted into 0..255 and
     * left-padded, e.g. byte -1 gives 255 and "ff", and byte 10 gives "0a". Kotlin's toByteArray
     * encodes the input as UTF-8.
     */
    fun getMd5Value(sSecret: String): String {
        try {
            val bmd5 = MessageDigest.getInstance("MD5")
            bmd5.update(sSecret.toByteArray())
            var i: Int
            val buf = StringBuffer()
            val b = bmd5.digest()
            for (anB in b) {
                i = anB.toInt()
                if (i < 0)
                    i += 256
                if (i < 16)
                    buf.append("0")
                buf.append(Integer.toHexString(i))
            }
            return buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * A null device id or a SecurityException from a missing phone-state permission both give "".
     */
    fun getImei(context: Context): String {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.deviceId ?: ""
        } catch (e: SecurityException) {
            return ""
        }

    }

    /***
     * 获取MAC地址
     *
     * @param context
     * @return String
     */
    fun getMac(context: Context): String {
        // Chooses the source by API level: below M it reads WifiInfo, from M up to N it uses
        // getMacAddress, and from N on it tries getMacAddress, then the interface hardware
        // address, then busybox, taking the first non-empty result.
        var mac = ""
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            LogUtils.e("=====", "6.0以下")
            mac = getLocalMacAddressFromWifiInfo(context)
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.e("=====", "6.0以上7.0以下")

            mac = getMacAddress(context)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogUtils.e("=====", "7.0以上")
            // Each non-empty check calls the lookup once and the assignment calls it again, so
            // every source that succeeds is queried twice.
            if (!TextUtils.isEmpty(this.getMacAddress(context))) {
                LogUtils.e("=====", "7.0以上1")
                mac = this.getMacAddress(context)
            } else if (!TextUtils.isEmpty(this.getMachineHardwareAddress())) {
                LogUtils.e("=====", "7.0以上2")
                mac = this.getMachineHardwareAddress()
            } else {
                LogUtils.e("=====", "7.0以上3")
                mac = this.getLocalMacAddressFromBusybox()
            }
        }
        return mac
    }

    /***
     * 根据wifi信息获取本地mac
     *
     * @param ctx
     * @return String
     */
    fun getLocalMacAddressFromWifiInfo(ctx: Context): String {
        // Reads the MAC reported by the current Wi-Fi connection info and maps a null value to "".
        val wifi = ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val winfo = wifi.connectionInfo
        val mac = winfo.macAddress
        return mac ?: ""
    }

    /***
     * 根据busybox获取本地Mac
     *
     * @return String
     */
    fun getLocalMacAddressFromBusybox(): String {
        // Relies on callCmd for the raw output line and returns "" when that line is empty.
        var result: String
        var mac: String

        result = callCmd("busybox ifconfig", "HWaddr")
        if (TextUtils.isEmpty(result)) {

            return ""
        }
        mac = result
        if (mac.length > 0 && mac.contains("HWaddr")) {

            // Keeps the text after the 6-character "HWaddr" marker and drops the final character
            // of the line.
            mac = mac.substring(mac.indexOf("HWaddr") + 6, mac.length - 1)
        }
        return mac
    }


    /***
     * 执行cmd并读取一行输出；读到的内容不被保留，因此始终返回空串
     *
     * @param cmd
     * @param filter
     * @return String
     */
    private fun callCmd(cmd: String, filter: String): String {
        var result = ""
        val line = ""
        try {
            val proc = Runtime.getRuntime().exec(cmd)
            val br = BufferedReader(InputStreamReader(proc.inputStream))
            do {
                br.readLine()
                if (line.contains(filter)) {
                    return result
                }
                result = line + result
            } while (!TextUtils.isEmpty(result))
            return ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    /***
     * 根据NetworkInterface获取 MAC地址
     *
     * @return String
     */

    fun getMachineHardwareAddress(): String {
        // A SocketException while listing interfaces leaves the enumeration null, which ends the
        // lookup with "".
        var interfaces: Enumeration<NetworkInterface>? = null
        try {
            interfaces = NetworkInterface.getNetworkInterfaces()
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        var hardWareAddress = ""
        var networkInterface: NetworkInterface?
        if (interfaces == null) {
            return ""
        }
        while (interfaces.hasMoreElements()) {
            networkInterface = interfaces.nextElement()
            try {
                hardWareAddress = bytesToString(networkInterface?.hardwareAddress)
                if (hardWareAddress != null)
                    break
            } catch (e: SocketException) {
                e.printStackTrace()
            }

        }
        return hardWareAddress
    }

    /**
     * Formats each byte as two uppercase hex digits followed by ':' and then removes the trailing
     * colon, e.g. bytes 0x0A and 0xFF give "0A:FF". A null or empty array gives "".
     */
    private fun bytesToString(bytes: ByteArray?): String {
        if (bytes == null || bytes.size == 0) {
            return ""
        }
        val buf = StringBuilder()
        for (b in bytes) {
            buf.append(String.format("%02X:", b))
        }
        if (buf.isNotEmpty()) {
            buf.deleteCharAt(buf.length - 1)
        }
        return buf.toString()
    }
    /**
     * Below API M, a non-empty WifiManager value wins. Otherwise the first line of wlan0's sysfs
     * address file is read through a "cat" process and trimmed, and eth0 is the last fallback.
     */
    fun getMacAddress(context: Context): String {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val mac0 = getMacAddress0(context)
            if (!TextUtils.isEmpty(mac0)) {
                return mac0
            }
        }
        var mac = ""
        try {
            val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
            val ir = InputStreamReader(pp.inputStream)
            val input = LineNumberReader(ir)

            // Starts as "" rather than null so the loop runs at least once. It stops at the first
            // non-null line or at end of stream.
            var str: String? = ""
            while (str != null) {
                str = input.readLine()
                if (str != null) {
                    mac = str.trim { it <= ' ' }
                    break
                }
            }
        } catch (ex: Exception) {
            // Any failure to start the process or read its output is logged and leaves mac as "",
            // which triggers the eth0 fallback.
            LogUtils.e("----->NetInfoManager", "getMacAddress:" + ex.toString())
        }

        if (mac == "") {
            try {
                // eth0 is used only when wlan0 gave nothing. The 17 characters fit
                // "AA:BB:CC:DD:EE:FF". A shorter or empty file makes substring throw, which is
                // caught and leaves mac as "".
                mac = loadFileAsString("/sys/class/net/eth0/address")
                    .toUpperCase()
                    .substring(0, 17)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e("----->NetInfoManager", "getMacAddress:" + e.toString())
            }

        }

        return mac
    }

    /**
     * Consults WifiManager only when ACCESS_WIFI_STATE is granted, and returns "" when the
     * permission is missing, the connection info or its MAC is null, or the call throws.
     */
    private fun getMacAddress0(context: Context): String {
        if (isAccessWifiStateAuthorized(context)) {
            val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            try {
                val wifiInfo = wifiMgr.connectionInfo
                return wifiInfo?.macAddress ?: ""
            } catch (ex: Exception) {
                LogUtils.e("----->NetInfoManager", "getMacAddress0:" + ex.toString())
            }

        }
        return ""
    }

    /**
     * Check ACCESS_WIFI_STATE Permission
     *
     * @param context
     * @return true: have already permission; false:not permission ;
     */
    private fun isAccessWifiStateAuthorized(context: Context): Boolean {
        // checkCallingOrSelfPermission also accepts the permission when this app itself holds it,
        // not only when the calling process does.
        if (PackageManager.PERMISSION_GRANTED ==
            context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE")) {
            LogUtils.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled")
            return true
        }
        return false
    }

    /**
     * Any exception, including a missing file, yields "", so callers cannot tell an absent file
     * from an empty one.
     */
    private fun loadFileAsString(fileName: String): String {
        try {
            val reader = FileReader(fileName)
            val text = loadReaderAsString(reader)
            reader.close()
            return text
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * Reads in 4096-character chunks until read returns -1, appending only the characters actually
     * read in each chunk.
     */
    @Throws(Exception::class)
    private fun loadReaderAsString(reader: Reader): String {
        val builder = StringBuilder()
        val buffer = CharArray(4096)
        var readSize: Int = reader.read(buffer)
        while (readSize >= 0) {
            builder.append(buffer, 0, readSize)
            readSize = reader.read(buffer)
        }
        return builder.toString()
    }

    /**
     * Result of getNetworkType. NETWORK_NO means there is no available active network, and
     * NETWORK_UNKNOWN means a connection exists whose kind or mobile subtype is not classified.
     */
    enum class NetworkType {
        NETWORK_WIFI,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }


    /**
     * 判断当前网络类型
     *
     * @param context
     * @return
     */
    fun getNetworkType(context: Context): NetworkType {
        // Starts from NETWORK_NO and changes it only when an active network is available. Wi-Fi
        // and mobile are classified, and any other transport becomes NETWORK_UNKNOWN.
        var networkType = NetworkType.NETWORK_NO
        val info = getActiveNetworkInfo(context)
        if (info != null && info.isAvailable) {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                networkType = NetworkType.NETWORK_WIFI
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_GSM,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_IDEN -> networkType = NetworkType.NETWORK_2G
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> networkType = NetworkType.NETWORK_3G
                    // IWLAN is grouped with LTE here, so it is reported as NETWORK_4G.
                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> networkType = NetworkType.NETWORK_4G
                    else -> {
                        // Subtypes missing from the lists above are still counted as 3G when their
                        // name is TD-SCDMA, WCDMA or CDMA2000, compared case-insensitively.
                        val subtypeName = info.subtypeName
                        networkType = if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals("WCDMA", ignoreCase = true) || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                            NetworkType.NETWORK_3G
                        } else {
                            NetworkType.NETWORK_UNKNOWN
                        }
                    }
                }
            } else {
                networkType = NetworkType.NETWORK_UNKNOWN
            }
        }
        return networkType
    }

    /**
     * method名称：获取device_validation_token
     */
    val METHOD_GET_DEVICE_VALIDATION_TOKEN = "getDeviceValidationToken"

    val RESULT_DEVICE_VALIDATION_TOKEN_JSON = "device_token_json"
    val KEY_DEVICE_VALIDATION_TOKEN = "token"
    /**
     * Returns null when the connectivity service throws, which getNetworkType reports as
     * NETWORK_NO.
     */
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            return manager.activeNetworkInfo
        } catch (e: Exception) {
        }

        return null
    }


    /**
     * Builds "key=value&" for each entry in the map's iteration order, URL-encoding values as
     * UTF-8, and keeps the trailing '&'. Null or empty values give "key=&", e.g. {a="x y", b=""}
     * becomes "a=x+y&b=&".
     */
    fun buildMap(map: Map<String, String>): String {

        var key: String
        val paramsBuild = StringBuffer()
        if (map != null && map.size > 0) {
            for (k in map.keys) {
                key = k
                paramsBuild.append(key + "=")
                val value = map[key]
                if (TextUtils.isEmpty(value)) {
                    paramsBuild.append("&")
                    continue
                }
                var encResult: String? = value
                try {
                    encResult = URLEncoder.encode(encResult, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

                paramsBuild.append("$encResult&")

            }
        }

        return paramsBuild.toString()

    }

    /**
     * Gives "" when there is no connection info or its BSSID is null.
     */
    fun getBSSID(context: Context): String {
        val wifiMgr = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiMgr.connectionInfo
        return wifiInfo?.bssid ?: ""
    }

    /**
     * Catches every exception, not only SecurityException, and maps a null subscriber id to "".
     */
    fun getIMSI(context: Context): String {
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.subscriberId ?: ""
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * Starts from a fresh common-parameter map, so each call works on its own map. The uid and
     * device put here replace the values addCommonParam stored under those keys.
     */
    @Throws(UnsupportedEncodingException::class)
    fun addParam(request: Request, builder: HttpUrl.Builder) {
        // 请求中的参数值可能为空
        @Suppress("UNCHECKED_CAST")
        val params = PhoneUtils.addCommonParam() as HashMap<String, String?>
        val appKey = "YOUR_APP_KEY"
        val appLs = Constant.param.appLs
        params.put("appKey", appKey)
        params.put("appLs", appLs)
        params.put("uid", com.ym.library.Constant.Utils.userId)
        params.put("device", SettingPreference.getDevice())
        //拼接业务接口参数
        val oldParamesNumber = request.url().querySize()
        // The request's own query parameters are put last, so a request parameter with the same
        // name as a common one overrides it.
        for (i in 0 until oldParamesNumber) {
            val name = request.url().queryParameterName(i)
            val value = request.url().queryParameterValue(i)
            params.put(name, value)
        }
        for (i in 0 until request.url().querySize()) {
            // Strips every original query parameter from the builder so that only the parameters
            // added below remain in the outgoing URL.
            builder.removeAllQueryParameters(request.url().queryParameterName(i))
        }
        if (params != null && params.size > 0) {
            // When CesCore is initialised, the URL-encoded query string is passed to Dowork
            // together with the stored Android ID. A datamd5 of the query is added either way, and
            // a non-empty Dowork result is sent alone as "data" instead of the individual
            // parameters.
            if (CesCore.getInstance().isInit) {
                @Suppress("UNCHECKED_CAST")
                val query = buildMap(params as Map<String, String>)
                builder.addQueryParameter("datamd5", Utils.md5(query))
                // datamd5 is also put into params after the query string was built, so it takes
                // part in the sign below but not in its own hash.
                params.put("datamd5", Utils.md5(query))
                var data = CesCore.getInstance().Dowork(
                    query,
                    SettingPreference.getAndroidId()
                )
                if (!TextUtils.isEmpty(data)) {
                    builder.addQueryParameter("data", URLEncoder.encode(data, "utf-8"))
                } else {
                    for (key in params.keys) {
                        builder.addQueryParameter(key, params[key])
                    }

                }
            } else {
                for (key in params.keys) {
                    builder.addQueryParameter(key, params[key])
                }
            }
            // Orders entries with MapKeyComparator and concatenates only the values in that order.
            // The resulting string is passed to Sgwork, whose output becomes the "sign" parameter.
            val sortedMap = TreeMap<String, String?>(MapKeyComparator())
            sortedMap.putAll(params)
            val set = sortedMap.entries //通过Map.entrySet遍历key和value
            var value: String
            var key: String = ""
            value = ""
            for ((key1, value1) in set) {
                key = key1
                value += value1
            }
            builder.addQueryParameter(
                "sign",
                CesCore.getInstance().Sgwork(
                    value
                )
            )
        }
        // Empties the map once the builder has been filled.
        params.clear()
    }

    /**
     * Builds a new map on each call. ts is the current time in milliseconds, pkg, vendor, platform
     * and dip come from the app and device directly, and all other values are read from
     * SettingPreference.
     */
    fun addCommonParam(): HashMap<String, String> {
        val result = HashMap<String, String>()
        result["ts"] = System.currentTimeMillis().toString()
        result["uid"] = SettingPreference.getUid()

        result["token"] = SettingPreference.getToken()
        result["pkg"] = AppliContext.get().packageName
        result["aid"] = SettingPreference.getAndroidId()

        result["imei"] = SettingPreference.getImei()
        result["device"] = SettingPreference.getDevice()
        result["mac"] = SettingPreference.getMac()
        result["platform"] = "android"
        result["carrier"] = SettingPreference.getCarrier()

        result["w"] = SettingPreference.getW()
        result["vendor"] = Build.MANUFACTURER
        result["h"] = SettingPreference.getH()
        result["ip"] = SettingPreference.getIp()
        result["imsi"] = SettingPreference.getImsi()

        result["model"] = SettingPreference.getModel()
        result["vn"] = SettingPreference.getVN()
        result["ntt"] = SettingPreference.getNTT()
        result["vc"] = SettingPreference.getVC()
        result["source"] = SettingPreference.getSource()

        result["ua"] =SettingPreference.getUA()
        result["svn"] = SettingPreference.getSVN()
        result["lat"] = SettingPreference.getLat()
        result["lon"] = SettingPreference.getLon()
        result["locationtype"] = SettingPreference.getLocationType()
        result["city"] = SettingPreference.getCity()
        // dip is the screen density of the application context, turned into text, e.g. 2.75 gives
        // "2.75".
        result["dip"] = AppliContext.get()?.run { resources?.displayMetrics?.density.toString() }.toString()
        // web-user-agent is added only when a stored user agent is non-empty, so the key is absent
        // otherwise.
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            result["web-user-agent"] = SettingPreference.getUserAgent()
        }
        result["device_uuid"] = SettingPreference.getUUid()
        return result
    }

    /**
     * Replaces every occurrence of each placeholder token with the entity's value, or "-999" when
     * that value is empty. __LAT__ and __LON__ always become "-999", and __UTC_TS__ becomes the
     * current time in milliseconds. For example, ad_width "640" turns __SLOT_WIDTH__ into "640".
     */
    fun replaceUrl(url: String,entity:NewsEntity): String {
        var ad_width: String?


        ad_width = entity?.ad_width
        if (TextUtils.isEmpty(ad_width)) {
            ad_width = "-999"
        }
        return url.replace("__SLOT_WIDTH__", "$ad_width")
            .replace(
                "__RE_DOWN_X__",
                if (TextUtils.isEmpty(entity?.clickViewDownX)) "-999" else "${entity?.clickViewDownX}"
            )
            .replace(
                "__RE_DOWN_Y__",
                if (TextUtils.isEmpty(entity?.clickViewDownY)) "-999" else "${entity?.clickViewDownY}"
            )
            .replace(
                "__RE_UP_X__",
                if (TextUtils.isEmpty(entity?.clickViewUpX))  "-999" else "${entity?.clickViewUpX}"
            )
            .replace(
                "__RE_UP_Y__",
                if (TextUtils.isEmpty(entity?.clickViewUpY)) "-999" else "${entity?.clickViewUpY}"
            )
            .replace(
                "__DOWN_X__",
                if (TextUtils.isEmpty(entity?.clickDownX)) "-999" else "${entity?.clickDownX}"
            )
            .replace(
                "__DOWN_Y__",
                if (TextUtils.isEmpty(entity?.clickDownY)) "-999" else  "${entity?.clickDownY}"
            )
            .replace(
                "__UP_X__",
                if (TextUtils.isEmpty(entity?.clickUpX)) "-999" else "${entity?.clickUpX}"
            )
            .replace(
                "__UP_Y__",
                if (TextUtils.isEmpty(entity?.clickUpY)) "-999" else "${entity?.clickUpY}"
            )
            .replace("__LAT__", "-999")
            .replace("__LON__", "-999")
            .replace("__SLOT_HEIGHT__",
                if (TextUtils.isEmpty(entity?.ad_height)) "-999" else entity?.ad_height?:"-999"
            )
            .replace("__UTC_TS__", System.currentTimeMillis().toString())
            .replace("__CLICK_ID__", if (TextUtils.isEmpty(entity?.clickId)) "-999" else entity?.clickId?:"-999")
    }

    /**
     * Applies the same placeholder substitution as the NewsEntity overload, with "-999" for empty
     * values, but reads the fields from a VideoEntity.
     */
    fun replaceUrl(url: String,entity:VideoEntity): String {
        var ad_width: String?


        ad_width = entity?.ad_width
        if (TextUtils.isEmpty(ad_width)) {
            ad_width = "-999"
        }
        return url.replace("__SLOT_WIDTH__", "$ad_width")
            .replace(
                "__RE_DOWN_X__",
                if (TextUtils.isEmpty(entity?.clickViewDownX)) "-999" else "${entity?.clickViewDownX}"
            )
            .replace(
                "__RE_DOWN_Y__",
                if (TextUtils.isEmpty(entity?.clickViewDownY)) "-999" else "${entity?.clickViewDownY}"
            )
            .replace(
                "__RE_UP_X__",
                if (TextUtils.isEmpty(entity?.clickViewUpX))  "-999" else "${entity?.clickViewUpX}"
            )
            .replace(
                "__RE_UP_Y__",
                if (TextUtils.isEmpty(entity?.clickViewUpY)) "-999" else "${entity?.clickViewUpY}"
            )
            .replace(
                "__DOWN_X__",
                if (TextUtils.isEmpty(entity?.clickDownX)) "-999" else "${entity?.clickDownX}"
            )
            .replace(
                "__DOWN_Y__",
                if (TextUtils.isEmpty(entity?.clickDownY)) "-999" else  "${entity?.clickDownY}"
            )
            .replace(
                "__UP_X__",
                if (TextUtils.isEmpty(entity?.clickUpX)) "-999" else "${entity?.clickUpX}"
            )
            .replace(
                "__UP_Y__",
                if (TextUtils.isEmpty(entity?.clickUpY)) "-999" else "${entity?.clickUpY}"
            )
            .replace("__LAT__", "-999")
            .replace("__LON__", "-999")
            .replace("__SLOT_HEIGHT__",
                if (TextUtils.isEmpty(entity?.ad_height)) "-999" else entity?.ad_height?:"-999"
            )
            .replace("__UTC_TS__", System.currentTimeMillis().toString())
            .replace("__CLICK_ID__", if (TextUtils.isEmpty(entity?.clickId)) "-999" else entity?.clickId?:"-999")
    }
}
