// Stand-in for PhotoViewer (com.github.wanglu1209:PhotoViewer), which no registry here serves:
// shows one picture full screen in a Dialog, loaded through the caller's ShowImageViewInterface.
// Tapping the picture or Back closes it; there is no zoom and no opening animation.
package com.wanglu.photoviewerlibrary

import android.app.Dialog
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity

object PhotoViewer {

    interface ShowImageViewInterface {
        fun show(iv: ImageView, url: String)
    }

    private var url: String? = null
    private var showInterface: ShowImageViewInterface? = null

    /** The picture to show; the clicked thumbnail is not used for an animation here. */
    fun setClickSingleImg(url: String, imageView: ImageView): PhotoViewer {
        this.url = url
        return this
    }

    fun setShowImageViewInterface(showImageViewInterface: ShowImageViewInterface): PhotoViewer {
        showInterface = showImageViewInterface
        return this
    }

    fun start(activity: AppCompatActivity) {
        val url = url ?: return
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(activity).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(imageView)
        showInterface?.show(imageView, url)
        dialog.show()
        // The settings are for one start, as each caller sets them again.
        this.url = null
        showInterface = null
    }
}
