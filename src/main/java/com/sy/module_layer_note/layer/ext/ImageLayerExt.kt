/*
 * Builds image layers from a LayerInfo, a file or a paper layer, and reloads a layer's image from
 * a new file. Every builder goes through createImageLayerByImageInfo, which decodes the bitmap and
 * fills originSize. The callers then set showRectF, transPointF and scalePointF, and the scale
 * divides the shown size by originSize, so the bitmap must be decoded first.
 */
package com.sy.module_layer_note.layer.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.sy.module_layer_note.db.dbsheet.ImageLayerInfo
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.func_extension.computeShowRect
import com.sy.module_layer_note.layer.PvsImageLayer
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.type.ImageType
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.mvvm.utils.BaseConfigFileProvider
import java.io.File
import kotlin.math.max
import kotlin.math.roundToInt

internal fun PvsLayer.isImageLayer() = layerInfo.layerType == LayerType.IMAGE


/**
 * Throws IllegalArgumentException for non-image layers. A null imageType falls back to DEFAULT
 * before decoding.
 */
internal fun LayerInfo.createImageLayerByImageInfo(context: Context): PvsImageLayer {
    require(layerType == LayerType.IMAGE) { "请使用图片图层信息来创建PvsImageLayer" }
    if (imageLayerInfo.imageType == null) {
        imageLayerInfo.imageType = ImageType.DEFAULT
    }
    val imageLayer = PvsImageLayer()
    imageLayer.layerInfo = this
    imageLayer.layerBitmap = createImageLayerBitmap(context)
    return imageLayer
}

/**
 * 根据纸张图层信息创建图片图层
 */
internal fun LayerInfo.createImageLayerByPaper(
    context: Context,
    paperLayerInfo: LayerInfo,
    fullBgLayer: Boolean = false // 默认不是全屏背景图层
): PvsImageLayer {
    // This call fills originSize, which the fitted rect and scalePointF below depend on.
    val imageLayer = createImageLayerByImageInfo(context)
    // A full background layer copies the paper rect as is. Otherwise the rect comes from
    // computeShowRect on originSize and the paper's rounded size.
    val originF = if (fullBgLayer) { // 直接全屏覆盖
        RectF(paperLayerInfo.showRectF)
    } else {
        // 用背景信息先创建一下rectF 目的是获取到 该背景图适合在背景图层中显示的位置
        originSize.computeShowRect(
            paperLayerInfo.showRectF.width().roundToInt(),
            paperLayerInfo.showRectF.height().roundToInt()
        )
    }
    if (!fullBgLayer) {
        // Each coordinate is multiplied by 0.25, so both the size and any offset shrink to a
        // quarter. For example, a fitted rect of 0,0,800,600 becomes 0,0,200,150.
        originF.left *= 0.25f
        originF.top *= 0.25f
        originF.right *= 0.25f
        originF.bottom *= 0.25f
        // 贴纸比纸张小时 按贴纸原始尺寸显示
        if (imageLayerInfo.imageType == ImageType.STICKER) { // 贴纸类型
            val bitmap = imageLayer.layerBitmap
            if (bitmap != null) {
                // Native size is used only when the bitmap is smaller than the paper on both axes;
                // otherwise the quartered rect stays.
                if (bitmap.width < paperLayerInfo.showRectF.width() && bitmap.height < paperLayerInfo.showRectF.height()) {
                    originF.left = 0F
                    originF.top = 0F
                    originF.right = bitmap.width * 1F
                    originF.bottom = bitmap.height * 1F
                }
            }
        }
        // Adds the paper's translation plus half the spare space on each axis. For example, a
        // paper 1000 wide and a rect 200 wide shift x by transPointF.x + 400.
        originF.offset(
            paperLayerInfo.transPointF.x + (paperLayerInfo.showRectF.width() - originF.width()) / 2,
            paperLayerInfo.transPointF.y + (paperLayerInfo.showRectF.height() - originF.height()) / 2
        )
    }
    showRectF.set(originF)
    transPointF.set(originF.left, originF.top)
    // Scale is shown size over decoded size. For example, 200 / 800 = 0.25.
    scalePointF.set(
        originF.width() / originSize.x,
        originF.height() / originSize.y
    )
    return imageLayer
}

