package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.awt.BasicStroke
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.ceil

/**
 * The design family: a roof row (sizes in mm, eaves in m, component power in W) laid out with panels,
 * and what the layout and the strings drawn on it imply (BOM, wiring, string combination).
 */
private const val PANEL_WIDTH = 1134
private const val GAP = 20

/** The layout of one roof row, in the fields OrderDesignEntity reads. */
internal class Layout(
    val power: Int, val v: Int, val rows: Int, val t: Int, val h_count: Int, val arrange: Int,
    val a: Int, val b: Int, val baseType: String?,
) {
    val all_count get() = v * rows
    val cells get() = all_count + t * h_count
}

/** A panel's long side: its area at 21% efficiency (1000 W/m²) over the standard width. */
private fun panelLength(power: Int): Int = Math.round(power / 0.21 / PANEL_WIDTH * 1000).toInt()

private fun fit(length: Int, panel: Int): Int = if (length <= 0) 0 else (length + GAP) / (panel + GAP)

/**
 * Portrait panels in rows over the B side, then landscape rows in what is left; 配重基础 (1) keeps
 * 500 mm from each edge, other bases 300 mm; the eaves are kept clear, and a capped roof needs no
 * margin at its ridge.
 */
internal fun layout(row: JsonObject): Layout {
    val power = row.text("component_power")?.toIntOrNull() ?: throw Refusal("请选择组件功率")
    val a = row.text("bracket_a")?.toIntOrNull() ?: throw Refusal("请输入东西-A边长度")
    val b = row.text("bracket_b")?.toIntOrNull() ?: throw Refusal("请输入南北-B边长度")
    val eaves = ((row.text("eaves")?.toBigDecimalOrNull() ?: throw Refusal("请输入屋檐宽度")) * 1000.toBigDecimal()).toInt()
    val margin = if (row.text("design_base_type") == "1") 500 else 300
    val usableA = a - 2 * margin
    val usableB = b - eaves - margin * (if (row.text("design_is_capping") == "1") 1 else 2)
    val length = panelLength(power)
    val v = fit(usableA, PANEL_WIDTH)
    val rows = fit(usableB, length)
    val left = usableB - rows * (length + GAP)
    val t = fit(left, PANEL_WIDTH)
    val h = if (t == 0) 0 else fit(usableA, length)
    if (v * rows + t * h == 0) throw Refusal("屋顶尺寸不足以安装组件")
    val arrange = (row.text("arrange")?.toIntOrNull() ?: 0).coerceIn(0, rows)
    return Layout(power, v, rows, t, h, arrange, a, b, row.text("design_base_type"))
}

/** The row's cells as drawn: "1" 未安装, "0" a panel on no string, "2".."19" a panel on that string. */
private fun cells(row: JsonObject, layout: Layout): List<String> {
    val drawn = row.get("canvas_data")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
    return List(layout.cells) { drawn.getOrNull(it) ?: "0" }
}

private fun Store.designReply(row: JsonObject, layout: Layout): Map<String, Any?> = mapOf(
    "all_count" to layout.all_count, "arrange" to layout.arrange, "bracket_a" to layout.a.toString(),
    "bracket_b" to layout.b.toString(),
    "bracket_type" to orderConfig.getAsJsonArray("design_base_type_arr").map { it.asJsonObject }
        .find { it.text("id") == layout.baseType }?.text("name"),
    "component_number" to layout.cells, "component_power" to layout.power.toString(),
    "design_base_type" to row.text("design_base_type"), "design_house_type" to row.text("design_house_type"),
    "design_is_capping" to row.text("design_is_capping"), "h_count" to layout.h_count, "order_id" to row.text("order_id"),
    "support_pic" to emptyList<String>(), "support_pic_xj" to emptyList<String>(), "t" to layout.t, "v" to layout.v,
    "width" to layout.a, "height" to layout.b,
)

/** One string (circuit) of a roof row: its panels' cell indexes. */
private class Str(val row: Int, val id: String, val cells: List<Int>, val layout: Layout)

