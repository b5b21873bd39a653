/*
 * Shows a full-screen dialog where the user crops an image from a Uri, either with a draggable
 * rectangle or with a free-hand closed path, and saves the result as a PNG file. CropDialog stacks
 * an action bar, a crop-type switch backed by a persisted setting, and CropView. The confirm
 * button and CropView talk only through a shared MutableStateFlow<Boolean>: it is set to true to
 * request a crop and back to false when the crop ends. CropView keeps drag positions in Compose
 * state, and its Canvas draw block turns them into edits of a CropViewState before it draws the
 * image and overlay. On a request, the selection in display coordinates goes to createPathBitmap
 * or createRectBitmap on the IO dispatcher.
 */
package com.sy.module_layer_note.compose

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.sy.module_layer_note.R
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.compose.common.Color7f000000
import com.sy.module_layer_note.compose.common.dragMotionEvent
import com.sy.module_layer_note.compose.common.MotionEvent
import com.sy.module_layer_note.func_extension.computeShowRect
import com.sy.module_layer_note.func_extension.cropType
import com.sy.module_layer_note.func_extension.screenShotFolder
import com.sy.module_layer_note.func_extension.isPointInRotatedRect
import com.sy.module_layer_note.func_extension.resIdToUri
import com.sy.module_layer_note.func_extension.saveCropType
import com.sy.module_layer_note.layer.ext.saveToFile
import com.sy.module_layer_note.layer.ext.tempPaint
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Preview only, with no-op callbacks and a bundled mipmap resource turned into a Uri, so the
 * dialog can be rendered without a picked image.
 */
@Preview
@Composable
fun CropDialogPreview() {
    CropDialog(
        onDismiss = {},
        onComfirm = {},
        uri = LocalContext.current.resIdToUri(R.mipmap.module_note_aa_pic_fm_001)
    )
}

/**
 * The dialog cannot be closed by tapping outside it, and it fills the screen rather than using the
 * platform width. Confirming only starts a crop and hands the file to onComfirm. Closing the
 * dialog is left to the caller.
 */
@Composable
fun CropDialog(onDismiss: () -> Unit, onComfirm: (File) -> Unit, uri: Uri) {
    // Crop request flag shared by the action bar (writer) and CropView (reader and resetter). It
    // is true from the moment confirm is tapped until CropView has finished writing the file.
    val cropEventFlow = remember { MutableStateFlow(false) }
    val cropState = cropEventFlow.collectAsState()
    // Scope tied to this composition, used only so the confirm click can call the suspending emit.
    val cropScope = rememberCoroutineScope()
    Dialog(
        onDismiss, properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The bar gets both the flag and its State snapshot: the State disables confirm while
            // a crop runs, and the flow is what it writes to.
            CustomActionBar(onDismiss, cropState, cropScope, cropEventFlow)
            // Called before CropView so the selected type State exists and can be passed down;
            // CropView reads it on every draw and every crop request.
            val cropType = cropTypeMenu()
            CropView(
                uri,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                cropType,
                cropEventFlow,
                cropResult = onComfirm
            )
        }
    }
}

/**
 * 自定义操作栏
 */
@Composable
private fun CustomActionBar(
    onDismiss: () -> Unit,
    cropState: State<Boolean>,
    cropScope: CoroutineScope,
    cropEventFlow: MutableStateFlow<Boolean>
) {
    // A horizontal gradient of two identical colours is a solid black fill, drawn at half alpha.
    // The cancel text, title and confirm text are spread to the edges and the centre.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color.Black,
                        Color.Black
                    )
                ), alpha = 0.5f
            )
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Left text calls onDismiss directly, with a white ripple.
        Text(
            text = "取消",
            modifier = Modifier
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = ripple(color = Color.White),
                    onClick = onDismiss
                )
                .padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp
        )
        Text(
            text = "裁剪图片",
            modifier = Modifier.align(Alignment.CenterVertically),
            color = Color.White,
            fontSize = 14.sp
        )
        // Right text requests a crop. It stays disabled while the flag is true, so a second tap
        // cannot queue another crop before the first one resets the flag.
        Text(
            text = "确定",
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    onClick = {
                        cropScope.launch {
                            // StateFlow drops an equal value, so emitting true again while it is
                            // already true would not trigger CropView. The disabled state keeps
                            // that case from arising.
                            cropEventFlow.emit(true)
                        }
                    },
                    enabled = !cropState.value
                )
                .padding(ButtonDefaults.ContentPadding),
            color = Color.White,
            fontSize = 14.sp,
        )
    }
}


