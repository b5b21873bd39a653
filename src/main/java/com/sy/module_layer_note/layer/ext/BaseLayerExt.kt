/*
 * Turns stored layer records into drawable layers, renders layer lists into bitmaps and PNG files,
 * and answers touch and eraser queries against layers. Catalog thumbnails chain these steps:
 * createLayerList builds a page's layers, drawToBitmap renders them cropped to the page's first
 * record rect, and saveToFile writes one PNG per page. The top-level temp objects are single
 * shared instances, so concurrent callers would overwrite each other's values.
 */
package com.sy.module_layer_note.layer.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.view.drawToBitmap
import com.blankj.utilcode.util.LogUtils
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.NoteInfo
import com.sy.module_layer_note.func_extension.createOrExistsDir
import com.sy.module_layer_note.func_extension.noteCatalogFolder
import com.sy.module_layer_note.func_extension.screenShotFolder
import com.sy.module_layer_note.func_extension.rotatePoint
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsPenLayer
import com.sy.module_layer_note.layer.PvsShapeLayer
import com.sy.module_layer_note.layer.PvsTextLayer
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PenType
import com.sy.module_layer_note.widget.PvsEditView
import java.io.File
import java.io.FileOutputStream
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Keeps RGB as is and multiplies alpha by 0.5, so a pixel with alpha 200 is drawn with alpha 100.
 */
val alphaColorFilter: ColorMatrixColorFilter by lazy { createAlphaColorFilter() }
val tempRectF: RectF by lazy { RectF() }
val tempPath: Path by lazy { Path() }
val tempPoint: Point by lazy { Point() }
/**
 * Shared by createPathBitmap and createRectBitmap, which reset it, and by Paint.save/restore,
 * which use it as their only storage slot.
 */
val tempPaint: Paint by lazy { Paint() }

/**
 * 将图层信息列表创建为可操作的图层列表
 * @param context Context 上下文环境
 * @param viewWidth Int 实际显示的编辑View宽度
 * @param viewHeight Int 实际显示的编辑View高度
 * @param noteEditing Boolean 是否处于笔记编辑状态，否则所有图层都会被锁定
 * @return MutableList<PvsLayer> 图层列表
 */
fun List<LayerInfo>.createLayerList(
    context: Context,
    viewWidth: Int,
    viewHeight: Int,
    noteEditing: Boolean
): List<PvsLayer> {
    val pvsLayerList = mutableListOf<PvsLayer>()
    // Drops records with nothing to draw: image records with both imgPath and uri empty, text
    // records with empty text, and pen or shape records with a null or empty path list. PAPER and
    // any other type are kept, but a type not matched below then reaches the throwing else branch.
    this.filter {
        when (it.layerType) {
            LayerType.PAPER -> {
                true
            }

            LayerType.IMAGE -> {
                val isEmptyIImageInfo =
                    it.imageLayerInfo.imgPath.isEmpty() && it.imageLayerInfo.uri.isEmpty()
                !isEmptyIImageInfo
            }

            LayerType.TEXT -> {
                // True when the text is non-empty, so only text records with content are kept.
                val isEmptyITextInfo = it.textLayerInfo.text.isNotEmpty()
                isEmptyITextInfo
            }

            LayerType.PEN -> {
                !it.pathLayerInfo.pathList.isNullOrEmpty()
            }

            LayerType.SHAPE -> {
                !it.shapeLayerInfo.pathList.isNullOrEmpty()
            }

            else -> {
                true
            }
        }
    }.forEach {
        val pvsLayer = when (it.layerType) {
            LayerType.PAPER -> {
                it.createPaperLayerByPaperInfo(context, viewWidth, viewHeight)
            }

            LayerType.IMAGE -> {
                it.createImageLayerByImageInfo(context)
            }

            LayerType.TEXT -> {
                // Passes the first record of the unfiltered receiver, not of the filtered list;
                // the receiver is non-empty here because it holds this text record.
                it.createTextLayerByTextInfo(this[0])
            }

            LayerType.PEN -> {
                it.createPenLayerByPathInfo()
            }

            LayerType.SHAPE -> {
                it.createShapeLayerByShapeInfo()
            }

            else -> throw IllegalArgumentException("图层类型不匹配，请检查layerInfo.layerType")
        }
        pvsLayerList.add(pvsLayer)
    }
    // When not editing, every layer is locked, so touchFirstLayer returns null for all of them.
    if (!noteEditing) pvsLayerList.forEach { it.layerInfo.isLocked = true }
    return pvsLayerList
}