private val lineNames = listOf("线路一", "线路二", "线路三", "线路四", "线路五", "线路六", "线路七", "线路八", "线路九",
    "线路十", "线路十一", "线路十二", "线路十三", "线路十四", "线路十五", "线路十六", "线路十七", "线路十八")

private fun rows(call: Call): List<JsonObject> =
    call.params.getAsJsonArray("design_data")?.map { it.asJsonObject }?.takeIf { it.isNotEmpty() } ?: throw Refusal("暂无设计数据")

private fun strings(rows: List<JsonObject>): List<Str> = rows.flatMapIndexed { index, row ->
    val layout = layout(row)
    cells(row, layout).withIndex().filter { (it.value.toIntOrNull() ?: 0) >= 2 }.groupBy({ it.value }, { it.index })
        .toSortedMap(compareBy { it.toInt() }).map { (id, cells) -> Str(index, id, cells, layout) }
}

/** A drawing of the row's panels, the string's own in colour joined in the order they are wired. */
private fun Store.wiringPicture(s: Str): String {
    val l = s.layout
    val cw = 30
    // Portrait rows above the arrange row, then the landscape rows, then the other portrait rows.
    val topCells = if (l.arrange > 0) (l.arrange - 1) * l.v else l.all_count
    val topRows = if (l.v == 0) 0 else topCells / l.v
    val positions = (0 until l.cells).map { i ->
        when {
            i < topCells -> Triple(i % l.v * cw, i / l.v * 2 * cw, false)
            i < l.all_count -> (i - topCells).let { j -> Triple(j % l.v * cw, (topRows * 2 + l.t) * cw + j / l.v * 2 * cw, false) }
            else -> (i - l.all_count).let { j -> Triple(j % l.h_count * 2 * cw, topRows * 2 * cw + j / l.h_count * cw, true) }
        }
    }
    val width = maxOf(l.v * cw, l.h_count * 2 * cw) + 2 * cw
    val height = (l.rows * 2 + l.t) * cw + 2 * cw
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    image.createGraphics().apply {
        color = Color.WHITE
        fillRect(0, 0, width, height)
        positions.forEachIndexed { i, (x, y, landscape) ->
            color = if (i in s.cells) Color(0x1E88E5) else Color(0xCFD8DC)
            fillRect(cw + x + 2, cw + y + 2, (if (landscape) 2 * cw else cw) - 4, (if (landscape) cw else 2 * cw) - 4)
        }
        color = Color(0xE53935)
        stroke = BasicStroke(3f)
        s.cells.zipWithNext().forEach { (from, to) ->
            val (x1, y1, l1) = positions[from]
            val (x2, y2, l2) = positions[to]
            drawLine(cw + x1 + (if (l1) cw else cw / 2), cw + y1 + (if (l1) cw / 2 else cw),
                cw + x2 + (if (l2) cw else cw / 2), cw + y2 + (if (l2) cw / 2 else cw))
        }
        dispose()
    }
    return saveFile("string-${s.row + 1}-${s.id}.png", "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
}

/** The BOM of design rows: panels installed, inverters for their power, DC cable and MC4 pairs for their strings. */
private fun Store.bom(rows: List<JsonObject>): List<Map<String, String?>> {
    var panels = 0
    var watts = 0L
    var cable = 0.0
    var pairs = 0
    var power = 0
    rows.forEach { row ->
        val layout = layout(row)
        val drawn = cells(row, layout)
        val installed = drawn.count { it != "1" }
        val strings = drawn.filter { (it.toIntOrNull() ?: 0) >= 2 }.distinct().size.takeIf { it > 0 } ?: ceil(installed / 18.0).toInt()
        panels += installed
        watts += installed.toLong() * layout.power
        // Each string runs out and back over the roof's two sides, with 10 m to the inverter.
        cable += strings * (2.0 * (layout.a + layout.b) / 1000 + 10)
        pairs += strings * 2
        power = layout.power
    }
    if (panels == 0) return emptyList()
    val component = materials.filter { it.text("materiel_group") == "1" }
        .minByOrNull { Math.abs((it.text("power")?.toIntOrNull() ?: 0) - power) }
    val inverter = materials.find { it.text("materiel_group") == "2" }
    fun item(material: JsonObject?, num: Number) = material?.let {
        mapOf("code" to it.text("materiel_no"), "name" to it.text("materiel_name"), "num" to num.toString(), "type" to it.text("materiel_group_text"))
    }
    return listOfNotNull(
        item(component, panels),
        item(inverter, ceil(watts / (inverter?.text("power")?.toDoubleOrNull() ?: 20000.0)).toInt()),
        item(materials.find { it.text("materiel_no") == "DL-4" }, ceil(cable).toInt()),
        item(materials.find { it.text("materiel_no") == "LJ-MC4" }, pairs),
    )
}

/** The stored design rows of the order: the string design (node 12) once saved, else the layout design (node 5). */
private fun JsonObject.designRows(): JsonArray? =
    (getAsJsonObject("node_12") ?: getAsJsonObject("node_5"))?.getAsJsonArray("design_data")

/**
 * What get_node answers for the design nodes: node 12 starts from node 5's rows, each with its strings'
 * combination (apply_data: the wiring pictures of the strings each inverter takes); node 6 holds the
 * order's design rows for its BOM. Null for other nodes.
 */
internal fun Store.designNode(call: Call, nodes: JsonObject, id: String): JsonElement? {
    val node = when (id) {
        "5" -> nodes.getAsJsonObject("node_5")
        "12" -> nodes.getAsJsonObject("node_12") ?: nodes.getAsJsonObject("node_5")
        "6" -> return JsonObject().apply { add("design_data", nodes.designRows() ?: JsonArray()) }
        else -> return null
    }?.deepCopy() ?: return null
    val rows = node.getAsJsonArray("design_data")?.map { it.asJsonObject }.orEmpty()
    val strings = runCatching { strings(rows) }.getOrDefault(emptyList())
    if (strings.isNotEmpty()) {
        val inverters = bom(rows).find { it["type"] == "逆变器" }?.get("num")?.toInt() ?: 1
        val pictures = strings.map { call.baseUrl() + wiringPicture(it) }
        node.add("apply_data", gson.toJsonTree(pictures.chunked(ceil(pictures.size / inverters.toDouble()).toInt())))
    }
    return node
}

/** Gives each saved design row of node 5 or 12 an id, kept for the rows that have one. */
internal fun designSaved(id: String, node: JsonObject) {
    if (id != "5" && id != "12") return
    node.getAsJsonArray("design_data")?.forEachIndexed { index, row ->
        if (row.asJsonObject.text("design_id") == null) row.asJsonObject.addProperty("design_id", "${System.currentTimeMillis()}$index")
    }
}

internal fun Store.designRoutes(): Map<String, Route> = mapOf(
    "order/order_design" to Route(false) { call -> Reply(designReply(call.params, layout(call.params))) },
    "order/order_design_bom" to Route(false) { call -> Reply(bom(rows(call))) },
    "order/getbomdetail" to Route(false) { call ->
        val rows = rows(call)
        Reply(listOf(bom(rows)) + rows.map { bom(listOf(it)) })
    },
    "order/order_design_connection" to Route(false) { call ->
        Reply(strings(rows(call)).map { s ->
            val watts = s.cells.size * s.layout.power
            mapOf("name" to "屋顶${s.row + 1}${lineNames[s.id.toInt() - 2]}", "str" to lineNames[s.id.toInt() - 2],
                "all_number" to s.cells.size.toString(), "all_power" to watts.toString(), "begin_power" to s.layout.power.toString(),
                "kvs" to "%.2f".format(watts / 1000.0), "picture" to listOf(call.baseUrl() + wiringPicture(s)))
        })
    },
)
