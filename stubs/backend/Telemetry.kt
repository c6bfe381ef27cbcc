package backend

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/** A station's status in the power list: 0 waits to be built, 1 is online, 2 is built with an open alarm. */
private val stationStatuses = mapOf("0" to "等待", "1" to "在线", "2" to "警告")

private fun day(seconds: String): LocalDate = Instant.ofEpochSecond(seconds.toLong()).atZone(ZoneId.systemDefault()).toLocalDate()

private fun Double.round() = text().toDouble()

/** Whether the station is built: its order has reached the power step (group 13). */
internal fun Store.built(order: JsonObject) = step(order)?.group_id == "13"

/**
 * The station's alarms, newest first: one for each maintenance order opened on it, with that order's code and
 * message, raised on the inverter its id falls to (1, 2, … in turn); open (status 1) until the order is done (4),
 * then recovered (2).
 */
internal fun Store.alarms(order: JsonObject): List<JsonObject> {
    val row = orderRow(order)
    val count = inverterCount(row.text("all_power")!!.toDouble() / 1000)
    return maintains.filter { it.text("order_id") == order.text("id") }.sortedByDescending { it.text("create_time")!!.toLong() }.map { maintain ->
        JsonObject().apply {
            addProperty("id", maintain.text("id"))
            addProperty("sn_code", inverterSn(order, row, (maintain.text("id")!!.toInt() - 1) % count + 1))
            addProperty("warning_code", maintain.text("warning_code"))
            addProperty("warning_msg", maintain.text("warning_msg"))
            addProperty("status", if (maintain.text("status") == "4") "2" else "1")
            addProperty("create_time", Store.timeText(maintain.text("create_time")!!.toLong() * 1000))
            day(maintain.text("create_time")!!).let { addProperty("year", "${it.year}"); addProperty("month", "${it.monthValue}"); addProperty("day", "${it.dayOfMonth}") }
            addProperty("time", maintain.text("create_time"))
        }
    }
}

private fun Store.openAlarms(order: JsonObject) = alarms(order).filter { it.text("status") == "1" }

private fun Store.stationStatus(order: JsonObject): String = when {
    !built(order) -> "0"
    openAlarms(order).isNotEmpty() -> "2"
    else -> "1"
}

