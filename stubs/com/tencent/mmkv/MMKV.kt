// Stand-in for MMKV (com.tencent:mmkv), which is native and cannot run on the JVM: a small key-value
// store with the members the app calls. Each ID is one java.util.Properties file under
// <filesDir>/mmkv/, rewritten on every change. A value is stored as "<type letter>:<text>"; byte
// arrays and Parcelables (marshalled Parcel bytes) are kept in Base64.
// The app's BaseApplication should call MMKV.initialize(context) in onCreate; if it has not, the
// store falls back to the current Application (ActivityThread.currentApplication()).
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {

    private val props = Properties().apply {
        if (file.isFile) file.inputStream().use { load(it) }
    }

    fun encode(key: String, value: Boolean): Boolean = put(key, "Z", value.toString())
    fun encode(key: String, value: Int): Boolean = put(key, "I", value.toString())
    fun encode(key: String, value: Long): Boolean = put(key, "J", value.toString())
    fun encode(key: String, value: Float): Boolean = put(key, "F", value.toString())
    fun encode(key: String, value: Double): Boolean = put(key, "D", value.toString())
    fun encode(key: String, value: String?): Boolean = put(key, "S", value)
    fun encode(key: String, value: ByteArray?): Boolean = put(key, "B", value?.let { base64(it) })

    fun encode(key: String, value: Set<String>?): Boolean =
        put(key, "T", value?.let { set -> set.joinToString(",") { base64(it.toByteArray()) } })

    fun encode(key: String, value: Parcelable?): Boolean = put(key, "P", value?.let {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(it, 0)
            base64(parcel.marshall())
        } finally {
            parcel.recycle()
        }
    })

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean =
        text(key)?.toBooleanStrictOrNull() ?: defaultValue

    fun decodeInt(key: String, defaultValue: Int = 0): Int = text(key)?.toIntOrNull() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long = 0L): Long = text(key)?.toLongOrNull() ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float = 0f): Float = text(key)?.toFloatOrNull() ?: defaultValue
    fun decodeDouble(key: String, defaultValue: Double = 0.0): Double =
        text(key)?.toDoubleOrNull() ?: defaultValue

    fun decodeString(key: String, defaultValue: String? = null): String? = text(key) ?: defaultValue

    fun decodeBytes(key: String, defaultValue: ByteArray? = null): ByteArray? =
        text(key)?.let { unbase64(it) } ?: defaultValue

    fun decodeStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? {
        val text = text(key) ?: return defaultValue
        if (text.isEmpty()) return emptySet()
        return text.split(',').mapTo(LinkedHashSet()) { String(unbase64(it)) }
    }

    fun <T : Parcelable?> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T? {
        val bytes = text(key)?.let { unbase64(it) } ?: return defaultValue
        val parcel = Parcel.obtain()
        return try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION")
            tClass.cast(parcel.readParcelable<Parcelable>(tClass.classLoader)) ?: defaultValue
        } catch (e: RuntimeException) {
            defaultValue
        } finally {
            parcel.recycle()
        }
    }

    fun containsKey(key: String): Boolean = synchronized(this) { props.containsKey(key) }

    fun removeValueForKey(key: String) = synchronized(this) {
        if (props.remove(key) != null) save()
    }

    fun clearAll() = synchronized(this) {
        props.clear()
        save()
    }

    /** A null value removes the key, as MMKV does. */
    private fun put(key: String, type: String, value: String?): Boolean = synchronized(this) {
        if (value == null) props.remove(key) else props.setProperty(key, "$type:$value")
        save()
    }

    /** The stored text without its type letter, or null when the key is missing. */
    private fun text(key: String): String? = synchronized(this) { props.getProperty(key) }?.substringAfter(':')

    private fun save(): Boolean = try {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.outputStream().use { props.store(it, null) }
        tmp.renameTo(file)
    } catch (e: java.io.IOException) {
        false
    }

    private fun base64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)
    private fun unbase64(text: String) = Base64.decode(text, Base64.NO_WRAP)

    companion object {
        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the directory under the app's files dir; returns its path. */
        @JvmStatic
        fun initialize(context: Context): String = synchronized(this) {
            val dir = File(context.applicationContext.filesDir, "mmkv")
            rootDir = dir
            dir.path
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV = synchronized(this) {
            // MMKV itself throws an IllegalStateException when initialize has not been called;
            // this stub falls back to the current Application instead.
            if (rootDir == null) initialize(currentApplication())
            instances.getOrPut(mmapID) { MMKV(File(rootDir, mmapID)) }
        }

        private fun currentApplication(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
                ?: throw IllegalStateException("MMKV.initialize(context) has not been called")
    }
}