/**
 * 裁剪类型菜单
 */
@Composable
fun cropTypeMenu(): State<CropType> {
    // Renders a two-option pill and returns the selected type as State. Clicks only persist the
    // choice, and the returned State changes when the persisted value flows back through
    // context.cropType.
    val context = LocalContext.current
    // Starts as RECTANGLE until the stored setting arrives, so the first frame always shows
    // rectangle mode.
    val cropType = remember { mutableStateOf(CropType.RECTANGLE) }
    LaunchedEffect(Unit) {
        // collectLatest keeps following the stored setting for as long as the menu is composed.
        // valueOf throws if a stored string does not match a CropType name exactly.
        context.cropType.collectLatest {
            cropType.value = CropType.valueOf(it)
        }
    }
    val isRectangle = cropType.value == CropType.RECTANGLE
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .background(Color.White, RoundedCornerShape(16.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The two options swap colours. The selected one gets a black half-alpha background with
        // white text, and the other a white background with black text. With RECTANGLE selected,
        // the left option is the dark one.
        val ruleCrop = if (isRectangle) Color.Black else Color.White
        val ruleCropColor = if (isRectangle) Color.White else Color.Black
        val autoCrop = if (isRectangle) Color.White else Color.Black
        val autoCropColor = if (isRectangle) Color.Black else Color.White

        Text(
            modifier = Modifier
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            ruleCrop,
                            ruleCrop
                        )
                    ),
                    shape = RoundedCornerShape(16.dp),
                    alpha = 0.5f
                )
                .clickable {
                    // Writes the setting only. The highlight and CropView's mode change once the
                    // collector above receives the new value.
                    context.saveCropType(CropType.RECTANGLE)
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            text = "规矩裁剪",
            color = ruleCropColor
        )

        Text(
            modifier = Modifier
                .background(
                    Brush.horizontalGradient(
                        listOf(
                            autoCrop,
                            autoCrop
                        )
                    ),
                    shape = RoundedCornerShape(16.dp),
                    alpha = 0.5f
                )
                .clickable {
                    context.saveCropType(CropType.AUTO)
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            text = "自由裁剪",
            color = autoCropColor
        )
    }
    return cropType
}


/**
 * 裁剪视图
 */
