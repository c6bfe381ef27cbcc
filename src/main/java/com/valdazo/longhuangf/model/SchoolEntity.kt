/*
 * Holds a school record with its id, title, type and info list, all nullable.
 */
package com.valdazo.longhuangf.model

data class SchoolEntity( val id:String?, val info: List<SchoolInfoEntity>?,
     val title:String?,val type:String?
)
