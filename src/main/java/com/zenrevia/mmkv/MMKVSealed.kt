package com.zenrevia.mmkv

import com.tencent.mmkv.MMKV

abstract class MMKVSealed {

    private var mmkv: MMKV? = null

    abstract fun createMMKV(): MMKV

    /**
     * Does nothing if getMMKV has never been called.
     */
    fun clear() {
        mmkv?.clearAll()
    }

    // Created lazily on first access
    fun getMMKV(): MMKV {
        if (mmkv == null) {
            mmkv = createMMKV()
        }
        return mmkv!!
    }
}
