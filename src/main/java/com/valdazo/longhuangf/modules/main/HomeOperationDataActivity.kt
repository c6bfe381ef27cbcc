/*
 * Loads one homepage summary from the management API and turns it into two headline totals plus
 * four ECharts views: three ring charts for the order, freeze and maintenance breakdowns and a bar
 * chart of recent daily power. First load and every refresh go through onRefresh, which calls
 * operationHome. That launches one request in the lifecycle scope. onStart puts the status layout
 * into its progress state, onSuccess fills each section and then shows the content, and onFailed
 * picks an empty, network or error state. Each section is optional in the response and is handled
 * on its own, so a missing part hides or blanks only its own view.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.common.utils.json
import com.zenrevia.common.utils.jsonArray
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.api.ManageAPI
import com.valdazo.longhuangf.databinding.ActivityHomeOperationDataBinding
import com.valdazo.longhuangf.model.MaintainHomeEntity
import org.json.JSONArray

class HomeOperationDataActivity : BindingActivity<ActivityHomeOperationDataBinding>() {

    /**
     * Inflates the view binding that every other method reads through binding, so the charts,
     * totals and status layout all come from this one layout.
     */
    override fun initBinding() = ActivityHomeOperationDataBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {}

    /**
     * Starts the first load through the same refresh path a user-triggered refresh uses, so both
     * behave the same way.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        operationHome()
    }

    /**
     * Sends a single request per call, so calling it twice gives two requests that each render in
     * full. The one that finishes last decides what stays on screen.
     */
    private fun operationHome() {
        // The request is tied to lifecycleScope, so it is cancelled with the activity and its
        // callbacks do not touch the binding after it is destroyed.
        lifecycleScope.launchRequest {
            api {
                ManageAPI.service.maintainHomepage()
            }
            // Shows the progress state before the request runs. It stays until onSuccess reaches
            // showSuccess at its end or onFailed swaps in a failure state.
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // The headline is the sum of the three maintenance counts, for example 3 + 5 + 12
                // shows "20". A null body or null status shows "---" instead of 0, which keeps
                // missing data apart from a real zero.
                binding.tvMaintain.text =
                    it?.status?.let { s -> (s.unsettled + s.dispatch + s.complete).toString() } ?: "---"
                // The same pattern applies over all five inspection counts, for example 1 + 2 + 0
                // + 4 + 3 shows "10". It falls back to "---" when inspection is missing.
                binding.tvInspection.text =
                    it?.inspection?.let { s -> (s.wait + s.ing + s.fail + s.end + s.success).toString() } ?: "---"
                // When the order detail is missing, the layout is hidden, the total is cleared and
                // the chart gets an empty option. The empty option matters on refresh: it stops
                // the chart from still holding the previous response's data while hidden.
                if (it?.detail == null) {
                    binding.layoutOrder.gone()
                    binding.tvOrderAllCount.text = null
                    binding.echartsOrder.setOption(json { })
                } else {
                    binding.layoutOrder.visible()
                    // The total shown is all_count from the server, not the sum of the three
                    // slices below, so the two can differ.
                    binding.tvOrderAllCount.text = it.detail.all_count.toString()
                    // Two radii (50% to 80%) draw a ring rather than a full pie. The color list is
                    // applied to the data items in order, so the first color goes with line_count,
                    // the second with warning_count and the third with wait_count. Labels and
                    // label lines are off, so the legend at the bottom is the only key.
                    binding.echartsOrder.setOption(json {
                        "tooltip" to json {
                            "trigger" to "item"
                        }
                        "legend" to json {
                            "bottom" to 5
                            "left" to "center"
                            "itemGap" to 10
                            "itemWidth" to 10
                            "itemHeight" to 10
                            "orient" to "horizontal"
                        }
                        "color" to jsonArray("#3394fd", "#f0525d", "#d1d1cf")
                        "series" to json {
                            "name" to "电站状态"
                            "type" to "pie"
                            "radius" to jsonArray("50%", "80%")
                            "center" to jsonArray("50%", "45%")
                            "avoidLabelOverlap" to false
                            "label" to json { "show" to false }
                            "startAngle" to 180
                            "labelLine" to json { "show" to false }
                            "data" to jsonArray(
                                json {
                                    "name" to "正常"
                                    "value" to it.detail.line_count
                                },
                                json {
                                    "name" to "故障"
                                    "value" to it.detail.warning_count
                                },
                                json {
                                    "name" to "离线"
                                    "value" to it.detail.wait_count
                                }
                            )
                        }
                    })
                }
                // This follows the same hide, clear and empty-option rule as the order section,
                // applied to the freeze block.
                if (it?.freeze == null) {
                    binding.layoutFreeze.gone()
                    binding.tvFreezeAllCount.text = null
                    binding.echartsFreeze.setOption(json { })
                } else {
                    binding.layoutFreeze.visible()
                    // count is shown as given and not computed from freeze plus over.
                    binding.tvFreezeAllCount.text = it.freeze.count.toString()
                    // Two colors match the two data items in order: the first with freeze and the
                    // second with over.
                    binding.echartsFreeze.setOption(json {
                        "tooltip" to json {
                            "trigger" to "item"
                        }
                        "legend" to json {
                            "bottom" to 5
                            "left" to "center"
                            "itemGap" to 10
                            "itemWidth" to 10
                            "itemHeight" to 10
                            "orient" to "horizontal"
                        }
                        "color" to jsonArray("#99DDCC", "#FDB87D")
                        "series" to json {
                            "name" to "冻结数据"
                            "type" to "pie"
                            "radius" to jsonArray("50%", "80%")
                            "center" to jsonArray("50%", "45%")
                            "avoidLabelOverlap" to false
                            "label" to json { "show" to false }
                            "startAngle" to 180
                            "labelLine" to json { "show" to false }
                            "data" to jsonArray(
                                json {
                                    "name" to "冻结中"
                                    "value" to it.freeze.freeze
                                },
                                json {
                                    "name" to "已回购"
                                    "value" to it.freeze.over
                                }
                            )
                        }
                    })
                }
                // This branch depends on the same status object as the tvMaintain headline, so
                // both views are either filled or empty together.
                if (it?.status == null) {
                    binding.layoutMaintain.gone()
                    binding.tvMaintainAllCount.text = null
                    binding.echartsMaintain.setOption(json { })
                } else {
                    binding.layoutMaintain.visible()
                    // This repeats the headline sum, so this total and tvMaintain always show the
                    // same number when status is present.
                    binding.tvMaintainAllCount.text =
                        it.status.unsettled.plus(it.status.dispatch).plus(it.status.complete).toString()
                    binding.echartsMaintain.setOption(json {
                        "tooltip" to json {
                            "trigger" to "item"
                        }
                        "legend" to json {
                            "bottom" to 5
                            "left" to "center"
                            "itemGap" to 10
                            "itemWidth" to 10
                            "itemHeight" to 10
                            "orient" to "horizontal"
                        }
                        "color" to jsonArray("#00BBF0", "#FDB87D", "#99DDCC")
                        "series" to json {
                            "name" to "运维派单统计"
                            "type" to "pie"
                            "radius" to jsonArray("50%", "80%")
                            "center" to jsonArray("50%", "45%")
                            "avoidLabelOverlap" to false
                            "label" to json { "show" to false }
                            "startAngle" to 180
                            "labelLine" to json { "show" to false }
                            "data" to jsonArray(
                                json {
                                    "name" to "未处理"
                                    "value" to it.status.unsettled
                                },
                                json {
                                    "name" to "处理中"
                                    "value" to it.status.dispatch
                                },
                                json {
                                    "name" to "已完成"
                                    "value" to it.status.complete
                                }
                            )
                        }
                    })
                }
                // There is no layout to hide for the power chart. Without power_count only its
                // option is cleared, so an empty chart area stays visible.
                if (it?.power_count == null) {
                    binding.echartsPower.setOption(json { })
                } else {
                    // near_day is walked twice below, once for axis names and once for values.
                    // Because both walks use the same list order, index i of the categories
                    // matches index i of the bars.
                    val nearDay = it.power_count.near_day
                    // With axis tooltips shown on click, tapping a column shows that day's value.
                    // confine keeps the tooltip inside the chart bounds.
                    binding.echartsPower.setOption(json {
                        "tooltip" to json {
                            "trigger" to "axis"
                            "triggerOn" to "click"
                            "confine" to true
                        }
                        "xAxis" to json {
                            "type" to "category"
                            "data" to JSONArray().apply { nearDay.forEach { me -> put(me.name) } }
                            "boundaryGap" to true
                        }
                        "yAxis" to json {
                            "type" to "value"
                            "splitLine" to false
                            "name" to "发电量(kWh)"
                        }
                        "series" to json {
                            "data" to JSONArray().apply { nearDay.forEach { me -> put(me.power) } }
                            "type" to "bar"
                            "smooth" to true
                            "symbol" to "none"
                            "itemStyle" to json {
                                "borderRadius" to jsonArray(2, 2, 0, 0)
                                // vertical gradient from top to bottom
                                "color" to json {
                                    "x" to 0
                                    "y" to 0
                                    "x2" to 0
                                    "y2" to 1
                                    "colorStops" to jsonArray(
                                        json { "offset" to 0; "color" to "rgba(35,172,143,0.8)" },
                                        json { "offset" to 1; "color" to "rgba(35,172,143,0.2)" }
                                    )
                                }
                            }
                        }
                        "grid" to json {
                            "top" to 30
                            "bottom" to 16
                            "left" to 16
                            "right" to 16
                            "containLabel" to true
                        }
                    })
                }
                // This runs only after every section has been set, so the content appears with all
                // views already filled.
                binding.statusLayout.showSuccess()
            }
            // The error is logged first, and then its type chooses which status page replaces the
            // progress state.
            onFailed {
                it.printStackTrace()
                when (it.type) {
                    // EMPTY gets its own empty page rather than the generic error page.
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    // A NETWORK failure shows the network status page. Any other type falls
                    // through to the error page, which carries the exception message.
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }
}
