/*
 * Shows one spot-check task and lets the user submit its results together with a location
 * check-in. initConfig wires three form adapters into one list and registers the location
 * listener, and initContent triggers the first load. getData fetches the task info, the check-item
 * template and, for some statuses, the existing work record, then fills the adapters from them. A
 * click on the problem form's operation validates the forms and starts location. The listener
 * passes the first usable fix to submit, which posts the results and then the check-in, closes the
 * page and broadcasts a refresh tag.
 */
package com.valdazo.longhuangf.modules.inspectionTask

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
import com.valdazo.longhuangf.api.InspectionTaskAPI
import com.valdazo.longhuangf.databinding.ActivityInspectionTaskDetailBinding
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.OnOperationClickListener
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.SelectItem
import kotlinx.coroutines.launch

/**
 * 抽检详情页面
 */
@TopAppBar(
    isShow = false
)
class InspectionTaskDetailActivity : BindingActivity<ActivityInspectionTaskDetailBinding>(),
    OnOperationClickListener {

    /**
     * One listener instance is registered once in initConfig; as an inner class it reaches both
     * locationClient and submit.
     */
    private val locationListener = LocationListener()
    /**
     * Lazy, so the client is constructed on first access, which comes right after the privacy
     * agreement call in initConfig.
     */
    private val locationClient by lazy {
        LocationClient(this).apply {
            // 设置定位参数
            val option = LocationClientOption()
            // 首次定位优先保证精度
            option.firstLocType = LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC
            // 设置是否使用gps
            option.setOpenGps(true);
            // 设定定位精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置返回定位结果坐标系，bd09ll代表百度加密的坐标
            option.setCoorType("bd09ll")
            // 设置发起定位请求的间隔，单位ms
            option.setScanSpan(1000)
            // 设置获取详细地址
            option.setIsNeedAddress(true);
            // 设置获取地址描述
            option.setNeedNewVersionRgc(true);
            // 设置当gps有效时按照1S/1次的频率输出GPS结果
            option.setLocationNotify(true)
            // With a one-second scan span, fixes keep arriving until stop is called; the listener
            // stops the client after its first fix, usable or not.
            setLocOption(option)
        }

    }
    /**
     * Only problemAdapter gets the extra label argument and the operation click listener, so it is
     * the one whose action starts submission.
     */
    private val infoAdapter = FormAdapter(false)
    private val projectAdapter = FormAdapter(false)
    private val problemAdapter = FormAdapter(false, "提交")
    /**
     * Sections render top to bottom in the order given: info, project, problem; shared view types
     * mean the three FormAdapters reuse one view-holder pool.
     */
    private val adapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
        infoAdapter, projectAdapter, problemAdapter
    )

    override fun initBinding(): ActivityInspectionTaskDetailBinding {
        return ActivityInspectionTaskDetailBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar)
        // Retry reruns the whole load, not just the failed request.
        binding.statusLayout.setOnRetryListener {
            onRefresh()
        }
        // Without the extra, the project and problem forms stay read-only; infoAdapter keeps its
        // constructor setting.
        val isEditable = intent.getBooleanExtra("isEditable", false)
        projectAdapter.isEditable = isEditable
        problemAdapter.isEditable = isEditable
        problemAdapter.setOnOperationClickListener(this)
        binding.recyclerView.adapter = adapter
        // 同意定位SDK隐私政策
        LocationClient.setAgreePrivacy(true);
        locationClient.registerLocationListener(locationListener)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    /**
     * The argument is ignored; every refresh reloads everything.
     */
    override fun onRefresh(any: Any?) {
        getData()
    }

    /**
     * Requests run one after another and any failure jumps to the catch, so later sections are not
     * filled.
     */
    private fun getData() = lifecycleScope.launch {
        binding.statusLayout.show(ProgressStatus::class)
        try {
            val info = InspectionTaskAPI.service.getInfo(intent.getStringExtra("id"))
                .checkData()
            binding.layoutId.visible()
            binding.tvId.text = info?.id
            binding.layoutAddress.visible()
            binding.tvAddress.text = "${info?.province_name}${info?.city_name}${info?.area_name}${info?.address}"
            infoAdapter.setNewInstance {
                addNested("基本信息", null, null, null, FormArrayList {
                    addText("用户姓名", null, info?.username)
                    addText("运维商名称", null, info?.operation_name)
                    addText("瓦数", null, info?.component_power)
                    addText("块数", null, info?.component_number)
                    addText("抽检状态", null, info?.status_text)
                    addText("电站编码", null, info?.order_no)
                })
            }
            val projects = InspectionAPI.service.getProject()
                .checkData()
            // Only statuses 2 to 5 load a prior work record, and only its first entry is used; an
            // empty list or other status gives null.
            val work = when (info?.status) {
                "2", "3", "4", "5" -> InspectionTaskAPI.service
                    .getWorkList(intent.getStringExtra("id"))
                    .checkData()
                    ?.firstOrNull()
                else -> null
            }
            projectAdapter.setNewInstance {
                projects?.forEach { part ->
                    addNested(part.title, null, null, null, FormArrayList {
                        part.children?.forEach { group ->
                            addTip(group.title)
                            group.children?.forEach { item ->
                                addVerticalSelectYesNoMust(item.title, item.id, when (work) {
                                    null -> null
                                    else -> {
                                        if (work.project?.contains(item.id) == true) "2" else "1"
                                    }
                                }, arrayListOf(SelectItem("1", "合格"), SelectItem("2", "不合格")))
                            }
                        }
                        // Images are matched by part.bind, the same key the media field uses, so
                        // submit sends them back under that type.
                        val imgs = work?.img_type
                            ?.firstOrNull { it.type == part.bind }
                            ?.imgs
                        addMediaMust("问题描述图片", part.bind, imgs)
                    })
                }
            }
            // Status null or "0" leaves the problem section unfilled.
            if (info?.status != null && info.status != "0") {
                problemAdapter.setNewInstance {
                    addNested("问题描述", null, null, null, FormArrayList {
                        addInputMust("抽检问题描述", "opinion", work?.opinion)
                        addMediaMust("抽检问题照片", "problemImg", work?.img)
                    })
                    addNested("打卡", null, null, null, FormArrayList {
                        addMediaMust(
                            "打卡照片",
                            "clockImg",
                            info.clock_img,
                            100,
                            3
                        )
                    })
                }
            }
            // Success is only shown after all adapters have been filled.
            binding.statusLayout.showSuccess()
        } catch (e: Exception) {
            // Hides the id and address rows so they are not left visible over an error page.
            binding.layoutId.gone()
            binding.layoutAddress.gone()
            when (e) {
                is HttpException -> when (e.type) {
                    HttpException.Type.EMPTY -> {
                        binding.statusLayout.show(EmptyStatus::class)
                    }
                    HttpException.Type.NETWORK -> {
                        binding.statusLayout.show(NetworkStatus::class)
                    }
                    else -> {
                        binding.statusLayout.show(
                            ErrorStatus::class, hintText = e.message
                        )
                    }
                }
                else -> binding.statusLayout.show(
                    ErrorStatus::class, hintText = e.message
                )
            }
        }
    }

    override fun onOperationClick(
        currentAdapter: FormAdapter,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Both editable forms must pass before location starts; the info section is never checked.
        if (!projectAdapter.checkDataIsComplete(false, false)) return
        if (!problemAdapter.checkDataIsComplete(false, false)) return
        // The loading dialog stays up until the listener fails or submit finishes.
        showLoading("提交中")
        // Submission is deferred until a location fix arrives; the listener calls submit once with
        // the coordinates, so the form is only sent after the location client reports a successful
        // result.
        locationClient.start()
    }

    /**
     * The failure path uses runOnUiThread, so this callback is not assumed to run on the main
     * thread.
     */
    private inner class LocationListener : BDAbstractLocationListener() {
        //定位请求回调函数
        override fun onReceiveLocation(location: BDLocation?) {
            if (location == null) return
            // Only these four location types count as a fix; any other type stops the client,
            // hides loading and shows the failure toast.
            if (location.locType != BDLocation.TypeGpsLocation &&
                location.locType != BDLocation.TypeNetWorkLocation &&
                location.locType != BDLocation.TypeOffLineLocation &&
                location.locType != BDLocation.TypeCacheLocation
            ) {
                locationClient.stop()
                runOnUiThread {
                    hideLoading()
                    showToast("定位失败，请检查定位权限、GPS和网络")
                }
                return
            }
            // submit launches a coroutine and returns at once; stopping right after keeps later
            // fixes from starting another submission.
            this@InspectionTaskDetailActivity.submit(LatLng(location.latitude, location.longitude))
            locationClient.stop()
        }
    }

    private fun submit(latLng: LatLng) = lifecycleScope.launch {
        withMain { showLoading("提交中") }
        try {
            val id = intent.getStringExtra("id")
            // The content object is keyed by the keys given when the forms were built, here
            // opinion, problemImg and clockImg.
            val problemData = problemAdapter.getContentData()
            // 提交抽检
            val request = JsonObject()
            request.addProperty("inspection_task_order_list_id", id)
            // If the opinion entry is absent this throws, and the catch turns it into a toast.
            request.addProperty("opinion", problemData["opinion"].asString)
            request.add("img", problemData["problemImg"])
            val imgType = JsonArray()
            val project = JsonArray()
            // Each entry is classified by shape. With {"a":"2","b":"1","p1":[img]}, project
            // becomes ["a"] and img_type [{"type":"p1","imgs":[img]}]; empty arrays are skipped.
            projectAdapter.getContentData().entrySet().forEach {
                if (it.value.isJsonPrimitive &&
                    it.value.asJsonPrimitive.isString &&
                    it.value.asString == "2"
                ) {
                    project.add(it.key)
                }
                if (it.value.isJsonArray && !it.value.asJsonArray.isEmpty) {
                    val item = JsonObject()
                    item.addProperty("type", it.key)
                    item.add("imgs", it.value)
                    imgType.add(item)
                }
            }
            request.add("project", project)
            request.add("img_type", imgType)
            // The examine call must succeed before the check-in is sent; if the check-in then
            // fails, the results are already stored and the page stays open with a toast.
            InspectionTaskAPI.service.examine(request).checkData()
            // 保存打卡
            val clockRequest = JsonObject()
            clockRequest.addProperty("inspection_task_order_list_id", id)
            clockRequest.addProperty("latitude", latLng.latitude)
            clockRequest.addProperty("longitude", latLng.longitude)
            clockRequest.add("img", problemData["clockImg"])
            InspectionTaskAPI.service.saveClockImg(clockRequest).checkData()
            // The tag goes out after finishing so a listening page can reload the task list.
            finishAfterTransition()
            sendTag("inspectionTaskRefresh")
        } catch (e: Exception) {
            showToast(e.message)
        }
        // Reached after both success and failure, since the catch does not rethrow.
        withMain { hideLoading() }
    }

    override fun onDestroy() {
        // Stops location in case the page closes while a fix is still pending.
        locationClient.stop()
        super.onDestroy()
    }
}