@Composable
fun CropView(
    uri: Uri,
    modifier: Modifier,
    cropType: State<CropType>,
    cropEventFlow: StateFlow<Boolean>,
    cropResult: (File) -> Unit
) {
    // Draws the image fitted into the available space with a crop overlay on top. On a crop
    // request, it writes the selected area to a file and passes it to cropResult.
    val context = LocalContext.current
    val density = LocalDensity.current
    // If the Uri cannot be opened or decoded, the composable returns here and nothing is drawn.
    val bitmap = uri.asImageBitmap() ?: return
    // Drag phase set by the gesture callbacks and consumed in the draw block. handleTouchEvent
    // moves Up back to Idle so the release is handled once.
    val motionEvent = remember { mutableStateOf<MotionEvent>(MotionEvent.Idle) }
    // What the current rectangle drag does (scale a corner, move, or nothing). It is decided once
    // per gesture on Down and read on every Move.
    val cropRectTouchEvent = remember { mutableStateOf<CropRectTouchEvent>(CropRectTouchEvent.Idle) }
    val startPosition = remember { mutableStateOf(Offset.Zero) }
    // Position at the previous frame. The draw block overwrites it after each frame, so the
    // rectangle deltas cover exactly the motion since the last drawn frame.
    val previousPosition = remember { mutableStateOf(Offset.Zero) }
    val currentPosition = remember { mutableStateOf(Offset.Zero) }
    // The intervals use the raw dp numbers, not converted pixels, so the dashes are 5 px on and 10
    // px off at any density.
    val dashPathEffect =
        remember { PathEffect.dashPathEffect(floatArrayOf(5.dp.value, 10.dp.value)) }
    // 30 dp in pixels, for example 90 px at density 3. It is the side of each corner handle and
    // half the minimum crop width and height.
    val minWidthHeightPixel = remember { with(density) { 30.dp.toPx() } }
    // One Path reused for all four corner markers on every frame, which avoids allocating a Path
    // per draw.
    val tempPath = remember { Path() }
    BoxWithConstraints(modifier, Alignment.Center, false) {
        // Display rectangle in canvas pixels. It defaults to the bitmap's own size when the image
        // fits.
        val showRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        val maxWidth = with(density) { maxWidth.roundToPx() }
        val maxHeight = with(density) { maxHeight.roundToPx() }
        // Only a bitmap larger than the container in either dimension is scaled to fit. A smaller
        // one is shown at 1:1 and never enlarged.
        if (bitmap.width > maxWidth || bitmap.height > maxHeight) {
            showRect.set(
                Point(bitmap.width, bitmap.height).computeShowRect(
                    viewWidth = maxWidth,
                    viewHeight = maxHeight
                )
            )
            // Moved to the origin because the Canvas is sized to showRect and centred by the box,
            // so the image must start at the Canvas's top-left.
            showRect.offsetTo(0f, 0f)
        }
        // Remembered without keys, so the state keeps the first showRect and crop type even if
        // later recompositions compute a different showRect.
        val cropViewState = remember { CropViewState(cropType.value, showRect) }
        // Restarts only when the Uri changes. collectLatest cancels a crop still running if a
        // newer value arrives.
        LaunchedEffect(uri) {
            cropEventFlow.collectLatest {
                // The reset to false below is emitted too and must be ignored.
                if (!it) return@collectLatest
                when (cropType.value) {
                    CropType.AUTO -> {
                        // The path is copied before moving to the IO dispatcher because the draw
                        // block keeps mutating the live path on the main thread.
                        val cropPath = android.graphics.Path(cropViewState.path.asAndroidPath())
                        val file = withContext(Dispatchers.IO) {
                            uri.createPathBitmap(
                                context,
                                cropPath,
                                cropViewState.showRect
                            )
                        }
                        // A null file (decode, bitmap creation or save failed) is dropped
                        // silently. The flag is still reset below, so confirm becomes usable
                        // again.
                        if (file != null) {
                            cropResult.invoke(file)
                        }
                    }

                    CropType.RECTANGLE -> {
                        // Copied for the same reason as the path: drags can keep resizing
                        // cropRectF while the background crop runs.
                        val cropRect = RectF(cropViewState.cropRectF)
                        val file = withContext(Dispatchers.IO) {
                            uri.createRectBitmap(context, cropViewState.showRect, cropRect)
                        }
                        if (file != null) {
                            cropResult.invoke(file)
                        }
                    }
                }
                (cropEventFlow as? MutableStateFlow<Boolean>)?.value = false
            }
        }
        // The Canvas takes the exact display size in dp, so touch positions and drawing share
        // showRect's pixel coordinates.
        val width = with(density) { showRect.width().toDp() }
        val height = with(density) { showRect.height().toDp() }
        // The draw block holds the gesture logic. It reads the position states, so each drag
        // update triggers a redraw, and the geometry is updated just before painting. onDragEnd
        // zeroes currentPosition after copying it into previousPosition.
        Canvas(modifier = Modifier
            .width(width)
            .height(height)
            .dragMotionEvent(
                onDragStart = {
                    motionEvent.value = MotionEvent.Down
                    startPosition.value = it.position
                    previousPosition.value = it.position
                    currentPosition.value = it.position
                },
                onDrag = {
                    motionEvent.value = MotionEvent.Move
                    currentPosition.value = it.position
                },
                onDragEnd = {
                    motionEvent.value = MotionEvent.Up
                    previousPosition.value = currentPosition.value
                    currentPosition.value = Offset.Zero
                }
            ),
            onDraw = {
                handleTouchEvent(
                    motionEvent,
                    cropType,
                    cropViewState,
                    startPosition.value,
                    currentPosition.value,
                    cropRectTouchEvent,
                    previousPosition.value,
                    minWidthHeightPixel
                )
                previousPosition.value = currentPosition.value
                drawImage(
                    image = bitmap,
                    dstOffset = IntOffset(
                        cropViewState.showRect.left.roundToInt(),
                        cropViewState.showRect.top.roundToInt()
                    ),
                    dstSize = IntSize(
                        cropViewState.showRect.width().roundToInt(),
                        cropViewState.showRect.height().roundToInt()
                    )
                )

                when (cropType.value) {
                    CropType.AUTO -> {
                        drawCropPath(cropViewState, dashPathEffect)
                    }

                    CropType.RECTANGLE -> {
                        drawCropRect(cropViewState, dashPathEffect, minWidthHeightPixel, tempPath)
                    }
                }
            })
    }
}