/**
 * 根据指定文件 创建 图片图层   位置信息由 showRectF 确立
 */
internal fun File.createImageLayerByFile(context: Context, showRectF: RectF): PvsImageLayer {
    // An image LayerInfo is created, as createImageLayerByImageInfo requires LayerType.IMAGE.
    val layerInfo = LayerInfo(LayerType.IMAGE)
    // The URI authority is packageName + ".fileProvider", so the file must be reachable through
    // that provider.
    val uri = BaseConfigFileProvider.getUriForFile(
        context, context.packageName + ".fileProvider", this
    )
    layerInfo.imageLayerInfo = ImageLayerInfo(uri.toString(), this.absolutePath)
    val imageLayer = layerInfo.createImageLayerByImageInfo(context)
    layerInfo.showRectF.set(showRectF)
    layerInfo.transPointF.set(layerInfo.showRectF.left, layerInfo.showRectF.top)
    layerInfo.scalePointF.set(
        layerInfo.showRectF.width() / layerInfo.originSize.x,
        layerInfo.showRectF.height() / layerInfo.originSize.y
    )
    imageLayer.layerInfo = layerInfo
    return imageLayer
}

/**
 * Two streams are opened because the first one is consumed by the bounds-only pass. The sample
 * size from that pass limits the second decode to about 1500 px.
 */
private fun LayerInfo.createImageLayerBitmap(context: Context): Bitmap? {
    val options = BitmapFactory.Options()
    var bitmap: Bitmap? = null
    runCatching {
        val uri = Uri.parse(imageLayerInfo.uri)
        context.contentResolver.openInputStream(uri)?.use {
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(it, null, options)
            val inSampleSize = ImageUtils.calculateInSampleSize(options, 1500, 1500)
            options.inJustDecodeBounds = false
            options.inSampleSize = inSampleSize
        }

        context.contentResolver.openInputStream(uri)?.use {
            bitmap = BitmapFactory.decodeStream(it, null, options)
        }
        // After a sampled decode, outWidth and outHeight hold the output bitmap's size, so
        // originSize matches the bitmap rather than the source file.
        originSize.set(options.outWidth, options.outHeight)
    }.exceptionOrNull()?.apply {
        if (!showRectF.isEmpty) { // 显示区域不为空时 渲染一个空白图片占位
            // The RGB_565 placeholder has the rounded showRectF size, and originSize takes the
            // same values.
            val bitmapW = showRectF.width().roundToInt()
            val bitmapH = showRectF.height().roundToInt()
            bitmap = Bitmap.createBitmap(
                bitmapW, bitmapH, Bitmap.Config.RGB_565
            )
            originSize.set(max(bitmapW, bitmap?.width ?: 0), max(bitmapH, bitmap?.height ?: 0))
        } else {
            // With no area to fill, the toast is shown and originSize falls back to any decoded
            // bitmap's size, or 0.
            ToastUtils.showShort("图片渲染失败")
            originSize.set(bitmap?.width ?: 0, bitmap?.height ?: 0)
        }
    }
    return bitmap
}

/**
 * The layer's URI and path point to the file, and the bitmap is decoded again, which also resets
 * originSize.
 */
internal fun PvsImageLayer.updateImage(context: Context, file: File) {
    layerInfo.imageLayerInfo.uri = Uri.fromFile(file).toString()
    layerInfo.imageLayerInfo.imgPath = file.absolutePath
    layerBitmap = layerInfo.createImageLayerBitmap(context)
    if (layerBitmap?.isRecycled == false) {
        val centerX = layerInfo.showRectF.centerX()
        val centerY = layerInfo.showRectF.centerY()
        // Integer halving drops odd pixels. For example, center 500 with width 301 gives left 350
        // and right 650.
        val halfWidth = (layerBitmap!!.width / 2).toFloat()
        val halfHeight = (layerBitmap!!.height / 2).toFloat()
        layerInfo.showRectF.left = centerX - halfWidth
        layerInfo.showRectF.right = centerX + halfWidth
        layerInfo.showRectF.top = centerY - halfHeight
        layerInfo.showRectF.bottom = centerY + halfHeight
    }
}
