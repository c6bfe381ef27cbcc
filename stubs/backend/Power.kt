package backend

import com.google.gson.JsonObject
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

/**
 * A station's output, computed from its capacity and the date: the sun's arc over the day, the
 * season, and a day's cloud that the station and the date decide. The same station and period give
 * the same figures.
 */
internal open class Output(val key: String, val kw: Double, val from: LocalDate = LocalDate.MIN) {
    /** 0 (clear) to 1 (overcast) for the day. */
    fun cloud(day: LocalDate): Double = abs((key + day).hashCode() % 1000) / 1000.0

    open fun hourKwh(day: LocalDate, hour: Int): Double {
        if (day.isBefore(from)) return 0.0
        val sun = max(0.0, sin(PI * (hour + 0.5 - 6) / 12))
        val season = 0.8 + 0.2 * cos(2 * PI * (day.dayOfYear - 172) / 365)
        return kw * sun * season * (1 - 0.6 * cloud(day))
    }

    fun dayKwh(day: LocalDate, untilHour: Int = 23) = (0..untilHour).sumOf { hourKwh(day, it) }

    fun kwh(from: LocalDate, to: LocalDate) =
        generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.sumOf { dayKwh(it) }
}

/** Several stations' output together: the sum of theirs, each from its own start. */
internal class Outputs(val parts: List<Output>) : Output("", parts.sumOf { it.kw }) {
    override fun hourKwh(day: LocalDate, hour: Int) = parts.sumOf { it.hourKwh(day, hour) }
}

/** The day the order was made, taken as the station's start. */
internal fun JsonObject.start(): LocalDate = Instant.ofEpochSecond(text("create_time")!!.toLong()).atZone(ZoneId.systemDefault()).toLocalDate()

internal fun Double.text(digits: Int = 2) = "%.${digits}f".format(this)

private fun chart(points: List<Pair<String, Double>>) = points.map { (name, kwh) -> mapOf("name" to name, "power" to kwh.text()) }

/** The figures and charts of one output up to [now], from [start]; energies in kWh, money at the price per kWh. */
internal fun figures(output: Output, start: LocalDate, now: LocalDateTime, price: Double): Map<String, Any?> {
    val today = now.toLocalDate()
    val day = output.dayKwh(today, now.hour)
    val month = output.kwh(today.withDayOfMonth(1), today.minusDays(1)) + day
    val year = output.kwh(today.withDayOfYear(1), today.minusDays(1)) + day
    val total = output.kwh(start, today.minusDays(1)) + day
    return mapOf(
        "day" to day, "month" to month, "year" to year, "total" to total,
        "average" to (output.kwh(today.minusDays(7), today.minusDays(1)) / 7),
        "money" to listOf(day * price, month * price, total * price),
        "hour_chart" to chart((0..now.hour).map { "%02d:00".format(it) to output.hourKwh(today, it) }),
        "day_chart" to chart((1 until today.dayOfMonth).map { "${today.monthValue}-$it" to output.dayKwh(today.withDayOfMonth(it)) } +
            ("${today.monthValue}-${today.dayOfMonth}" to day)),
        "month_chart" to chart((1..today.monthValue).map { m ->
            val first = today.withMonth(m).withDayOfMonth(1)
            "${m}月" to if (m == today.monthValue) month else output.kwh(first, first.plusMonths(1).minusDays(1))
        }),
        "year_chart" to chart((start.year..today.year).map { y ->
            "${y}年" to if (y == today.year) year else output.kwh(maxOf(start, LocalDate.of(y, 1, 1)), LocalDate.of(y, 12, 31))
        }),
    )
}

/** One inverter for every 10 kW of capacity, at least one. */
internal fun inverterCount(kw: Double) = max(1, ceil(kw / 10).toInt())

/** The inverter's serial number: the station's, numbered. */
internal fun inverterSn(order: JsonObject, row: JsonObject, i: Int) = (order.text("sn_code") ?: row.text("order_no")) + "-$i"

/**
 * The station as the power screens show it: its figures up to [now] (energies in kWh, capacity in kW), its
 * open alarms counted, and its inverters, which share the capacity evenly and so have the same figures.
 */
