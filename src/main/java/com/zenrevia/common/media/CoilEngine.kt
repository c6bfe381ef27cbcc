/*
 * Image engine that PictureSelector calls to show previews, album covers and grid cells, all
 * through Coil's ImageView.load. Only the requested size differs between the calls.
 */
package com.zenrevia.common.media

import android.content.Context
import android.widget.ImageView
import coil.load
import com.luck.picture.lib.engine.ImageEngine

/**
 * Loads PictureSelector's images with Coil.
 */
object CoilEngine : ImageEngine {

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        imageView.load(url)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        // Bounds the decoded size to the size the selector asks for.
        imageView.load(url) {
            size(maxWidth, maxHeight)
        }
    }

    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        imageView.load(url) {
            // Album covers decode at 180 × 180 pixels and grid cells at 200 × 200, enough for
            // thumbnails without loading full images.
            size(180)
        }
    }

    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        imageView.load(url) {
            size(200)
        }
    }

    // Coil has no pausing; requests follow the views' lifecycles by themselves.
    override fun pauseRequests(context: Context) {
    }

    override fun resumeRequests(context: Context) {
    }
}
