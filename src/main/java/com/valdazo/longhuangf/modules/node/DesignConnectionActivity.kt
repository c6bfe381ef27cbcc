/*
 * Shows the wiring-diagram images for an order. The entity passed in the intent as "body" is
 * converted to JSON, each design_data entry's canvas_data string is rebuilt as a JSON array, the
 * order id is added, and the result is posted to OrderAPI. The status layout shows progress first,
 * then the list of images or an empty, network or error state. Retry from the status layout runs
 * the same request again.
 */
package com.valdazo.longhuangf.modules.node

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import coil.load
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.NetworkStatus
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.ext.doOnClick
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.gson
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.http.ext.toRequestBody
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.gson.JsonArray
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.OrderAPI
import com.valdazo.longhuangf.databinding.ActivityDesignConnectionBinding
import com.valdazo.longhuangf.databinding.ItemDesignConnectionBinding
import com.valdazo.longhuangf.model.DesignBomAndConnectionEntity
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import com.zenrevia.common.media.MediaBean as Media
import org.json.JSONArray

/**
 * 接线图
 */
class DesignConnectionActivity : BindingActivity<ActivityDesignConnectionBinding>() {

    /**
     * Read from the intent on every access, so each retry serializes the same extra again.
     */
    private val bodyData: DesignBomAndConnectionEntity?
        get() = intent.getParcelableExtra("body")

    val adapter = Adapter()

    override fun initBinding(): ActivityDesignConnectionBinding {
        return ActivityDesignConnectionBinding.inflate(layoutInflater)
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        // Retry reuses the first-load path, so a failed load can be repeated without leaving the
        // screen.
        binding.statusLayout.onRetryListener = { getOrderDesignConnection() }
        binding.recyclerView.adapter = adapter
    }

    override fun initContent(savedInstanceState: Bundle?) {
        getOrderDesignConnection()
    }

    private fun getOrderDesignConnection() {
        lifecycleScope.launchRequest {
            api {
                // The whole entity is serialized, and design_data is then edited in place inside
                // this tree before it is sent.
                val json = gson.toJsonTree(bodyData).asJsonObject
                    val jsonArray = json.getAsJsonArray("design_data")
                    // canvas_data 是 JSON 字符串，转换为数组后再提交
                    jsonArray.forEach {
                        val jsonE = it.asJsonObject
                        // Only JSONArray parsing and rebuilding sit inside the try; reading the
                        // field as a string happens before it.
                        val jsonStr = jsonE["canvas_data"].asString
                        try {
                            val jsonL = JSONArray(jsonStr)
                            // The old field is removed only after parsing succeeds, so an entry
                            // whose string cannot be parsed keeps its original string value.
                            jsonE.remove("canvas_data")
                            val jsonArr = JsonArray()
                            for (i in 0 until jsonL.length()){
                                // Each element is added as a string, so a value like ["a","b"]
                                // becomes a Gson array of two strings.
                                jsonArr.add(jsonL.getString(i))
                            }
                            jsonE.add("canvas_data",jsonArr)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                // order_id comes from a separate intent extra and is added at the top level of the
                // body, beside design_data.
                json.asJsonObject.addProperty("order_id", intent.getStringExtra("order_id"))
                OrderAPI.service.orderDesignConnection(json.toRequestBody())
            }
            onStart { binding.statusLayout.show(ProgressStatus::class) }
            onSuccess { list ->
                if (list.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                val imageList = ArrayList<String>()
                // Pictures from all entries are merged into one flat list. For example, entries
                // with [a, b], null and [c] give [a, b, c].
                for (e in list) {
                    e.picture?.forEach { imageList.add(it) }
                }
                adapter.setNewInstance(imageList)
                binding.statusLayout.showSuccess()
            }
            onFailed { e ->
                when (e.type) {
                    HttpException.Type.EMPTY -> binding.statusLayout.show(
                        EmptyStatus::class,
                        "暂无接线图"
                    )
                    HttpException.Type.NETWORK -> binding.statusLayout.show(NetworkStatus::class)
                    else -> binding.statusLayout.show(ErrorStatus::class, e.message)
                }
            }
        }
    }

    /**
     * Each row is one picture address, loaded into the thumbnail; tapping it opens a full-screen
     * viewer holding only that picture.
     */
    class Adapter : BindingAdapter<String, ItemDesignConnectionBinding>() {

        override fun convert(
            holder: BaseViewHolder,
            binding: ItemDesignConnectionBinding,
            item: String
        ) {
            binding.ivImage.load(item)
            binding.ivImage.doOnClick {
                // Declared before it is assigned so the change listener can refer to the viewer
                // that this same expression builds.
                var viewer: StfalconImageViewer<Media>? = null
                viewer = StfalconImageViewer.Builder<Media>(context, listOf(Media(item)), imageLoader)
                    .withHiddenStatusBar(false)
                    .withTransitionFrom(holder.getView(R.id.iv_image))
                    .withStartPosition(holder.bindingAdapterPosition)
                    .withImageChangeListener { position ->
                        viewer?.updateTransitionImage(getViewByPosition(position, R.id.iv_image) as ImageView)
                    }.show()
            }
        }

        /**
         * A blank address clears the view. An address starting with "http" loads as it is, and any
         * other value is treated as a path under a fixed base address.
         */
        private val imageLoader = ImageLoader<Media> { imageView, bean ->
            if (bean.remoteMedia.isNullOrEmpty()) {
                imageView.load(null)
            } else if (bean.remoteMedia!!.startsWith("http")) {
                imageView.load(bean.remoteMedia) {
                    placeholder(R.color.outline)
                }
            } else {
                imageView.load("https://img.example/" + bean.remoteMedia) {
                    placeholder(R.color.outline)
                }
            }
        }

    }
}
