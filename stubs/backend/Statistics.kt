package backend

import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** A data group (项目组): the agent teams whose orders it counts. The app has no way to make one, so they are seeded. */
class DataGroup(val id: String, val name: String, val agent_ids: List<String>)

/** The day a row (order, customer, maintenance order) was made. */
private fun JsonObject.day(): LocalDate =
    Instant.ofEpochSecond(text("create_time")?.toLongOrNull() ?: 0).atZone(ZoneId.systemDefault()).toLocalDate()

/** The last 7 days, today last, or the 7 before them ([weeksAgo] 1). */
private fun week(weeksAgo: Long = 0): List<LocalDate> = LocalDate.now().minusDays(7 * weeksAgo).let { end -> (6L downTo 0).map { end.minusDays(it) } }

private fun List<JsonObject>.madeIn(days: List<LocalDate>) = count { it.day() in days }

/** An order's capacity in W: its panels times their power. */
private fun Store.watts(order: JsonObject): Double = orderRow(order).text("all_power")!!.toDouble()

private fun wp(watts: Double): String = DecimalFormat("#.##").format(watts / 1000) + "kWp"

/** The orders the user sees, under the call's super filter and order type. */
private fun Store.seenOrders(call: Call): List<JsonObject> = orders.filter { sees(call.user, it) && call.superFilter(it) }
    .filter { order -> call.param("order_type")?.let { it == order.text("order_type") } ?: true }

/** The customers the user sees under the super filter; with an order type, those with an order of that type. */
private fun Store.seenCustomers(call: Call): List<JsonObject> {
    val typed = call.param("order_type")?.let { seenOrders(call).map { it.text("customer_id") }.toSet() }
    return customers.filter { sees(call.user, it) && call.superFilter(it) && (typed == null || it.text("id") in typed) }
}

/** The maintenance orders of the orders given. */
private fun Store.maintainsOf(seen: List<JsonObject>): List<JsonObject> = seen.map { it.text("id") }.toSet().let { ids -> maintains.filter { it.text("order_id") in ids } }

/** Not yet repaired: the business alarms (业务报警). */
private fun List<JsonObject>.open() = filter { it.text("status") == "2" || it.text("status") == "3" }

/** The formal ("2") and intention ("1") customers: their number and those made in the last 7 days. */
private fun userData(customers: List<JsonObject>) = listOf("2", "1").map { type ->
    val rows = customers.filter { it.text("user_type") == type }
    mapOf("count" to rows.size.toString(), "rise" to rows.madeIn(week()).toString(), "user_type" to type)
}

/** The home figures of get_home_stat (Power.kt) for the same call. */
@Suppress("UNCHECKED_CAST")
private fun Store.homeStat(call: Call): Map<String, Any?> = powerRoutes().getValue("sn_info/get_home_stat").handle(call).data as Map<String, Any?>

/** The team (agent) visible to the user: a system account sees all. */
private fun Store.teams(user: User): List<Agent> = agents.filter { user.identity == "system" || it.id == user.agent_id }

private fun Store.groupsOf(user: User): List<DataGroup> = dataGroups.filter { g -> teams(user).any { it.id in g.agent_ids } }

