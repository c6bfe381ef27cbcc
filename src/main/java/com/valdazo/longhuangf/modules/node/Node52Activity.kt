package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.Node21Entity
import com.valdazo.longhuangf.model.NodeEntity

/**
 * Site survey of a self-operated industrial station, one entry per building: node 21's form without
 * its 安装规模. The entries are saved under "scene", the key the order audit also wraps node 52 in.
 */
class Node52Activity : Node21Activity() {

    /**
     * Hides 安装规模 from the inherited node 21 form.
     */
    override val hasScale = false

    /**
     * Each node_52 entry is copied field by field into a Node21Entity so the inherited node 21
     * form can show it. A node without node_52 gives null.
     */
    override fun entries(nodeEntity: NodeEntity) = nodeEntity.node_52?.map {
        Node21Entity(
            roof_area = it.roof_area,
            roof_structure = it.roof_structure,
            roof_structure_text = it.roof_structure_text,
            house_height = it.house_height,
            house_shelter = it.house_shelter,
            remove_house_shelter = it.remove_house_shelter,
            azimuth = it.azimuth,
            construction_period = it.construction_period,
            longitude = it.longitude,
            latitude = it.latitude,
            transformer_capacity = it.transformer_capacity,
            transformer_num = it.transformer_num,
            buildings_pic = it.buildings_pic,
            roof_pic = it.roof_pic,
            roof_south_pic = it.roof_south_pic,
            roof_southeast_pic = it.roof_southeast_pic,
            roof_southwest_pic = it.roof_southwest_pic,
            inside_eaves_pic = it.inside_eaves_pic,
            screen_pic = it.screen_pic,
            survey_pic = it.survey_pic,
            location_pic = it.location_pic
        )
    }
}
