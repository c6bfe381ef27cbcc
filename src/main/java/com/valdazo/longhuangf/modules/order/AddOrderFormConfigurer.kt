/*
 * Fills the add-order form with required fields and links each field that affects contract choice
 * to the contract_group field through a linkage callback. Product, power and contract options come
 * from loaders that call back into AddOrderActivity. Station type options are built here from the
 * customer type. Product and order type are preset and hidden when the launching intent supplies
 * them.
 */
package com.valdazo.longhuangf.modules.order

import com.valdazo.longhuangf.form.FormArrayList
import com.valdazo.longhuangf.form.bean.SelectItem
import com.valdazo.longhuangf.form.bean.FormInput

class AddOrderFormConfigurer(
    private val activity: AddOrderActivity
) : (FormArrayList) -> Unit {

    override fun invoke(formList: FormArrayList) {
        formList.apply {
            // Any change of address clears the chosen contract. Initial values come from
            // customerInfo and are null when it is absent.
            addAddressMust(
                "电站地址", "address",
                activity.customerInfo?.address_no_desensitized, "area_id", activity.customerInfo?.area_id,
                "area_text", activity.customerInfo?.area_text
            ).contentSecondLinkageCallback = ResetContractGroupForAddress
            val product = addSelectMust("产品类型", "product_id", null, null, null, ProductListLoader(activity))
            val productId = activity.intent.getStringExtra("product_id")
            // A non-empty product_id extra fixes the product and hides the field. A null or empty
            // extra leaves it selectable.
            if (!productId.isNullOrEmpty()) {
                product.content = productId
                product.isVisible = false
            }
            product.contentLinkageCallback = ResetContractGroupForProduct
            addInputMust("组件块数", "component_number", null, FormInput.CHILD_TYPE_NUMBER, "块")
            addSelectMust("组件功率", "component_power", null, null, null, PowerOptionsLoader(activity))
            addSelectMust(
                "合同年限", "contract_life", null, null, arrayListOf(
                    SelectItem("20", "20年"),
                    SelectItem("25", "25年"),
                )
            ).contentLinkageCallback = ResetContractGroupForLife
            val orderTypeOptions = arrayListOf<SelectItem>()
            // Customer type "1" offers values 1 and 5, and type "2" offers 3 and 4. Any other
            // type, or a null customerInfo, leaves the list empty.
            when (activity.customerInfo?.cus_type ?: "") {
                "1" -> {
                    orderTypeOptions.add(SelectItem("1", "户用"))
                    orderTypeOptions.add(SelectItem("5", "整村汇流"))
                }
                "2" -> {
                    orderTypeOptions.add(SelectItem("3", "工商业"))
                    orderTypeOptions.add(SelectItem("4", "工商业贷款"))
                }
            }
            val orderType = addSelectMust("电站类型", "order_type", null, null, orderTypeOptions)
            val orderType1 = activity.intent.getStringExtra("order_type")
            // A non-empty order_type extra presets and hides this field, as with product_id above.
            if (!orderType1.isNullOrEmpty()) {
                orderType.content = orderType1
                orderType.isVisible = false
            }
            // The order type decides whether contract_group is shown; see ContractGroupVisibility.
            orderType.contentLinkageCallback = ToggleContractGroupByOrderType
            // Contract options are fetched through ContractListLoader, not given inline.
            addSelectMust(
                "选择合同",
                "contract_group",
                null,
                null,
                null,
                ContractListLoader(activity),
            )
        }
    }

}
