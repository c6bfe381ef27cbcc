package backend

/**
 * A new release of the app: its package kept as a file the stand-in serves, and get_version offering
 * it from now on (forced when [force]). Returns the package's bytes.
 */
internal fun Store.release(base: String, name: String, code: Int, force: Boolean): ByteArray {
    val apk = "longhuangf $name ($code)".toByteArray()
    version.addProperty("version", name)
    version.addProperty("version_code", code)
    version.addProperty("url", base + saveFile("longhuangf-$name.apk", "application/vnd.android.package-archive", apk))
    version.addProperty("data", "新版本 $name")
    version.addProperty("is_force", if (force) "1" else "0")
    return apk
}

/** 廊坊银行's account opening and authorisation: the addresses of small pages, made for the signed-in user, that the stand-in serves. */
internal fun Store.linkRoutes(): Map<String, Route> = mapOf(
    "maintain/langfang" to Route(false) { call -> Reply(call.baseUrl() + bankPage(call.user, "开户申请")) },
    "maintain/lf_empower" to Route(false) { call -> Reply(call.baseUrl() + bankPage(call.user, "代理授权")) },
)

private fun Store.bankPage(user: User, title: String): String = saveFile(
    "$title.html", "text/html; charset=utf-8",
    "<html><head><title>廊坊银行$title</title></head><body><h3>$title</h3><p>申请人：${user.full_name}（${user.phone}）</p></body></html>".toByteArray()
)
