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
