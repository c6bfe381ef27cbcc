/*
 * Stamps a locally stored photo with the device's current coordinates, address and time, then
 * returns it to the picture selector. Remote paths and videos are passed back unchanged. For other
 * files, a one-shot location request is started. When the fix arrives, an IO coroutine decodes the
 * image with Coil, draws the text block, compresses it to JPEG and writes it under the app's
 * external "Mark" directory. The callback receives the source path with the new file path, or null
 * when decoding, drawing or writing fails.
 */
package com.zenrevia.common.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.graphics.drawable.toBitmapOrNull
import coil.Coil
import coil.request.ImageRequest
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.zenrevia.ext.globeScope
import com.zenrevia.ext.withMain
import com.zenrevia.utils.TimeUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.interfaces.OnBitmapWatermarkEventListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.PictureFileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LocationBitmapWatermarkEventListener : OnBitmapWatermarkEventListener {

    /**
     * The result is never returned. It is delivered later through call, so a null call silently
     * drops it.
     */
    override fun onAddBitmapWatermark(
        context: Context,
        srcPath: String?,
        mimeType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        val isHttp = PictureMimeType.isHasHttp(srcPath)
        val isVideo = PictureMimeType.isHasVideo(mimeType)
        // Network images and videos skip location entirely and get an empty string as their
        // result.
        if (isHttp || isVideo) {
            call?.onCallback(srcPath, "")
            return
        }
        // Privacy consent is recorded before the LocationClient is constructed below.
        LocationClient.setAgreePrivacy(true)
        val option = LocationClientOption().apply {
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            // A single fix is requested, so the listener runs once per watermark request. The
            // address flag is needed for addrStr to carry a value in the text.
            isOnceLocation = true
            setIsNeedAddress(true)
            setIsNeedLocationDescribe(true)
            isNeedAltitude = true
            isOpenGps = true
        }
        val client = LocationClient(context, option)
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // Decoding, compressing and file writing block, so they run on the IO dispatcher
                // rather than in the listener callback.
                globeScope.launch(Dispatchers.IO) {
                    try {
                        // allowHardware(false) keeps the decoded drawable in software memory, so
                        // it can be turned into an ARGB_8888 bitmap that a Canvas can draw from.
                        val bitmap =
                            Coil.imageLoader(context).execute(
                                ImageRequest.Builder(context)
                                    .data(srcPath)
                                    .allowHardware(false)
                                    .build()
                            ).drawable?.toBitmapOrNull(config = Bitmap.Config.ARGB_8888)
                        if (bitmap == null) {
                            call?.onCallback(srcPath, null)
                            return@launch
                        } else {
                            // The text has four lines: longitude, latitude, address and the time
                            // the fix was handled, not the time the photo was taken.
                            val markString = StringBuilder()
                                .append("经度：").append(location.longitude).append("\n")
                                .append("纬度：").append(location.latitude).append("\n")
                                .append("地址：").append(location.addrStr).append("\n")
                                .append("时间：")
                                .append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年MM月dd日 HH:mm:ss"))
                                .toString()
                            val watermark = addTextWatermark(bitmap, markString)
                            if (watermark == null) {
                                call?.onCallback(srcPath, null)
                                return@launch
                            } else {
                                var result: String? = null
                                val byteArrayOutputStream = ByteArrayOutputStream()
                                // The JPEG is written at quality 60. The watermarked copy is
                                // recycled at once, since only its bytes are needed afterwards.
                                watermark.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream)
                                watermark.recycle()
                                var fos: FileOutputStream? = null
                                try {
                                    // Files are named with a generated name prefixed "Mark_"
                                    // inside the directory from getSandboxMarkDir.
                                    val file = File(getSandboxMarkDir(context), DateUtils.getCreateFileName("Mark_") + ".jpg")
                                    fos = FileOutputStream(file)
                                    fos.write(byteArrayOutputStream.toByteArray())
                                    fos.flush()
                                    // Set only after a successful write. If any write step throws,
                                    // result stays null and the callback reports null.
                                    result = file.getAbsolutePath()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                } finally {
                                    PictureFileUtils.close(fos)
                                    PictureFileUtils.close(byteArrayOutputStream)
                                }
                                // The successful result is handed back on the main thread.
                                withMain {
                                    call?.onCallback(srcPath, result)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any other failure, such as an exception during image loading, is
                        // reported as a null result on the main thread.
                        withMain {
                            call?.onCallback(srcPath, null)
                        }
                    }
                    client.stop()
                }

            }
        })
        client.start()

    }

    /**
     * Draws [content] as white, shadowed text in the bottom-left corner of a copy of [source].
     */
    private fun addTextWatermark(source: Bitmap, content: String?): Bitmap? {
        // Empty or null text yields null, which the caller turns into a null result.
        if (content.isNullOrEmpty()) return null
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(source, 0f, 0f, null)
        // Sizes scale with image width. For a 3000 px wide image, the margin is 100, the text size
        // is 100, the shadow radius is about 33.3 and the wrap width is 2800.
        val margin = source.width / 30
        val paint = TextPaint().apply {
            color = Color.WHITE
            textSize = source.width / 30f
            isAntiAlias = true
            setShadowLayer(source.width / 90f, 0f, 0f, Color.BLACK)
        }
        val staticLayout = StaticLayout(content, 0, content.length, paint, (source.width - margin * 2),
            Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true)
        // Places the block's last line one margin above the bottom edge. With height 4000, layout
        // height 450 and margin 100, drawing starts at y = 3450.
        canvas.translate(margin.toFloat(), (source.height - staticLayout.height - margin).toFloat())
        staticLayout.draw(canvas)
        canvas.save()
        canvas.restore()
        return bitmap
    }

    /**
     * Returns the app's external files directory plus "Mark" with a trailing separator, creating
     * it if absent. Returns null when no external files directory is available.
     */
    private fun getSandboxMarkDir(context: Context): String? {
        val externalFilesDir = context.getExternalFilesDir("")
            ?: return null
        val customFile = File(externalFilesDir.absolutePath, "Mark")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        return customFile.absolutePath + File.separator
    }


}
