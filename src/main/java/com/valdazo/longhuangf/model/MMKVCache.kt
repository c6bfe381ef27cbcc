/*
 * Keeps cached login-screen choices and home order totals in a separate MMKV instance with the ID
 * "cache", with one key object per value.
 */
package com.valdazo.longhuangf.model

import com.zenrevia.mmkv.MMKVKey
import com.zenrevia.mmkv.MMKVParcelableKey
import com.zenrevia.mmkv.MMKVSealed
import com.tencent.mmkv.MMKV

object MMKVCache : MMKVSealed() {

    override fun createMMKV(): MMKV = MMKV.mmkvWithID("cache")

    /**
     * 登录账号
     */
    object LoginAccount : MMKVKey<String?>(getMMKV(), "登录账号", null)

    /**
     * 登录身份
     */
    object LoginIdentity : MMKVKey<Int?>(getMMKV(), "登录身份", null)

    /**
     * 登录类型
     */
    object LoginType : MMKVKey<Int?>(getMMKV(), "登录类型", null)


    /**
     * 登录页面是否阅读协议
     */
    object LoginReadAgreement : MMKVKey<Boolean>(getMMKV(), "登录阅读协议", false)

    /**
     * 首页订单总计
     */
    object MainOrderCount : MMKVParcelableKey<OrderCountParcelize?>(getMMKV(), "首页订单总计", null)

    /**
     * Unlike the nullable keys above, this key and LoginReadAgreement return false until a value
     * is saved.
     */
    object EnableLogon : MMKVKey<Boolean>(getMMKV(), "启用注册", false)
}
