package com.valdazo.longhuangf.model

//系统配置实体类
data class SystemSettingEntity(
        val register: String?
)
