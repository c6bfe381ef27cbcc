/*
 * Opens a screen that shows a BOM design view built from intent extras and reports canvas edits
 * back to the caller. start stores the caller's callback in a static field and then launches the
 * activity. initConfig parses the extras, initContent feeds them into the view, and finish clears
 * the callback. Only one callback is held at a time, so a second start replaces the first.
 */
package com.valdazo.longhuangf.modules.node

import android.content.Context
import android.os.Bundle
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.showToast
import com.valdazo.longhuangf.databinding.ActivityBomDesignBinding
import com.valdazo.longhuangf.model.OrderDesignEntity
import org.json.JSONArray

class BomDesignActivity : BindingActivity<ActivityBomDesignBinding>() {

    companion object {

        private var onBomChangedListener: ((CharSequence?) -> Unit)? = null

        fun start(
            context: Context,
            title: String?,
            orderId: String?,
            type: Int,
            orderDesign: OrderDesignEntity,
            canvasData: CharSequence?,
            block: (CharSequence?) -> Unit
        ) {
            onBomChangedListener = block
            context.startActivity<BomDesignActivity> {
                putExtra("title", title)
                putExtra("order_id", orderId)
                putExtra("type", type)
                putExtra("order_design", orderDesign)
                putExtra("canvas_data", canvasData)
            }
        }
    }

    private var canvasData: List<String>? = null
    private lateinit var orderDesign: OrderDesignEntity

    override fun initBinding(): ActivityBomDesignBinding = ActivityBomDesignBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        intent.getStringExtra("title")?.let { title = it }
        // Without a design, the activity shows a toast, finishes and returns before canvas data is
        // parsed.
        orderDesign = intent.getParcelableExtra("order_design") ?: run {
            showToast("无法加载效果图")
            finish()
            return
        }
        val canvasDataString = intent.getCharSequenceExtra("canvas_data")?.toString()
        // The extra is read as a JSON array of strings, so ["a","b"] gives [a, b]. Any exception
        // while parsing leaves canvasData null.
        canvasData = try {
            JSONArray(canvasDataString).run {
                val list = mutableListOf<String>()
                for (i in 0 until length()) {
                    list.add(getString(i))
                }
                list
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // type falls back to 0 when the extra is absent, and update runs only after all three
        // inputs are set.
        binding.viewBomDesign.type = intent.getIntExtra("type", 0)
        binding.viewBomDesign.designData = orderDesign
        binding.viewBomDesign.canvasData = canvasData
        binding.viewBomDesign.update()
        binding.viewBomDesign.onCanvasChangedListener = {
            try {
                // Each canvas change is wrapped in a JSONArray and sent as its JSON text. If that
                // throws, the caller receives null instead.
                onBomChangedListener?.invoke(JSONArray(it).toString())
            } catch (e: Exception) {
                onBomChangedListener?.invoke(null)
            }
        }
    }

    override fun finish() {
        // Clearing the static reference stops it from holding the caller's lambda after this
        // screen closes.
        onBomChangedListener = null
        super.finish()
    }

}