internal fun Store.station(order: JsonObject, now: LocalDateTime = LocalDateTime.now()): JsonObject {
    val row = orderRow(order)
    val kw = row.text("all_power")!!.toDouble() / 1000
    val start = order.start()
    val price = 0.45
    val output = Output(order.text("id")!!, kw, start)
    val all = figures(output, start, now, price)
    val count = inverterCount(kw)
    val f = figures(Output(order.text("id")!!, kw / count, start), start, now, price)
    val open = alarms(order).filter { it.text("status") == "1" }
    val inverters = (1..count).map { i ->
        val sn = inverterSn(order, row, i)
        mapOf("id" to "${order.text("id")}$i", "sn_code" to sn, "brand" to "光伏逆变器", "status" to "1",
            "power_day" to (f["day"] as Double).text(), "power_month" to (f["month"] as Double).text(),
            "power_year" to (f["year"] as Double).text(), "power_total" to (f["total"] as Double).text(),
            "warnCount" to open.count { it.text("sn_code") == sn }.toString(), "hour_chart" to f["hour_chart"], "day_chart" to f["day_chart"],
            "month_chart" to f["month_chart"], "year_chart" to f["year_chart"])
    }
    val total = all["total"] as Double
    val money = all["money"] as List<*>
    return row.apply {
        addProperty("username", text("user_name"))
        addProperty("all_power", kw.toBigDecimal().stripTrailingZeros().toPlainString())
        addProperty("hour", output.hourKwh(now.toLocalDate(), now.hour).text())
        addProperty("total_day_power", (all["day"] as Double).text())
        addProperty("average", (all["average"] as Double).text())
        addProperty("total_month_power", (all["month"] as Double).text())
        addProperty("total_year_power", (all["year"] as Double).text())
        addProperty("total_power", total.text())
        addProperty("day_money", (money[0] as Double).text())
        addProperty("month_money", (money[1] as Double).text())
        addProperty("total_money", (money[2] as Double).text())
        addProperty("co2", (total * 0.000997).text(3))
        addProperty("tree", (total * 0.000997 * 18).toInt().toString())
        addProperty("warn_count", open.size.toString())
        listOf("hour_chart", "day_chart", "month_chart", "year_chart").forEach { add(it, gson.toJsonTree(all[it])) }
        add("power_list", gson.toJsonTree(inverters))
    }
}

internal fun Store.powerRoutes(): Map<String, Route> = mapOf(
    // The station's power: its figures, its inverters, and the day's weather at its area.
    "sn_info/get_order_info" to Route(false) { call ->
        val order = orders.find { it.text("id") == call.param("id") && sees(call.user, it) } ?: throw Refusal("电站不存在")
        val now = LocalDateTime.now()
        val station = station(order, now)
        val cloud = Output(station.text("area_id") ?: "", station.text("all_power")!!.toDouble()).cloud(now.toLocalDate())
        Reply(station.apply {
            add("weather", gson.toJsonTree(mapOf(
                "weather" to when { cloud < 0.3 -> "晴"; cloud < 0.6 -> "多云"; else -> "阴" },
                "temperature_min" to (10 - 13 * cos(2 * PI * (now.dayOfYear - 15) / 365)).toInt().toString(),
                "temperature_max" to (19 - 13 * cos(2 * PI * (now.dayOfYear - 15) / 365)).toInt().toString(),
                "sun_begin_end" to listOf("06:00", "18:00"))))
        })
    },
    // The home figures of the stations the user sees (under the super filter and order type): the
    // built ones (at the power step, group 13) counted, and their output summed.
    "sn_info/get_home_stat" to Route(false) { call ->
        val seen = orders.filter { sees(call.user, it) && call.superFilter(it) }
            .filter { order -> call.param("order_type")?.let { it == order.text("order_type") } ?: true }
        val built = seen.filter { step(it)?.group_id == "13" }
        val parts = built.map { Output(it.text("id")!!, orderRow(it).text("all_power")!!.toDouble() / 1000, it.start()) }
        val now = LocalDateTime.now()
        val all = figures(Outputs(parts), built.minOfOrNull { it.start() } ?: now.toLocalDate(), now, 0.45)
        val total = all["total"] as Double
        val warning = built.count { order -> alarms(order).any { it.text("status") == "1" } }
        Reply(mapOf("all_count" to built.size.toString(), "capacity" to parts.sumOf { it.kw },
            "online_count" to (built.size - warning).toString(), "warning_count" to warning.toString(),
            "wait_count" to (seen.size - built.size).toString(),
            "day_power" to all["day"], "month_power" to all["month"], "year_power" to all["year"], "total_power" to total,
            "co2" to (total * 0.000997).text(3), "tree" to (total * 0.000997 * 18).toInt().toString()) +
            listOf("hour_chart", "day_chart", "month_chart", "year_chart").associateWith { all[it] })
    },
)
