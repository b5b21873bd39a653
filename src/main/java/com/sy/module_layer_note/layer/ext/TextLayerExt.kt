/*
 * Builds, restores and restyles text layers on a drawing paper. TextData supplies the style,
 * createTextLayerInfo copies it into a TextLayerInfo, and createTypeFace, createTextPaint and
 * createStaticLayout turn that into a laid-out paragraph. The paragraph wraps at the paper's shown
 * width less 20dp on each side. createTextLayer centers a new layer on the paper.
 * createTextLayerByTextInfo rebuilds a saved layer from its stored matrix, and
 * notifyByUserSelectTextInfo re-measures an existing layer after its style changes.
 */
package com.sy.module_layer_note.layer.ext

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.db.dbsheet.TextLayerInfo
import com.sy.module_layer_note.entity.TextData
import com.sy.module_layer_note.func_extension.findFontFileByName
import com.sy.module_layer_note.func_extension.dp
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.PvsTextLayer
import com.sy.module_layer_note.layer.type.LayerType

/**
 * True only when the layer's info is typed LayerType.TEXT; no other field is checked.
 */
fun PvsLayer.isTextLayer() = layerInfo.layerType == LayerType.TEXT

fun LayerInfo.createTextLayerByTextInfo(paperLayerInfo: LayerInfo): PvsTextLayer {
    if (layerType != LayerType.TEXT) {
        // Only LayerType.TEXT marks a text layer, matching isTextLayer.
        throw IllegalArgumentException("请使用文字图层信息来创建PvsTextLayer")
    }
    val layer = PvsTextLayer()
    layer.layerInfo = this
    layer.typeFace = textLayerInfo.createTypeFace()
    val textPaint = textLayerInfo.createTextPaint(layer.typeFace)
    // Wrap width is the paper's shown width minus a 20dp margin on each side; the same formula is
    // used when creating and restyling layers, so wrapping stays consistent.
    val availableTextWidth = paperLayerInfo.showRectF.width() - 20.dp * 2
    layer.staticLayout = textLayerInfo.createStaticLayout(textPaint, availableTextWidth.toInt())
    layer.matrix.reset()
    // Position, rotation and scale come entirely from the saved matrix values; showRectF and
    // transPointF are not recomputed here.
    layer.matrix.setValues(textLayerInfo.matrixArray)
    return layer
}

fun TextData.createTextLayerInfo(content: String): TextLayerInfo {
    return TextLayerInfo(content).apply {
        textSize = this@createTextLayerInfo.textSize
        textColor = this@createTextLayerInfo.textColor
        textStyle = this@createTextLayerInfo.textStyle
        strikeThruText = this@createTextLayerInfo.strikeThruText
        underlineText = this@createTextLayerInfo.underlineText
        textFont = this@createTextLayerInfo.textFontName
    }
}

fun TextData.createTextLayer(content: String, paperLayerInfo: LayerInfo): PvsTextLayer {
    // 1. 创建所有必要的对象
    val layerInfo = LayerInfo(LayerType.TEXT)
    val textLayerInfo = createTextLayerInfo(content)
    val layer = PvsTextLayer()
    val typeFace = textLayerInfo.createTypeFace()

    // 2. 创建并配置 TextPaint 和 StaticLayout
    val textPaint = textLayerInfo.createTextPaint(typeFace)
    val paperAvailableWidth = (paperLayerInfo.showRectF.width() - 20.dp * 2).toInt()
    val staticLayout =
        textLayerInfo.createStaticLayout(textPaint, paperAvailableWidth)

    // 3. 精确计算文字的真实边界和偏移
    val fm = Paint.FontMetricsInt()
    textPaint.getFontMetricsInt(fm) // 获取字体度量
    val tightBounds = Rect().also {
        textPaint.getTextBounds("你", 0, 1, it) // 以字符“你”为参照
    }
    // fm.top and tightBounds.top are both negative, above the baseline, so the gap between the
    // font's top and the glyph's real top moves the rect up. For example, fm.top = -40 and
    // bounds.top = -30 give offsetY = -10.
    val offsetY = fm.top - tightBounds.top.toFloat()

    val maxLineOfWidth = (0 until staticLayout.lineCount).maxOfOrNull { index ->
        staticLayout.getLineMax(index).toInt()
    } ?: 0

    // The fixed prompt string's width is a lower bound, so an empty or very short text still gives
    // a tappable width.
    val textWidth = maxOf(
        textPaint.measureText("点击输入").toInt(),
        maxLineOfWidth
    )

    val textHeight = staticLayout.height

    // 4. 构建 originSize (未变换的原始尺寸)
    layerInfo.originSize.apply {
        set(textWidth, textHeight)
    }

    // 5. 构建 showRectF (未缩放、未旋转时的可视在画板上的位置与尺寸)
    // 首先定义逻辑矩形，然后在调整matrix
    val showRectF = RectF().apply {
        left = 0f
        right = left + textWidth
        top = offsetY
        bottom = top + textHeight
    }.also {
        // 画板可视范围居中
        it.offset(
            paperLayerInfo.transPointF.x + (paperLayerInfo.showRectF.width() - it.width()) / 2,
            paperLayerInfo.transPointF.y + (paperLayerInfo.showRectF.height() - it.height()) / 2
        )
    }

    layerInfo.showRectF.set(showRectF)

    // 6. 构建 transPointF (变换起始点)
    layerInfo.transPointF.set(layerInfo.showRectF.left, layerInfo.showRectF.top)

    // 7. 构建 scalePointF (Matrix 的 scale 值)
    val scaleX = layerInfo.showRectF.width() / textWidth
    val scaleY = layerInfo.showRectF.height() / textHeight
    layerInfo.scalePointF.set(scaleX, scaleY)

    // 8.额外赋值
    textLayerInfo.lineMaxWidth=maxLineOfWidth*1f
    textLayerInfo.maxHeight=textHeight*1f

    // 9. 设置 Matrix (平移和旋转)
    layer.matrix.apply {
        reset()
        // a. 平移到 layerInfo.transPointF
        postTranslate(layerInfo.transPointF.x, layerInfo.transPointF.y)
        // b. 以逻辑矩形的中心点为旋转中心进行旋转
        postRotate(layerInfo.rotation, showRectF.centerX(), showRectF.centerY())
    }

    // 10.配置textLayerInfo属性
    layerInfo.textLayerInfo=textLayerInfo

    // 11. 设置展示
    layer.layerInfo = layerInfo
    layer.typeFace = typeFace
    layer.staticLayout = staticLayout

    return layer
}

