/*
 * Each call builds a PictureSelector for one kind of pick. The portrait and gallery picks use
 * CoilEngine to draw images, while the camera pick adds the location watermark listener instead.
 * Nothing is kept between calls, and each result goes to the listener passed in.
 */
package com.zenrevia.common.media

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Opens PictureSelector; [context] must be an Activity. Results come back through the listener.
 */
object MediaPickerManager {

    /**
     * 选择头像：单张图片，选中即返回
     */
    fun portrait(context: Context, listener: OnResultCallbackListener<LocalMedia>) {
        // Single selection with direct return hands back the first tapped image without a confirm
        // step.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(CoilEngine)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(listener)
    }

    /** 选择图片和视频 */
    fun all(context: Context, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        gallery(context, SelectMimeType.ofAll(), maxCount, listener)
    }

    /** 选择图片 */
    fun picture(context: Context, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        gallery(context, SelectMimeType.ofImage(), maxCount, listener)
    }

    /** 选择视频 */
    fun video(context: Context, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        gallery(context, SelectMimeType.ofVideo(), maxCount, listener)
    }

    /**
     * 拍照：一次一张，照片加上定位、地址和时间水印（LocalMedia.watermarkPath，availablePath 取它）。
     * A shot is always one picture, so [maxCount] (at least 1 whenever the caller offers to add)
     * does not limit anything here.
     */
    fun cameraPicture(context: Context, maxCount: Int, listener: OnResultCallbackListener<LocalMedia>) {
        // Only the camera and the watermark listener are set, with no engine or count limits,
        // since the shot is shown from the file taken.
        PictureSelector.create(context)
            .openCamera(SelectMimeType.ofImage())
            .setAddBitmapWatermarkListener(LocationBitmapWatermarkEventListener)
            .forResult(listener)
    }

    private fun gallery(
        context: Context,
        mimeType: Int,
        maxCount: Int,
        listener: OnResultCallbackListener<LocalMedia>
    ) {
        // The same maxCount is set as both the picture and the video limit, so whichever one the
        // selector applies to the chosen mime type, the cap is maxCount; for example, all(context,
        // 9, listener) allows 9.
        PictureSelector.create(context)
            .openGallery(mimeType)
            .setImageEngine(CoilEngine)
            .setMaxSelectNum(maxCount)
            .setMaxVideoSelectNum(maxCount)
            .forResult(listener)
    }
}