/**
 * @param motionEvent 触摸事件
 * @param startPosition 手指位置
 * @param currentPosition 手指位置
 */
private fun handleTouchEvent(
    motionEvent: MutableState<MotionEvent>,
    cropType: State<CropType>,
    cropViewState: CropViewState,
    startPosition: Offset,
    currentPosition: Offset,
    cropRectTouchEvent: MutableState<CropRectTouchEvent>,
    previousPosition: Offset,
    minWidthHeightPixel: Float
) {
    // Applies the pending gesture phase to cropViewState. Down and Move persist across redraws,
    // while Up is cleared at the end so a release is applied once.
    when (motionEvent.value) {
        // On Down, currentPosition still equals startPosition, so either can be used as the touch
        // point.
        MotionEvent.Down -> {
            when (cropType.value) {
                CropType.AUTO -> {
                    cropViewState.path.reset()
                    cropViewState.path.moveTo(startPosition.x, startPosition.y)
                }
                CropType.RECTANGLE -> {
                    // Uses the corner hit rects stored by the last drawCropRect. Hit testing
                    // therefore depends on at least one rectangle-mode frame having been drawn.
                    checkCropRectTouchEvent(cropViewState, currentPosition, cropRectTouchEvent)
                }
            }
        }
        MotionEvent.Move -> {
            when (cropType.value) {
                CropType.AUTO -> {
                    cropViewState.path.lineTo(currentPosition.x, currentPosition.y)
                }
                CropType.RECTANGLE -> {
                    when (val touchEvent = cropRectTouchEvent.value) {
                        is CropRectTouchEvent.DragMove -> {
                            // Both branches use frame-to-frame deltas, not the offset from the
                            // drag start, because previousPosition is updated after every draw.
                            handleCropRectMove(currentPosition, previousPosition, cropViewState)
                        }
                        is CropRectTouchEvent.DragScale -> {
                            handleCropRectScale(
                                cropViewState,
                                previousPosition,
                                currentPosition,
                                minWidthHeightPixel,
                                touchEvent
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
        // In AUTO mode, close() joins the last point back to the first, so the free-hand outline
        // always encloses an area for the fill mask in createPathBitmap.
        MotionEvent.Up -> {
            when (cropType.value) {
                CropType.AUTO -> {
                    cropViewState.path.close()
                }
                CropType.RECTANGLE -> {

                }
            }
            // Resetting to Idle stops later redraws from closing the path again.
            motionEvent.value = MotionEvent.Idle
        }
        else -> {}
    }
}

/**
 * Moves only the dragged corner by this frame's delta. It then enforces a minimum size of twice
 * the handle size and clamps each edge inside showRect. With the flags set together, the first
 * match in the order left-top, right-top, left-bottom, right-bottom wins.
 */
private fun handleCropRectScale(
    cropViewState: CropViewState,
    previousPosition: Offset,
    currentPosition: Offset,
    minWidthHeightPixel: Float,
    touchEvent: CropRectTouchEvent.DragScale
) {
    // The deltas run from the position at the previous draw to the current one, so every drag
    // step since the last frame is applied.
    val xOffset = currentPosition.x - previousPosition.x
    val yOffset = currentPosition.y - previousPosition.y
    // Size limit example with a 30 px handle: right = 300, and left is dragged to 260. That is
    // past 300 − 60 = 240, so left is set back to 240, keeping the crop 60 px wide, enough for two
    // handles without overlap.
    if (touchEvent.touchLeftTop) {
        cropViewState.cropRectF.left += xOffset
        cropViewState.cropRectF.top += yOffset
        if (cropViewState.cropRectF.left > cropViewState.cropRectF.right - minWidthHeightPixel * 2) {
            cropViewState.cropRectF.left =
                cropViewState.cropRectF.right - minWidthHeightPixel * 2
        }
        if (cropViewState.cropRectF.top > cropViewState.cropRectF.bottom - minWidthHeightPixel * 2) {
            cropViewState.cropRectF.top =
                cropViewState.cropRectF.bottom - minWidthHeightPixel * 2
        }
    } else if (touchEvent.touchRightTop) {
        cropViewState.cropRectF.right += xOffset
        cropViewState.cropRectF.top += yOffset
        if (cropViewState.cropRectF.right < cropViewState.cropRectF.left + minWidthHeightPixel * 2) {
            cropViewState.cropRectF.right =
                cropViewState.cropRectF.left + minWidthHeightPixel * 2
        }
        if (cropViewState.cropRectF.top > cropViewState.cropRectF.bottom - minWidthHeightPixel * 2) {
            cropViewState.cropRectF.top =
                cropViewState.cropRectF.bottom - minWidthHeightPixel * 2
        }
    } else if (touchEvent.touchLeftBottom) {
        cropViewState.cropRectF.left += xOffset
        cropViewState.cropRectF.bottom += yOffset
        if (cropViewState.cropRectF.left > cropViewState.cropRectF.right - minWidthHeightPixel * 2) {
            cropViewState.cropRectF.left =
                cropViewState.cropRectF.right - minWidthHeightPixel * 2
        }
        if (cropViewState.cropRectF.bottom < cropViewState.cropRectF.top + minWidthHeightPixel * 2) {
            cropViewState.cropRectF.bottom =
                cropViewState.cropRectF.top + minWidthHeightPixel * 2
        }
    } else if (touchEvent.touchRightBottom) {
        cropViewState.cropRectF.right += xOffset
        cropViewState.cropRectF.bottom += yOffset
        if (cropViewState.cropRectF.right < cropViewState.cropRectF.left + minWidthHeightPixel * 2) {
            cropViewState.cropRectF.right =
                cropViewState.cropRectF.left + minWidthHeightPixel * 2
        }
        if (cropViewState.cropRectF.bottom < cropViewState.cropRectF.top + minWidthHeightPixel * 2) {
            cropViewState.cropRectF.bottom =
                cropViewState.cropRectF.top + minWidthHeightPixel * 2
        }
    }
    // Edge clamps run after the size limits, so a corner dragged past the image stops at the image
    // border, and the opposite edges stay where they were.
    if (cropViewState.cropRectF.left < cropViewState.showRect.left) {
        cropViewState.cropRectF.left = cropViewState.showRect.left
    }
    if (cropViewState.cropRectF.right > cropViewState.showRect.right) {
        cropViewState.cropRectF.right = cropViewState.showRect.right
    }
    if (cropViewState.cropRectF.top < cropViewState.showRect.top) {
        cropViewState.cropRectF.top = cropViewState.showRect.top
    }
    if (cropViewState.cropRectF.bottom > cropViewState.showRect.bottom) {
        cropViewState.cropRectF.bottom = cropViewState.showRect.bottom
    }
}

/**
 * Translates the whole crop rect by this frame's delta, then pushes it back inside showRect on
 * each axis, keeping its size. Example: showRect.left = 0, left = 5, and a −20 drag gives −15, so
 * it is shifted by +15 back to 0.
 */
private fun handleCropRectMove(
    currentPosition: Offset,
    previousPosition: Offset,
    cropViewState: CropViewState
) {
    val xOffset = currentPosition.x - previousPosition.x
    val yOffset = currentPosition.y - previousPosition.y
    cropViewState.cropRectF.offset(xOffset, yOffset)
    if (cropViewState.cropRectF.left < cropViewState.showRect.left) {
        cropViewState.cropRectF.offset(
            cropViewState.showRect.left - cropViewState.cropRectF.left,
            0f
        )
    }
    if (cropViewState.cropRectF.right > cropViewState.showRect.right) {
        cropViewState.cropRectF.offset(
            cropViewState.showRect.right - cropViewState.cropRectF.right,
            0f
        )
    }
    if (cropViewState.cropRectF.top < cropViewState.showRect.top) {
        cropViewState.cropRectF.offset(
            0f,
            cropViewState.showRect.top - cropViewState.cropRectF.top
        )
    }
    if (cropViewState.cropRectF.bottom > cropViewState.showRect.bottom) {
        cropViewState.cropRectF.offset(
            0f,
            cropViewState.showRect.bottom - cropViewState.cropRectF.bottom
        )
    }
}

/**
 * Strokes the free-hand outline as it is drawn. An empty path (no drag yet, or a fresh Down) is
 * skipped.
 */
private fun DrawScope.drawCropPath(cropViewState: CropViewState, dashPathEffect: PathEffect) {
    if (!cropViewState.path.isEmpty) {
        drawPath(
            cropViewState.path,
            Color.Red,
            style = Stroke(
                width = 1.dp.toPx(),
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
                pathEffect = dashPathEffect
            )
        )
    }
}

/**
 * Dims everything outside the crop rect, outlines it with a dashed red line, and draws L-shaped
 * markers at the four corners. It also stores each corner's hit rect in cropViewState for the next
 * Down.
 */
private fun DrawScope.drawCropRect(
    cropViewState: CropViewState,
    dashPathEffect: PathEffect,
    minWidthHeightPixel: Float,
    tempPath: Path
) {
    // The dimming is drawn into an offscreen layer so that the Clear below erases only the dim
    // fill. Without the layer it would also erase the image underneath.
    drawContext.canvas.saveLayer(Rect(0f, 0f, size.width, size.height), Paint())
    drawRect(
        color = Color7f000000
    )
    // Clear blend mode punches a transparent hole over the crop rect. restore then composites the
    // dimmed frame over the image.
    drawRect(
        color = Color.Transparent,
        topLeft = Offset(cropViewState.cropRectF.left, cropViewState.cropRectF.top),
        size = Size(cropViewState.cropRectF.width(), cropViewState.cropRectF.height()),
        blendMode = BlendMode.Clear
    )
    drawContext.canvas.restore()
    drawRect(
        color = Color.Red,
        topLeft = Offset(cropViewState.cropRectF.left, cropViewState.cropRectF.top),
        size = Size(cropViewState.cropRectF.width(), cropViewState.cropRectF.height()),
        style = Stroke(
            width = 1.dp.toPx(),
            pathEffect = dashPathEffect
        )
    )
    // Each corner marker is a 2 dp stroke running along two sides of a handle-sized square
    // anchored at that corner of the crop rect.
    val strokeWidth = 2.dp.toPx()
    //左上方
    cropViewState.leftTopRectF.left = cropViewState.cropRectF.left
    // The handle square lies inside the crop rect, for example from (left, top) to (left + 30, top
    // + 30) with a 30 px handle. The same square is the touch target for scaling.
    cropViewState.leftTopRectF.right = cropViewState.leftTopRectF.left + minWidthHeightPixel
    cropViewState.leftTopRectF.top = cropViewState.cropRectF.top
    cropViewState.leftTopRectF.bottom = cropViewState.leftTopRectF.top + minWidthHeightPixel
    // The path is reset before each corner because it is shared, and it starts at the far end so
    // the two segments form an L.
    tempPath.reset()
    tempPath.moveTo(cropViewState.leftTopRectF.right, cropViewState.leftTopRectF.top)
    tempPath.lineTo(cropViewState.leftTopRectF.left, cropViewState.leftTopRectF.top)
    tempPath.lineTo(cropViewState.leftTopRectF.left, cropViewState.leftTopRectF.bottom)
    drawPath(
        tempPath, Color333333,
        style = Stroke(
            width = strokeWidth,
        )
    )
    //右上方
    cropViewState.rightTopRectF.right = cropViewState.cropRectF.right
    cropViewState.rightTopRectF.left = cropViewState.rightTopRectF.right - minWidthHeightPixel
    cropViewState.rightTopRectF.top = cropViewState.cropRectF.top
    cropViewState.rightTopRectF.bottom = cropViewState.rightTopRectF.top + minWidthHeightPixel
    tempPath.reset()
    tempPath.moveTo(cropViewState.rightTopRectF.left, cropViewState.rightTopRectF.top)
    tempPath.lineTo(cropViewState.rightTopRectF.right, cropViewState.rightTopRectF.top)
    tempPath.lineTo(cropViewState.rightTopRectF.right, cropViewState.rightTopRectF.bottom)
    drawPath(
        tempPath, Color333333,
        style = Stroke(
            width = strokeWidth,
        )
    )
    //左下脚
    cropViewState.leftBottomRectF.left = cropViewState.cropRectF.left
    cropViewState.leftBottomRectF.right = cropViewState.leftBottomRectF.left + minWidthHeightPixel
    cropViewState.leftBottomRectF.bottom = cropViewState.cropRectF.bottom
    cropViewState.leftBottomRectF.top = cropViewState.leftBottomRectF.bottom - minWidthHeightPixel
    tempPath.reset()
    tempPath.moveTo(cropViewState.leftBottomRectF.right, cropViewState.leftBottomRectF.bottom)
    tempPath.lineTo(cropViewState.leftBottomRectF.left, cropViewState.leftBottomRectF.bottom)
    tempPath.lineTo(cropViewState.leftBottomRectF.left, cropViewState.leftBottomRectF.top)
    drawPath(
        tempPath, Color333333,
        style = Stroke(
            width = strokeWidth,
        )
    )
    //右下脚
    cropViewState.rightBottomRectF.right = cropViewState.cropRectF.right
    cropViewState.rightBottomRectF.left = cropViewState.rightBottomRectF.right - minWidthHeightPixel
    cropViewState.rightBottomRectF.bottom = cropViewState.cropRectF.bottom
    cropViewState.rightBottomRectF.top =
        cropViewState.rightBottomRectF.bottom - minWidthHeightPixel
    tempPath.reset()
    tempPath.moveTo(cropViewState.rightBottomRectF.left, cropViewState.rightBottomRectF.bottom)
    tempPath.lineTo(cropViewState.rightBottomRectF.right, cropViewState.rightBottomRectF.bottom)
    tempPath.lineTo(cropViewState.rightBottomRectF.right, cropViewState.rightBottomRectF.top)
    drawPath(
        tempPath, Color333333,
        style = Stroke(
            width = strokeWidth,
        )
    )
}

/**
 * Classifies a new touch in rectangle mode. A corner handle wins over the interior, so touching a
 * corner scales instead of moving. A touch outside both gives OutSize, which Move ignores.
 */
private fun checkCropRectTouchEvent(
    cropViewState: CropViewState,
    currentPosition: Offset,
    cropRectTouchEvent: MutableState<CropRectTouchEvent>
) {
    val touchLeftTop = cropViewState.leftTopRectF.isPointInRotatedRect(
        currentPosition.x,
        currentPosition.y,
        0f,
        cropViewState.cropRectF.centerX(),
        cropViewState.cropRectF.centerY()
    )
    val touchLeftBottom = cropViewState.leftBottomRectF.isPointInRotatedRect(
        currentPosition.x,
        currentPosition.y,
        0f,
        cropViewState.cropRectF.centerX(),
        cropViewState.cropRectF.centerY()
    )
    val touchRightTop = cropViewState.rightTopRectF.isPointInRotatedRect(
        currentPosition.x,
        currentPosition.y,
        0f,
        cropViewState.cropRectF.centerX(),
        cropViewState.cropRectF.centerY()
    )
    val touchRightBottom = cropViewState.rightBottomRectF.isPointInRotatedRect(
        currentPosition.x,
        currentPosition.y,
        0f,
        cropViewState.cropRectF.centerX(),
        cropViewState.cropRectF.centerY()
    )
    val touchInSide = cropViewState.cropRectF.isPointInRotatedRect(
        currentPosition.x,
        currentPosition.y,
        0f,
        cropViewState.cropRectF.centerX(),
        cropViewState.cropRectF.centerY()
    )
    // More than one corner flag can be true only where handle squares touch. handleCropRectScale
    // then takes the first match in its order.
    cropRectTouchEvent.value =
        if (touchLeftTop || touchLeftBottom || touchRightTop || touchRightBottom) {
            CropRectTouchEvent.DragScale(
                touchLeftTop = touchLeftTop,
                touchLeftBottom = touchLeftBottom,
                touchRightTop = touchRightTop,
                touchRightBottom = touchRightBottom
            )
        } else if (touchInSide) {
            CropRectTouchEvent.DragMove
        } else {
            CropRectTouchEvent.OutSize
        }
}

/**
 * Decodes the image once per call site, because the remember has no keys. Any exception, an
 * unopenable stream or an undecodable stream gives null.
 */
@Composable
fun Uri.asImageBitmap(): ImageBitmap? {
    val context = LocalContext.current
    return remember {
        runCatching {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            context.contentResolver.openInputStream(this)
                ?.use { BitmapFactory.decodeStream(it, null, options) }
                ?.asImageBitmap()
        }.getOrNull()
    }
}

/**
 * Cuts the image along the closed path, in display coordinates, into a bitmap the size of the path
 * bounds, saves it as a PNG, and returns the file. Returns null on failure.
 */
fun Uri.createPathBitmap(
    context: Context,
    path: android.graphics.Path,
    showRect: RectF
): File? {
    // The returns inside runCatching leave createPathBitmap itself, since runCatching is inline.
    // getOrNull only turns thrown exceptions into null.
    return runCatching {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        val bitmap =
            context.contentResolver.openInputStream(this)
                ?.use { BitmapFactory.decodeStream(it, null, options) }
        if (bitmap != null) {
            //创建裁剪区域的边框矩形区域
            val roundRect = RectF()
            // Bounds of the outline, for example (100, 50, 300, 250), which sizes the output at
            // 200 × 200. An empty path gives zero width, createBitmap throws, and the result is
            // null.
            path.computeBounds(roundRect, true)
            //这个类主要用来做绘制时候的“画笔”属性，包括是否抗锯齿，染色，样式等
            tempPaint.reset()
            tempPaint.isAntiAlias = true
            // The output size follows the display-space bounds, not the source resolution, so a
            // downscaled image is cut at its downscaled size.
            val allBitmap = Bitmap.createBitmap(
                roundRect.width().roundToInt(),
                roundRect.height().roundToInt(),
                Bitmap.Config.ARGB_8888
            )
            val allCanvas = android.graphics.Canvas(allBitmap)
            // Shifting by the bounds' top-left maps display coordinates into the output bitmap. In
            // the example, (100, 50) becomes (0, 0).
            allCanvas.translate(-roundRect.left, -roundRect.top)
            // After the reset the paint fills the path, which paints an opaque mask of the
            // selection.
            allCanvas.drawPath(path, tempPaint)
            //设置颜色过滤
            tempPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // With SRC_IN, the image, scaled into showRect, is kept only where the mask was drawn.
            // Pixels outside the path stay transparent.
            allCanvas.drawBitmap(bitmap, null, showRect, tempPaint)
            //清除颜色过滤，便于下次绘制
            tempPaint.xfermode = null
            val saveFile = File(context.screenShotFolder, "${System.currentTimeMillis()}.png")
            val saveSuccess = allBitmap.saveToFile(saveFile)
            // The name is the current time in milliseconds, so two saves in the same millisecond
            // would share a name.
            return if (saveSuccess) saveFile else null
        }
        return null
    }.getOrNull()
}

/**
 * Copies the part of the displayed image under cropRectF into a new bitmap, saves it as a PNG and
 * returns the file. Returns null if decoding, bitmap creation or saving fails.
 */
fun Uri.createRectBitmap(context: Context, showRect: RectF, cropRectF: RectF): File? {
    return runCatching {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        val bitmap = context.contentResolver.openInputStream(this)
            ?.use { BitmapFactory.decodeStream(it, null, options) }
        if (bitmap != null) {
            //这个类主要用来做绘制时候的“画笔”属性，包括是否抗锯齿，染色，样式等
            tempPaint.reset()
            tempPaint.isAntiAlias = true
            // The size is the crop rect in display pixels, for example (40, 60, 240, 210) gives
            // 200 × 150.
            val allBitmap = Bitmap.createBitmap(
                cropRectF.width().roundToInt(),
                cropRectF.height().roundToInt(),
                Bitmap.Config.ARGB_8888
            )
            val allCanvas = android.graphics.Canvas(allBitmap)
            // Shifting by the crop rect's top-left makes the full image, drawn into showRect, land
            // so that only the cropped area falls inside the bitmap. In the example, it is offset
            // by (−40, −60).
            allCanvas.translate(-cropRectF.left, -cropRectF.top)
            allCanvas.drawBitmap(bitmap, null, showRect, tempPaint)
            val saveFile = File(context.screenShotFolder, "${System.currentTimeMillis()}.png")
            val saveSuccess = allBitmap.saveToFile(saveFile)
            return if (saveSuccess) saveFile else null
        }
        return null
    }.getOrNull()
}
