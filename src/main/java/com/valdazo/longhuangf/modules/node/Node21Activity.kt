package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.Node21Entity
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormInput

/**
 * Site survey of a commercial station, one entry per building. The entries are saved under
 * "scene", the key the order audit also wraps node 21 in.
 */
open class Node21Activity : BaseNodeActivity() {

    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            addNestedList("踏勘信息", null, "scene", FormArrayList {
                // A null entries list starts with no buildings; entries are added through the
                // factory below.
                entries(nodeEntity)?.forEach { scene ->
                    addNested(
                        null, null, null, null, sceneForms(scene), R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
                    )
                }
            }) {
                // Empty entry for a building added by the user
                FormNested(
                    null, null, null, null, sceneForms(null), R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD
                )
            }
        }
    }

    /**
     * The stored entries of this node; node 52 hands its own entries over in node 21's shape.
     */
    protected open fun entries(nodeEntity: NodeEntity): List<Node21Entity>? = nodeEntity.node_21

    /**
     * Whether a building has its 安装规模; node 52's buildings have none.
     */
    protected open val hasScale = true

    /**
     * The fields of one building; with scene null every field starts empty and the coordinates
     * come from the order.
     */
    private fun sceneForms(scene: Node21Entity?) = FormArrayList {
        // Skipped entirely when hasScale is false, so the entry has no buildings_num field. Values
        // are whole numbers of 块, such as "120".
        if (hasScale) addInputMust("安装规模", "buildings_num", scene?.buildings_num, FormInput.CHILD_TYPE_NUMBER, "块")
        addInputMust("安装面积", "roof_area", scene?.roof_area, FormInput.CHILD_TYPE_DECIMAL)
        // Options come from this node's config each time the select asks for them.
        addSelectMust("屋面结构", "roof_structure", scene?.roof_structure, null) { getRoofStructure(it) }
        addInput("屋面结构说明", "roof_structure_text", scene?.roof_structure_text)
        // The decimal type allows digits and '.', for example "12.5".
        addInputMust("建筑物高度", "house_height", scene?.house_height, FormInput.CHILD_TYPE_DECIMAL, "米")
        // Shows 遮挡物可去除 only for the answer "1"; any other key, including null, hides it.
        addSelectYesNoMust(
            "房屋周围遮挡物", "house_shelter", scene?.house_shelter,
            arrayListOf(SelectItem("1", "是"), SelectItem("0", "否"))
        ).contentLinkageCallback = { linkage, _, key ->
            linkage.find("remove_house_shelter") { item -> item.isVisible = key == "1" }
        }
        // Defaults to "0", so the hidden field still carries an answer when submitted.
        addSelectYesNoMust(
            "遮挡物可去除", "remove_house_shelter", scene?.remove_house_shelter ?: "0",
            arrayListOf(SelectItem("1", "是"), SelectItem("0", "否"))
        )
        addInputMust("方位角", "azimuth", scene?.azimuth, FormInput.CHILD_TYPE_DECIMAL)
        addInputMust("建筑年限及彩钢年限", "construction_period", scene?.construction_period)
        // A stored coordinate comes first; the order's coordinates only fill an empty entry.
        addInputMust("经度", "longitude", scene?.longitude ?: intent.getStringExtra("pw_longitude"), FormInput.CHILD_TYPE_DECIMAL)
        addInputMust("纬度", "latitude", scene?.latitude ?: intent.getStringExtra("pw_latitude"), FormInput.CHILD_TYPE_DECIMAL)
        // Decimal, so a capacity such as "630.5" can be typed.
        addInputMust("变压器容量", "transformer_capacity", scene?.transformer_capacity, FormInput.CHILD_TYPE_DECIMAL)
        // Whole numbers only: CHILD_TYPE_NUMBER accepts digits alone.
        addInputMust("变压器台数", "transformer_num", scene?.transformer_num, FormInput.CHILD_TYPE_NUMBER)
        // Every photo field except 遮挡物照片 is required.
        addMediaMust("建筑物整体图", "buildings_pic", scene?.buildings_pic)
        addMediaMust("屋顶图", "roof_pic", scene?.roof_pic)
        addMediaMust("安装位置正南图", "roof_south_pic", scene?.roof_south_pic)
        addMediaMust("安装位置东南图", "roof_southeast_pic", scene?.roof_southeast_pic)
        addMediaMust("安装位置西南图", "roof_southwest_pic", scene?.roof_southwest_pic)
        addMediaMust("内部屋顶结构", "inside_eaves_pic", scene?.inside_eaves_pic)
        // Optional: a building without shelter has no shelter photo.
        addMedia("遮挡物照片", "screen_pic", scene?.screen_pic)
        addMediaMust("踏勘表", "survey_pic", scene?.survey_pic)
        addMediaMust("定位图", "location_pic", scene?.location_pic)
    }

    /**
     * Loads the roof structure options from this node's config. A missing list goes down the
     * failure path, so the select receives null.
     */
    private fun getRoofStructure(block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        // Tied to the activity's lifecycle scope, so the request is cancelled when the activity is
        // destroyed.
        lifecycleScope.launchRequest {
            // The node id comes from the launching intent; a missing extra passes null.
            api { OrderAPI.service.getConfig(intent.getStringExtra("node_id")) }
            // The loading shown here is hidden in onEnd, after either success or failure.
            onStart { showLoading("获取选项") }
            onSuccess { block(it?.roof_structure_arr ?: throw HttpException(HttpException.Type.EMPTY)) }
            onFailed { block(null) }
            onEnd { hideLoading() }
        }
    }
}
