package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** A cleaning controller's (DTU's) status, set by its commands. */
private val dtuStatuses = mapOf("0" to "待机", "1" to "清洗中", "2" to "已停止")

/** The DTU log's entry type of each command: 1 start, 2 stop, 3 restart, 4 init. */
private val dtuCommands = mapOf("start" to "1", "stop" to "2", "restart" to "3", "dtu_init" to "4")

/**
 * A camera's live stream as the device would send it: an FLV header announcing video, ahead of the frames
 * the camera sends while it streams (decoding them is the device's part).
 */
private val flvHeader = byteArrayOf(0x46, 0x4C, 0x56, 1, 1, 0, 0, 0, 9, 0, 0, 0, 0)

private fun JsonObject.obj(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.devices(): List<JsonObject> = obj("space")?.get("device")?.takeIf { it.isJsonArray }
    ?.asJsonArray?.map { it.asJsonObject }.orEmpty()

private fun Store.device(id: String?): JsonObject =
    wash.flatMap { it.devices() }.find { it.text("id") == id } ?: throw Refusal("监控设备不存在")

private fun Store.spaceDevices(id: String?): List<JsonObject> =
    wash.find { it.obj("space")?.text("id") == id }?.devices() ?: throw Refusal("监控空间不存在")

/** The site with its order's number, customer (or company) and place; the DTU and cameras with their status texts. */
private fun Store.washRow(site: JsonObject): JsonObject = site.deepCopy().apply {
    val order = orders.find { it.text("id") == site.text("order_id") }
    addProperty("order_no", order?.text("order_no"))
    addProperty("username", customers.find { it.text("id") == order?.text("customer_id") }?.text("username") ?: order?.text("company_name"))
    addProperty("address", order?.let { (it.text("area_text") ?: "") + (it.text("address") ?: "") })
    addProperty("area_id", order?.text("area_id"))
    addProperty("is_dtu", if (obj("dtu") != null) "1" else "0")
    addProperty("is_device", if (devices().isNotEmpty()) "1" else "0")
    obj("dtu")?.apply {
        addProperty("is_line_text", if (text("is_line") == "1") "在线" else "离线")
        addProperty("is_remotecmd_text", if (text("is_remotecmd") == "1") "远程控制" else "本地控制")
        addProperty("status_text", dtuStatuses[text("status")])
    }
    devices().forEach {
        it.addProperty("order_id", site.text("order_id"))
        it.addProperty("space_id", obj("space")?.text("id"))
        it.addProperty("space_name", obj("space")?.text("name"))
        it.addProperty("device_status_text", if (it.text("device_status") == "1") "在线" else "设备已离线")
        it.addProperty("stream_status_text", if (it.text("stream_status") == "1") "推流中" else "未推流")
    }
    obj("space")?.addProperty("auto_cleaning_id", site.text("id"))
    // The newest entry first.
    add("dtu_log", JsonArray().apply { site.get("dtu_log")?.asJsonArray?.reversed()?.forEach { add(it) } })
}

/** Starts or stops the streams of the cameras (an offline camera does not stream); answers their stream status. */
private fun stream(devices: List<JsonObject>, on: Boolean): List<Map<String, String?>> = devices.map {
    if (!on || it.text("device_status") == "1") it.addProperty("stream_status", if (on) "1" else "0")
    mapOf("id" to it.text("id"), "stream_status" to it.text("stream_status"))
}

/** A DTU command on the online DTU of that imei: changes its status and writes the entry to its site's log. */
private fun Store.dtuCommand(call: Call, command: String, msg: String, change: JsonObject.() -> Unit): Reply {
    val imei = call.need("imei", "缺少设备编号")
    val site = wash.find { it.obj("dtu")?.text("imei") == imei } ?: throw Refusal("控制器不存在")
    val dtu = site.obj("dtu")!!
    if (dtu.text("is_line") != "1") throw Refusal("设备已离线，无法进行操作")
    dtu.change()
    val log = site.get("dtu_log")?.asJsonArray ?: JsonArray().also { site.add("dtu_log", it) }
    val now = System.currentTimeMillis()
    log.add(JsonObject().apply {
        addProperty("id", (wash.sumOf { it.get("dtu_log")?.asJsonArray?.size() ?: 0 } + 1).toString())
        addProperty("imei", imei)
        addProperty("type", dtuCommands[command])
        addProperty("create_time", (now / 1000).toString())
        addProperty("create_time_text", Store.timeText(now))
    })
    return Reply(mapOf("imei" to imei, "status" to dtu.text("status"), "status_text" to dtuStatuses[dtu.text("status")],
        "is_remotecmd" to dtu.text("is_remotecmd"), "reboot_time" to dtu.text("reboot_time")), msg)
}

internal fun Store.washRoutes(): Map<String, Route> = mapOf(
    "auto_cleaning/index" to Route(false) { call -> Reply(call.page(wash.map { washRow(it) })) },
    "auto_cleaning/get_info" to Route(false) { call ->
        Reply(washRow(wash.find { it.text("id") == call.param("id") } ?: throw Refusal("清洗系统不存在")))
    },
    // The address of a streaming camera's live stream, served by this server.
    "device/get_device_url" to Route(false) { call ->
        val device = device(call.param("id"))
        if (device.text("device_status") != "1") throw Refusal("设备已离线")
        if (device.text("stream_status") != "1") throw Refusal("直播流未开启")
        val path = streams.getOrPut(device.text("id")!!) { saveFile(device.text("device_id") + ".flv", "video/x-flv", flvHeader) }
        Reply(mapOf("url" to call.baseUrl() + path, "expireTime" to 3600, "requestId" to "${device.text("id")}-${System.currentTimeMillis()}"))
    },
    "device/start_device" to Route(false) { call ->
        val device = device(call.param("id"))
        if (device.text("device_status") != "1") throw Refusal("设备已离线")
        Reply(stream(listOf(device), true).single(), "直播流已开启")
    },
    "device/stop_device" to Route(false) { call -> Reply(stream(listOf(device(call.param("id"))), false).single(), "直播流已关闭") },
    "device/start_space_device" to Route(false) { call ->
        Reply(stream(spaceDevices(call.param("space_id")), true), "直播流已开启")
    },
    "device/stop_space_device" to Route(false) { call ->
        Reply(stream(spaceDevices(call.param("space_id")), false), "直播流已关闭")
    },
    "dtu/dtu_init" to Route(false) { call -> dtuCommand(call, "dtu_init", "控制器已连接") { addProperty("is_remotecmd", "1") } },
    "dtu/start" to Route(false) { call -> dtuCommand(call, "start", "清洗装置已开启") { addProperty("status", "1") } },
    "dtu/stop" to Route(false) { call -> dtuCommand(call, "stop", "清洗装置已关闭") { addProperty("status", "2") } },
    "dtu/restart" to Route(false) { call ->
        dtuCommand(call, "restart", "清洗装置已重启") {
            addProperty("status", "0")
            addProperty("reboot_time", Store.timeText(System.currentTimeMillis()))
        }
    },
)
