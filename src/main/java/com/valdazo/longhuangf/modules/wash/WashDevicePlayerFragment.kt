/*
 * Shows a wash device's video stream in an ExoPlayer, with a status layout for loading, error and
 * retry states. A stream URL is fetched only while the stream flag is set: through changeStream
 * while showing, through initContentByLazy when device_status is "1", or through retry. A
 * successful fetch loads the URL and starts playback only if the fragment is resumed. The
 * lifecycle callbacks then pause, resume and finally release the same player.
 */
package com.valdazo.longhuangf.modules.wash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zenrevia.common.base.BindingFragment
import com.zenrevia.common.status.VideoStatus
import com.zenrevia.http.exception.HttpException
import com.zenrevia.http.ext.launchRequest
import com.zenrevia.statusLayout.status.ProgressStatus
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.valdazo.longhuangf.api.DeviceAPI
import com.valdazo.longhuangf.databinding.FragmentWashDevicePlayerBinding
import com.valdazo.longhuangf.model.WashDevice

class WashDevicePlayerFragment : BindingFragment<FragmentWashDevicePlayerBinding>() {

    private var device: WashDevice? = null

    /**
     * Built on first access, which needs an attached context; this one instance is used until
     * onDestroyView releases it.
     */
    val player by lazy { ExoPlayer.Builder(requireContext()).build() }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWashDevicePlayerBinding {
        return FragmentWashDevicePlayerBinding.inflate(inflater, container, false)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Only a non-null parcelable replaces device, so a bundle without "device" keeps the
        // previous value.
        args?.getParcelable<WashDevice>("device")?.let { device = it }
    }

    override fun initConfig(savedInstanceState: Bundle?) {
        binding.playerView.player = player
        binding.playerStatusLayout.setOnRetryListener {
            if (stream)
                device?.let { getDeviceUrl(it.id) }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.playerStatusLayout.show(ProgressStatus::class)
    }

    /**
     * Gates every URL fetch and defaults to false, so nothing loads until changeStream(true) is
     * called.
     */
    private var stream = false
    fun changeStream(stream: Boolean) {
        this.stream = stream
        if (isShowing && stream)
            device?.let {
                getDeviceUrl(it.id)
            }
    }

    override fun initContentByLazy() {
        // Any status other than "1", a null device included, shows the error view with the
        // device's status text or a fixed fallback message.
        if (device?.device_status != "1") {
            binding.playerStatusLayout.show(VideoStatus::class, device?.device_status_text ?: "监控设备状态异常")
        } else {
            if (stream) {
                device?.let {
                    getDeviceUrl(it.id)
                }
            }
        }
    }

    override fun onRefresh(any: Any?) {
        binding.playerStatusLayout.show(ProgressStatus::class)
    }

    private fun getDeviceUrl(id: String?) {
        lifecycleScope.launchRequest {
            api {
                with(DeviceAPI.service) {
                    getDeviceUrl(id)
                }
            }
            onStart {
                binding.playerStatusLayout.show(ProgressStatus::class)
            }
            onSuccess { data ->
                val url = data?.url ?: throw HttpException(HttpException.Type.EMPTY)
                player.setMediaItem(MediaItem.fromUri(url))
                player.prepare()
                // A fetch that finishes while paused only prepares the player; onResume starts
                // playback later.
                if (isResumed) player.play()
                binding.playerStatusLayout.showSuccess()
            }
            onFailed {
                it.printStackTrace()
                binding.playerStatusLayout.show(VideoStatus::class, it.message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips playing when no URL has been loaded yet.
        if (player.mediaItemCount > 0) player.play()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun onDestroyView() {
        player.release()
        super.onDestroyView()
    }
}
