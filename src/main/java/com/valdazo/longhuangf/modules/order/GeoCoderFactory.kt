/*
 * Creates a new Baidu map GeoCoder instance on every call.
 */
package com.valdazo.longhuangf.modules.order

import com.baidu.mapapi.search.geocode.GeoCoder

object GeoCoderFactory : () -> GeoCoder {
    override fun invoke() = GeoCoder.newInstance()
}
