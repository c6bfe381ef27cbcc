/*
 * Builds a survey form with a growing list of per-scene cards and one project card, and recomputes
 * two totals when asked. configForm fills formAdapter from nodeEntity.node_61. Existing scene
 * entries become pre-filled cards, and a blank template is used for entries added later. The
 * project card shows sums of buildings_num and roof_area worked out once, when the form is built.
 * When the "refresh" operation is clicked, onOperationClickChild reads the current form content,
 * sums the scene values again and writes the results into the two text rows. getOptionalPower
 * loads the options for the component select through a request tied to the activity's lifecycle,
 * showing a loading indicator while it runs.
 */
package com.valdazo.longhuangf.modules.node

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.logE
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.exception.HttpException
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormInput

class Node61Activity : BaseNodeActivity() {

    /**
     * Everything is built inside one setNewInstance call. If node_61 is null, data is null: no
     * scene cards are added, every project field starts empty, and both totals stay null.
     */
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            val data = nodeEntity.node_61
            // The pre-filled card and the template below list the same keys in the same order. A
            // change to one should be mirrored in the other, or added entries will carry different
            // fields from loaded ones.
            addNestedList("电表信息", null, "scene", FormArrayList {
                // A null or empty scene list adds nothing, so the list starts with no cards.
                data?.scene?.forEach { scene ->
                    addNested("工程资料", null, null, null, FormArrayList {
                        // Option ids are the strings "0" to "3". scene.install_position is passed
                        // as the current value, to be matched against these ids.
                        addSelectMust(
                            "拟安装位置", "install_position", scene.install_position, null,
                            arrayListOf(
                                SelectItem("0", "屋顶"),
                                SelectItem("1", "立面"),
                                SelectItem("2", "倾斜角"),
                                SelectItem("3", "其他")
                            )
                        )
                        addSelectMust(
                            "安装基础结构", "roof_structure", scene.roof_structure, null,
                            arrayListOf(
                                SelectItem("0", "彩钢"),
                                SelectItem("1", "预制板"),
                                SelectItem("2", "混凝土"),
                                SelectItem("3", "铝镁合金"),
                                SelectItem("4", "上人屋顶"),
                                SelectItem("5", "不上人屋顶")
                            )
                        )
                        addSelectMust(
                            "屋顶荷载计算确认", "roof_load", scene.roof_load, null,
                            arrayListOf(
                                SelectItem("0", "符合要求"),
                                SelectItem("1", "需要加固"),
                                SelectItem("2", "无法安装")
                            )
                        )
                        // Both buildings_num and roof_area feed the totals on the project card.
                        addInputMust("安装规模", "buildings_num", scene.buildings_num, FormInput.CHILD_TYPE_NUMBER, "块")
                        addInputMust(
                            "安装面积", "roof_area", scene.roof_area,
                            FormInput.CHILD_TYPE_DECIMAL
                        )
                        // When house_shelter changes, the remove_house_shelter row is shown only
                        // for key "1". Picking "0" hides it.
                        addSelectYesNoMust(
                            "房屋周围遮挡物", "house_shelter", scene.house_shelter,
                            arrayListOf(
                                SelectItem("1", "是"),
                                SelectItem("0", "否")
                            )
                        ).contentLinkageCallback = { linkage, _, key ->
                            linkage.find("remove_house_shelter") { item ->
                                item.isVisible = key == "1"
                            }
                        }
                        // Falls back to "0" when the scene has no value, so the follow-up row
                        // still holds a value while it may be hidden.
                        addSelectYesNoMust(
                            "遮挡物可去除", "remove_house_shelter", scene.remove_house_shelter ?: "0",
                            arrayListOf(
                                SelectItem("1", "是"),
                                SelectItem("0", "否")
                            )
                        )
                        addInputMust(
                            "方位角", "azimuth", scene.azimuth,
                            FormInput.CHILD_TYPE_DECIMAL
                        )
                        addInputMust(
                            "建筑年限及彩钢年限", "construction_period",
                            scene.construction_period
                        )
                        addMediaMust("组件排布图", "component_pic", scene.component_pic)
                    }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                }
            }) {
                // Empty template used for newly added entries
                FormNested(null, null, null, null, FormArrayList {
                    addSelectMust(
                        "拟安装位置", "install_position", null, null,
                        arrayListOf(
                            SelectItem("0", "屋顶"),
                            SelectItem("1", "立面"),
                            SelectItem("2", "倾斜角"),
                            SelectItem("3", "其他")
                        )
                    )
                    addSelectMust(
                        "安装基础结构", "roof_structure", null, null,
                        arrayListOf(
                            SelectItem("0", "彩钢"),
                            SelectItem("1", "预制板"),
                            SelectItem("2", "混凝土"),
                            SelectItem("3", "铝镁合金"),
                            SelectItem("4", "上人屋顶"),
                            SelectItem("5", "不上人屋顶")
                        )
                    )
                    addSelectMust(
                        "屋顶荷载计算确认", "roof_load", null, null,
                        arrayListOf(
                            SelectItem("0", "符合要求"),
                            SelectItem("1", "需要加固"),
                            SelectItem("2", "无法安装")
                        )
                    )
                    addInputMust("安装规模", "buildings_num", null, FormInput.CHILD_TYPE_NUMBER, "块")
                    addInputMust("安装面积", "roof_area", null, FormInput.CHILD_TYPE_DECIMAL)
                    addSelectYesNoMust(
                        "房屋周围遮挡物", "house_shelter", null,
                        arrayListOf(
                            SelectItem("1", "是"),
                            SelectItem("0", "否")
                        )
                    ).contentLinkageCallback = { linkage, _, key ->
                        linkage.find("remove_house_shelter") { item ->
                            item.isVisible = key == "1"
                        }
                    }
                    // The template uses the same "0" default as loaded entries.
                    addSelectYesNoMust(
                        "遮挡物可去除", "remove_house_shelter", "0",
                        arrayListOf(
                            SelectItem("1", "是"),
                            SelectItem("0", "否")
                        )
                    )
                    addInputMust("方位角", "azimuth", null, FormInput.CHILD_TYPE_DECIMAL)
                    addInputMust("建筑年限及彩钢年限", "construction_period", null)
                    addMediaMust("组件排布图", "component_pic", null)
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            }
            // Reads the top-level fields of data, not fields of any single scene.
            addNested("项目信息", null, null, null, FormArrayList {
                addInputMust(
                    "自发自用消纳比例", "proportion", data?.proportion,
                    FormInput.CHILD_TYPE_DECIMAL, "%"
                )
                addInput("业主平均用电电价", "average", data?.average)
                addFileMust("项目建议书", "recommendation_pic", data?.recommendation_pic)
                addInput("加固情况", "reinforce", data?.reinforce)
                addInput(
                    "预计加固费用", "reinforce_fee", data?.reinforce_fee,
                    FormInput.CHILD_TYPE_DECIMAL
                )
                // The options are not fixed here. The lambda asks getOptionalPower, which calls
                // back with the loaded list or with null on failure.
                addSelect("预安装组件型号", "component_power", data?.component_power, null) {
                    getOptionalPower(it)
                }
                // The "refresh" field is the key that onOperationClickChild matches on.
                addOperation("点击刷新预装规模和面积", true, "refresh", FormOperation.CHILD_TYPE_TONAL)
                // Null or non-numeric text counts as 0.0. For example, "12" and "abc" give 12.0.
                // If data or scene is null, the total is null and the text row gets null content.
                val allBuildingsNum = data?.scene?.sumOf {
                    it.buildings_num?.toDoubleOrNull() ?: 0.0
                }
                val allRoofArea = data?.scene?.sumOf {
                    it.roof_area?.toDoubleOrNull() ?: 0.0
                }
                addText(
                    "预装机规模", "all_buildings_num", allBuildingsNum?.toString()
                )
                addText(
                    "预装机面积", "all_roof_area", allRoofArea?.toString()
                )
            }, R.drawable.ic_form_image, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    override fun onOperationClickChild(
        currentAdapter: FormAdapter?,
        isRoot: Boolean,
        view: View,
        item: FormOperation
    ) {
        // Only the "refresh" field is handled; any other operation does nothing here.
        when (item.field) {
            "refresh" -> {
                var allBuildingsNum = 0.0
                var allRoofArea = 0.0
                // Values are read from formAdapter, the whole form, so edits in every scene card
                // count. The results are written into currentAdapter below, whose rows include the
                // two total fields.
                val contentData = formAdapter.getContentData()
                val asJsonArray = contentData.getAsJsonArray(
                    "scene"
                )


                // Logs the full content JSON before summing.
                contentData.toString().logE();

                // This differs from the build-time sum. Both values are parsed before either is
                // added, so an entry with one missing or non-numeric value is skipped entirely.
                // For example, buildings_num "10" with roof_area "" adds nothing at all, not 10.
                asJsonArray.forEach {
                    try {
                        val buildingsNum = it.asJsonObject.get("buildings_num").asString.toDouble()
                        val roofArea = it.asJsonObject.get("roof_area").asString.toDouble()
                        allBuildingsNum += buildingsNum
                        allRoofArea += roofArea
                    } catch (e: Exception) {

                    }
                }
                // Rows are found by field key. Values are written with Double.toString, so 12
                // shows as "12.0".
                currentAdapter?.data?.forEach {
                    when (it.field) {
                        "all_buildings_num" -> {
                            it.content = allBuildingsNum.toString()
                        }

                        "all_roof_area" -> {
                            it.content = allRoofArea.toString()
                        }
                    }
                }
                // Every row is redrawn, because the positions of the two total rows are never
                // looked up.
                currentAdapter?.notifyItemRangeChanged(
                    0, currentAdapter.itemCount
                )
            }
        }
    }

    /**
     * Wraps the loaded products as select options and hands them to block. The loading indicator
     * is shown on start and hidden on end, whether the request succeeds or fails.
     */
    fun getOptionalPower(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { OrderAPI.service.getOptionalPower() }
            onStart {
                showLoading("获取产品")
            }
            onSuccess {
                // A null or empty response throws HttpException of type EMPTY instead of passing
                // an empty list to block.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                // Each returned item becomes one SelectItem, in response order.
                block(arrayListOf<BaseSelectItem>().apply {
                    it.forEach { item ->
                        add(SelectItem(item))
                    }
                })
            }
            // On failure, block receives null rather than a list.
            onFailed {
                block(null)
            }
            // Runs after success or failure and pairs with the showLoading call in onStart.
            onEnd {
                hideLoading()
            }
        }
    }
}
