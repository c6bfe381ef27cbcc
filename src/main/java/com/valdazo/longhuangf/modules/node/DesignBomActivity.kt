/*
 * Shows the design BOM rows returned for an order. When the screen opens, it turns the "body"
 * extra into JSON with Gson. It then rewrites each design_data entry's canvas_data string as a
 * JSON array of strings, adds the "order_id" extra and posts the result through OrderAPI. The
 * status layout moves from progress to the list, an empty state, a network state or an error.
 * Retrying repeats the same request, and the private adapter fills each row from one returned
 * entity.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.annotation.TopAppBar
import com.zenrevia.core.ext.divider
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.gson
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.gson.JsonArray
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityDesignBomBinding
import com.valdazo.longhuangf.databinding.ItemDesignBomBinding
import com.valdazo.longhuangf.model.DesignBomAndConnectionEntity
import com.valdazo.longhuangf.model.DesignBomEntity
import org.json.JSONArray

@TopAppBar(isShow = false)
class DesignBomActivity : BindingActivity<ActivityDesignBomBinding>() {

    private val adapter = Adapter()

    /**
     * Read from the intent on each access rather than cached, so every request starts from the
     * extra as passed.
     */
    private val bodyData: DesignBomAndConnectionEntity?
        get() = intent.getParcelableExtra("body")

    override fun initBinding() = ActivityDesignBomBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry reruns the whole request, including the canvas_data rewrite.
        binding.statusLayout.setOnRetryListener { getOrderDesignBom() }
        binding.recyclerView.adapter = adapter
        // Gaps between rows are drawn in colorBackground, while each row paints itself
        // colorSurface in convert, so the divider shows as a separating band.
        binding.recyclerView.divider {
            color(attrColor(android.R.attr.colorBackground))
                .size(resourcesDimensionPixelSize(R.dimen.divider))
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getOrderDesignBom()
    }

    private fun getOrderDesignBom() {
        lifecycleScope.launchRequest {
            api {
                val asJsonObject = gson.toJsonTree(bodyData).asJsonObject
                val asJsonArray = asJsonObject.getAsJsonArray("design_data")
                // Replace each canvas_data JSON string with a parsed JSON array
                asJsonArray.forEach {
                    val item = it.asJsonObject
                    val str = item["canvas_data"].asString
                    try {
                        // A canvas_data string that is not a JSON array throws here, before
                        // remove, so that item keeps its original string. For example, a string
                        // holding a two-element array becomes a two-element JsonArray.
                        val arr = JSONArray(str)
                        item.remove("canvas_data")
                        val list = JsonArray()
                        for (i in 0 until arr.length()) {
                            list.add(arr.getString(i))
                        }
                        item.add("canvas_data", list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // order_id is added at the top level, next to design_data, not inside each entry.
                asJsonObject.asJsonObject.addProperty("order_id", intent.getStringExtra("order_id"))
                OrderAPI.service.orderDesignBom(asJsonObject.toRequestBody())
            }
            onStart {
                binding.statusLayout.show(ProgressStatus::class)
            }
            onSuccess {
                // A null or empty result is turned into an EMPTY HttpException, the type that
                // onFailed maps to the empty status.
                if (it.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                adapter.setNewInstance(it.toMutableList())
                binding.statusLayout.showSuccess()
            }
            onFailed {
                // EMPTY and NETWORK get their own states; any other type shows the exception
                // message.
                when (it.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(EmptyStatus::class, "暂无设计Bom")
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, it.message)
                }
            }
        }
    }

    private class Adapter : BindingAdapter<DesignBomEntity, ItemDesignBomBinding>() {

        override fun convert(holder: BaseViewHolder, binding: ItemDesignBomBinding, item: DesignBomEntity) {
            binding.root.setBackgroundColor(context.attrColor(R.attr.colorSurface))
            binding.tvCode.text = item.code
            binding.tvName.text = item.name
            binding.tvNum.text = item.num
            binding.tvType.text = item.type
        }
    }
}
