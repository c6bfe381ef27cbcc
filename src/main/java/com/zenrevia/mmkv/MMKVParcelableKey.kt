/*
 * Stores a Parcelable value under one key, replacing MMKVKey's type dispatch with MMKV's
 * Parcelable encode and decode calls.
 */
package com.zenrevia.mmkv

import android.os.Parcelable
import com.zenrevia.ext.getTClass
import com.tencent.mmkv.MMKV

open class MMKVParcelableKey<T : Parcelable?> : MMKVKey<T> {

    constructor(mmkv: MMKV?, key: String, parcelable: T) : super(mmkv, key, parcelable)

    constructor(key: String, parcelable: T) : super(key, parcelable)

    override fun set(value: T) {
        val mmkv = mmkv ?: return
        if (value == null) mmkv.removeValueForKey(key)
        mmkv.encode(key, value)
    }

    override fun get(): T {
        val mmkv = mmkv ?: return default
        // default is passed to decodeParcelable as its fallback, so an absent key yields default.
        return mmkv.decodeParcelable(key, javaClass.getTClass<T & Any>(), default) as T
    }
}
