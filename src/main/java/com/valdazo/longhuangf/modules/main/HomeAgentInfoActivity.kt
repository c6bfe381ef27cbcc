/*
 * Shows statistics for the group named in the launching intent: a list of agents plus up to three
 * charts, all built from one network response. initConfig sends both the status layout's retry and
 * pull-to-refresh to onRefresh, and initContent starts the first load the same way. appAgentGroups
 * runs the request in lifecycleScope. Its onStart, onSuccess, onFailed and onEnd callbacks drive,
 * in turn, the status layout, the adapter and chart options, the error status and the end of the
 * refresh animation. The data field records whether a response is on screen, which decides whether
 * a full-screen progress status appears.
 */
package com.valdazo.longhuangf.modules.main

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.common.utils.int2CssString
import com.zenrevia.common.utils.json
import com.zenrevia.common.utils.jsonArray
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.divider
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.StatisticAPI
import com.valdazo.longhuangf.databinding.ActivityHomeAgentInfoBinding
import com.valdazo.longhuangf.databinding.ItemHomeAgentBinding
import com.valdazo.longhuangf.model.AgentGroupEntity

class HomeAgentInfoActivity : BindingActivity<ActivityHomeAgentInfoBinding>() {

    /**
     * Created with the activity and attached in initConfig; its item list is replaced as a whole
     * on each successful load.
     */
    private val agentAdapter = AgentAdapter()

    /**
     * Last successful response; null before the first success and again after any failure. It is
     * read only in onStart, to choose between a full progress screen and a quiet reload.
     */
    private var data: AgentGroupEntity? = null

    override fun initBinding(): ActivityHomeAgentInfoBinding {
        return ActivityHomeAgentInfoBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // The "name" extra is read once; if it is absent, the Kotlin string template writes the
        // text null after the label.
        binding.tvName.text = "项目名称：${intent.getStringExtra("name")}"
        // Retry and pull-to-refresh share onRefresh, so every reload runs the same request with
        // the same group id.
        binding.statusLayout.setOnRetryListener {
            onRefresh()
        }
        binding.refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        binding.recyclerAgentView.adapter = agentAdapter
        // Divider thickness comes from a dimension resource and its colour from the theme
        // attribute colorOutline.
        binding.recyclerAgentView.divider {
            size(resourcesDimensionPixelSize(R.dimen.divider))
            color(attrColor(R.attr.colorOutline))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    /**
     * The argument is ignored; the group id is read again from the intent on every call.
     */
    override fun onRefresh(any: Any?) {
        appAgentGroups(intent.getStringExtra("group_id"))
    }

    private fun appAgentGroups(groupId: String) {
        lifecycleScope.launchRequest {
            api {
                StatisticAPI.service.appAgentGroups(groupId)
            }
            onStart {
                // The first load covers the screen with progress. A pull-to-refresh after a
                // success leaves the old list and charts visible until the new response arrives.
                if (data == null) {
                    binding.statusLayout.show(ProgressStatus::class)
                }
            }
            onSuccess {
                // A null body becomes an HttpException of type EMPTY, the same type onFailed maps
                // to the empty status.
                it ?: throw HttpException(HttpException.Type.EMPTY)
                data = it
                agentAdapter.setNewInstance(it.agent_list?.toMutableList())
                // Each chart section is shown only when its field is non-null; a null field hides
                // the section. Each list element becomes one pie slice from its name and number,
                // so two entries give two slices. The tooltip is confined to the chart, and
                // pre-line CSS lets line breaks in tooltip text show.
                if (it.agent_num != null) {
                    binding.echartsCount.setOption(json {
                        "grid" to json {
                            "top" to "5%"
                            "left" to "0%"
                            "right" to "0%"
                            "bottom" to "0%"
                            "containLabel" to true
                        }
                        "tooltip" to json {
                            "trigger" to "item"
                            "confine" to true
                            "extraCssText" to "white-space:pre-line"
                        }
                        "series" to json {
                            "type" to "pie"
                            "data" to jsonArray(*Array(it.agent_num.size) { index ->
                                json {
                                    "name" to it.agent_num[index].name
                                    "value" to it.agent_num[index].number
                                }
                            })
                            "label" to json {
                                "overflow" to "break"
                            }
                        }
                    })
                    binding.layoutCount.visible()
                } else {
                    binding.layoutCount.gone()
                }
                // Same rule as above, applied to maintain_num and echartsYywh.
                if (it.maintain_num != null) {
                    binding.echartsYywh.setOption(json {
                        "grid" to json {
                            "top" to "5%"
                            "left" to "0%"
                            "right" to "0%"
                            "bottom" to "0%"
                            "containLabel" to true
                        }
                        "tooltip" to json {
                            "trigger" to "item"
                            "confine" to true
                            "extraCssText" to "white-space:pre-line"
                        }
                        "series" to json {
                            "type" to "pie"
                            "data" to jsonArray(*Array(it.maintain_num.size) { index ->
                                json {
                                    "name" to it.maintain_num[index].name
                                    "value" to it.maintain_num[index].number
                                }
                            })
                            "label" to json {
                                "overflow" to "break"
                            }
                        }
                    })
                    binding.layoutYywh.visible()
                } else {
                    binding.layoutYywh.gone()
                }
                // Element i becomes point (date, num) on the line, with dates as x categories. The
                // single series colour is the theme's colorPrimary, converted to a CSS string for
                // the chart.
                if (it.exchange != null) {
                    binding.echartsExchange.setOption(json {
                        "color" to jsonArray(int2CssString(attrColor(R.attr.colorPrimary)))
                        "grid" to json {
                            "top" to "5%"
                            "left" to "0%"
                            "right" to "0%"
                            "bottom" to "0%"
                            "containLabel" to true
                        }
                        "xAxis" to json {
                            "type" to "category"
                            "data" to jsonArray(*Array(it.exchange.size) { index -> it.exchange[index].date })
                        }
                        "yAxis" to json {
                            "type" to "value"
                        }
                        "series" to json {
                            "type" to "line"
                            "smooth" to true
                            "data" to jsonArray(*Array(it.exchange.size) { index -> it.exchange[index].num })
                        }
                    })
                    binding.layoutExchange.visible()
                } else {
                    binding.layoutExchange.gone()
                }
                // The success status is shown only after the list and all three sections have been
                // updated.
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // Clearing data makes the next onStart show the full progress status again.
                data = null
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class)
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
            onEnd {
                // Passes onEnd's value to finishRefresh, so the refresh indicator stops after
                // success and after failure alike.
                binding.refreshLayout.finishRefresh(it)
            }
        }
    }

    /**
     * Binds only the item's name into each row; the view holder is not used.
     */
    private class AgentAdapter : BindingAdapter<AgentGroupEntity.AgentList, ItemHomeAgentBinding>() {
        override fun convert(
            holder: BaseViewHolder,
            binding: ItemHomeAgentBinding,
            item: AgentGroupEntity.AgentList
        ) {
            binding.tvName.text = item.name
        }
    }
}
