package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * The owner's contracts: each of the customer's stations carries its contract state (contract, sign,
 * uplode_contract, confirm_contract, profit_bank). The identity check and the e-signing belong to an
 * outside service that cannot be had: the stand-in serves that service's pages itself under
 * [ESIGN_PATH], and loading one does what the service would report back.
 */
internal const val ESIGN_PATH = "/esign/"

/** A page of the outside service: [kind] "verify" for the user [id], "sign" for the order [id]. */
class Ticket(val kind: String, val id: String)

/** The signed-in owner's stations. */
private fun Store.ownOrders(user: User): List<JsonObject> =
    orders.filter { it.text("customer_id") != null && it.text("customer_id") == user.customers_info?.text("customer_id") }

private fun Store.ownOrder(call: Call): JsonObject =
    ownOrders(call.user).find { it.text("id") == call.param("order_id") } ?: throw Refusal("电站不存在")

private fun JsonObject.urls(key: String): JsonArray = getAsJsonArray(key) ?: JsonArray()

/** The owner's contract counts, from their stations that have a contract: all and signed. */
internal fun Store.countContracts(user: User) {
    if (user.identity != "user") return
    val own = ownOrders(user).filter { it.text("contract_group") != null }
    user.contract_num = own.size
    user.sign_contract = own.count { it.text("sign") == "1" }
}

/** A new page of the outside service, at the address the app reached the stand-in by. */
private fun Store.ticket(call: Call, kind: String, id: String): String {
    val key = UUID.randomUUID().toString().replace("-", "")
    tickets[key] = Ticket(kind, id)
    return call.baseUrl() + ESIGN_PATH + key
}

private fun page(title: String, text: String) =
    "<html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h3>$title</h3><p>$text</p></body></html>"

/**
 * The outside service's page for the ticket, as it reports back when loaded: the identity verified
 * (the user's fadada_status "2"), or the contract signed (sign "1", and the signed documents of the
 * station's contract group kept and listed in contract). Null for an unknown ticket.
 */
internal fun Store.esignPage(key: String, base: String): String? {
    val ticket = tickets[key] ?: return null
    if (ticket.kind == "verify") {
        val user = user(ticket.id) ?: return null
        user.customers_info?.addProperty("fadada_status", "2")
        return page("实名认证", "${user.full_name}，身份认证已完成")
    }
    val order = orders.find { it.text("id") == ticket.id } ?: return null
    if (order.text("sign") != "1") {
        val customer = customers.find { it.text("id") == order.text("customer_id") }
        val time = Store.timeText(System.currentTimeMillis())
        order.add("contract", JsonArray().apply {
            (contractDocuments[order.text("contract_group")] ?: emptyList()).forEach { title ->
                val text = page(title, "电站 ${order.text("order_no")}，甲方 ${customer?.text("username")}，签署于 $time")
                add(base + saveFile("$title.html", "text/html; charset=utf-8", text.toByteArray()))
            }
        })
        order.addProperty("sign", "1")
        order.addProperty("sign_time", time)
    }
    return page("签署合同", "电站 ${order.text("order_no")} 的合同已签署")
}

internal fun Store.contractRoutes(): Map<String, Route> = mapOf(
    // The identity check's page for the user (the app sends its own account id).
    "customer/get_verify_url" to Route(false) { call ->
        val user = user(call.param("id") ?: call.user.id) ?: throw Refusal("用户不存在")
        if (user !== call.user) throw Refusal("只能认证本人身份")
        if (user.customers_info?.text("fadada_status") == "2") throw Refusal("已完成身份认证")
        Reply(ticket(call, "verify", user.id!!))
    },
    // The owner's stations, newest first, with their contract state.
    "contract/get_customers_contract_list" to Route(false) { call ->
        Reply(call.page(ownOrders(call.user).sortedByDescending { it.text("create_time")!!.toLong() }.map { order ->
            val row = orderRow(order)
            val bank = order.getAsJsonObject("profit_bank")
            mapOf("id" to row.text("id"), "order_no" to row.text("order_no"), "username" to row.text("user_name"),
                "phone" to row.text("user_phone"), "address" to row.text("address"),
                "area" to (row.text("area_text") ?: "") + (row.text("address") ?: ""), "area_id" to row.text("area_id"),
                "c_t" to row.text("c_t"), "contract" to order.urls("contract"), "sign" to (order.text("sign") ?: "0"),
                "confirm_contract" to order.urls("confirm_contract"),
                "confirm_sign" to if (order.urls("confirm_contract").isEmpty) "0" else "1",
                "uplode_contract" to order.urls("uplode_contract"),
                "uplode_sign" to if (order.urls("uplode_contract").isEmpty) "0" else "1",
                "is_bank_profit" to if (bank == null) "0" else "1",
                // The profit card takes a household station's earnings.
                "is_bank_profit_show" to if (order.text("order_type") == "1") "1" else "0")
        }))
    },
    // The signing page of the station's contract; the identity must have been checked first.
    "contract/sign_contract" to Route(false) { call ->
        val order = ownOrder(call)
        if (order.text("sign") == "1") throw Refusal("你已签署合同")
        if (call.user.customers_info?.text("fadada_status") != "2") throw Refusal("请先完成身份认证")
        if (order.text("contract_group") == null) throw Refusal("该电站没有合同")
        Reply(ticket(call, "sign", order.text("id")!!))
    },
    "contract/get_profit_bank_info" to Route(false) { call ->
        val bank = ownOrder(call).getAsJsonObject("profit_bank")
        Reply(bank ?: mapOf("bankcard_profit_pic" to emptyList<String>(), "bank_no_profit" to "", "bank_name_proift" to "",
            "bank_title_profit" to "", "reserved_phone_proift" to ""))
    },
    // Binds or changes the station's profit card, until its contract is signed.
    "contract/save_profit_bank" to Route(false) { call ->
        val order = ownOrder(call)
        if (order.text("sign") == "1") throw Refusal("合同已签署，收益卡不可修改")
        val pic = call.params.get("bankcard_profit_pic")?.takeIf { it.isJsonArray && !it.asJsonArray.isEmpty } ?: throw Refusal("请上传银行卡照片")
        order.add("profit_bank", JsonObject().apply {
            add("bankcard_profit_pic", pic)
            listOf("bank_no_profit" to "请输入银行卡号", "bank_name_proift" to "请输入所属银行",
                "bank_title_profit" to "请输入开户行名称", "reserved_phone_proift" to "请输入银行预留手机号")
                .forEach { (key, msg) -> addProperty(key, call.need(key, msg)) }
        })
        Reply(null, "提交成功")
    },
    // The contract as the owner uploads it by hand (customer_id is the app's account id; the order decides).
    "contract/uplode_contract" to Route(false) { call ->
        val order = ownOrder(call)
        val contract = call.params.get("contract")?.takeIf { it.isJsonArray && !it.asJsonArray.isEmpty } ?: throw Refusal("请上传合同")
        order.add("uplode_contract", contract)
        Reply(null, "合同上传成功")
    },
    // The confirmation letters: the list given replaces the earlier one, and may be empty.
    "contract/uplode_confirm_case" to Route(false) { call ->
        val order = ownOrder(call)
        order.add("confirm_contract", call.params.get("contract")?.takeIf { it.isJsonArray } ?: JsonArray())
        Reply(null, "确认函上传成功")
    },
)
