/*
 * Builds the order-detail request for the activity. It sets the API call for the order id and a
 * start action, and registers success and failure handlers. On success the entity is stored in the
 * activity's dataInfo. The handler then fills the type badge, text fields, capacity line and node
 * list from it. It moves the motion layout to its end state and switches the status layout to
 * success. On failure the exception type picks the empty, network or error status view.
 */
package com.valdazo.longhuangf.modules.order

import android.graphics.Color
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesColor
import com.zenrevia.ext.visible
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.RetrofitCoroutinesDsl
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.MMKVAccount
import com.valdazo.longhuangf.model.OrderInfoEntity
import java.text.DecimalFormat

/**
 * 订单基础信息，附赠流程信息
 */
class OrderInfoGetInfoRequest(
    private val orderId: String?,
    private val activity: OrderInfoActivity
) : ((RetrofitCoroutinesDsl<ResponseData<OrderInfoEntity>, OrderInfoEntity>) -> Unit) {

    /**
     * Only registers the call and its handlers on the builder; nothing here reads the result
     * directly.
     */
    override fun invoke(launchRequest: RetrofitCoroutinesDsl<ResponseData<OrderInfoEntity>, OrderInfoEntity>) {
        launchRequest.run {
            api(OrderInfoRequest(orderId))
            onStart(
                OrderInfoStartAction(activity)
            )
            onSuccess {
                // A null body is turned into an EMPTY HttpException, the same type onFailed shows
                // as the empty status with its own message.
                if (it == null) {
                    throw HttpException(HttpException.Type.EMPTY)
                }
                activity.dataInfo = it
                activity.binding.cardBaseData.visible()

                // Each known type code sets the badge colours and label, falling back to a fixed
                // label when order_type_text is null; types 2 and 3 share one style.
                when (it.order_type) {
                    "1" -> {
                        activity.binding.cardType.setCardBackgroundColor(
                            activity.resourcesColor(R.color.tertiary)
                        )
                        activity.binding.tvType.setTextColor(
                            activity.resourcesColor(R.color.onTertiary)
                        )
                        activity.binding.tvType.text = it.order_type_text ?: "户用"
                        activity.binding.cardType.visible()
                    }

                    "2", "3" -> {
                        activity.binding.cardType.setCardBackgroundColor(
                            activity.resourcesColor(R.color.fourth)
                        )
                        activity.binding.tvType.setTextColor(
                            activity.resourcesColor(R.color.onFourth)
                        )
                        activity.binding.tvType.text = it.order_type_text ?: "工商业"
                        activity.binding.cardType.visible()
                    }

                    "4" -> {
                        activity.binding.cardType.setCardBackgroundColor(
                            activity.resourcesColor(R.color.fourthContainer)
                        )
                        activity.binding.tvType.setTextColor(
                            activity.resourcesColor(R.color.onFourthContainer)
                        )
                        activity.binding.tvType.text = it.order_type_text ?: "工商业贷款"
                        activity.binding.cardType.visible()
                    }

                    "5" -> {
                        // Type 5 uses a literal purple and white instead of theme colour
                        // resources.
                        activity.binding.cardType.setCardBackgroundColor(Color.parseColor("#8500e5"))
                        activity.binding.tvType.setTextColor(Color.WHITE)
                        activity.binding.tvType.text = it.order_type_text ?: "整村汇流"
                        activity.binding.cardType.visible()
                    }

                    // A missing or unrecognised type hides the badge entirely.
                    null -> {
                        activity.binding.cardType.gone()
                    }

                    else -> {
                        activity.binding.cardType.gone()
                    }
                }
                activity.binding.tvName.text = it.user_name ?: "未知用户"
                activity.binding.tvStatus.text = it.str ?: "未知状态"
                activity.binding.tvNo.text = it.order_no ?: "未知编号"

                // A non-numeric or absent all_power gives null and so the unknown-capacity text.
                val capacity = it.all_power?.toDoubleOrNull()

                // The value is read as Wp and scaled by thresholds, for example 1500000 gives
                // 1.500MWp, 2500 gives 2.500kWp and 999.9 is truncated to 999Wp.
                activity.binding.tvCapacity.text = when {
                    capacity == null -> "装机容量：未知容量"
                    capacity >= 1000000 -> "装机容量：${DecimalFormat("#.000").format(capacity / 1000000)}MWp"
                    capacity >= 1000 -> "装机容量：${DecimalFormat("#.000").format(capacity / 1000)}kWp"
                    else -> "装机容量：${capacity.toInt()}Wp"
                }

                // Area and address are joined with no separator between them.
                activity.binding.tvAddress.text = (it.area_text + it.address)

                activity.binding.motionLayout.transitionToEnd()

                // Accounts whose identity is "user" never see the node list, even when show has
                // entries; all three branches end in showSuccess.
                if (MMKVAccount.Identity.get() == "user") {
                    activity.nodeAdapter.setNewInstance(null)
                    activity.binding.recyclerNodeView.gone()
                    activity.binding.statusLayout.showSuccess()
                } else if (it.show.isNullOrEmpty()) {
                    activity.nodeAdapter.setNewInstance(null)
                    activity.binding.recyclerNodeView.gone()
                    activity.binding.statusLayout.showSuccess()
                } else {
                    // The node list is copied into a mutable list before it is handed to the
                    // adapter.
                    activity.nodeAdapter.setNewInstance(it.show.toMutableList())
                    activity.binding.recyclerNodeView.visible()
                    activity.binding.statusLayout.showSuccess()
                }
            }
            onFailed {
                // The stack trace is printed before the status view is chosen.
                it.printStackTrace()
                when (it.type) {
                    HttpException.Type.EMPTY -> activity.binding.statusLayout.show(
                        EmptyStatus::class,
                        "无法获取电站信息"
                    )

                    // Network failures show the network status with no message; any other type
                    // shows the exception message in the error status.
                    HttpException.Type.NETWORK -> activity.binding.statusLayout.show(
                        NetworkStatus::class
                    )

                    else -> activity.binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

}
