/*
 * Loads an order by the order_id intent extra and fills this edit screen with it through the
 * launchRequest callbacks: onStart shows progress, onSuccess renders, and onFailed picks an error
 * status. A response whose group_id is "13" skips rendering and hands off to OrderInfoActivity.
 * Otherwise the entity is kept in dataInfo, the type badge, header texts and formatted capacity
 * are set, show nodes are flagged against write nodes for nodeAdapter, and the submit or auditing
 * button is chosen. The workflow then goes to stepAdapter, the timeline is requested, and an
 * UpdateOrderWorkflowEvent is sent.
 */
package com.valdazo.longhuangf.modules.order

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.statusLayout.status.ProgressStatus
import com.zenrevia.core.channel.sendEvent
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesColor
import com.zenrevia.ext.visible
import com.zenrevia.http.ResponseData
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.model.OrderInfoEntity
import com.valdazo.longhuangf.model.UpdateOrderWorkflowEvent
import java.text.DecimalFormat

fun OrderInfoEditActivity.getInfo() {
    val orderId = intent.getStringExtra("order_id")
    lifecycleScope.launchRequest<ResponseData<OrderInfoEntity>, OrderInfoEntity> {
        api {
            requestInfo(orderId)
        }
        onStart {
            binding.statusLayout.show(ProgressStatus::class)
        }
        onSuccess {
            // A null body becomes an EMPTY HttpException, the same type that onFailed shows as the
            // empty status.
            if (it == null) throw HttpException(HttpException.Type.EMPTY)
            // For group_id "13" the same order id is opened in OrderInfoActivity and this activity
            // finishes, so nothing below runs.
            if (it.group_id == "13") {
                startActivity(OrderInfoActivity::class) { putExtra("order_id", orderId) }
                finish()
            } else {
                // Assigned before any timeline call because getTimelineData reads
                // dataInfo.order_type; while dataInfo is unset, that call would send a null type.
                dataInfo = it
                //卡片数据加载
                binding.cardBaseData.visible()
                // The badge is hidden when order_type is null or unrecognised, and types "2" and
                // "3" share one style. A non-null order_type_text replaces each fallback label.
                if (it.order_type == null) {
                    binding.cardType.gone()
                } else {
                    when (it.order_type) {
                        "1" -> {
                            binding.cardType.setCardBackgroundColor(resourcesColor(R.color.tertiary))
                            binding.tvType.setTextColor(resourcesColor(R.color.onTertiary))
                            binding.tvType.text = it.order_type_text ?: "户用"
                            binding.cardType.visible()
                        }

                        "2", "3" -> {
                            binding.cardType.setCardBackgroundColor(resourcesColor(R.color.fourth))
                            binding.tvType.setTextColor(resourcesColor(R.color.onFourth))
                            binding.tvType.text = it.order_type_text ?: "工商业"
                            binding.cardType.visible()
                        }

                        "4" -> {
                            binding.cardType.setCardBackgroundColor(
                                resourcesColor(R.color.fourthContainer)
                            )
                            binding.tvType.setTextColor(resourcesColor(R.color.onFourthContainer))
                            binding.tvType.text = it.order_type_text ?: "工商业贷款"
                            binding.cardType.visible()
                        }

                        "5" -> {
                            binding.cardType.setCardBackgroundColor(Color.parseColor("#8500e5"))
                            binding.tvType.setTextColor(Color.WHITE)
                            binding.tvType.text = it.order_type_text ?: "整村汇流"
                            binding.cardType.visible()
                        }

                        else -> binding.cardType.gone()
                    }
                }
                binding.tvName.text = it.user_name ?: "未知用户"
                binding.tvStatus.text = it.str ?: "未知状态"
                binding.tvNo.text = it.order_no ?: "未知编号"
                when {
                    it.all_power?.toDoubleOrNull() == null -> binding.tvCapacity.text = "装机容量：未知容量"
                    it.all_power.toDouble() >= 1000000 -> {
                        binding.tvCapacity.text = "装机容量：" + DecimalFormat("#.000").format(
                            (it.all_power.toDouble()) / 1000000
                        ) + "MWp"
                    }

                    it.all_power.toDouble() >= 1000 -> {
                        binding.tvCapacity.text = "装机容量：" + DecimalFormat("#.000").format(
                            (it.all_power.toDouble()) / 1000
                        ) + "kWp"
                    }

                    else -> binding.tvCapacity.text = "装机容量：" + it.all_power.toDouble()
                        .toInt() + "Wp"
                }

                binding.tvAddress.text = "${it.area_text}${it.address}"
                binding.motionLayout.transitionToEnd()
                deleteMenuItem?.isVisible = true
                val showNodeList = ArrayList<OrderInfoEntity.NodeInfo>()
                // Each show node is flagged isWrite when any write node has the same non-empty id.
                // This changes the entity's own node objects, keeps their order, and a null show
                // list leaves showNodeList empty.
                if (it.show != null) {
                    for (mShowInfo in it.show) {
                        if (it.write != null) {
                            for (mWriteInfo in it.write) {
                                if (!mShowInfo.id.isNullOrEmpty() && mWriteInfo.id == mShowInfo.id) {
                                    mShowInfo.isWrite = true
                                }
                            }
                        }
                        showNodeList.add(mShowInfo)
                    }
                }
                if (showNodeList.isEmpty()) {
                    nodeAdapter.setNewInstance(null)
                } else {
                    nodeAdapter.setNewInstance(showNodeList)
                }
                when {
                    // is_role_write "1" with is_auth "1" shows only the auditing button, and with
                    // is_auth "2" only submit. Any other combination, including null fields, hides
                    // both.
                    it.is_role_write == "1" && it.is_auth == "1" -> {
                        binding.btnSubmit.gone()
                        binding.btnAuditing.visible()
                    }

                    it.is_role_write == "1" && it.is_auth == "2" -> {
                        binding.btnSubmit.visible()
                        binding.btnAuditing.gone()
                    }

                    else -> {
                        binding.btnSubmit.gone()
                        binding.btnAuditing.gone()
                    }
                }
                stepAdapter.setWorkflow(it.workflow_unique)
                getTimeline()
                // The empty status appears only when there are no nodes and is_role_write is not
                // "1". With write role and no nodes, the success view still shows the buttons
                // chosen above.
                if (showNodeList.isEmpty() && it.is_role_write != "1") {
                    binding.statusLayout.show(EmptyStatus::class, "没有可查看的数据")
                } else {
                    binding.statusLayout.showSuccess()
                }
                // Broadcasts this order's workflow name and unique key under its order id after
                // rendering.
                sendEvent(
                    UpdateOrderWorkflowEvent(
                        orderId,
                        it.workflow_name,
                        it.workflow_unique
                    )
                )
            }
        }
        onFailed {
            it.printStackTrace()
            // EMPTY, including the null body thrown above, gets a fixed message. NETWORK gets its
            // own status, and any other type shows the exception message.
            when (it.type) {
                HttpException.Type.EMPTY -> binding.statusLayout.show(
                    EmptyStatus::class, "无法获取电站信息"
                )

                HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                else -> binding.statusLayout.show(ErrorStatus::class, it.message)
            }
        }
    }
}
