package backend

import java.net.URLEncoder

class StoredFile(val name: String, val type: String, val bytes: ByteArray)

/** Keeps the file and returns the path it is served at (under [FILES_PATH]). */
fun Store.saveFile(name: String, type: String, bytes: ByteArray): String {
    val id = (files.size + 1).toString()
    files[id] = StoredFile(name, type, bytes)
    return FILES_PATH + id + "/" + URLEncoder.encode(name, Charsets.UTF_8).replace("+", "%20")
}

/** The part of a multipart/form-data body with that name, or null. */
private fun multipartFile(contentType: String, body: ByteArray, partName: String): StoredFile? {
    val boundary = "--" + contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
    // ISO-8859-1 maps each byte to one char and back, so binary content survives the string search.
    return String(body, Charsets.ISO_8859_1).split(boundary).firstNotNullOfOrNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        if (!Regex(""";\s*name="$partName"""").containsMatchIn(head)) return@firstNotNullOfOrNull null
        val name = Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1) ?: partName
        val type = Regex("""(?i)content-type:\s*(\S+)""").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        StoredFile(
            String(name.toByteArray(Charsets.ISO_8859_1)),
            type,
            part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1),
        )
    }
}

internal fun Store.fileRoutes(): Map<String, Route> = mapOf(
    // OSSHelper's upload: part "file", answered with the absolute URL the file is served at.
    "common/upload" to Route(true) { call ->
        val file = multipartFile(call.exchange.requestHeaders.getFirst("Content-Type").orEmpty(), call.body, "file")
            ?: throw Refusal("没有上传文件")
        Reply(mapOf("url" to call.baseUrl() + saveFile(file.name, file.type, file.bytes)), "上传成功")
    },
)
