/*
 * Loads one inspection record by the "id" extra and shows it as form cards spread over three
 * FormAdapters joined in one ConcatAdapter: basic info, a checklist of project items, and, when
 * the status is present and not "0", a problem and clock-in section. getData runs its requests one
 * after another on the lifecycle scope and moves statusLayout between progress, success, empty,
 * network and error. Tapping the operation button checks both editable forms and then starts Baidu
 * location. The listener turns the first usable fix into a LatLng and calls submit, which posts
 * the examination and then the clock-in with those coordinates.
 */
package com.valdazo.longhuangf.modules.inspection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.channel.sendTag
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.gone
import com.zenrevia.ext.showToast
import com.zenrevia.ext.visible
import com.zenrevia.ext.withMain
import com.zenrevia.http.exception.HttpException
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.valdazo.longhuangf.api.InspectionAPI
import com.valdazo.longhuangf.databinding.ActivityInspectionDetailBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.SelectItem
import kotlinx.coroutines.launch
import com.valdazo.longhuangf.form.bean.FormNested
import com.zenrevia.common.media.MediaPickerAdapter

@TopAppBar(isShow = false)
class InspectionDetailActivity : BindingActivity<ActivityInspectionDetailBinding>(),
    OnOperationClickListener {
    override fun initBinding(): ActivityInspectionDetailBinding {
        return ActivityInspectionDetailBinding.inflate(layoutInflater)
    }

    /**
     * One listener instance, registered with the client in initConfig, and the only place that
     * calls submit.
     */
    private val locationListener = LocationListener()
    /**
     * Built on first access, which is the registration in initConfig. With a scan span of 1000 ms,
     * fixes keep arriving every second until the listener stops the client.
     */
    private val locationClient: LocationClient by lazy {
        LocationClient(this).apply {
            val option = LocationClientOption()
            option.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            option.setCoorType("bd09ll")
            option.setIsNeedAddress(true)
            option.setNeedNewVersionRgc(true)
            option.setLocationNotify(true)
            option.setOpenGps(true)
            option.scanSpan = 1000
            setLocOption(option)
        }
    }

    /**
     * isEditable defaults to false, which leaves both forms read-only. Only problemAdapter gets
     * the operation listener, since it is the one adapter given an operation label.
     */
    override fun initConfig(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        binding.statusLayout.setOnRetryListener { onRefresh() }
        val editable = intent.getBooleanExtra("isEditable", false)
        projectAdapter.isEditable = editable
        problemAdapter.isEditable = editable
        problemAdapter.setOnOperationClickListener(this)
        binding.recyclerView.adapter = adapter
        // This flag is set before the lazy client is first created on the next line, which the
        // Baidu SDK expects.
        LocationClient.setAgreePrivacy(true)
        locationClient.registerLocationListener(locationListener)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    /**
     * Both the first load and the statusLayout retry land here. The disposable argument is
     * ignored.
     */
    override fun onRefresh(disposable: Any?) {
        getData()
    }

    /**
     * Returns the launched Job. Info, project tree and work list are fetched in sequence, and any
     * failure jumps straight to the catch block.
     */
    private fun getData() = lifecycleScope.launch {
        binding.statusLayout.show(ProgressStatus::class)
        try {
            val info = InspectionAPI.service.getInfo(intent.getStringExtra("id")).checkData()
            binding.layoutId.visible()
            binding.tvId.text = info?.id
            binding.layoutAddress.visible()
            binding.tvAddress.text =
                info?.province_name + info?.city_name + info?.area_name + info?.address
            infoAdapter.setNewInstance {
                addNested(
                    "基本信息", null, null, null, FormArrayList {
                        addText("用户姓名", null, info?.user_name)
                        addText("用户手机", null, info?.user_phone)
                        addText("巡检方式", null, info?.order_type_text)
                        addText("巡检状态", null, info?.status_text)
                        addText("巡检开始日期", null, info?.create_time_text)
                        addText("电站编码", null, info?.order_no)
                    }, null, false, FormNested.CHILD_TYPE_CARD
                )
            }
            val project = InspectionAPI.service.getProject().checkData()
            // The previous work is loaded only for statuses "2" to "5", and only its first entry
            // is used. Otherwise work is null and every checklist item starts unselected.
            val work = if (info?.status != null && info.status in arrayOf("2", "3", "4", "5")) {
                InspectionAPI.service.getWorkList(intent.getStringExtra("id"))
                    .checkData()?.firstOrNull()
            } else null
            projectAdapter.setNewInstance {
                project?.forEach {
                    addNested(it.title, null, null, null, FormArrayList {
                        it.children?.forEach { group ->
                            addTip(group.title)
                            group.children?.forEach { item ->
                                addVerticalSelectYesNoMust(
                                    item.title,
                                    item.id,
                                    if (work != null) {
                                        // Items whose id is listed in work.project start as "2"
                                        // and all others as "1". For example, project ["a"] gives
                                        // item a "2" and item b "1". submit later collects the "2"
                                        // keys back into project.
                                        if (work.project?.contains(item.id) == true) "2" else "1"
                                    } else null,
                                    arrayListOf(SelectItem("1", "合格"), SelectItem("2", "不合格"))
                                )
                            }
                        }
                        // The media field's key is the section's bind value, prefilled from the
                        // img_type entry of the same type. submit rebuilds img_type from these
                        // keys.
                        addMediaMust(
                            "问题描述图片",
                            it.bind,
                            work?.img_type?.find { img -> img.type == it.bind }?.imgs
                        )
                    }, null, false, FormNested.CHILD_TYPE_CARD)
                }
            }
            // The null check smart-casts info below. For status "0" the problem adapter stays
            // empty, so no submit button appears.
            if (info?.status != null && info.status != "0") {
                problemAdapter.setNewInstance {
                    addNested("问题描述", null, null, null, FormArrayList {
                        addInputMust("巡检问题描述", "opinion", work?.opinion)
                        addMediaMust("巡检问题照片", "problemImg", work?.img)
                    }, null, false, FormNested.CHILD_TYPE_CARD)
                    addNested("打卡", null, null, null, FormArrayList {
                        // The clock-in photo field takes up to 100 photos, from the camera only,
                        // unlike the other media fields.
                        addMediaMust("打卡照片", "clockImg", info.clock_img, 100, MediaPickerAdapter.TYPE_CAMERA_PICTURE)
                    }, null, false, FormNested.CHILD_TYPE_CARD)
                }
            }
            binding.statusLayout.showSuccess()
        } catch (e: Exception) {
            // Hides the header rows so an error state shows no id or address.
            binding.layoutId.gone()
            binding.layoutAddress.gone()
            // EMPTY and NETWORK have their own status views. Every other failure shows ErrorStatus
            // with the message.
            if (e is HttpException) {
                when (e.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                }
            } else {
                binding.statusLayout.show(ErrorStatus::class, e.message)
            }
        }
    }

    private val infoAdapter = FormAdapter(false)
    private val projectAdapter = FormAdapter(false)
    /**
     * Only this adapter gets the second argument, the operation label that onOperationClick
     * answers.
     */
    private val problemAdapter = FormAdapter(false, "提交")
    /**
     * With isolateViewTypes false, the three FormAdapters share view type ids and a view pool.
     * This holds only while equal ids mean equal layouts in every adapter.
     */
    private val adapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        infoAdapter,
        projectAdapter,
        problemAdapter
    )

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // The checklist is validated first, then the problem form. The first incomplete one ends
        // the tap before location starts.
        if (!projectAdapter.checkDataIsComplete(false, false)) return
        if (!problemAdapter.checkDataIsComplete(false, false)) return
        showLoading("提交中")
        // Submission continues in the location listener once a fix arrives. The loading dialog
        // shown here stays up until submit or a failed fix hides it.
        locationClient.start()
    }

    /**
     * getContentData keys match the field keys set in getData: "opinion", "problemImg" and
     * "clockImg". The examination is posted before the clock-in, and a failure in either skips the
     * rest of the try block.
     */
    private fun submit(latLng: LatLng) = lifecycleScope.launch {
        withMain { showLoading("提交中") }
        try {
            val id = intent.getStringExtra("id")
            val problemData = problemAdapter.getContentData()
            val jsonData = JsonObject().apply {
                addProperty("inspection_id", id)
                addProperty("opinion", problemData["opinion"].asString)
                add("img", problemData["problemImg"])
                val img = JsonArray()
                val project = JsonArray()
                // Each checklist answer equal to "2" adds its item id to project, and each
                // non-empty media array becomes an img_type entry. For example,
                // {"12":"2","13":"1","b1":["x.jpg"]} gives project ["12"] and img_type
                // [{type:"b1",imgs:["x.jpg"]}].
                projectAdapter.getContentData().entrySet().forEach {
                    val value = it.value
                    if (value.isJsonPrimitive && value.asJsonPrimitive.isString && value.asString == "2") {
                        project.add(it.key)
                    }
                    if (value.isJsonArray && value.asJsonArray.isEmpty.not()) {
                        img.add(JsonObject().apply {
                            addProperty("type", it.key)
                            add("imgs", value)
                        })
                    }
                }
                add("project", project)
                add("img_type", img)
            }
            InspectionAPI.service.examine(jsonData).checkData()
            // latLng holds bd09ll coordinates, as set in the location option.
            val clock = JsonObject().apply {
                addProperty("inspection_id", id)
                addProperty("latitude", latLng.latitude)
                addProperty("longitude", latLng.longitude)
                add("img", problemData["clockImg"])
            }
            InspectionAPI.service.saveClockImg(clock).checkData()
            // The screen closes only after both requests succeed, and the lists reload. On failure
            // it stays open so the user can tap submit again.
            finishAfterTransition()
            // Listeners for the "inspectionRefresh" tag reload after this screen closes.
            sendTag("inspectionRefresh")
        } catch (e: Exception) {
            showToast(e.message)
        }
        // Runs after both success and failure, so the dialog from onOperationClick is always
        // dismissed here.
        withMain { hideLoading() }
    }

    private inner class LocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null callback is ignored, and the client keeps scanning for the next fix.
            if (location == null) return
            val type = location.locType
            // Only GPS, network, offline and cache fixes count. Any other type stops location,
            // clears the loading dialog and aborts the submit.
            if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation &&
                type != BDLocation.TypeOffLineLocation && type != BDLocation.TypeCacheLocation
            ) {
                locationClient.stop()
                hideLoading()
                showToast("定位失败")
                return
            }
            val latLng = LatLng(location.latitude, location.longitude)
            // submit only launches a coroutine and returns. Stopping right after keeps later
            // one-second fixes from launching duplicate submissions.
            submit(latLng)
            locationClient.stop()
        }
    }

    override fun onDestroy() {
        // Stops any location request still running if the screen closes during submission.
        locationClient.stop()
        super.onDestroy()
    }
}
