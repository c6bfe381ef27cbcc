/*
 * Builds the edit form for node 64 from a NodeEntity and supplies the remote option lists its
 * select fields need. configForm fills the form adapter with a repeatable list of settlement cards
 * under key "formula" (one per saved entry) and a project card holding budget and screenshot. The
 * select fields call getNode and getPartner, which load option lists through launchRequest and
 * hand them to the field's callback. In each settlement card, the fee-type select and the partner
 * select share local state, so the partner options follow the chosen fee type.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.IndustryAPI
import com.valdazo.longhuangf.api.PartnersAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.form.bean.FormNested
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.model.PartnersListEntity
import com.valdazo.longhuangf.form.bean.FormInput

class Node64Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        // The builder replaces the whole form content, so each call of configForm rebuilds every
        // field from nodeEntity.
        formAdapter.setNewInstance {
            // node64 may be null, and every read below uses safe calls, so a missing node yields
            // empty or blank fields.
            val node64 = nodeEntity.node_64
            addNestedList(
                "项目结算明细", null,
                "formula",
                FormArrayList {
                    // If node64 or its formula list is null, the settlement list starts with no
                    // cards.
                    node64?.formula?.forEach { formula ->
                        addNested("节点信息", null, null, null, FormArrayList {
                            addSelectMust("结算节点",
                                "workflow_unique", formula.workflow_unique
                            ) {
                                getNode(it)
                            }
                            // type and isFirst are declared inside this card's builder, so each
                            // card keeps its own copies, shared only by its fee-type callback and
                            // its partner select.
                            var type = formula.type
                            var isFirst = true
                            // The option ids "1" to "4" are the values compared with each
                            // partner's type in getPartner.
                            addSelectMust("费用类型",
                                "type", formula.type, null, arrayListOf(
                                    SelectItem("1", "居间人"),
                                    SelectItem("2", "小E"),
                                    SelectItem("3", "设计院"),
                                    SelectItem("4", "荷载")
                                )
                            ).contentLinkageCallback = { linkage, _, sequence ->
                                type = sequence?.toString()
                                linkage.find("partner_id") {
                                    // Setting options to null drops the partner list loaded for
                                    // the previous type.
                                    it.options = null
                                    // Only the first callback leaves the partner value in place,
                                    // so a saved partner_id is not wiped by that first linkage
                                    // call; every later change of fee type clears the chosen
                                    // partner.
                                    if (isFirst) {
                                        isFirst = false
                                    } else {
                                        it.content = null
                                    }
                                }
                            }
                            addSelectMust("合作方",
                                "partner_id", formula.partner_id
                            ) {
                                // Passes the type as it stands when the select asks for options,
                                // not the value from when the card was built.
                                getPartner(it, type)
                            }
                            addInputMust("结算费用",
                                "fee", formula.fee, FormInput.CHILD_TYPE_DECIMAL
                            )
                            // Invoice rows are prefilled from formula.tax; if tax is null, the
                            // list starts empty.
                            addNestedList("开票信息", null,
                                "tax", FormArrayList {
                                    formula.tax?.forEach { t ->
                                        addNested("开票信息", null, null, null, FormArrayList {
                                            addInputMust("开票税率", "lv",
                                                t.lv, FormInput.CHILD_TYPE_DECIMAL)
                                            addInputMust("开票名目类别", "cl",
                                                t.cl, FormInput.CHILD_TYPE_DECIMAL)
                                            addInputMust("开票比例", "bi",
                                                t.bi, FormInput.CHILD_TYPE_DECIMAL)
                                        })
                                    }
                                }
                            ) {
                                // Builds a blank invoice card with the same keys lv, cl and bi and
                                // null values.
                                FormNested("开票信息", null, null, null, FormArrayList {
                                    addInputMust("开票税率", "lv", null, FormInput.CHILD_TYPE_DECIMAL)
                                    addInputMust("开票名目类别", "cl", null, FormInput.CHILD_TYPE_DECIMAL)
                                    addInputMust("开票比例", "bi", null, FormInput.CHILD_TYPE_DECIMAL)
                                })
                            }
                            addDivider()
                            addInputMust("结算比例",
                                "ratio", formula.ratio, FormInput.CHILD_TYPE_DECIMAL)
                            addInputMust("备注",
                                "remark", formula.remark)
                        }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
                    }
                }) {
                // Builds a blank settlement card with the same keys as the prefilled ones, so both
                // kinds produce the same structure.
                FormNested("节点信息", null, null, null, FormArrayList {
                    addSelectMust("结算节点",
                        "workflow_unique", null
                    ) {
                        getNode(it)
                    }
                    // A new card starts with type null, so until a fee type is picked getPartner
                    // keeps only partners whose type is null.
                    var type: String? = null
                    var isFirst = true
                    addSelectMust("费用类型",
                        "type", null, null, arrayListOf(
                            SelectItem("1", "居间人"),
                            SelectItem("2", "小E"),
                            SelectItem("3", "设计院"),
                            SelectItem("4", "荷载")
                        )
                    ).contentLinkageCallback = { linkage, _, sequence ->
                        type = sequence?.toString()
                        linkage.find("partner_id") {
                            it.options = null
                            if (isFirst) {
                                isFirst = false
                            } else {
                                it.content = null
                            }
                        }
                    }
                    addSelectMust("合作方",
                        "partner_id", null
                    ) {
                        getPartner(it, type)
                    }
                    addInputMust("结算费用",
                        "fee", null, FormInput.CHILD_TYPE_DECIMAL
                    )
                    // Unlike prefilled cards, a blank card's invoice list always starts empty.
                    addNestedList("开票信息", null,
                        "tax",
                        FormArrayList()
                    ) {
                        FormNested("开票信息", null, null, null, FormArrayList {
                            addInputMust("开票税率", "lv", null, FormInput.CHILD_TYPE_DECIMAL)
                            addInputMust("开票名目类别", "cl", null, FormInput.CHILD_TYPE_DECIMAL)
                            addInputMust("开票比例", "bi", null, FormInput.CHILD_TYPE_DECIMAL)
                        })
                    }
                    addDivider()
                    addInputMust("结算比例", "ratio", null, FormInput.CHILD_TYPE_DECIMAL)
                    addInputMust("备注", "remark", null)
                }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
            }
            // The project card sits after the settlement list and reads budget and screenshot
            // straight from node64.
            addNested("项目立项", null, null, null, FormArrayList {
                addInputMust("项目预算",
                    "budget", node64?.budget, FormInput.CHILD_TYPE_DECIMAL)
                addMediaMust("钉钉立项流程图",
                    "screenshot_nail_review_pic", node64?.screenshot_nail_review_pic
                )
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    /**
     * Loads the workflow nodes and passes them to block; the loading dialog is shown on start and
     * hidden on end.
     */
    fun getNode(block: (ArrayList<out BaseSelectItem>) -> Unit) {
        lifecycleScope.launchRequest {
            api { IndustryAPI.service.industryNode() }
            onStart { showLoading("获取流程节点") }
            onSuccess {
                // On a null or empty result block is never called, so the select gets no options;
                // the toast shows only while the form is editable.
                if (it.isNullOrEmpty()) {
                    if (formAdapter.isEditable) showToast("暂无流程节点可选")
                } else {
                    block.invoke(it)
                }
            }
            // On failure block is not called either; onEnd still hides the loading dialog.
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }

    /**
     * Loads partners and passes on only those whose type equals the given fee type.
     */
    fun getPartner(block: (ArrayList<out BaseSelectItem>) -> Unit, type: String?) {
        lifecycleScope.launchRequest<PartnersListEntity> {
            // Requests page 1 with size 10000 in one call, so only partners within that first page
            // can be offered.
            api { PartnersAPI.service.index(1, 10000) }
            onStart { showLoading("获取合作方") }
            onSuccess {
                val list = ArrayList<PartnersListEntity.PartnersItemEntity>()
                // The match is exact string equality, so a null type keeps only partners whose
                // type is also null.
                it?.list?.forEach { p ->
                    if (p.type == type) list.add(p)
                }
                // If no partner matches, block is not called and a toast appears only when the
                // form is editable.
                if (list.isEmpty()) {
                    if (formAdapter.isEditable) showToast("暂无合伙人可选")
                } else {
                    block.invoke(list)
                }
            }
            onFailed { showToast(it.message) }
            onEnd { hideLoading() }
        }
    }
}
