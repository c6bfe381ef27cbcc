package backend

import com.google.gson.JsonObject

/** A one-page PDF with a line of text, as a course document that the stand-in serves. */
internal fun schoolPdf(): ByteArray {
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "BT /F1 18 Tf 40 100 Td (PV installation guide) Tj ET".let { "<< /Length ${it.length} >>\nstream\n$it\nendstream" },
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val text = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> text.length.also { text.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = text.length
    text.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { text.append("%010d 00000 n \n".format(it)) }
    text.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return text.toString().toByteArray(Charsets.ISO_8859_1)
}

/** The article with its section's name and its type's text; a document the stand-in serves gets its address. */
private fun Store.schoolRow(call: Call, article: JsonObject): JsonObject = article.deepCopy().apply {
    if (text("pdf") == "1") addProperty("url", call.baseUrl() + schoolPdfPath)
    addProperty("classify_id_text", schoolSections.find { it.text("id") == article.text("classify_id") }?.text("title"))
    addProperty("type_text", mapOf("1" to "课程", "2" to "资讯")[article.text("type")])
}

private fun Store.articles(type: String?, section: String?): List<JsonObject> =
    schoolArticles.filter { it.text("type") == type && (section == null || it.text("classify_id") == section) && it.text("status") == "1" }
        .sortedWith(compareBy<JsonObject> { it.text("sort")?.toIntOrNull() ?: 0 }.thenByDescending { it.text("id")!!.toInt() })

internal fun Store.schoolRoutes(): Map<String, Route> = mapOf(
    // The sections of a type (1 courses, 2 news), each with its first three articles.
    "school/school_list" to Route(false) { call ->
        val type = call.need("type", "缺少类型")
        Reply(schoolSections.filter { it.text("type") == type }.map { section ->
            mapOf("id" to section.text("id"), "title" to section.text("title"), "type" to type,
                "info" to articles(type, section.text("id")).take(3).map { schoolRow(call, it) })
        })
    },
    // A page of a section's articles: a bare list, empty past the end.
    "school/school_list_admin" to Route(false) { call ->
        val limit = call.param("limit")?.toIntOrNull() ?: 10
        val page = (call.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        Reply(articles(call.param("type"), call.param("classify_id")).drop((page - 1) * limit).take(limit).map { schoolRow(call, it) })
    },
    // One article; each opening counts as a read (sub).
    "school/school_info" to Route(false) { call ->
        val article = schoolArticles.find { it.text("id") == call.param("id") && it.text("status") == "1" } ?: throw Refusal("内容不存在")
        article.addProperty("sub", ((article.text("sub")?.toIntOrNull() ?: 0) + 1).toString())
        Reply(schoolRow(call, article))
    },
)
