/*
 * Lets the user pick an administrative area in up to four cascading columns (province, city, area,
 * township), filling each column from CnAreaAPI with the children of the item chosen in the column
 * before it. Each column's Adapter keeps its own selectedArea, and together these four fields are
 * the whole selection. A tap sets that column's selection, clears every deeper column, requests
 * the next level and calls configTitle to rebuild the summary text. When the picker menu action
 * passes the minLevel checks, the listener stored by startPicker gets the chosen items and the
 * activity finishes.
 */
package com.valdazo.longhuangf.modules.other

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.core.adapter.BindingAdapter
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.gone
import com.zenrevia.ext.setTextColorAttr
import com.zenrevia.ext.showToast
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.api.CnAreaAPI
import com.valdazo.longhuangf.databinding.ActivityPickerAddressBinding
import com.valdazo.longhuangf.databinding.ItemAddressPickerBinding
import com.valdazo.longhuangf.model.AreaEntity

class PickerAddressActivity : BindingActivity<ActivityPickerAddressBinding>() {

    companion object {
        /**
         * Kept in the companion object, so it outlives any one activity instance. Each startPicker
         * call replaces it, and only the most recent listener is ever invoked.
         */
        private var listener: ((AreaEntity.AreaItem, AreaEntity.AreaItem?, AreaEntity.AreaItem?, AreaEntity.AreaItem?) -> Unit)? =
            null

        /**
         * minLevel sets how many levels must be chosen before confirming, and showLevel sets how
         * many columns are visible. For example, minLevel 2 with showLevel 3 hides the township
         * column and requires a city whenever the city list has items.
         */
        fun startPicker(
            context: Context, areaText: CharSequence?, minLevel: Int = 1, showLevel: Int = 3,
            listener: (AreaEntity.AreaItem, AreaEntity.AreaItem?, AreaEntity.AreaItem?, AreaEntity.AreaItem?) -> Unit
        ) {
            this.listener = listener
            context.startActivity(PickerAddressActivity::class) {
                putExtra("areaText", areaText)
                putExtra("minLevel", minLevel)
                putExtra("showLevel", showLevel)
            }
        }
    }

    /**
     * These defaults match startPicker's defaults, so a launch without these extras behaves like
     * startPicker called with no level arguments.
     */
    private val minLevel: Int by lazy { intent.getIntExtra("minLevel", 1) }
    private val showLevel: Int by lazy { intent.getIntExtra("showLevel", 3) }

    private val provinceAdapter = Adapter()
    private val cityAdapter = Adapter()
    private val areaAdapter = Adapter()
    private val townshipAdapter = Adapter()

    override fun initBinding() = ActivityPickerAddressBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Only columns past showLevel are hidden. The default showLevel of 3 hides just the
        // township column.
        if (showLevel < 2) binding.statusCityLayout.gone()
        if (showLevel < 3) binding.statusAreaLayout.gone()
        if (showLevel < 4) binding.statusTownshipLayout.gone()
        binding.recyclerProvinceView.adapter = provinceAdapter
        binding.recyclerCityView.adapter = cityAdapter
        binding.recyclerAreaView.adapter = areaAdapter
        binding.recyclerTownshipView.adapter = townshipAdapter
        // A different province invalidates everything below it. City, area and township data and
        // selections are cleared before cities are requested, so no stale child stays highlighted
        // or gets returned.
        provinceAdapter.setOnItemClickListener { _, _, position ->
            provinceAdapter.data[position].let {
                if (provinceAdapter.selectedArea != it) {
                    provinceAdapter.selectedArea = it
                    cityAdapter.setNewInstance(null)
                    cityAdapter.selectedArea = null
                    areaAdapter.setNewInstance(null)
                    areaAdapter.selectedArea = null
                    townshipAdapter.setNewInstance(null)
                    townshipAdapter.selectedArea = null
                    getInfo(1, it.area_code)
                    configTitle()
                }
            }
        }
        cityAdapter.setOnItemClickListener { _, _, position ->
            cityAdapter.data[position].let {
                if (cityAdapter.selectedArea != it) {
                    cityAdapter.selectedArea = it
                    areaAdapter.setNewInstance(null)
                    areaAdapter.selectedArea = null
                    townshipAdapter.setNewInstance(null)
                    townshipAdapter.selectedArea = null
                    getInfo(2, it.area_code)
                    configTitle()
                }
            }
        }
        // There is no equality check here, unlike the province and city handlers. Tapping the
        // already selected area still clears the townships and fetches them again.
        areaAdapter.setOnItemClickListener { _, _, position ->
            areaAdapter.data[position].let {
                areaAdapter.selectedArea = it
                townshipAdapter.setNewInstance(null)
                townshipAdapter.selectedArea = null
                getInfo(3, it.area_code)
                configTitle()
            }
        }
        townshipAdapter.setOnItemClickListener { _, _, position ->
            townshipAdapter.data[position].let {
                townshipAdapter.selectedArea = it
                configTitle()
            }
        }
        configTitle()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // The city and area columns start in their success state, showing empty lists until a
        // parent is picked. The province list is requested with the area code "0".
        binding.statusCityLayout.showSuccess()
        binding.statusAreaLayout.showSuccess()
        getInfo(0, "0")
    }

    /**
     * Selected names are joined in column order with no separator. For example, selecting province
     * "A" and city "B" gives the prefix followed by "AB".
     */
    private fun configTitle() {
        binding.tvContent.text = buildString {
            if (provinceAdapter.selectedArea == null &&
                cityAdapter.selectedArea == null &&
                areaAdapter.selectedArea == null &&
                townshipAdapter.selectedArea == null
            ) {
                append("未选择任何区域")
            } else {
                append("已选择：")
                provinceAdapter.selectedArea?.let { append(it.name) }
                cityAdapter.selectedArea?.let { append(it.name) }
                areaAdapter.selectedArea?.let { append(it.name) }
                townshipAdapter.selectedArea?.let { append(it.name) }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.address_picker, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.picker) {
            when {
                provinceAdapter.selectedArea == null -> {
                    "请选择省份".showToast()
                }
                // A level is required only when minLevel reaches it and its column actually holds
                // items. With minLevel 3, a chosen city and an empty area list, this check passes
                // and the listener receives a null area.
                minLevel >= 2 && cityAdapter.data.isNotEmpty() && cityAdapter.selectedArea == null -> {
                    "请选择城市".showToast()
                }
                minLevel >= 3 && areaAdapter.data.isNotEmpty() && areaAdapter.selectedArea == null -> {
                    "请选择区县".showToast()
                }
                minLevel >= 4 && townshipAdapter.data.isNotEmpty() && townshipAdapter.selectedArea == null -> {
                    "请选择乡镇".showToast()
                }
                else -> {
                    // The first branch has already rejected a null province, so the non-null
                    // assertion holds here.
                    listener?.invoke(
                        provinceAdapter.selectedArea!!,
                        cityAdapter.selectedArea,
                        areaAdapter.selectedArea,
                        townshipAdapter.selectedArea
                    )
                    finish()
                }
            }
            // The picker item counts as handled even when a toast was shown and nothing was
            // returned.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * level is the column being filled: 0 province, 1 city, 2 area, 3 township. A reply from an
     * earlier tap is not cancelled; it is dropped when its parent is no longer selected.
     */
    private fun getInfo(level: Int, areaCode: String?) {
        lifecycleScope.launchRequest {
            api { CnAreaAPI.service.getInfo(areaCode) }
            onStart {
                when (level) {
                    // The spinner goes on the column being filled, not on the column that was
                    // tapped.
                    0 -> binding.statusProvinceLayout.show(ProgressStatus::class)
                    1 -> binding.statusCityLayout.show(ProgressStatus::class)
                    2 -> binding.statusAreaLayout.show(ProgressStatus::class)
                    3 -> binding.statusTownshipLayout.show(ProgressStatus::class)
                }
            }
            onSuccess {
                if (!isCurrentParent(level, areaCode)) return@onSuccess
                // An empty reply is raised as an error instead of being set as an empty column.
                if (it?.data.isNullOrEmpty()) throw HttpException(HttpException.Type.EMPTY)
                when (level) {
                    0 -> {
                        provinceAdapter.setNewInstance(it?.data?.toMutableList())
                        binding.statusProvinceLayout.showSuccess()
                    }
                    1 -> {
                        cityAdapter.setNewInstance(it?.data?.toMutableList())
                        binding.statusCityLayout.showSuccess()
                    }
                    2 -> {
                        areaAdapter.setNewInstance(it?.data?.toMutableList())
                        binding.statusAreaLayout.showSuccess()
                    }
                    3 -> {
                        townshipAdapter.setNewInstance(it?.data?.toMutableList())
                        binding.statusTownshipLayout.showSuccess()
                    }
                }
            }
            // On failure the column is emptied and put back in its success state, so the user sees
            // an empty list. An empty column also lets onOptionsItemSelected skip the requirement
            // for that level.
            onFailed {
                if (!isCurrentParent(level, areaCode)) return@onFailed
                when (level) {
                    0 -> {
                        provinceAdapter.setNewInstance(null)
                        binding.statusProvinceLayout.showSuccess()
                    }
                    1 -> {
                        cityAdapter.setNewInstance(null)
                        binding.statusCityLayout.showSuccess()
                    }
                    2 -> {
                        areaAdapter.setNewInstance(null)
                        binding.statusAreaLayout.showSuccess()
                    }
                    3 -> {
                        townshipAdapter.setNewInstance(null)
                        binding.statusTownshipLayout.showSuccess()
                    }
                }
            }
        }
    }

    /**
     * A reply is matched to the current selection by the area code the request was sent with. For
     * example, if the user taps province X, then province Y before X's cities arrive, the reply
     * for X carries X's code, which no longer equals Y's code, so it is discarded. Level 0 has no
     * parent and always passes.
     */
    private fun isCurrentParent(level: Int, areaCode: String?): Boolean = when (level) {
        1 -> provinceAdapter.selectedArea?.area_code == areaCode
        2 -> cityAdapter.selectedArea?.area_code == areaCode
        3 -> areaAdapter.selectedArea?.area_code == areaCode
        else -> true
    }

    /**
     * One instance backs each column. The click handlers in initConfig are what keep the four
     * selections consistent with each other.
     */
    private class Adapter : BindingAdapter<AreaEntity.AreaItem, ItemAddressPickerBinding>() {
        var selectedArea: AreaEntity.AreaItem? = null
            set(value) {
                field = value
                // Every data row is redrawn, offset past any headers, so the previously
                // highlighted row loses its styling as the new one gains it.
                notifyItemRangeChanged(headerLayoutCount, data.size)
            }

        override fun convert(
            holder: BaseViewHolder, binding: ItemAddressPickerBinding, item: AreaEntity.AreaItem
        ) {
            binding.tvTitle.text = item.name
            // The highlight matches rows by id rather than by object equality. A reloaded list
            // therefore still highlights the selected item.
            if (selectedArea?.id == item.id) {
                binding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                binding.tvTitle.setTextColorAttr(R.attr.colorPrimary)
            } else {
                // Both branches set the typeface and the colour, because recycled views would
                // otherwise keep the bold styling from an earlier row.
                binding.tvTitle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.tvTitle.setTextColorAttr(R.attr.colorOnSurface)
            }
        }
    }
}
