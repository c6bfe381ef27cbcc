package com.zenrevia.mmkv

import com.tencent.mmkv.MMKV

abstract class MMKVSealed {

    private var mmkv: MMKV? = null

    abstract fun createMMKV(): MMKV

    /**
     * Does nothing if the MMKV getter has never been read.
     */
    fun clear() {
        mmkv?.clearAll()
    }

    // Created lazily on first access
    val MMKV: MMKV
        get() {
            if (mmkv == null) {
                mmkv = createMMKV()
            }
            return mmkv!!
        }
}
