/*
 * Builds and saves a form step made of two card sections. The first holds contact and company
 * fields plus three required selects, whose options are each fetched from the server config for
 * the intent's "node_id". The second holds four required attachments. On save, the typed contact
 * address is geocoded with Baidu's GeoCoder. A successful lookup adds latitude and longitude to
 * the json and passes it to the base class save; a failed lookup shows a toast and hides the
 * loading indicator. The GeoCoder is created lazily on the first save and destroyed with the
 * activity only if it was created.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node20Activity : BaseNodeActivity() {

    /**
     * Keeping the Lazy object itself lets onDestroy check isInitialized, so a GeoCoder that was
     * never used is not created just to be destroyed.
     */
    private val geoCoderLazy = lazy { GeoCoder.newInstance() }
    private val geoCoder by geoCoderLazy

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_20 may be null, and the safe calls then give every field an empty initial
            // value.
            nodeEntity.node_20.let { node ->
                addNested("基本资料", null, null, null, FormArrayList {
                    addInputMust("单位联系人", "contacts", node?.contacts)
                    addInputMust("联系人电话", "contacts_phone", node?.contacts_phone)
                    addInputMust("单位名称", "company_name", node?.company_name)
                    addInputMust("单位地址", "contact_address", node?.contact_address)
                    // Each option loader is handed the form's callback, which receives the option
                    // list, or null when the request fails.
                    addSelectMust("单位类型", "company_type", node?.company_type, null) { getCompanyType(it) }
                    addSelectMust("投资模式", "investment_model", node?.investment_model, null) { getInvestmentModel(it) }
                    addSelectMust("上网模式", "internet_access_mode", node?.internet_access_mode, null) { getInternetAccessMode(it) }
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                addNested("附件", null, null, null, FormArrayList {
                    addMediaMust("营业执照", "business_license_pic", node?.business_license_pic)
                    addMediaMust("不动产权证", "real_estate_certificate_pic", node?.real_estate_certificate_pic)
                    addMediaMust("建设规划许可证", "construction_planning_permit_pic", node?.construction_planning_permit_pic)
                    addMediaMust("土地证", "land_certificates_pic", node?.land_certificates_pic)
                }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
            }
        }
    }

    private fun getCompanyType(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            // Each of the three loaders sends its own getConfig request, so opening all three
            // selects fetches the same config three times.
            api { OrderAPI.service.getConfig(intent.getStringExtra("node_id")) }
            // If the config or its list is missing, an HttpException of type EMPTY is thrown
            // instead of passing null to block.
            onSuccess { block(it?.company_type_arr ?: throw HttpException(HttpException.Type.EMPTY)) }
            onFailed { block(null) }
        }
    }

    private fun getInvestmentModel(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getConfig(intent.getStringExtra("node_id")) }
            onSuccess { block(it?.investment_model_arr ?: throw HttpException(HttpException.Type.EMPTY)) }
            onFailed { block(null) }
        }
    }

    private fun getInternetAccessMode(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getConfig(intent.getStringExtra("node_id")) }
            onSuccess { block(it?.internet_access_mode_arr ?: throw HttpException(HttpException.Type.EMPTY)) }
            onFailed { block(null) }
        }
    }

    override fun nodeSave(orderId: String?, json: JsonObject) {
        showLoading("保存中")
        // The listener is replaced on every save, so a result is always handled with the json and
        // orderId of the latest call.
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                // Loading is hidden here only on failure; on success it is not hidden in this
                // class.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    "地址解析失败".showToast()
                    hideLoading()
                } else {
                    // The location is read without a null check and relies on NO_ERROR meaning a
                    // location was returned.
                    json.addProperty("pw_latitude", result.location.latitude)
                    json.addProperty("pw_longitude", result.location.longitude)
                    saveNode(orderId, json)
                }
            }

            // Reverse geocoding is never requested here, so nothing arrives at this callback.
            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            }
        })
        // The typed 单位地址 ("contact_address", the only address the form holds) is both the city
        // and the address looked up.
        geoCoder.geocode(GeoCodeOption().city(json.getAsJsonPrimitive("contact_address").asString).address(json.getAsJsonPrimitive("contact_address").asString))
    }

    // Runs the base save once the coordinates have been added to the json
    private fun saveNode(orderId: String?, json: JsonObject) {
        // Inside the anonymous listener, super would refer to the listener's supertype, so this
        // helper is what reaches BaseNodeActivity's nodeSave.
        super.nodeSave(orderId, json)
    }

    override fun onDestroy() {
        // Reading geoCoder without this check would create a new GeoCoder only to destroy it.
        if (geoCoderLazy.isInitialized()) {
            geoCoder.destroy()
        }
        super.onDestroy()
    }
}
