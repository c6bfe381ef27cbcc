/*
 * Binds the library's default MMKV instance and declares no keys of its own.
 */
package com.valdazo.longhuangf.model

import com.zenrevia.mmkv.MMKVSealed
import com.tencent.mmkv.MMKV

object MMKVGlobe : MMKVSealed() {

    override fun createMMKV(): MMKV = MMKV.defaultMMKV()

}
