/*
 * Wraps one key of an MMKV store together with a fallback default value. set and get pick the
 * typed encode or decode call that matches the class returned by javaClass.getTClass<T>(). A null
 * store turns set and remove into no-ops and makes get return default. The secondary constructor
 * binds the key to MMKV.defaultMMKV(), and subclasses override set and get for other value types.
 */
package com.zenrevia.mmkv

import com.zenrevia.ext.getTClass
import com.tencent.mmkv.MMKV

open class MMKVKey<T>(protected val mmkv: MMKV?, val key: String, val default: T) {

    constructor(key: String, default: T) : this(MMKV.defaultMMKV(), key, default)

    fun remove() {
        // With a null store the removal is silently skipped.
        val mmkv = mmkv ?: return
        mmkv.removeValueForKey(key)
    }

    open fun set(value: T) {
        val mmkv = mmkv ?: return
        // A null value deletes the key instead of storing anything, so a later get() returns
        // default rather than null.
        if (value == null) {
            mmkv.removeValueForKey(key)
        } else when (javaClass.getTClass<T>()) {
            Int::class.javaObjectType -> mmkv.encode(key, value as Int)
            Long::class.javaObjectType -> mmkv.encode(key, value as Long)
            Float::class.javaObjectType -> mmkv.encode(key, value as Float)
            Double::class.javaObjectType -> mmkv.encode(key, value as Double)
            String::class.java -> mmkv.encode(key, value as String)
            Boolean::class.javaObjectType -> mmkv.encode(key, value as Boolean)
            ByteArray::class.java -> mmkv.encode(key, value as ByteArray)
            Set::class.java -> {
                val set = javaClass.getTClass<T>() as Set<*>
                when (set.javaClass.getTClass<T>()) {
                    String::class.java -> mmkv.encode(key, value as Set<String>)
                    else -> throw RuntimeException("MMKV can't support the data type(Set<${set.javaClass.getTClass<T>()}>)")
                }
            }
            else -> throw RuntimeException("MMKV can't support the data type(${javaClass.getTClass<T>().name})")
        }
    }

    open fun get(): T {
        val mmkv = mmkv ?: return default
        // Checking containsKey first lets an absent key yield default instead of whatever the
        // decode call returns for a missing key.
        return if (mmkv.containsKey(key)) {
            when (javaClass.getTClass<T>()) {
                Int::class.javaObjectType -> mmkv.decodeInt(key)
                Long::class.javaObjectType -> mmkv.decodeLong(key)
                Float::class.javaObjectType -> mmkv.decodeFloat(key)
                Double::class.javaObjectType -> mmkv.decodeDouble(key)
                String::class.java -> mmkv.decodeString(key)
                Boolean::class.javaObjectType -> mmkv.decodeBool(key)
                ByteArray::class.java -> mmkv.decodeBytes(key)
                Set::class.java -> {
                    val set = javaClass.getTClass<T>() as Set<*>
                    when (set.javaClass.getTClass<T>()) {
                        String::class.java -> mmkv.decodeStringSet(key)
                        else -> throw RuntimeException("MMKV can't support the data type(Set<${set.javaClass.getTClass<T>()}>)")
                    }
                }
                else -> throw RuntimeException("MMKV can't support the data type(${javaClass.getTClass<T>().name})")
            } as T
        } else {
            // Also reached when the key was removed, including by set(null).
            default
        }
    }
}