/**
 * 将多个图层内容绘制到Bitmap上
 * @receiver MutableList<PvsLayer>
 * @param paperRectF 要绘制的内容区域
 * @param thumbnailWidth 要生成bitmap的宽
 * @param thumbnailHeight 要生成bitmap的高
 * @return Bitmap
 */
fun List<PvsLayer>.drawToBitmap(
    paperRectF: RectF,
    thumbnailWidth: Float = paperRectF.width(),
    thumbnailHeight: Float = paperRectF.height()
): Bitmap {
    // The working bitmap has the paper rect size, rounded; for example 1080.4 x 1920.6 gives 1080
    // x 1921. It is scaled to the thumbnail size at the end, so paper 1000 x 1400 with thumbnail
    // 200 x 280 yields a 1/5 image, drawn without bilinear filtering.
    val bitmap: Bitmap = Bitmap.createBitmap(
        paperRectF.width().roundToInt(),
        paperRectF.height().roundToInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    forEach { layer ->
        canvas.save()
        // Hidden text layers draw nothing. Other layers always get a draw call with the full list
        // and the shared paint.
        if (layer.isTextLayer()) {
            if (layer.layerInfo.isShow) {
                // Text is drawn with the layer's own matrix after the paper offset, and the matrix
                // values are also copied into textLayerInfo.matrixArray as a side effect of
                // rendering.
                canvas.translate(-paperRectF.left, -paperRectF.top)
                canvas.concat(layer.matrix)
                layer.matrix.getValues(layer.layerInfo.textLayerInfo.matrixArray)
                (layer as PvsTextLayer).staticLayout?.run {
                    draw(canvas)
                }
                // Resets the canvas to identity before restore; the save/restore pair around each
                // layer also undoes the translate.
                canvas.setMatrix(null)
            }
        } else {
            canvas.translate(-paperRectF.left, -paperRectF.top)
            layer.draw(canvas, this, paint)
        }
        canvas.restore()
    }
    // 按照目标生成的宽高大小
    return Bitmap.createScaledBitmap(
        bitmap,
        thumbnailWidth.roundToInt(),
        thumbnailHeight.roundToInt(),
        false
    )
}

/**
 * Captures the whole view, fills the path with the plain anti-aliased paint, then composites the
 * capture onto it. Any failure, including a path whose bounds round to zero width or height
 * (createBitmap rejects that), returns null.
 */
fun PvsEditView.createPathBitmap(path:Path):File ?{
    return try {
        val bitmap: Bitmap = drawToBitmap()
        val myRect = RectF()
        path.computeBounds(myRect, true)
        tempPaint.reset()
        tempPaint.isAntiAlias = true
        val bitmap1 = Bitmap.createBitmap(
            myRect.width().roundToInt(),
            myRect.height().roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val screenCanvas = Canvas(bitmap1)
        // Shifts drawing so the path bounds' top-left lands at (0,0) of the cropped bitmap.
        screenCanvas.translate(-myRect.left, -myRect.top)
        screenCanvas.drawPath(path, tempPaint)
        // SRC_IN keeps view pixels only where the path was painted, clipping the capture to the
        // path shape.
        tempPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        screenCanvas.drawBitmap(bitmap, 0f, 0f, tempPaint)
        // Cleared so later users of the shared tempPaint do not inherit the mode.
        tempPaint.xfermode = null
        val file = File(context.screenShotFolder, "${System.currentTimeMillis()}.png")
        if (bitmap1.saveToFile(file)){
            file
        }else{
            null
        }
    }catch (e:Throwable){
        null
    }
}

/**
 * Crops the view capture to a possibly rotated rect and writes it as PNG, returning null on any
 * failure.
 */
fun PvsEditView.createRectBitmap(rect:RectF,rotation:Float):File ?{
    return try {
        val bitmap: Bitmap = drawToBitmap()
        tempPaint.reset()
        tempPaint.isAntiAlias = true
        // absoluteValue allows inverted rects: left 300 and right 100 give width 200.
        val bitmap1 = Bitmap.createBitmap(
            rect.width().absoluteValue.roundToInt(),
            rect.height().absoluteValue.roundToInt(),
            Bitmap.Config.ARGB_8888
        )
        val screenCanvas = Canvas(bitmap1)
        // Uses the smaller edges, so for that example the canvas shifts by -100 on x.
        screenCanvas.translate(-minOf(rect.left, rect.right), -minOf(rect.top, rect.bottom))
        if (rotation != 0F) {
            // Rotating by the negative angle about the rect center turns a rotated selection back
            // upright inside the bitmap.
            screenCanvas.rotate(-rotation, rect.centerX(), rect.centerY())
        }
        screenCanvas.drawBitmap(bitmap, 0f, 0f, tempPaint)
        val file = File(context.screenShotFolder, "${System.currentTimeMillis()}.png")
        if (bitmap1.saveToFile(file)){
            file
        }else{
            null
        }
    }catch (e:Throwable){
        null
    }
}

/**
 * 从笔记信息中生成各页的目录缓存图片列表
 * @param context Context 上下文环境
 * @param thumbnailWidth Float 目录缓存图片的宽
 * @param thumbnailHeight Float 目录缓存图片的高
 * @return MutableList<File> 缓存图片列表
 */
fun NoteInfo.createCatalogThumbnail(
    context: Context,
    thumbnailWidth: Float,
    thumbnailHeight: Float
): MutableList<File> {
    val catalogThumbnailList = mutableListOf<File>()

    // File.delete removes a directory only when it is empty; otherwise the old catalogN.png files
    // stay and are overwritten by name.
    val noteCacheDir = File(context.noteCatalogFolder, noteName)
    noteCacheDir.delete()
    noteCacheDir.createOrExistsDir()

    // Each page must be non-empty: its first record's showRectF is the crop area. A page's file is
    // added to the result whatever saveToFile returns.
    pageList.forEachIndexed { i, layerInfoList ->
        val cacheFile = File(noteCacheDir, "catalog$i.png")
        layerInfoList.createLayerList(
            context,
            thumbnailWidth.roundToInt(),
            thumbnailHeight.roundToInt(),
            false
        ).drawToBitmap(
            paperRectF = layerInfoList[0].showRectF,
            thumbnailWidth = thumbnailWidth,
            thumbnailHeight = thumbnailHeight
        ).saveToFile(cacheFile)
        catalogThumbnailList.add(cacheFile)
    }
    return catalogThumbnailList
}

/**
 * 从笔记信息中通过流的方式生成各页的目录缓存图片列表
 * @param context Context 上下文环境
 * @param thumbnailWidth Float 目录缓存图片的宽
 * @param thumbnailHeight Float 目录缓存图片的高
 * @return Flow<File> 缓存图片流
 */
fun NoteInfo.flowOfCatalogThumbnail(
    context: Context,
    thumbnailWidth: Float,
    thumbnailHeight: Float
): Flow<File> {
    // Does the same work as createCatalogThumbnail but emits each page file once written. buffer
    // lets rendering run ahead of a slow collector, and flowOn moves the drawing and file I/O to
    // the IO dispatcher.
    return flow<File> {
        val noteCacheDir = File(context.noteCatalogFolder, noteName)
        noteCacheDir.delete()
        noteCacheDir.createOrExistsDir()
        LogUtils.d("目录缓存图片宽高: $thumbnailWidth  $thumbnailHeight")
        pageList.forEachIndexed { i, layerInfoList ->
            val cacheFile = File(noteCacheDir, "catalog$i.png")
            layerInfoList.createLayerList(
                context,
                thumbnailWidth.roundToInt(),
                thumbnailHeight.roundToInt(),
                false
            ).drawToBitmap(
                paperRectF = layerInfoList[0].showRectF,
                thumbnailWidth = thumbnailWidth,
                thumbnailHeight = thumbnailHeight
            ).saveToFile(cacheFile)
            emit(cacheFile)
        }
    }.buffer().flowOn(Dispatchers.IO)
}

/**
 * Returns false only when an exception is thrown; the boolean from compress is not checked. PNG is
 * lossless, so the quality value has no effect.
 */
fun Bitmap.saveToFile(outputFile: File): Boolean {
    return try {
        FileOutputStream(outputFile).use { outputStream ->
            this.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/**
 * Locks only pen and shape layers; other layers are left as they are.
 */
fun PvsLayer.needLocked() {
    if (this is PvsShapeLayer || this is PvsPenLayer) {
        layerInfo.isLocked = true
    }
}

/**
 * Scans from the last layer to the first. drawToBitmap draws in list order, so the topmost layer
 * under the touch is found first.
 */
fun List<PvsLayer>.touchFirstLayer(downX: Float, downY: Float): PvsLayer? {
    for (i in indices.reversed()) {
        this[i].run {
            tempPoint.set(downX.toInt(), downY.toInt())
            // Rotates the touch point by the negative layer rotation about the rect center,
            // undoing the layer's rotation so a plain contains check works. Coordinates are
            // truncated to whole pixels first.
            tempPoint.rotatePoint(
                layerInfo.showRectF.centerX(),
                layerInfo.showRectF.centerY(),
                -layerInfo.rotation
            )

            // Locked layers are skipped even when hit, so a lower unlocked layer may be returned.
            if (layerInfo.showRectF.contains(tempPoint.x.toFloat(), tempPoint.y.toFloat())
                && !layerInfo.isLocked
            ) {
                return this
            }
        }
    }
    return null
}

/**
 * Keeps shape layers and pen layers whose pen type is not the eraser, in their original order.
 */
fun List<PvsLayer>.getPenAndShapeLayerWithoutErase(): MutableList<PvsLayer> {
    val filteredLayerList = mutableListOf<PvsLayer>()
    forEach { layer ->
        when {
            layer.isPenLayer() -> {
                if (layer.layerInfo.pathLayerInfo.penType != PenType.PEN_ERASER) {
                    filteredLayerList.add(layer)
                }
            }

            layer.isShapeLayer() -> {
                filteredLayerList.add(layer)
            }

            else -> {
                //其他图层，不做处理
            }
        }
    }
    return filteredLayerList
}


/**
 * 在给定的橡皮擦位置和一系列的PvsLayer图层中，找出所有与橡皮擦区域相交的路径，并返回它们的索引列表
 * 注：只查询画笔与形状图层的path
 * @receiver MutableList<PvsLayer>
 * @param x Float 橡皮擦中心的x坐标
 * @param y Float 橡皮擦中心的y坐标
 * @param eraserPathSize Float 橡皮擦的大小
 * @return List<Pair<PvsLayer, List<Int>>> 相交的图层及其相交路径的索引列表
 */
fun List<PvsLayer>.findIntersectsPaths(
    x: Float, y: Float, eraserPathSize: Float
): List<Pair<PvsLayer, List<Int>>> {
    // The eraser area is a square of side eraserPathSize; size 20 at (100,100) gives the rect
    // 90..110 on both axes.
    val erasureRadius = eraserPathSize / 2f
    val rubberRegionRectF = RectF(
        x - erasureRadius, y - erasureRadius, x + erasureRadius, y + erasureRadius
    )
    val results = mutableListOf<Pair<PvsLayer, List<Int>>>()
    forEach { layer ->
        val segments = when {
            layer.isShapeLayer() -> {
                (layer as PvsShapeLayer).findIntersectsPath(rubberRegionRectF)
            }

            layer.isPenLayer() -> {
                (layer as PvsPenLayer).findIntersectsPath(rubberRegionRectF)
            }
            // 其他类型的Layer，返回空列表
            else -> emptyList<Int>()
        }
        // Only layers with at least one hit path appear, each paired with the indices its own
        // findIntersectsPath returned.
        if (segments.isNotEmpty()) {
            results.add(layer to segments)
        }
    }
    return results
}

/**
 * Same rotated hit test as touchFirstLayer for one layer, but it does not check isLocked.
 */
fun PvsLayer.isTouch(downX: Float, downY: Float): Boolean {
    val rectF = layerInfo.showRectF

    tempPoint.set(downX.toInt(), downY.toInt())
    tempPoint.rotatePoint(
        rectF.centerX(),
        rectF.centerY(),
        -layerInfo.rotation
    )
    return layerInfo.showRectF.contains(tempPoint.x.toFloat(), tempPoint.y.toFloat())
}

/**
 * Keeps a single copy in the shared tempPaint, so a second save, or a
 * createPathBitmap/createRectBitmap call in between, replaces what restore brings back.
 */
fun Paint.save(){
    tempPaint.set(this)
}

fun Paint.restore(){
    this.set(tempPaint)
}

/** 荧光笔叠加用的颜色过滤器：颜色不变，透明度减半 */
fun createAlphaColorFilter(): ColorMatrixColorFilter = ColorMatrixColorFilter(
    ColorMatrix(
        floatArrayOf(
            1f, 0f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, 0f,
            0f, 0f, 0f, 0.5f, 0f
        )
    )
)
