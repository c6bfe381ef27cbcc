// Part of the stand-in for the Baidu search SDK's GeoCoder: the table of known areas (provinces,
// cities, a few districts) with their coordinates, read from areas.tsv beside this class
// (classpath /com/baidu/mapapi/search/geocode/areas.tsv), and the two look-ups on it.
package com.baidu.mapapi.search.geocode

import com.baidu.mapapi.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

internal object AreaIndex {
    private const val RESOURCE = "/com/baidu/mapapi/search/geocode/areas.tsv"

    /** Points further than this from every known area have no address. */
    private const val MAX_DISTANCE_KM = 1000.0

    private val SUFFIXES = listOf("特别行政区", "维吾尔自治区", "壮族自治区", "回族自治区", "自治区", "省", "市")

    class Area(names: List<String>, val location: LatLng) {
        /** Province, city, district: as many as the row gives. */
        val path = names.filter { it.isNotEmpty() }

        /** A municipality names itself twice (北京市 / 北京市); the address says it once. */
        val address = path.distinct().joinToString("")
    }

    private val areas: List<Area> by lazy { load() }

    private fun load(): List<Area> {
        val stream = checkNotNull(AreaIndex::class.java.getResourceAsStream(RESOURCE)) {
            "$RESOURCE is not on the class path"
        }
        return stream.bufferedReader(Charsets.UTF_8).useLines { lines ->
            lines.map { it.trim('\r', '\n') }
                .filter { it.isNotBlank() && !it.startsWith("#") }
                .map { line ->
                    val f = line.split('\t')
                    require(f.size == 5) { "bad line in $RESOURCE: $line" }
                    Area(f.subList(0, 3), LatLng(f[3].toDouble(), f[4].toDouble()))
                }
                .toList()
        }
    }

    /**
     * How [text] names [name]: 2 in full, 1 without its suffix (provinces and cities only, e.g.
     * 石家庄 for 石家庄市), 0 not at all.
     */
    private fun mention(text: String, name: String, level: Int): Int {
        if (text.contains(name)) return 2
        if (level > 2) return 0
        val suffix = SUFFIXES.firstOrNull { name.endsWith(it) } ?: return 0
        val short = name.removeSuffix(suffix)
        return if (short.length >= 2 && text.contains(short)) 1 else 0
    }

    /**
     * The most specific area named in [text]: a district before a city before a province; among
     * equals, the one named in full, then the one whose parents are named too.
     */
    fun find(text: String): Area? {
        if (text.isBlank()) return null
        var best: Area? = null
        var bestScore = 0
        for (area in areas) {
            val level = area.path.size
            val own = mention(text, area.path.last(), level)
            if (own == 0) continue
            val parents = area.path.dropLast(1).withIndex().sumOf { (i, name) -> mention(text, name, i + 1) }
            val score = level * 100 + own * 10 + parents
            if (score > bestScore) {
                best = area
                bestScore = score
            }
        }
        return best
    }

    /** The city or district nearest to [point], if one is within [MAX_DISTANCE_KM]. */
    fun nearest(point: LatLng): Area? =
        areas.filter { it.path.size >= 2 }
            .map { it to distanceKm(point, it.location) }
            .filter { it.second <= MAX_DISTANCE_KM }
            .minByOrNull { it.second }
            ?.first

    private fun distanceKm(a: LatLng, b: LatLng): Double {
        val lat1 = Math.toRadians(a.latitude)
        val lat2 = Math.toRadians(b.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(b.longitude - a.longitude)
        val h = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
        return 2 * 6371.0 * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }
}
