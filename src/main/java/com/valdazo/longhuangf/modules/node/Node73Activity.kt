/*
 * Builds the node 73 form as a single card-style nested group of three role-based select fields,
 * prefilled from the entity's node_73 data. Each select's option lambda calls getRole with a fixed
 * role key and its callback. getRole then runs the role-list request on the activity's lifecycle
 * scope, shows a loading indicator while it runs and shows a toast if it fails.
 */
package com.valdazo.longhuangf.modules.node

import androidx.lifecycle.lifecycleScope
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.core.ext.showLoading
import com.zenrevia.ext.showToast
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.SearchAPI
import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.BaseSelectItem
import com.valdazo.longhuangf.model.NodeEntity
import com.valdazo.longhuangf.form.bean.FormNested

class Node73Activity : BaseNodeActivity() {
    override fun configForm(nodeEntity: NodeEntity) {
        formAdapter.setNewInstance {
            // node_73 may be null; the safe calls then give every select a null initial value.
            val node = nodeEntity.node_73
            addNested("立项资料", null, null, null, FormArrayList {
                // Manager and office are added through addSelectMust, while business uses
                // addSelect. Each passes its own callback it to getRole, so loaded items go back
                // to that field.
                addSelectMust("项目经理", "manager_id", node?.manager_id) {
                    getRole("XIANGMUJJ", it)
                }
                addSelectMust("专职内勤", "office_id", node?.office_id) {
                    getRole("STUDYANHAINQ", it)
                }
                addSelect("商务经理", "business_id", node?.business_id) {
                    getRole("SHBUSINESSAFFAIRS", it)
                }
            }, R.drawable.ic_form_edit, false, FormNested.CHILD_TYPE_CARD)
        }
    }

    // Loads the users of the given role and passes them on, or null when there are none
    fun getRole(roleKey: String, block: (ArrayList<out BaseSelectItem>?) -> Unit) {
        lifecycleScope.launchRequest {
            api { SearchAPI.service.getRoleList(roleKey) }
            onStart { showLoading("获取角色信息") }
            // Both an empty list and a null list reach the callback as null; otherwise the items
            // are copied into a new ArrayList.
            onSuccess { list -> block(if (list.isNullOrEmpty()) null else ArrayList(list)) }
            onFailed { throwable ->
                showToast(throwable.message)
            }
            // Hides the indicator shown in onStart.
            onEnd { hideLoading() }
        }
    }
}
