/*
 * Supplies a new Baidu map GeoCoder each time it is invoked.
 */
package com.valdazo.longhuangf.modules.node

import com.baidu.mapapi.search.geocode.GeoCoder

object Node51GeoCoderFactory : () -> GeoCoder {
    override fun invoke(): GeoCoder = GeoCoder.newInstance()
}
