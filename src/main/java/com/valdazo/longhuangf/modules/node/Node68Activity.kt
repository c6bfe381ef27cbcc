package com.valdazo.longhuangf.modules.node

import com.valdazo.longhuangf.model.Node24Entity
import com.valdazo.longhuangf.model.NodeEntity

/**
 * Completion of a self-operated industrial station: one entry of photos, report and inverter SN
 * codes per completed part, the same form as node 24. The entries are saved under "finished", the
 * key the order audit also wraps node 68 in.
 */
class Node68Activity : Node24Activity() {

    /**
     * Each node_68 entry becomes a Node24Entity so the inherited node 24 form can show it. A node
     * without node_68 gives null.
     */
    override fun entries(nodeEntity: NodeEntity) = nodeEntity.node_68?.map {
        // toMutableList gives the form its own copy of each list, so edits leave the node_68 lists
        // as they are. Null lists stay null.
        Node24Entity(
            construction_plan = it.construction_plan?.toMutableList(),
            disclosure_record = it.disclosure_record?.toMutableList(),
            security_measures_pic = it.security_measures_pic?.toMutableList(),
            bill_materials = it.bill_materials?.toMutableList(),
            certificate_pic = it.certificate_pic?.toMutableList(),
            information_pic = it.information_pic?.toMutableList(),
            basic_positioning_pic = it.basic_positioning_pic?.toMutableList(),
            overall_support_pic = it.overall_support_pic?.toMutableList(),
            matrix_pic = it.matrix_pic?.toMutableList(),
            square_bevel_pic = it.square_bevel_pic?.toMutableList(),
            distributor_pic = it.distributor_pic?.toMutableList(),
            electrical_equipment_pic = it.electrical_equipment_pic?.toMutableList(),
            inverter_nameplate_pic = it.inverter_nameplate_pic?.toMutableList(),
            dc_voltage_pic = it.dc_voltage_pic?.toMutableList(),
            grounding_pic = it.grounding_pic?.toMutableList(),
            reinforce_pic = it.reinforce_pic?.toMutableList(),
            waterproof_pic = it.waterproof_pic?.toMutableList(),
            completion_report = it.completion_report?.toMutableList(),
            sncode = it.sncode?.toMutableList()
        )
    }
}