internal fun Store.telemetryRoutes(): Map<String, Route> = mapOf(
    // The stations the user sees (under the super filter and order type), by status, newest first: a built one
    // with its figures up to now, one still being built with none.
    "sn_info/get_order_list" to Route(false) { call ->
        val now = LocalDateTime.now()
        val rows = orders.filter { sees(call.user, it) && call.superFilter(it) }
            .filter { order -> call.param("order_type")?.let { it == order.text("order_type") } ?: true }
            .map { it to stationStatus(it) }
            .filter { (_, status) -> call.param("status")?.let { it == status } ?: true }
            .sortedByDescending { it.first.text("create_time")!!.toLong() }
        val page = call.page(rows)
        Reply(page + ("list" to (page["list"] as List<*>).map { item ->
            val (order, status) = item as Pair<*, *>
            order as JsonObject
            val row = if (status == "0") orderRow(order).apply {
                addProperty("all_power", (text("all_power")!!.toDouble() / 1000).toBigDecimal().stripTrailingZeros().toPlainString())
                listOf("hour", "total_day_power", "total_month_power", "total_year_power", "total_power", "day_money", "month_money", "total_money")
                    .forEach { addProperty(it, 0.0.text()) }
            } else station(order, now).apply { listOf("hour_chart", "day_chart", "month_chart", "year_chart", "power_list").forEach { remove(it) } }
            row.apply {
                addProperty("username", text("user_name"))
                addProperty("phone", text("user_phone"))
                addProperty("full_name", text("admin_name"))
                addProperty("status", status as String)
                addProperty("status_text", stationStatuses[status])
            }
        }))
    },
    // The station's open alarms, or those of one inverter, each with its inverter's figures.
    "sn_info/get_warn_list" to Route(false) { call ->
        val order = orders.find { it.text("id") == call.param("id") && sees(call.user, it) } ?: throw Refusal("电站不存在")
        val inverters = station(order).getAsJsonArray("power_list").map { it.asJsonObject }
        Reply(openAlarms(order).filter { alarm -> call.param("sn_code")?.let { it == alarm.text("sn_code") } ?: true }.map { alarm ->
            alarm.apply {
                val inverter = inverters.find { it.text("sn_code") == alarm.text("sn_code") }
                listOf("brand", "power_day", "power_month", "power_year", "power_total").forEach { addProperty(it, inverter?.text(it)) }
                remove("time")
            }
        })
    },
    // The operation home: the user's stations (their status, alarms, freezes, capacity and output), the
    // acceptances, inspections, spot checks and maintenance orders given to them, all counted from the stand-in's state.
    "manage/maintain_homepage" to Route(false) { call ->
        val now = LocalDateTime.now()
        val today = now.toLocalDate()
        val me = call.user
        val mine = orders.filter { sees(me, it) }
        val built = mine.filter { built(it) }
        val kw = mine.associateWith { orderRow(it).text("all_power")!!.toDouble() / 1000 }
        val alarms = mine.flatMap { alarms(it) }
        val warning = built.count { openAlarms(it).isNotEmpty() }
        val output = Outputs(built.map { Output(it.text("id")!!, kw[it]!!, it.start()) })
        val all = figures(output, built.minOfOrNull { it.start() } ?: today, now, 0.45)
        val total = all["total"] as Double
        val dayKwh = all["day"] as Double
        val inspected = inspections.filter { me.identity == "system" || it.text("admin_id") == me.id }
        fun count(rows: List<JsonObject>, status: String) = rows.count { it.text("status") == status }
        val maintained = maintainsOf(me)
        val maintainCount = maintainCounts(maintained)
        val passed = count(inspected, "4")
        val failed = count(inspected, "3")
        Reply(mapOf(
            "detail" to mapOf("all_count" to mine.size, "line_count" to built.size - warning, "warning_count" to warning,
                "wait_count" to mine.size - built.size),
            "error" to mapOf("today_count" to alarms.count { day(it.text("time")!!) == today },
                "today_repair" to maintained.count { it.text("end_time")?.startsWith(today.toString()) == true },
                "total_count" to alarms.count { it.text("status") == "1" }, "total_normal" to built.sumOf { inverterCount(kw[it]!!) }),
            "freeze" to mapOf("count" to mine.size, "freeze" to mine.count { it.text("freeze_type") == "1" },
                "over" to mine.count { it.text("freeze_type") == "2" }, "component_all" to (mine.sumOf { kw[it]!! } * 1000).text()),
            "handle" to mapOf("accept_count" to accepts.count { it.text("accept_admin_id") == me.id && it.text("status") == "1" },
                "inspection_count" to inspected.count { it.text("admin_id") == me.id && it.text("status") == "1" },
                "maintain_count" to maintainCount["start"],
                "task_count" to taskOrders.count { it.text("admin_id") == me.id && it.text("status") == "1" }),
            // The stand-in's inspections end at 3 or 4 and are never closed after, so none counts as ended (5).
            "inspection" to mapOf("wait" to count(inspected, "1"), "ing" to count(inspected, "2"), "fail" to failed,
                "success" to passed, "end" to count(inspected, "5"),
                "pass_rate" to if (passed + failed == 0) 0 else passed * 100 / (passed + failed)),
            // The stations by area.
            "manage" to mine.groupBy { it.text("area_id") }.map { (areaId, stations) ->
                val chain = areaChain(areaId)
                mapOf("all_power" to stations.sumOf { kw[it]!! }.text(), "area_id" to (areaId?.toIntOrNull() ?: 0),
                    "c_t" to orderRow(stations.minByOrNull { it.text("create_time")!!.toLong() }!!).text("c_t"),
                    "count" to stations.size, "level" to chain.size, "name" to (chain.lastOrNull()?.name ?: ""),
                    "p_name" to (chain.getOrNull(chain.size - 2)?.name ?: ""), "parent_code" to (chain.lastOrNull()?.parent?.toLongOrNull() ?: 0L))
            },
            // The output of the last twelve months and the total, and of the last seven days and today.
            "power" to mapOf("near_year" to (11 downTo 0).map { back ->
                val first = today.withDayOfMonth(1).minusMonths(back.toLong())
                val kwh = if (back == 0) output.kwh(first, today.minusDays(1)) + dayKwh else output.kwh(first, first.plusMonths(1).minusDays(1))
                mapOf("name" to "%d-%02d".format(first.year, first.monthValue), "power" to kwh.round())
            }, "totle" to total.round(), "totle_co2" to (total * 0.000997).text(3)),
            "power_count" to mapOf("day" to dayKwh.round(), "day_co2" to (dayKwh * 0.997).toInt(), "near_day" to (6 downTo 0).map { back ->
                val day = today.minusDays(back.toLong())
                mapOf("name" to "${day.monthValue}-${day.dayOfMonth}", "power" to (if (back == 0) dayKwh else output.dayKwh(day)).round())
            }),
            "status" to mapOf("dispatch" to maintainCount["start"], "unsettled" to maintainCount["cash"], "complete" to maintainCount["end"]),
        ))
    },
)
