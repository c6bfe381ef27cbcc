/*
 * Declares the account store: a singleton whose nested key objects each bind one persisted value
 * to the MMKV instance from createMMKV, through getMMKV(), a storage key string and a default.
 * Every key here defaults to null, so a read before any write returns null. Most values are
 * strings, including yes/no flags such as Maintain and SuperAccount. ContractNum and SignContract
 * hold Int?, and UserCheckShow holds a parcelable LoginEntity.CheckShowEntity.
 */
package com.valdazo.longhuangf.model

import com.zenrevia.mmkv.MMKVKey
import com.zenrevia.mmkv.MMKVParcelableKey
import com.zenrevia.mmkv.MMKVSealed
import com.tencent.mmkv.MMKV

object MMKVAccount : MMKVSealed() {

    /**
     * The ID "account" keeps these values in their own MMKV instance, apart from the "cache" and
     * default stores. Changing this ID or any key string below leaves already saved values
     * unreachable, while renaming the Kotlin objects does not.
     */
    override fun createMMKV(): MMKV = MMKV.mmkvWithID("account")

    /**
     * 旧的token
     */
    object OldToken : MMKVKey<String?>(getMMKV(), "old_token", null)

    /**
     * Token
     */
    object Token : MMKVKey<String?>(getMMKV(), "token", null)

    /**
     * 用户ID
     */
    object Id : MMKVKey<String?>(getMMKV(), "id", null)

    /**
     * 手机号
     */
    object Phone : MMKVKey<String?>(getMMKV(), "手机号", null)

    /**
     * 代理商ID
     */
    object AgentId : MMKVKey<String?>(getMMKV(), "代理商ID", null)

    /**
     * 用户名
     */
    object UserName : MMKVKey<String?>(getMMKV(), "用户名", null)

    /**
     * 全名
     */
    object RealName : MMKVKey<String?>(getMMKV(), "全名", null)


    /**
     * 用户身份
     */
    object Identity : MMKVKey<String?>(getMMKV(), "用户身份", null)

    /**
     * 是否有维修权限
     */
    object Maintain : MMKVKey<String?>(getMMKV(), "是否有维修权限", null)

    /**
     * 是否是总览账户
     */
    object SuperAccount : MMKVKey<String?>(getMMKV(), "是否是总览账户", null)

    /**
     * 是否是兼职运维
     */
    object IsOperation : MMKVKey<String?>(getMMKV(), "是否是兼职运维", null)

    /**
     * 是否是内部运维
     */
    object IsOperationFormal : MMKVKey<String?>(getMMKV(), "是否是内部运维", null)

    /**
     * 用户首页权限
     */
    object UserCheckShow : MMKVParcelableKey<LoginEntity.CheckShowEntity?>(getMMKV(), "首页内容是否显示", null)

    /**
     * 头像
     */
    object Portrait : MMKVKey<String?>(getMMKV(), "头像", null)

    /**
     * 性别
     */
    object Sex : MMKVKey<String?>(getMMKV(), "性别", null)

    /**
     * 法大大认证状态
     */
    object FaDaDaStatus : MMKVKey<String?>(getMMKV(), "法大大认证状态", null)

    /**
     * 合同份数
     */
    object ContractNum : MMKVKey<Int?>(getMMKV(), "合同份数", null)

    /**
     * 签署份数
     */
    object SignContract : MMKVKey<Int?>(getMMKV(), "签署份数", null)

    /**
     * 首页电站分组数据
     */
    object HomeOrderGroupCount : MMKVKey<String?>(getMMKV(), "首页电站分组数据", null)

    /**
     * 首页工商业电站分组数据
     */
    object HomeOrderIndustryGroupCount : MMKVKey<String?>(getMMKV(), "首页工商业电站分组数据", null)

}
