/*
 * Resolves the app's storage directories, and measures and clears its cache. Size queries walk
 * directories recursively and add up the size of each file. FormetFileSize then turns the byte
 * total into a two-decimal string in B, KB, MB or GB. clearAllCache runs delAllFile on the
 * internal and external cache directories; that deletes files at every depth but leaves the
 * directories in place. Exceptions during measuring are swallowed, so the affected part counts as
 * zero.
 */
package com.ym.modulecommon.utils

import android.os.Environment
import com.ym.modulecommon.AppliContext
import com.ym.modulecommon.Constant
import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat

object FileUtils {


    /**
     * 获取下载目录路径
     *
     * @return 下载目录路径
     */
    fun getDownLoadDiectory(): String {
        // getExternalFilesDir can return null when external storage is not available, and in that
        // case a path under the public external storage root is built instead. Neither branch
        // creates the directory.
        val mInnerSdcardPrivateDownload = AppliContext.get().getExternalFilesDir("download")
        return mInnerSdcardPrivateDownload?.absolutePath ?: Environment.getExternalStorageDirectory().absolutePath + File.separator + "com.zxhl.weather" + File.separator + "download"
    }

    /**
     * 获取WebView缓存文件路径
     * @return 缓存目录路径
     */
    fun getWebViewCacheDiectory(): String {
        val context = AppliContext.get()
        // This lives under the internal files directory, not the cache directory, so clearAllCache
        // never touches it.
        return context.filesDir.absolutePath + "/webcache"
    }

    /**
     * 删除指定目录下所有文件
     *
     * @param path 文件夹路径
     */
    fun delAllFile(path: String): Boolean {
        // Returns false for a missing path, for a plain file, and for an empty directory, so
        // callers cannot tell these cases apart.
        var flag = false
        val file = File(path)
        if (!file.exists()) {
            return flag
        }
        if (!file.isDirectory) {
            return flag
        }
        val tempList = file.list()
        var temp: File? = null
        for (i in tempList.indices) {
            // Adds a separator only when the path lacks one. For example, both "/a/" and "/a"
            // joined with "b" give "/a/b".
            temp = if (path.endsWith(File.separator)) {
                File(path + tempList[i])
            } else {
                File(path + File.separator + tempList[i])
            }
            if (temp.isFile) {
                temp.delete()
                flag = true
            }
            if (temp.isDirectory) {
                delAllFile(path + "/" + tempList[i])//先删除文件夹里面的文件
                // The result is true once a file or subdirectory was met; a failed delete is
                // never reported.
                flag = true
            }
        }
        return flag
    }

    /**
     * A failure while measuring leaves blockSize at 0, and the result becomes "0B".
     */
    fun getAutoFileOrFilesSize(filePath: String): String {
        var blockSize: Long = 0
        try {
            val file = File(filePath)
            if (file.isDirectory) {
                blockSize = getFileSizes(file)
            } else {
                blockSize = getFileSize(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return FormetFileSize(blockSize)
    }

    /**
     * 获取指定文件夹大小
     * @param f
     * @return
     */
    private fun getFileSizes(f: File): Long {
        var size: Long = 0
        try {
            // If listing fails, the exception is caught and the size counted so far is returned.
            val flist = f.listFiles()
            for (i in flist.indices) {
                if (flist[i].isDirectory) {
                    size = size + getFileSizes(flist[i])
                } else {
                    size += getFileSize(flist[i])
                }
            }
        } catch (e: Exception) {

        }

        return size
    }

    /**
     * 获取文件大小，文件不存在时创建
     * @param f
     * @return
     */
    private fun getFileSize(f: File): Long {
        var size: Long = 0
        try {
            if (f.exists()) {
                // use closes the stream even if reading its size throws.
                FileInputStream(f).use { fis ->
                    size = fis.available().toLong()
                }
            } else {
                f.createNewFile()
            }
        } catch (e: Exception) {

        }

        return size
    }

    /**
     * 获取缓存文件总大小
     * @return
     * 文件大小
     */
    val cacheFileSize: String
        get() {
            // Recomputed on every access. It adds the external cache to the internal one only when
            // external storage is available.
            var size: Long = 0
            val cacheDir = AppliContext.get().cacheDir

            //获取缓存文件大小
            size = getFileSizes(cacheDir)

            //获取扩展缓存文件大小
            val context = AppliContext.get()
            val externalCacheDir = context.externalCacheDir
            if (externalCacheDir != null) {
                size += getFileSizes(externalCacheDir)
            }

            return FormetFileSize(size)
        }

    /***
     * 清除缓存文件
     */
    fun clearAllCache(): Boolean {
        var flag = false
        val externalCacheDir = AppliContext.get().externalCacheDir
        val cacheDir = AppliContext.get().cacheDir
        if (cacheDir != null) {
            flag = delAllFile(cacheDir.absolutePath)
        }
        if (externalCacheDir != null) {
            // The delete call is on the left of ||, so it always runs, even when the first pass
            // already set flag to true.
            flag = delAllFile(externalCacheDir.absolutePath) || flag
        }
        return flag
    }


    /**
     * 转换文件大小
     * @param fileS
     * @return
     */
    private fun FormetFileSize(fileS: Long): String {
        // The pattern always gives two decimals. For example, 1536 gives 1536/1024 = 1.5, which is
        // formatted as "1.50KB", and 500 gives "500.00B".
        val df = DecimalFormat("#.00")
        var fileSizeString = ""

        // Zero is handled separately because "#.00" would format it as ".00", with no leading
        // digit.
        if (fileS == 0L) {
            return "0B"
        }
        if (fileS < 1024) {
            fileSizeString = df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            fileSizeString = df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1073741824) {
            fileSizeString = df.format(fileS.toDouble() / 1048576) + "MB"
        } else {
            fileSizeString = df.format(fileS.toDouble() / 1073741824) + "GB"
        }
        return fileSizeString
    }

    fun getPhotoDirectory(): String {
        val path = AppliContext.get().getExternalFilesDir("photos")
        // Same fallback as the download directory, but the folder name comes from
        // Constant.param.mPacketName.
        return path?.absolutePath ?: (Environment.getExternalStorageDirectory().absolutePath + File.separator + Constant.param.mPacketName + File.separator + "photos")
    }
}
