/*
 * Lets the user pick a place by panning a Baidu map: each time the map stops moving, its centre is
 * reverse-geocoded and the address is shown on a card, which becomes selectable only after a
 * successful lookup. A location client reports the device position about once a second, and while
 * in location mode the camera follows it. Touching the map leaves that mode until the floating
 * button recentres. The screen is opened through startPicker, which stores the result callback
 * statically; the card click invokes it with the address and map centre, then finishes.
 */
package com.valdazo.longhuangf.modules.other

import android.content.Context
import android.os.Bundle
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.valdazo.longhuangf.databinding.ActivityPickerMapBinding

class PickerMapActivity : BindingActivity<ActivityPickerMapBinding>(), BaiduMap.OnMapStatusChangeListener,
    OnGetGeoCoderResultListener {

    companion object {
        /**
         * Held statically so the caller's callback is reachable from the launched activity; each
         * startPicker call replaces it, and nothing here clears it.
         */
        private var listener: ((String?, String?, Long?, Double?, Double?) -> Unit)? = null

        /**
         * 选择位置
         * @param context Context
         * @param latitude 纬度
         * @param longitude 经度
         * @param listener 选择结果回调
         */
        fun startPicker(
            context: Context, latitude: Double?, longitude: Double?,
            listener: (address: String?, locationName: String?, locationId: Long?, latitude: Double?, longitude: Double?) -> Unit
        ) {
            this.listener = listener
            // The coordinates travel as intent extras and are read back in initConfig, where -1.0
            // is used when an extra is absent.
            context.startActivity(PickerMapActivity::class) {
                putExtra("latitude", latitude)
                putExtra("longitude", longitude)
            }
        }
    }

    /** 获取实时定位LatLng */
    private var locationLatLng: LatLng? = null

    /** 纬度 */
    private var latitude = -1.0

    /** 经度 */
    private var longitude = -1.0

    /**
     * Lazy, so the map is taken from the bound MapView only on first use in initConfig, after the
     * binding exists.
     */
    private val baiduMap by lazy { binding.mapView.map }

    /** 定位模式 */
    private var isLocationMode = true

    /** 定位变化回调 */
    private val locationListener = LocationListener()

    /** 定位客户端 */
    private val locationClient by lazy { LocationClient(this@PickerMapActivity) }

    /** 反地址编码 */
    private val geoCoder: GeoCoder = GeoCoder.newInstance()


    /**
     * Property initialisers run before this block, so geoCoder already exists; registering here
     * routes every reverse-geocode result to onGetReverseGeoCodeResult.
     */
    init {
        // 注册地址解码回调
        geoCoder.setOnGetGeoCodeResultListener(this)
    }

    override fun initBinding(): ActivityPickerMapBinding {
        return ActivityPickerMapBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        latitude = intent.getDoubleExtra("latitude", -1.0)
        longitude = intent.getDoubleExtra("longitude", -1.0)
        // The camera opens on a fixed point at zoom 18 whatever the extras say; the first location
        // fix moves it while location mode is on.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(38.051992, 114.484451), 18f))
        // Posted so the card has been laid out and has a height; e.g. a 200px card at a density
        // where 16dp is 48px gives bottom padding 248px.
        binding.cardAddress.post {
            baiduMap.setViewPadding(
                dp2px(16f), 0, 0, binding.cardAddress.height + dp2px(16f)
            )
        }
        binding.mapView.showZoomControls(false)
        baiduMap.setOnMapStatusChangeListener(this)
        // Any touch ends location mode, so later fixes stop moving the camera, and the button
        // extends to offer recentring.
        baiduMap.setOnMapTouchListener {
            isLocationMode = false
            binding.fabLocation.extend()
        }
        // 开启定位图层
        baiduMap.isMyLocationEnabled = true
        baiduMap.setMyLocationConfiguration(
            MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null)
        )
        // 设置定位配置
        LocationClient.setAgreePrivacy(true)
        val option = LocationClientOption()
        option.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
        // 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll")
        // 可选，设置是否需要地址信息，默认不需要
        option.setIsNeedAddress(true)
        option.setNeedNewVersionRgc(true)
        option.setLocationNotify(true)
        // 可选，设置是否使用gps，默认false
        // 需要权限 android.permission.ACCESS_FINE_LOCATION
        // 如果为true，则模块会获取卫星定位的信息
        option.setOpenGps(true)
        // 1000 ms asks for repeated fixes about once a second rather than a single one.
        option.scanSpan = 1000
        locationClient.locOption = option
        locationClient.registerLocationListener(locationListener)
        // Animates back to the latest fix and re-enters location mode, so later changed fixes keep
        // the camera on the device.
        binding.fabLocation.doOnClick {
            // 重新定位
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(locationLatLng, 18f))
            binding.fabLocation.shrink()
            isLocationMode = true
        }
        // 选择位置: the card hands the address shown and the map centre back to the caller.
        binding.cardAddress.doOnClick {
            // The address view is disabled while a lookup is pending or has failed, so the card
            // does nothing then; the result uses the map centre rather than the device fix, and
            // locationName and locationId are always null.
            if (!binding.tvAddress.isEnabled) return@doOnClick
            val target = baiduMap.mapStatus.target
            listener?.invoke(binding.tvAddress.text.toString(), null, null, target.latitude, target.longitude)
            finish()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The button starts shrunk because the screen starts in location mode; starting the client
        // begins the periodic fixes.
        binding.fabLocation.shrink()
        locationClient.start()
    }

    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        // On failure the previous text stays visible but disabled, so a stale address cannot be
        // picked.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            binding.tvAddress.isEnabled = false
        } else {
            binding.tvAddress.text = result.address
            binding.tvAddress.isEnabled = true
        }
    }

    override fun onMapStatusChangeStart(status: MapStatus?) {
    }

    override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
    }

    override fun onMapStatusChange(status: MapStatus?) {
    }

    override fun onMapStatusChangeFinish(status: MapStatus?) {
        // Runs once per finished pan or zoom; the address is disabled until the asynchronous
        // result re-enables it.
        geoCoder.reverseGeoCode(
            ReverseGeoCodeOption().apply { location(baiduMap.mapStatus.target) })
        binding.tvAddress.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The map is paused before the activity's own pause, mirroring onResume's order.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Location updates stop before the location layer and map are torn down, and the geocoder
        // is released last.
        locationClient.stop()
        baiduMap.isMyLocationEnabled = false
        binding.mapView.onDestroy()
        geoCoder.destroy()
        super.onDestroy()
    }

    private inner class LocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            val data = MyLocationData.Builder()
                .accuracy(location.radius)
                .latitude(location.latitude)
                .longitude(location.longitude)
                .build()
            // The location marker and accuracy circle are refreshed on every fix, even when the
            // coordinate is unchanged.
            baiduMap.setMyLocationData(data)
            // The first fix always passes, since null compared with a coordinate is unequal; a
            // repeated identical fix is skipped, so the camera moves only on change and only in
            // location mode.
            if (locationLatLng?.latitude != location.latitude || locationLatLng?.longitude != location.longitude) {
                locationLatLng = LatLng(location.latitude, location.longitude)
                if (isLocationMode) {
                    binding.fabLocation.shrink()
                    baiduMap.setMapStatus(
                        MapStatusUpdateFactory.newLatLngZoom(
                            locationLatLng, 18f
                        )
                    )
                }
            }
        }
    }
}
