/*
 * Offers a bottom sheet and three functions that open driving route planning from a start point to
 * a destination in the Gaode, Baidu or Tencent map app. Tapping a sheet button reads the stored
 * coordinates and names, calls the matching open function, then dismisses the sheet. Each open
 * function first checks that the app's package is installed. If it is, the function builds an
 * app-specific URI and starts a VIEW intent; if not, it shows a toast and opens the store listing
 * when something can handle it. Gaode and Tencent coordinates pass through mapBd2tx, while Baidu
 * ones are used unchanged. A start of exactly (0.0, 0.0) means no start coordinate was given.
 */
package com.zenrevia.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.baidu.mapapi.model.LatLng
import com.zenrevia.common.R
import com.zenrevia.common.databinding.BottomDialogOpenMapBinding
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.resourcesString
import com.zenrevia.ext.showToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object OpenMapUtils {

    /**
     * The coordinates are passed in as Baidu (bd09ll) values, because every target converts from
     * that system or declares it. Each map button launches its app and then dismisses the sheet.
     * The constructor arguments are kept in the arguments Bundle, so a recreated sheet has them.
     */
    class OpenMapBottomSheet() : BottomSheetDialogFragment() {
        /**
         * Stores every value, including null names, under the keys that the getters below read
         * back.
         */
        constructor(slat: Double, slon: Double, sname: String?, dlat: Double, dlon: Double, dname: String?) : this() {
            arguments = bundleOf("slat" to slat, "slon" to slon, "sname" to sname, "dlat" to dlat, "dlon" to dlon, "dname" to dname)
        }

        /**
         * These getters read the Bundle on each access, here at click time, and requireArguments
         * throws if the sheet was created with no arguments. A missing name key reads back as
         * null.
         */
        private val slat get() = requireArguments().getDouble("slat")
        private val slon get() = requireArguments().getDouble("slon")
        private val sname get() = requireArguments().getString("sname")
        private val dlat get() = requireArguments().getDouble("dlat")
        private val dlon get() = requireArguments().getDouble("dlon")
        private val dname get() = requireArguments().getString("dname")
        /**
         * Assigned in onCreateView, so touching it before the view exists throws.
         */
        private lateinit var binding: BottomDialogOpenMapBinding

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToParent is false because the fragment returns the root and the framework
            // attaches it.
            binding = BottomDialogOpenMapBinding.inflate(inflater, container, false)
            // Each handler launches the app before dismissing, so requireContext is called while
            // the fragment is still attached.
            binding.btnGaode.doOnClick {
                openGaoDeNavi(requireContext(), slat, slon, sname, dlat, dlon, dname)
                dismiss()
            }
            binding.btnBaidu.doOnClick {
                openBaiDuNavi(requireContext(), slat, slon, sname, dlat, dlon, dname)
                dismiss()
            }
            binding.btnTencent.doOnClick {
                openTencentMap(requireContext(), slat, slon, sname, dlat, dlon, dname)
                dismiss()
            }
            binding.btnCancel.doOnClick {
                dismiss()
            }
            return binding.root
        }
    }

    fun openGaoDeNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        // If the check is false, the store fallback in the else branch runs instead.
        val isInstall: Boolean = checkAppInstalled(context, "com.autonavi.minimap")
        if (isInstall) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            // Pinning the package makes only Gaode receive the amapuri URI.
            intent.setPackage("com.autonavi.minimap")
            val uri: String
            val uriSb = StringBuilder()
            // With a (0,0) start, only a name is sent (the caller's sname or a default label), so
            // the app picks the origin itself.
            if (slat == 0.0 && slon == 0.0) {
                uriSb.append("sname=").append(sname ?: "我的位置")
            } else {
                if (sname == null) {
                    // The start is converted the same way with or without a name; the only
                    // difference is whether sname is appended.
                    val gaodeBD = mapBd2tx(slat, slon)
                    uriSb.append("slat=").append(gaodeBD.latitude)
                        .append("&slon=").append(gaodeBD.longitude)
                } else {
                    val gaodeBD = mapBd2tx(slat, slon)
                    uriSb.append("slat=").append(gaodeBD.latitude)
                        .append("&slon=").append(gaodeBD.longitude)
                        .append("&sname=").append(sname)
                }
            }
            // The destination always gets coordinates, and dname is added only when it is
            // non-null. The query therefore begins with "&dlat" only when the start segment came
            // before it.
            if (dname == null) {
                val gaodeBD = mapBd2tx(dlat, dlon)
                uriSb.append("&dlat=").append(gaodeBD.latitude)
                    .append("&dlon=").append(gaodeBD.longitude)
            } else {
                val gaodeBD = mapBd2tx(dlat, dlon)
                uriSb.append("&dlat=").append(gaodeBD.latitude)
                    .append("&dlon=").append(gaodeBD.longitude)
                    .append("&dname=").append(dname)
            }
            // Adds fixed dev and t values, and the app name read from resources as the source.
            val query = "&dev=0&t=0&sourceApplication=" + context.resourcesString(R.string.app_name)
            uri = "amapuri://route/plan/?$uriSb$query"
            intent.data = Uri.parse(uri)
            context.startActivity(intent)
        } else {
            showToast("您尚未安装高德地图客户端,请先安装地图", 1)
            val uri = Uri.parse("market://details?id=com.autonavi.minimap")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Skips the store launch when no activity resolves market: URIs, which avoids an
            // ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    fun openBaiDuNavi(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        val isInstall: Boolean = checkAppInstalled(context, "com.baidu.BaiduMap")
        if (isInstall) {
            val intent = Intent()
            val uri: String
            // Baidu accepts a bare name, "lat,lon", or "name:X|latlng:lat,lon". For example, sname
            // "Home" at 39.9, 116.4 yields "name:Home|latlng:39.9,116.4".
            val uriSbFrom: String = if (slat == 0.0 && slon == 0.0) {
                sname ?: "我的位置"
            } else {
                if (sname == null) {
                    "$slat,$slon"
                } else {
                    "name:$sname|latlng:$slat,$slon"
                }
            }
            val uriSbTo: String = if (dname == null) {
                "$dlat,$dlon"
            } else {
                "name:$dname|latlng:$dlat,$dlon"
            }
            // coord_type=bd09ll declares the input system, which is why no conversion runs here.
            // src carries the package name rather than the app label.
            val query = "coord_type=bd09ll&src=${context.packageName}" +
                    "&origin=$uriSbFrom&destination=$uriSbTo&mode=driving"
            uri = "baidumap://map/direction?$query"
            // No package is set, so whichever installed app handles the baidumap scheme receives
            // the intent.
            intent.data = Uri.parse(uri)
            context.startActivity(intent)
        } else {
            showToast("您尚未安装百度地图客户端,请先安装地图", 1)
            val uri = Uri.parse("market://details?id=com.baidu.BaiduMap")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    fun openTencentMap(
        context: Context,
        slat: Double,
        slon: Double,
        sname: String?,
        dlat: Double,
        dlon: Double,
        dname: String?
    ) {
        val isInstall: Boolean = checkAppInstalled(context, "com.tencent.map")
        if (isInstall) {
            val intent = Intent()
            // With a (0,0) start, fromcoord is sent as literal 0,0 with no conversion, along with
            // the name or a default label.
            val fromUri : String = if (slat == 0.0 && slon == 0.0) {
                "&from=${sname ?: "我的位置"}&fromcoord=0,0"
            } else {
                if (sname == null) {
                    // A converted start is written latitude first, as "lat,lon".
                    val gaodeBD = mapBd2tx(slat, slon)
                    "&fromcoord=${gaodeBD.latitude},${gaodeBD.longitude}"
                } else {
                    val gaodeBD = mapBd2tx(slat, slon)
                    "&from=$sname&fromcoord=${gaodeBD.latitude},${gaodeBD.longitude}"
                }
            }
            val toUri: String = if (dname == null) {
                val gaodeBD = mapBd2tx(dlat, dlon)
                "&tocoord=${gaodeBD.latitude},${gaodeBD.longitude}"
            } else {
                val gaodeBD = mapBd2tx(dlat, dlon)
                "&to=$dname&tocoord=${gaodeBD.latitude},${gaodeBD.longitude}"
            }
            // fromUri and toUri each begin with "&", so they append directly after type=drive.
            val query = "type=drive$fromUri$toUri"
            intent.data = Uri.parse("qqmap://map/routeplan?$query")
            context.startActivity(intent)
        } else {
            showToast("您尚未安装腾讯地图,请先安装地图", 1)
            val uri = Uri.parse("market://details?id=com.tencent.map")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    // Converts Baidu map coordinates to the ones used by the Gaode and Tencent map apps
    fun mapBd2tx(latitude: Double, longitude: Double): LatLng {
        // Worked example: input lat 0.006, lon 1.0065 gives bdLon 1 and bdLat 0. Then z = 1 - 0 =
        // 1 and theta = 0 - 0.000003·cos(π) = 0.000003, so the result is roughly lat 0.000003, lon
        // 1.
        val bdLon = longitude - 0.0065
        val bdLat = latitude - 0.006
        // z is the shifted radius with a small sine correction, and theta below is the angle with
        // a small cosine correction. Together they are polar coordinates that are turned back into
        // x/y.
        val z = sqrt((bdLon * bdLon + bdLat * bdLat)) - 0.00002 * sin((bdLat * Math.PI))
        val theta = atan2(bdLat, bdLon) - 0.000003 * cos((bdLon * Math.PI))
        val gaodeLong = z * cos(theta)
        val gaodeLat = z * sin(theta)
        // LatLng takes latitude first, so the sine component goes in before the cosine one.
        return LatLng(gaodeLat, gaodeLong)
    }

    private fun checkAppInstalled(context: Context, packageName: String?): Boolean {
        // A null or empty package name counts as not installed, and no lookup is made.
        if (packageName.isNullOrEmpty()) return false
        val packageInfo : PackageInfo?
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, so the catch is
            // the usual "not installed" path rather than a rare error.
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e : PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return false
        }
        return packageInfo != null
    }
}