internal fun Store.statisticRoutes(): Map<String, Route> = mapOf(
    // The overview: capacity, customers, the last 7 days' new customers and orders, and capacity by city.
    "statistic/app_homepage" to Route(false) { call ->
        val seen = seenOrders(call)
        val customers = seenCustomers(call)
        fun line(type: String) = week().map { day -> mapOf("count" to customers.count { it.text("user_type") == type && it.day() == day }, "time" to "${day.monthValue}-${day.dayOfMonth}") }
        fun added(type: String, weeksAgo: Long = 0) = customers.filter { it.text("user_type") == type }.madeIn(week(weeksAgo))
        val hours = homeStat(call)["hour_chart"] as List<*>
        val byCity = seen.groupBy { order -> areaChain(order.text("area_id")).let { it.getOrNull(1) ?: it.lastOrNull() } }
            .filterKeys { it != null }
            .map { (city, rows) ->
                val watts = rows.sumOf { watts(it) }
                val province = areaChain(city!!.area_code).first()
                mapOf("area_id" to city.area_code, "name" to city.name, "p_name" to if (province === city) "" else province.name,
                    "parent_code" to city.parent, "level" to "2", "count" to rows.size.toString(), "power" to wp(watts),
                    "all_power" to watts.toLong().toString(), "c_t" to orderRow(rows.maxByOrNull { it.text("create_time")!!.toLong() }!!).text("c_t"))
            }.sortedByDescending { it["all_power"]!!.toLong() }
        val newOrders = seen.madeIn(week())
        Reply(mapOf(
            "new_order" to mapOf("count" to newOrders, "rise_count" to (newOrders - seen.madeIn(week(1))).toString()),
            "powers" to mapOf("all" to wp(seen.sumOf { watts(it) }),
                "now" to ((hours.lastOrNull() as? Map<*, *>)?.get("power") ?: "0")),
            "user_data" to userData(customers),
            "user_line" to mapOf("add_formal_user" to added("2"), "add_tmp_user" to added("1"),
                "rise_add_formal_user" to added("2") - added("2", 1), "rise_add_tmp_user" to added("1") - added("1", 1),
                "formal_line" to line("2"), "tmp_line" to line("1")),
            // None when no station has a place: the app then says there is no ranking.
            "order_area" to byCity.ifEmpty { null }))
    },
    // The business figures: customers, conversion, open alarms and the user's schedule.
    "statistic/app_userdata_new" to Route(false) { call ->
        val customers = seenCustomers(call)
        val formal = customers.count { it.text("user_type") == "2" }
        val mine = programmes.filter { sees(call.user, it) }
        Reply(mapOf(
            "exchange" to if (customers.isEmpty()) "0%" else "${formal * 100 / customers.size}%",
            "user_data" to userData(customers),
            "ywbj_data" to mapOf("count" to maintainsOf(seenOrders(call)).open().size.toString()),
            "programme_data" to mapOf("all" to mine.size.toString(), "complete" to mine.count { it.text("status") == "2" }.toString(),
                "incomplete" to mine.count { it.text("status") != "2" }.toString())))
    },
    // The salesmen's figures: customers by kind, the last 7 days' new orders and alarms, and each team with its members.
    "statistic/app_salesman_groups" to Route(false) { call ->
        val seen = seenOrders(call)
        val customers = seenCustomers(call)
        val alarms = maintainsOf(seen)
        val members = users.filter { it.identity == "agent" && (call.user.identity == "system" || call.user.master == "1" && it.agent_id == call.user.agent_id || it.id == call.user.id) }
        Reply(mapOf(
            "exchange" to listOf("1" to "意向客户", "2" to "正式客户").map { (type, name) -> mapOf("name" to name, "num" to customers.count { it.text("user_type") == type }.toString()) },
            "xz" to week().map { day -> mapOf("date" to day.dayOfMonth.toString(), "num" to seen.count { it.day() == day }.toString()) },
            "ywbj" to week().map { day -> mapOf("date" to day.dayOfMonth.toString(), "num" to alarms.count { it.day() == day }.toString()) },
            "zuzhi" to teams(call.user).map { team ->
                mapOf("name" to team.name, "admin_info" to members.filter { it.agent_id == team.id }.map { member ->
                    val made = seen.filter { it.text("admin_id") == member.id }
                    mapOf("full_name" to member.full_name, "create_time_text" to member.create_time_text, "last_login_time_text" to member.last_login_time_text,
                        "order_num" to made.size.toString(), "wh" to maintainsOf(made).size.toString(), "ywbj" to maintainsOf(made).open().size.toString())
                })
            }.filter { (it["admin_info"] as List<*>).isNotEmpty() }))
    },
    // The user's data groups: agents (dls), orders entered, done (at the power step) and still to do.
    "statistic/app_data_groups" to Route(false) { call ->
        val seen = seenOrders(call)
        Reply(groupsOf(call.user).map { group ->
            val rows = seen.filter { it.text("agent_id") in group.agent_ids }
            val over = rows.count { step(it)?.group_id == "13" }
            mapOf("id" to group.id, "name" to group.name, "dls" to group.agent_ids.size.toString(), "enter" to rows.size.toString(),
                "over" to over.toString(), "dai" to (rows.size - over).toString())
        })
    },
    // A data group: its agents, their orders and maintenance orders, and its orders of the last 7 days.
    "statistic/app_agent_groups" to Route(false) { call ->
        val group = groupsOf(call.user).find { it.id == call.param("data_id") } ?: throw Refusal("数据分组不存在")
        val seen = seenOrders(call).filter { it.text("agent_id") in group.agent_ids }
        val teams = agents.filter { it.id in group.agent_ids }
        fun per(count: (List<JsonObject>) -> Int) = teams.map { team -> mapOf("agent_id" to team.id, "name" to team.name, "number" to count(seen.filter { it.text("agent_id") == team.id }).toString()) }
        Reply(mapOf(
            "agent_list" to teams.map { mapOf("id" to it.id, "name" to it.name) },
            "agent_num" to per { it.size },
            "maintain_num" to per { maintainsOf(it).size },
            "exchange" to week().map { day -> mapOf("date" to "${day.monthValue}-${day.dayOfMonth}", "num" to seen.count { it.day() == day }.toString()) }))
    },
    // The workflow index: each step group with the steps the order tab filters it by.
    "statistic/app_index_enter" to Route(false) { call ->
        Reply(groupCounts(call).zip(stepGroups).map { (count, group) ->
            mapOf("group_id" to group.group_id, "name" to count["name"], "workflow_unique" to count["workflow_unique"])
        })
    },
    "agent/get_agent_list_super" to Route(false) { call -> Reply(teams(call.user).map { mapOf("id" to it.id, "name" to it.name) }) },
    "agent/get_data_group" to Route(false) { call -> Reply(groupsOf(call.user).map { mapOf("id" to it.id, "name" to it.name) }) },
    // The power figures of get_home_stat: kW and kWh.
    "sn_info/get_power_stat_new" to Route(false) { call ->
        val stat = homeStat(call)
        Reply(listOf("capacity", "day_power", "month_power", "year_power", "total_power").associateWith { "%.2f".format(stat[it] as Double) })
    },
)
