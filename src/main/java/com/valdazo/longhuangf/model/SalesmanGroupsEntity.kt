/*
 * Holds salesman-group data: three flat lists of name or date and number pairs, plus an
 * organization tree. Zuzhi and ZuZhiChild extend BaseExpandNode so the tree can feed a node
 * adapter. A Zuzhi supplies its nested Zuzhi and its ZuZhiChild members as child nodes, and a
 * ZuZhiChild never has children.
 */
package com.valdazo.longhuangf.model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class SalesmanGroupsEntity(
    val exchange: List<Exchange>?,
    val xz: List<Xz>?,
    val ywbj: List<Ywbj>?,
    val zuzhi: List<Zuzhi>?
) {
    data class Exchange(val name: String, val num: String?)
    data class Xz(val date: String?, val num: String?)
    data class Ywbj(val date: String?, val num: String?)
//组织角色
    data class Zuzhi(
        val name: String?,
        val admin_info: List<ZuZhiChild>?,
        val children: List<Zuzhi>?,
        var level: Int = 0
    ) : BaseExpandNode() {

        // Sub-organizations first, then the members of this organization
        override val childNode: MutableList<BaseNode>?
         get() {
        // When both lists are null or empty, the node gets null instead of an empty list. For
        // example, children = [] and admin_info = null gives null.
        if (children.isNullOrEmpty() && admin_info.isNullOrEmpty()) {
                return null
        }
          // Each read builds a new list, so changes made to the returned list are lost.
          val list = mutableListOf<BaseNode>()
          children?.forEach {zuzhi: Zuzhi ->
               list.add(zuzhi)
        }

         admin_info?.forEach { child: ZuZhiChild ->
            list.add(child)
        }
            return list
    }
    }

    data class ZuZhiChild(
        val full_name: String?,
        val create_time_text: String?,
        val last_login_time_text: String?,
        val order_num: String?,
        val wh: String?,
        val ywbj: String?,
        var level: Int = 0
    ) : BaseExpandNode() {
        override val childNode: MutableList<BaseNode>?
            get() {
                return null
            }
    }
    data class Data(val name: String?, val order_num:String?,
    val ywbj:String?,val ywwh:String?)
}
