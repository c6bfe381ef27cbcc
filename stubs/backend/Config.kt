package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The splash picture: a plain image of one colour, drawn at start.
 */
class StartPic(val name: String, val color: String, val width: Int, val height: Int) {
    fun png(): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.decode(this@StartPic.color)
            fillRect(0, 0, width, height)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

internal fun Store.configRoutes(): Map<String, Route> = mapOf(
    "index/app_start_pic" to Route(true) { call -> Reply(call.baseUrl() + startPicPath) },
    "index/get_protocol" to Route(true) { call ->
        val type = call.need("type", "缺少协议类型")
        Reply(protocols.find { it.get("type")?.asString == type } ?: throw Refusal("协议不存在"))
    },
    "index/get_system_setting" to Route(true) { Reply(systemSetting) },
    "index/get_version" to Route(true) { Reply(version) },
)
