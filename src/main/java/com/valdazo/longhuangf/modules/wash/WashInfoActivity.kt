/*
 * Shows one wash site's details. A refresh loads the data by the "id" extra through a request that
 * is given this activity, and configDevice and configDtu then build one player page per device and
 * set up the controller. The start, stop and restart buttons send requests keyed by the imei
 * stored in configDtu, so they do nothing until it has stored a non-null imei. The "type" extra
 * decides whether opening the page starts the first device or the whole space, and onDestroy sends
 * the matching stop.
 */
package com.valdazo.longhuangf.modules.wash

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingActivity
import com.zenrevia.common.status.EmptyStatus
import com.zenrevia.common.status.ErrorStatus
import com.zenrevia.common.status.VideoStatus
import com.zenrevia.core.adapter.BoxFragmentAdapter
import com.zenrevia.core.ext.startActivity
import com.zenrevia.ext.doOnClick
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.material.tabs.TabLayoutMediator
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.databinding.ActivityWashInfoBinding
import com.valdazo.longhuangf.model.DtuLogEntity
import com.valdazo.longhuangf.model.WashDtu
import com.valdazo.longhuangf.model.WashSpace
import kotlinx.coroutines.GlobalScope

class WashInfoActivity : BindingActivity<ActivityWashInfoBinding>() {

    /**
     * The lazily built adapter wraps this same list, so the list is changed in place and then
     * announced with notifyDataSetChanged rather than replaced.
     */
    val fragments = mutableListOf<WashDevicePlayerFragment>()
    private val adapter by lazy { BoxFragmentAdapter(this, fragments) }

    /**
     * Null until configDtu runs; while it is null, every controller request returns before
     * launching.
     */
    private var imei: String? = null

    override fun initBinding() = ActivityWashInfoBinding.inflate(layoutInflater)

    override fun initConfig(savedInstanceState: Bundle?) {
        // Both retry buttons rerun the whole load, not only their own area.
        binding.statusLayout.setOnRetryListener { onRefresh() }
        binding.dtuStatusLayout.setOnRetryListener { onRefresh() }
        binding.btnStart.doOnClick { startDtu(imei) }
        binding.btnStop.doOnClick { stopDtu(imei) }
        binding.btnRestart.doOnClick { restart(imei) }

        binding.viewPager.adapter = adapter
        // Tabs are numbered from one, so position 0 shows 设备1.
        TabLayoutMediator(
            binding.playerTabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = "设备${position + 1}"
        }.attach()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        onRefresh()
    }

    override fun onRefresh(any: Any?) {
        // Only the controller area shows progress; the player area keeps whatever it last showed.
        binding.dtuStatusLayout.show(ProgressStatus::class)
        getData(intent.getStringExtra("id"))
    }

    private fun getData(id: String?) {
        lifecycleScope.launchRequest(GetDataRequest(id, this))
    }

    var dtuLog: ArrayList<DtuLogEntity>? = null
    var menuItem: MenuItem? = null
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.log, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menuItem = menu.findItem(R.id.log)
        // Shown once the site's log has entries, also when the menu is prepared after the data came.
        menuItem?.isVisible = !dtuLog.isNullOrEmpty()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.log -> {
                // Does nothing while dtuLog is null.
                dtuLog?.let { log -> startActivity(WashLogActivity::class, ExportLogIntent(log)) }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    var space: WashSpace? = null

    fun configDevice(space: WashSpace?) {
        // Catches both a null space and a space with an empty device list; the !! below rely on
        // this return.
        if (space?.device.isNullOrEmpty()) {
            binding.playerStatusLayout.show(VideoStatus::class, "暂无监控设备")
            return
        }
        // Cleared first so that a repeated load replaces the pages instead of appending; two
        // devices loaded twice still give two pages.
        fragments.clear()
        space!!.device!!.forEach { device ->
            val fragment = WashDevicePlayerFragment()
            val bundle = Bundle()
            bundle.putParcelable("device", device)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        adapter.notifyDataSetChanged()
        // "1": start the first device only, "2": start all devices of the space
        when (intent.getStringExtra("type")) {
            "1" -> {
                // Only the first device's id is sent. Any other type, or no type, starts nothing.
                startDevice(space.device?.getOrNull(0)?.id)
            }
            "2" -> {
                startMultipleDevice(space.id)
            }
        }
    }

    fun configDtu(dtu: WashDtu?) {
        if (dtu == null) {
            binding.dtuStatusLayout.show(EmptyStatus::class, "暂无控制器")
            return
        }
        imei = dtu.imei
        // is_line must be exactly "1"; any other value, null included, counts as offline. imei was
        // already stored above, so the buttons still send requests.
        if (dtu.is_line == "1") {
            initDtu(imei)
        } else {
            binding.dtuStatusLayout.show(ErrorStatus::class, "设备已离线，无法进行操作")
        }
    }

    private fun startDevice(id: String?) {
        // The elvis return skips the launch entirely when the id is null. The helpers below follow
        // the same rule.
        lifecycleScope.launchRequest(StartDeviceRequest(id ?: return, this))
    }

    private fun startMultipleDevice(id: String?) {
        // On the page's scope, as startDevice: its callbacks show in the page's views, which only the main thread may touch.
        lifecycleScope.launchRequest(StartMultipleDeviceRequest(id ?: return, this))
    }

    private fun initDtu(imei: String?) {
        lifecycleScope.launchRequest(InitDtuRequest(imei ?: return, this))
    }

    private fun startDtu(imei: String?) {
        lifecycleScope.launchRequest(StartDtuRequest(imei ?: return, this))
    }

    private fun stopDtu(imei: String?) {
        lifecycleScope.launchRequest(stopDtuRequest(imei ?: return, this))
    }

    private fun restart(imei: String?) {
        lifecycleScope.launchRequest(RestartRequest(imei ?: return, this))
    }

    override fun onDestroy() {
        // Mirrors the start choice in configDevice, but reads the space field. If that field or
        // its id is null, nothing is stopped.
        when (intent.getStringExtra("type")) {
            "1" -> {
                stopDevice(space?.device?.getOrNull(0)?.id)
            }
            "2" -> {
                stopMultipleDevice(space?.id)
            }
        }
        super.onDestroy()
    }

    // Runs on GlobalScope so the request survives the activity being destroyed
    private fun stopDevice(id: String?) {
        GlobalScope.launchRequest(StopDeviceRequest(id ?: return))
    }

    /**
     * Neither stop request is given the activity, so no result is shown in these views after they
     * are gone.
     */
    private fun stopMultipleDevice(id: String?) {
        GlobalScope.launchRequest(stopMultipleDeviceRequest(id ?: return))
    }
}