fun PvsTextLayer.notifyByUserSelectTextInfo(
    content: String,
    bgLayerInfo: LayerInfo,
    textData: TextData
) {
    val textLayerInfo = textData.createTextLayerInfo(content)

    val textPaint =
        textLayerInfo.createTextPaint(
            textLayerInfo.createTypeFace()
        )

    val staticLayout =
        textLayerInfo.createStaticLayout(
            textPaint,
            (bgLayerInfo.showRectF.width() - 20.dp * 2).toInt()
        )

    // The whole TextLayerInfo is replaced by a fresh one from textData, so only the style fields
    // copied in createTextLayerInfo carry over.
    layerInfo.textLayerInfo = textLayerInfo

    val maxLineOfWidth = (0 until staticLayout.lineCount).maxOfOrNull { index ->
        staticLayout.getLineMax(index).toInt()
    } ?: 0

    val textWidth = maxOf(
        textPaint.measureText("点击输入").toInt(),
        maxLineOfWidth
    )

    val textHeight = staticLayout.height

    layerInfo.originSize.set(textWidth, textHeight)

    val showRectF =
        RectF().apply {
            left = layerInfo.showRectF.left - (layerInfo.scalePointF.x * maxLineOfWidth - layerInfo.showRectF.width()) / 2
            right = left + textWidth
            top = layerInfo.showRectF.top - (staticLayout.height * layerInfo.scalePointF.x - layerInfo.showRectF.height()) / 2
            bottom = top + textHeight
        }

    // With no rotation, the old top-left is kept, so the text grows right and down instead of
    // around its center.
    if(layerInfo.rotation==0f) showRectF.offsetTo(
        layerInfo.showRectF.left,
        layerInfo.showRectF.top
    )

    matrix.reset()
    matrix.postRotate(layerInfo.rotation, showRectF.centerX(), showRectF.centerY())
    // preTranslate after postRotate makes the matrix rotate(translate(p)): points are moved to the
    // rect's corner first, then turned about its center, the same order as createTextLayer. No
    // scale is applied here.
    matrix.preTranslate(showRectF.left, showRectF.top)

    layerInfo.textLayerInfo.lineMaxWidth = maxLineOfWidth*1f
    layerInfo.textLayerInfo.maxHeight = textHeight*1f

    this.staticLayout = staticLayout

    layerInfo.showRectF.set(showRectF)
    layerInfo.transPointF.set(showRectF.left, showRectF.top)
}

fun TextLayerInfo.createStaticLayout(textPaint: TextPaint, textWidth: Int): StaticLayout {
    // In this constructor, verticalExtra is the line-spacing multiplier and the added spacing is
    // 0. includepad false keeps the font's extra top and bottom padding out of the layout height.
    // Layout rejects a negative width, which a paper narrower than 40dp would produce.
    return StaticLayout(
        text,
        textPaint,
        textWidth,
        Layout.Alignment.ALIGN_NORMAL,
        verticalExtra,
        0f,
        false
    )
}

fun TextLayerInfo.createTextPaint(customTypeface: Typeface? = null) =
    TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // Color.parseColor throws on a string it cannot parse.
        color = Color.parseColor(textColor)
        textSize = this@createTextPaint.textSize
        textAlign = this@createTextPaint.align
        // Setting color also sets alpha, so alpha must be assigned after color. textAlpha is
        // scaled by 255; for example, 0.5 becomes 127.
        alpha = (textAlpha * 255).toInt()
        letterSpacing = horizontalExtra
        // With no typeface passed in, a font is resolved again here, which may show the
        // missing-font toast.
        typeface = customTypeface ?: createTypeFace()
        isUnderlineText = underlineText
        isStrikeThruText = strikeThruText
        fontMetrics.top = 0f
        fontMetrics.bottom = 0f
    }

fun TextLayerInfo.createTypeFace(): Typeface {
    // A null or empty font name skips the file lookup and uses the default family. In every
    // branch, textStyle is applied through Typeface.create.
    val typeFace: Typeface = if (!TextUtils.isEmpty(textFont)) {
        val context = Utils.getApp()
        val fontFile = context.findFontFileByName(textFont)
        if (fontFile != null && fontFile.exists() && fontFile.isFile) {
            LogUtils.d("字体路径: $fontFile")
            Typeface.create(Typeface.createFromFile(fontFile), textStyle)
        } else {
            // A missing font file does not fail; the user gets a short toast and the text falls
            // back to the default family.
            ToastUtils.showShort("字体${textFont}缺失")
            Typeface.create(Typeface.DEFAULT, textStyle)
        }
    } else {
        Typeface.create(Typeface.DEFAULT, textStyle)
    }
    return typeFace
}
