/*
 * Adds a power-station order for the customer passed in the intent. The screen shows a one-card
 * form, and the operation button submits it once every field is filled. On submit, the Baidu
 * GeoCoder first resolves area_text plus address to coordinates. The form JSON then gets account,
 * agent, customer and coordinate fields and is posted through OrderAPI. Success broadcasts a tag
 * and closes the screen. The internal loaders serve option lists for the form's select fields.
 */
package com.valdazo.longhuangf.modules.order

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityOrderAddBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.CustomerInfoEntity
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.bean.FormNested

class AddOrderActivity : BindingActivity<ActivityOrderAddBinding>() {

    /** 是否是临时住户*/
    var isTempCustomer = false

    /**
     * Read from the "data" extra; its agent_id and id go into the submitted order.
     */
    var customerInfo: CustomerInfoEntity? = null

    private val formAdapter = FormAdapter(true)

    /**
     * Kept as a separate Lazy so onDestroy can test isInitialized and skip creating a GeoCoder
     * just to destroy it.
     */
    private val geoCoderLazy = lazy {
        GeoCoder.newInstance()
    }
    private val geoCoder: GeoCoder by geoCoderLazy

    override fun initBinding() = ActivityOrderAddBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Defaults to false when the extra is missing; it picks the button text, success toast and
        // broadcast tag.
        isTempCustomer = intent.getBooleanExtra("is_temp_customer", false)
        customerInfo = intent.getParcelableExtra("data")
        if (customerInfo == null) {
            showToast("用户信息丢失")
            finish()
        }
        binding.recyclerView.adapter = formAdapter
        if (isTempCustomer) formAdapter.operationText = "创建电站" else
            formAdapter.operationText = "新增电站"
    }

    override fun initContent(savedInstanceState: Bundle?) {
        configForm()
        // The form content is read fresh on each click, and nothing is sent until
        // checkDataIsComplete returns true.
        formAdapter.setOnOperationClickListener { adapter, nestedPosition, item, view ->
            if (formAdapter.checkDataIsComplete()) {
                addOrder(formAdapter.getContentData())
            }
        }

    }

    private fun configForm() {
        // The form has a single nested card titled "详细信息" whose fields come from
        // AddOrderFormConfigurer, which is given this activity.
        formAdapter.setNewInstance {
            addNested(
                "详细信息", null, null, null,
                FormArrayList(AddOrderFormConfigurer(this@AddOrderActivity)),
                R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
            )
        }
    }

    /**
     *
     * 查询产品类型
     */
    internal fun getProduct(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { productRequest(this@AddOrderActivity) }
            onStart { productOnStart(this@AddOrderActivity) }
            onSuccess { ProductListLoaded(block)(it) }
            onFailed { ProductListFailed(block)(it) }
            onEnd { ProductLoadingDone(this@AddOrderActivity)(it) }
        }
    }

    /**
     * 查询可选功率
     */
    internal fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { optionalPowerRequest() }
            onStart { optionalPowerOnStart(this@AddOrderActivity) }
            onSuccess { optionalPowerOnSuccess(it, block) }
            onFailed { optionalPowerOnFailed(it, block) }
            onEnd { optionalPowerOnEnd(this@AddOrderActivity, it) }
        }
    }

    /**
     * Contract options depend on the product, the area and the contract life. The keys are checked
     * in that order, so only the first missing one is reported, and block is not called.
     */
    internal fun getContractList(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        val contentData = formAdapter.getContentData()
        if (!contentData.has("product_id")) {
            showToast("请选择产品类型")
            return
        }
        if (!contentData.has("area_id")) {
            showToast("请选择电站地址")
            return
        }
        if (!contentData.has("contract_life")) {
            showToast("请选择合同年限")
            return
        }
        lifecycleScope.launchRequest {
            ContractListRequest(contentData, this@AddOrderActivity, block).invoke(this)
        }
    }

    /**
     * The listener is set before geocode is called, and each submit replaces the previous
     * listener. The json object is changed in place inside the api block.
     */
    private fun addOrder(json: JsonObject) {
        showLoading("提交中")
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                // A null result or any error code stops the submission and hides the loading
                // dialog that addOrder showed.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {//详细地址没有搜索到
                    showToast("地址解析失败")
                    hideLoading()
                } else {
                    lifecycleScope.launchRequest {
                        api {
                            json.addProperty("admin_id", MMKVAccount.Id.get())
                            json.addProperty(
                                "agent_id", customerInfo?.agent_id ?: MMKVAccount.AgentId.get()
                            )
                            json.addProperty("customer_id", customerInfo?.id)
                            // The coordinates come from the geocode result, not from the form.
                            json.addProperty("pw_latitude", result.location.latitude)//地址纬度
                            json.addProperty("pw_longitude", result.location.longitude)//地址经度
                            OrderAPI.service.add(json.toRequestBody())
                        }
                        // A temporary customer gets the "createOrder" tag and other customers get
                        // "addOrder"; the screen finishes in both cases.
                        onSuccessMessage {
                            if (isTempCustomer){
                                showToast("成功创建电站")
                                sendTag("createOrder")
                            }else{
                                showToast("成功新增电站")
                                sendTag("addOrder")
                            }
                            finish()
                        }
                        onFailed { showToast(it.message) }
                        // Runs after success or failure, so loading is always hidden once the
                        // request ends.
                        onEnd { hideLoading() }
                    }
                }
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {

            }

        })
        // Both area_text and address must be in the form data as primitives. For example,
        // area_text "X" and address "Y" give city "X" and address "XY".
        geoCoder.geocode(
            GeoCodeOption().city(json.getAsJsonPrimitive("area_text").asString)
                .address(
                    json.getAsJsonPrimitive("area_text").asString + json.getAsJsonPrimitive("address").asString
                )
        )
    }

    /**
     * The GeoCoder is destroyed only if a submit created it, and this happens before
     * super.onDestroy.
     */
    override fun onDestroy() {
        if (geoCoderLazy.isInitialized()) {
            geoCoder.destroy()
        }
        super.onDestroy()
    }
}
