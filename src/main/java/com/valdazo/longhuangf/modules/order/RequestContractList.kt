/*
 * Suspends on the contract list request built from the form's product_id, area_id and
 * contract_life values. It uses the customer's agent id, or the stored account agent id when there
 * is none. All three keys must be present in data.
 */
package com.valdazo.longhuangf.modules.order

import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.ContractAPI
import com.valdazo.longhuangf.model.MMKVAccount

suspend fun requestContractList(data: JsonObject, activity: AddOrderActivity) = ContractAPI.service.getContractList(
    data.get("product_id").asString, activity.customerInfo?.agent_id ?: MMKVAccount.AgentId.get(),
    data.get("area_id").asString, data.get("contract_life").asString
)
