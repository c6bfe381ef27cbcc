/*
 * Provides storage-volume lookup, file extension and MIME type helpers, and comparators for
 * ordering file lists. getAllSdCardList builds display labels whose positions match the path list
 * from getAllSdPaths. getChangeSdCard turns such a label back into a path, so both must be given
 * the same list.
 */
package com.zenrevia.pickerFile

import android.content.Context
import android.os.Environment
import android.os.storage.StorageManager
import android.text.TextUtils
import android.webkit.MimeTypeMap
import java.io.File
import java.lang.reflect.Method
import java.util.Comparator

object FilePickerUtils {
    /**
     * 获取所有SD卡路径
     */

    fun getAllSdPaths(context: Context): List<String> {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as (StorageManager)
        var result: Array<String>? = null
        try {
            // Reads volume paths through reflection; on any failure the exception is printed and
            // an empty list is returned.
            val method: Method = storageManager.javaClass.getMethod("getVolumePaths")
            result = method.invoke(storageManager) as Array<String>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (result != null) result.toList() else ArrayList()
    }

    fun getChangeSdCard(sdCardName: String, mSdCardList: List<String>): String {
        if (TextUtils.isEmpty(sdCardName))
            return Environment.getExternalStorageDirectory().absolutePath + File.separator

        return when {
            sdCardName.startsWith("内部存储设备") -> {
                return mSdCardList[0] + File.separator
            }
            sdCardName.startsWith("SD卡") -> {
                // Reads the single character after the three-character prefix as the index, so
                // "SD卡2" selects mSdCardList[2].
                val index = sdCardName[3].toString().toInt()
                return mSdCardList[index] + File.separator
            }
            else -> {
                return Environment.getExternalStorageDirectory().absolutePath + File.separator
            }
        }
    }

    fun getExtension(pathOrUrl: String): String {
        val start = pathOrUrl.lastIndexOf('.')
        return if (start >= 0) {
            // For "docs/report.pdf" the text after the last dot gives "pdf"; a path with no dot
            // yields "ext".
            pathOrUrl.substring(start + 1)
        } else {
            "ext"
        }
    }

    fun getMimeType(pathOrUrl: String): String {
        return getExtension(pathOrUrl).let {
            val singleton = MimeTypeMap.getSingleton()
            if (singleton.hasExtension(it)) {
                singleton.getMimeTypeFromExtension(it)!!
            } else {
                "*/*"
            }
        }
    }

    /**
     * 获取所有SD卡名称列表
     */
    fun getAllSdCardList(sdCardList: List<String>): MutableList<String> {
        val list = ArrayList<String>()
        for ((k, _) in sdCardList.withIndex()) {
            // Index 0 is labelled as internal storage and each later index k as "SD卡" plus k,
            // which is the form getChangeSdCard parses.
            if (k == 0) {
                list.add("内部存储设备")
            } else {
                list.add("SD卡" + k)
            }
        }
        return list
    }

    class SortByName(private val caseSensitive: Boolean = false) : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            // A null left operand counts as smaller; otherwise a null right operand counts as
            // larger.
            if (o1 == null || o2 == null) {
                return if (o1 == null) {
                    // o1 < o2
                    -1
                } else {
                    1
                }
            } else if (o1.isDirectory && o2.isFile) {
                return -1
            } else if (o1.isFile && o2.isDirectory) {
                return 1
            }
            // caseSensitive defaults to false, so by default the comparison ignores case.
            return o1.name.compareTo(o2.name, !caseSensitive)
        }
    }

    class SortByTime : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            // Applies the same null and directory-first rules as SortByName, then orders by
            // modification time.
            return if (o1 == null || o2 == null) {
                // o1 < o2
                if (o1 == null) -1 else 1
            } else if (o1.isDirectory && o2.isFile) {
                // o1 < o2
                -1
            } else if (o1.isFile && o2.isDirectory) {
                // o1 > o2
                1
            } else {
                // newer files first; equal times compare equal, as a sort requires
                o2.lastModified().compareTo(o1.lastModified())
            }
        }
    }
}
