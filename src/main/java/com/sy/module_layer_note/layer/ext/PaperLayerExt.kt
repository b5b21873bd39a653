/*
 * Builds paper layers from stored LayerInfo and can swap their image later.
 * createPaperLayerByPaperInfo either keeps a saved showRectF or fits the paper to the view. Both
 * paths go through createPaperLayerByNote, which parses the background color, decodes the bitmap
 * and attaches the receiver LayerInfo to the new PvsPaperLayer. createPaperLayerBitmap writes
 * originSize on that same LayerInfo, so the fitting step runs after it and scales from the real
 * size. Image loading blocks the calling thread, except in notifyByResName, whose flow does that
 * work on Dispatchers.IO.
 */
package com.sy.module_layer_note.layer.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.bumptech.glide.Glide
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.func_extension.computeShowRect
import com.sy.module_layer_note.func_extension.mm
import com.sy.module_layer_note.func_extension.notePaperList
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPaperLayer
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.mvvm.utils.BaseConfigFileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * @Description 纸张图层
 */

/**
 * 当前Layer是否是纸张图层
 */
fun PvsLayer.isPaperLayer(): Boolean {
    return layerInfo.layerType == LayerType.PAPER
}

/**
 * 通过LayerInfo 创建合适的图层
 * 如果是笔记图层，就使用笔记图层创建
 * 如果showRectF为空，那么就使用纯纸张的size创建
 */
fun LayerInfo.createPaperLayerByPaperInfo(context: Context, viewWidth: Int, viewHeight: Int): PvsPaperLayer {
    require(layerType == LayerType.PAPER) {
        "请使用纸张图层信息来创建PvsPaperLayer"
    }

    // An empty showRectF means there is no saved placement, so the paper is fitted to the view; a
    // non-empty one is kept as stored, and only the bitmap and color are rebuilt.
    return if (showRectF.isEmpty) {
        //如果showRectF是空的，那么一定不是笔记图层，直接创建
        createPaperLayerByPaperSize(context, viewWidth, viewHeight)
    } else {
        createPaperLayerByNote(context)
    }
}

/**
 * 根据笔记图层创建纸张图层
 */
fun LayerInfo.createPaperLayerByNote(context: Context): PvsPaperLayer {
    return PvsPaperLayer().apply {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // bgColor aborts layer creation.
        this.bgColor = Color.parseColor(paperLayerInfo.bgColor)
        // This sets the receiver's originSize before the receiver becomes this layer's layerInfo.
        this.layerBitmap = createPaperLayerBitmap(context)
        this.layerInfo = this@createPaperLayerByNote
    }
}

/**
 * 通过传入的视图宽高，来自适应当前纸张图层的展示
 * @param viewWidth View的drawSize
 * @param viewHeight View的drawSize
 */
fun LayerInfo.createPaperLayerByPaperSize(
    context: Context,
    viewWidth: Int,
    viewHeight: Int
): PvsPaperLayer {
    val newPaperLayer = createPaperLayerByNote(context)
    //先计算layer展示的尺寸大小
    newPaperLayer.apply {
        //设置完尺寸后，计算一下缩放
        layerInfo.showRectF.set(
            layerInfo.originSize.computeShowRect(
                viewWidth,
                viewHeight
            )//第一次加载，根据原尺寸以及要展示View大小计算圖層展示位置
        )

        layerInfo.transPointF.set(layerInfo.showRectF.left, layerInfo.showRectF.top)

        // Scale is the shown size over the original size: originSize 1000x2000 fitted into a
        // 500x1000 showRectF gives scalePointF (0.5, 0.5).
        val finalScaleWidth = layerInfo.showRectF.width() / layerInfo.originSize.x
        val finalScaleHeight = layerInfo.showRectF.height() / layerInfo.originSize.y
        layerInfo.scalePointF.set(finalScaleWidth, finalScaleHeight)
    }

    //暂定在计算的时候改变锁定状态
    isLocked = true

    return newPaperLayer
}

/**
 * 根据纸张参数，去创建纸张
 */
private fun LayerInfo.createPaperLayerBitmap(context: Context): Bitmap? {
    var paperBitmap: Bitmap? = null
    val paperOption = BitmapFactory.Options()
    // originSize defaults to the paper size converted by mm and stays that way when paperImg is
    // empty or loading fails first.
    paperOption.outWidth = paperLayerInfo.paperSize.paperWidth.mm.toInt()
    paperOption.outHeight = paperLayerInfo.paperSize.paperHeight.mm.toInt()
    //这里其实就是纸张的原尺寸，因为之后会不断改变showRectF
    originSize.x = paperOption.outWidth
    originSize.y = paperOption.outHeight
    try {
        if (paperLayerInfo.paperImg.isNotEmpty()) {
            val paperFile = File(paperLayerInfo.paperImg)
            if (paperFile.isFile) {
                // The file is reached through a content URI and opened twice, because each decode
                // consumes its own stream.
                val pictureUri = BaseConfigFileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileProvider",
                    paperFile
                )
                context.contentResolver.openInputStream(pictureUri)
                    ?.use { inputStreamForDecodeBounds ->
                        paperOption.inJustDecodeBounds = true
                        // With inJustDecodeBounds set, this pass returns no bitmap but replaces
                        // outWidth and outHeight with the image's pixel size; the flag is then
                        // cleared so the second pass decodes pixels.
                        BitmapFactory.decodeStream(
                            inputStreamForDecodeBounds,
                            null,
                            paperOption
                        )
                        paperOption.inJustDecodeBounds = false
                    }
                context.contentResolver.openInputStream(pictureUri)
                    ?.use { inputStreamForDecodeFile ->
                        paperBitmap = BitmapFactory.decodeStream(
                            inputStreamForDecodeFile,
                            null,
                            paperOption
                        )
                    }
                originSize.x = paperOption.outWidth
                originSize.y = paperOption.outHeight
            } else {
                if (paperLayerInfo.paperImg.startsWith("module_note")) {
                    // Keys starting with module_note are replaced by their notePaperList entry, or
                    // by an empty string if there is none, and the result is written back into
                    // paperImg.
                    paperLayerInfo.paperImg = notePaperList[paperLayerInfo.paperImg] ?: ""
                }
                val glideBitmap = Glide.with(context)
                    .asBitmap()
                    .load(paperLayerInfo.paperImg)
                    .submit()
                    .get()
                paperBitmap = glideBitmap

                // For remote images, originSize takes the larger of the showRectF size and the
                // bitmap size on each axis. For example, a 800x600 showRectF and a 1000x500 bitmap
                // give 1000x600. An empty showRectF contributes 0.
                val width = showRectF.width().roundToInt()
                val height = showRectF.height().roundToInt()
                //这里是网络图片
                originSize.set(max(width, glideBitmap?.width ?: 0), max(height,
                        glideBitmap?.height ?: 0
                    ))
            }
        }
    } catch (e: Exception) {
        // The exception is only printed, so the function returns null unless a bitmap was already
        // assigned.
        e.printStackTrace()
    }

    return paperBitmap
}

fun PvsPaperLayer.notifyByResName(context: Context, url: String): Flow<Pair<PvsPaperLayer, PvsPaperLayer>> = flow {
        //首先克隆一份旧图层
        val oldLayerInfo = copy()
        layerInfo.paperLayerInfo.paperImg = url

        // flowOn below moves this blocking get to Dispatchers.IO. A load failure reaches the
        // collector as an exception after paperImg has already been changed.
        val bitmap = Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()

        layerBitmap = bitmap

        emit(oldLayerInfo to this@notifyByResName)
    }
        .flowOn(Dispatchers.IO)
