/*
 * Api step of the wash info request: returns AutoCleaningAPI's getInfo response for the id given,
 * null included.
 */
package com.valdazo.longhuangf.modules.wash

import com.zenrevia.http.ResponseData
import com.valdazo.longhuangf.api.AutoCleaningAPI
import com.valdazo.longhuangf.model.WashInfoEntity

@Suppress("ClassName")
class GetDataApi(private val id: String?) : suspend () -> ResponseData<WashInfoEntity> {
    override suspend fun invoke(): ResponseData<WashInfoEntity> {
        return AutoCleaningAPI.service.getInfo(id)
    }
}
