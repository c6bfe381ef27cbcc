/*
 * Hosts the node-51 form: it installs the fields, loads each select's options from the server and
 * geocodes the unit address when saving. Each get* method starts a request on lifecycleScope and
 * passes the caller's block to both its success and failure handlers. nodeSave starts a geocode
 * lookup whose listener holds the form JSON and order id.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCoder
import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.ext.launchRequest
import com.google.gson.JsonObject
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity

class Node51Activity : BaseNodeActivity() {
    /**
     * The Lazy is kept as its own field so onDestroy can test isInitialized and avoid creating a
     * GeoCoder only to destroy it.
     */
    private val geoCoderLazy = lazy { GeoCoder.newInstance() }
    private val geoCoder: GeoCoder by geoCoderLazy
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance(
            Node51ConfigForm(nodeEntity, activity = this)
        )
    }

    /**
     * Unlike the other loaders, this one also has start and end hooks that show and hide a loading
     * indicator.
     */
    fun getOptionalPower(block: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { getOptionalPowerConfig() }
            onStart { getOptionalPowerLoading() }
            onSuccess { getOptionalPowerItems(block, it) }
            onFailed(OptionalPowerErrorHandler(block))
            onEnd(OptionalPowerLoadingHider(this@Node51Activity))
        }
    }

    fun getCompanyType(block: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api {
                requestCompanyTypeConfig()
            }
            onSuccess {
                handleCompanyTypeSuccess(it, block)
            }
            // The failure handler gets the same block as the success path, so the select's
            // callback is handed on however the request ends.
            onFailed {
                getCompanyTypeError(block, it)
            }
        }
    }

    fun getInvestmentModel(block: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { getInvestmentModelConfig() }
            onSuccess { getInvestmentModelItems(block, it) }
            onFailed { getInvestmentModelError(block, it) }
        }
    }

    fun getInternetAccessMode(block: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { getInternetAccessModeConfig() }
            onSuccess { getInternetAccessModeItems(block, it) }
            onFailed { getInternetAccessModeError(block, it) }
        }
    }

    fun getBuildType(block: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { requestBuildTypeConfig() }
            onSuccess { handleBuildTypeSuccess(it, block) }
            onFailed { handleBuildTypeFailure(it, block) }
        }
    }

    fun getCommunicate(block: (java.util.ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { requestCommunicateConfig() }
            onSuccess { handleCommunicateSuccess(it, block) }
            onFailed { handleCommunicateFailure(it, block) }
        }
    }

    /**
     * Overrides the base save: it shows a loading indicator and starts geocoding instead of
     * calling the base save.
     */
    override fun nodeSave(orderId: String?, json: JsonObject) {
        showLoading("保存中")
        // The listener is set before geocode runs, so the result reaches a listener holding this
        // call's json and orderId. Each save replaces the listener on the shared GeoCoder.
        geoCoder.setOnGetGeoCodeResultListener(
            NodeSaveGeoCodeListener(
                json,
                this,
                orderId
            )
        )
        val option = GeoCodeOption()
        // area_text and address must both be JSON primitives, because a missing key makes asString
        // fail. They are joined with no separator, so "Area" and "1 Road" give "Area1 Road".
        option.city(json.getAsJsonPrimitive("area_text").asString)
        option.address(
            json.getAsJsonPrimitive("area_text").asString +
                    json.getAsJsonPrimitive("address").asString
        )
        geoCoder.geocode(option)
    }

    /**
     * Calls the base nodeSave directly and bypasses the geocoding override above.
     */
    fun saveNode(orderId: String?, json: JsonObject) {
        super.nodeSave(orderId, json)
    }

    override fun onDestroy() {
        if (geoCoderLazy.isInitialized()) {
            geoCoder.destroy()
        }
        super.onDestroy()
    }


}
