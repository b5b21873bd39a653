/*
 * Lasso-selection overlay for the note editor: it draws a dashed freehand or rectangular lasso or,
 * once layers are selected, a dashed frame with rotate and corner-scale handles, and it pops an
 * action menu. Touch input is written into shared MutableState positions and a MotionEvent, and
 * every draw pass of DrawCanvas runs handleTouchEvent. That function classifies a press with
 * checkDownEvent, turns moves into view-model move, scale or rotate calls, and on release closes
 * the lasso and asks the model for intersecting layers. Handle rectangles are written into
 * NooseViewState while drawing and read back on the next press, so a frame must be drawn before
 * its handles can be hit. Menu choices call view-model operations, the colour picker or the crop
 * dialog.
 */
package com.sy.module_layer_note.compose.noose

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.dingmouren.colorpicker.ColorPickerDialog
import com.dingmouren.colorpicker.OnColorPickerListener
import com.sy.module_layer_note.R
import com.sy.module_layer_note.compose.CropDialog
import com.sy.module_layer_note.compose.common.MotionEvent
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.compose.common.dragMotionEvent
import com.sy.module_layer_note.func_extension.expand
import com.sy.module_layer_note.func_extension.nooseLayerTypes
import com.sy.module_layer_note.func_extension.nooseType
import com.sy.module_layer_note.func_extension.isPointInRotatedRect
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.tempRectF
import com.sy.module_layer_note.layer.type.NooseLayerType
import com.sy.module_layer_note.model.NoteEditViewModel

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.collectLatest

/**
 * Root composable: nothing is drawn until nooseViewState has a value, and the selection, copy
 * buffer and lasso mode are read from the view model and from Context flows.
 */
@Composable
fun NooseView(
    model: NoteEditViewModel = viewModel()
) {
    val nooseViewState = model.nooseViewState.observeAsState()
    val nooseSelectState = model.nooseSelectState.observeAsState()
    val copyLayerState = model.copyLayerLiveData.observeAsState()
    // Snapshot of the selected layers taken at press time. Move, scale, rotate and colour calls
    // get this as their baseline, and the copies keep later edits to the live layers out of it.
    val oldLayers: MutableState<List<PvsLayer>?> =
        remember { mutableStateOf(nooseSelectState.value?.selectLayers?.map { it.copy() }) }
    // Path rotations of the selected shapes, captured together with oldLayers so a rotate gesture
    // can be applied relative to the angles at the moment of the press.
    val oldShapeRotations: MutableState<List<Float>?> =
        remember { mutableStateOf(nooseSelectState.value?.selectPaths?.map { it.getPath().pathRotation }) }
    //展示操作菜单
    val showMenu: MutableState<Boolean> =
        remember { mutableStateOf(false) }
    // Icon drawn as the rotate handle beside the selection frame.
    val rotateImage = ImageBitmap.imageResource(id = R.mipmap.module_note_ic_tz_xz)
    // Gesture phase shared between the pointer callbacks and the draw pass; handleTouchEvent sets
    // it back to Idle after processing Up.
    val motionEvent = remember { mutableStateOf<MotionEvent>(MotionEvent.Idle) }
    // Latest pointer position, also used as the paste location and as the second corner of the
    // rectangular lasso.
    val currentPosition = remember { mutableStateOf(Offset.Unspecified) }
    // Position where the current drag began; it is the fixed corner of the rectangle lasso and the
    // reference point for rotation.
    val startPosition = remember { mutableStateOf(Offset.Unspecified) }
    // Pointer position as of the previous draw pass, so current minus previous is the movement
    // since the last frame.
    val previousPosition = remember { mutableStateOf(Offset.Unspecified) }
    val ctx = LocalContext.current

    // Layer types the lasso may pick, read from a Context flow that starts as an empty list.
    val nooseLayerTypes = ctx.nooseLayerTypes.collectAsState(initial = listOf())
    val nooseType = remember { mutableStateOf(NooseType.AUTO) }
    // Keyed on Unit, so one collector runs for the life of this composition and follows mode
    // changes.
    LaunchedEffect(Unit) {
        ctx.nooseType.collectLatest {
            // Switching mode drops the half-drawn lasso so a freehand stroke is not reused as a
            // rectangle or the other way round.
            if (nooseType.value.name != it) {
                nooseViewState.value?.path?.reset()
            }
            // Any stored name other than AUTO, including an unknown one, selects RECTANGLE.
            nooseType.value = if (it == NooseType.AUTO.name) NooseType.AUTO else NooseType.RECTANGLE
        }
    }
    //展示裁剪dialog
    val showCropDialog = remember { mutableStateOf(false) }
    // Until the view state is published nothing is composed, so the canvas and menu never see a
    // null NooseViewState.
    nooseViewState.value?.let { viewState ->
        val selectState = nooseSelectState.value
        // The canvas fills the box, and the menu and crop dialog are laid over it from the
        // top-left corner.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            DrawCanvas(
                currentPosition,
                startPosition,
                previousPosition,
                motionEvent,
                selectState,
                viewState,
                model,
                showMenu,
                oldLayers,
                oldShapeRotations,
                rotateImage,
                copyLayerState.value,
                nooseType.value,
                nooseLayerTypes.value
            )

            // The menu sits at the last pointer position; its callback closes it first and then
            // runs the chosen action on the current selection state.
            DrawMenu(
                selectState,
                showMenu.value,
                nooseViewState = viewState,
                copyLayerState.value?.copyLayers,
                currentPosition.value
            ) {
                showMenu.value = false
                when (it) {
                    NooseMenu.SCREEN_SHOTS -> {
                        // Screenshot needs the platform android.graphics.Path behind the Compose
                        // path, so any other Path implementation is rejected with an exception
                        // instead of silently skipping the crop.
                        val timePath = viewState.path
                        if (timePath is AndroidPath) {
                            model.screenShot(
                                timePath.internalPath,
                                startPosition.value,
                                currentPosition.value,
                                nooseSelectState.value,
                                nooseType.value
                            )//裁剪图层
                        } else {
                            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                        }
                    }

                    NooseMenu.COPY -> {//复制
                        // false marks a plain copy; the SHEAR branch below makes the same call
                        // with true.
                        model.copyLayers(nooseSelectState.value, false)//复制选中图层
                    }

                    NooseMenu.DELETE -> {//删除
                        model.deleteLayers(nooseSelectState.value)//删除选中图层
                    }

                    NooseMenu.COLORS -> {//选颜色
                        // The colour dialog gets oldLayers so the model can apply the new colour
                        // against the layers as they were when the selection was last pressed.
                        showPickColorDialog(ctx, model, nooseSelectState.value, oldLayers.value)
                    }

                    NooseMenu.EDIT -> {//编辑
                        model.selectEditText(nooseSelectState.value)
                    }

                    NooseMenu.SHEAR -> {//剪切
                        model.copyLayers(nooseSelectState.value, true)//剪切选中图层
                    }

                    NooseMenu.CROP -> {//裁剪图片
                        // Only raises the flag; the dialog below is shown on the next composition
                        // and only while a selection exists.
                        showCropDialog.value = true
                    }

                    NooseMenu.PASTE -> {//粘贴
                        // Pastes the copy buffer at the last pointer position, which is where the
                        // user released to open the menu.
                        model.pasteLayers(
                            copyLayerState.value,
                            currentPosition.value.x,
                            currentPosition.value.y
                        )
                    }
                }
            }

            // Works only on the first selected layer, so the selection must not be empty when the
            // flag is set, and that layer's image URI is the crop source.
            if (showCropDialog.value && selectState != null) {
                CropDialog({
                    // Dismiss callback: the flag is cleared without changing any layer.
                    showCropDialog.value = false
                }, { uri ->
                    LogUtils.d("NooseView: 截图" + uri)
                    showCropDialog.value = false
                    // A null URI means the crop produced no image; the user is told and the layer
                    // is left unchanged.
                    if (uri == null) {
                        ToastUtils.showShort("裁剪图片失败")
                    } else {
                        // Replaces the image of the first selected layer with the cropped result.
                        model.updateImageLayer(
                            selectState.selectLayers[0],
                            uri
                        )
                    }
                }, Uri.parse(selectState.selectLayers[0].layerInfo.imageLayerInfo.uri))
            }
        }
    }
}

/**
 * Opens a colour picker that starts on black. Only confirmation applies a colour: it is turned
 * into an RGB string and passed to the model with the selection and the baseline layers. Changing
 * or cancelling does nothing.
 */
fun showPickColorDialog(
    context: Context,
    model: NoteEditViewModel,
    nooseSelectState: NooseSelectState?,
    oldLayers: List<PvsLayer>?,
) {
    ColorPickerDialog(context, Color.BLACK, false, object : OnColorPickerListener {
        //点击确认之后方法，回调所选颜色
        override fun onColorConfirm(dialog: ColorPickerDialog?, selectedColor: Int) {
            // The model takes colours as RGB strings, so the picker's ARGB int is converted first.
            val selectColor = ColorUtils.int2RgbString(selectedColor)
            model.updateColor(
                nooseSelectState,
                selectColor,
                oldLayers
            )
            LogUtils.d("onColorConfirm: 选中颜色 $selectColor")
        }

        //点击颜色盘之后的回调
        override fun onColorChange(dialog: ColorPickerDialog?, selectedColor: Int) {
        }

        //点击取消方法
        override fun onColorCancel(dialog: ColorPickerDialog?) {
        }
    }).show()
}

/**
 * Full-screen canvas whose draw block is both the renderer and the gesture processor. Every draw
 * pass handles the pending MotionEvent first, then draws either the selection frame or the lasso
 * inside the bounds of the base layer.
 */
@Composable
private fun DrawCanvas(
    currentPosition: MutableState<Offset>,
    startPosition: MutableState<Offset>,
    previousPosition: MutableState<Offset>,
    motionEvent: MutableState<MotionEvent>,
    nooseSelectState: NooseSelectState?,
    nooseViewState: NooseViewState,
    model: NoteEditViewModel,
    showMenu: MutableState<Boolean>,
    oldLayers: MutableState<List<PvsLayer>?>,
    oldShapeRotations: MutableState<List<Float>?>,
    rotateImage: ImageBitmap,
    copyLayerState: NooseCopyState?,
    nooseType: NooseType,
    nooseLayerTypes: List<NooseLayerType>
) {

    // Each pointer callback consumes its change so other handlers do not see the drag, and each
    // writes the MotionEvent state, which makes the canvas draw again.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .dragMotionEvent(
                onDragStart = { pointerInputChange ->
                    currentPosition.value = pointerInputChange.position
                    startPosition.value = pointerInputChange.position
                    previousPosition.value = currentPosition.value
                    motionEvent.value = MotionEvent.Down
                    pointerInputChange.consume()
                },
                onDrag = { pointerInputChange ->
                    currentPosition.value = pointerInputChange.position
                    motionEvent.value = MotionEvent.Move
                    pointerInputChange.consume()
                },
                onDragEnd = { pointerInputChange ->
                    previousPosition.value = currentPosition.value
                    currentPosition.value = pointerInputChange.position
                    motionEvent.value = MotionEvent.Up
                    pointerInputChange.consume()
                },
            )
    ) {
        // In rectangle mode the lasso area is the displayed rectangle rather than the stroke.
        if (motionEvent.value == MotionEvent.Up && nooseType == NooseType.RECTANGLE &&
            nooseViewState.nooseEvent == NooseEvent.Idle && !nooseViewState.path.isEmpty
        ) {
            // Example: start (10,20) and current (110,80) give the points (110,20), (10,20),
            // (10,80), (110,80). The Up handler then adds current again and closes back to
            // (110,20), so checkIntersects receives the full rectangle.
            nooseViewState.path.reset()
            nooseViewState.path.moveTo(currentPosition.value.x, startPosition.value.y)
            nooseViewState.path.lineTo(startPosition.value.x, startPosition.value.y)
            nooseViewState.path.lineTo(startPosition.value.x, currentPosition.value.y)
            nooseViewState.path.lineTo(currentPosition.value.x, currentPosition.value.y)
        }
        //处理触摸事件
        handleTouchEvent(
            motionEvent,
            nooseSelectState,
            nooseViewState,
            currentPosition,
            model,
            showMenu,
            oldLayers,
            oldShapeRotations,
            previousPosition,
            startPosition,
            copyLayerState,
            nooseLayerTypes
        )
        // After the touch has been handled, previous catches up with current, so the next Move
        // only sends the delta since this frame to moveLayer and scaleLayer.
        previousPosition.value = currentPosition.value
        val canvas = drawContext.canvas
        // The first layer in the timeline is treated as the page, so layerList must not be empty;
        // everything drawn afterwards is clipped to its showRectF.
        val baseRectF = nooseViewState.pvsEditView.pvsTimeLine.layerList[0].layerInfo.showRectF

        canvas.clipRect(
            Rect(
                baseRectF.left, baseRectF.top, baseRectF.right, baseRectF.bottom
            )
        )
        // A selection and a lasso are never drawn together: while layers are selected only their
        // frame and handles appear.
        if (nooseSelectState != null && nooseSelectState.selectLayers.isNotEmpty()) {//选中的图层不为空就不需要继续绘制套索了
            //画选中图层的框
            val drawRectF = nooseSelectState.showRectF.getDrawRectF()
            // The button flags are copied from the selection before the frame is drawn;
            // checkDownEvent and drawShowRectF read them from the view state.
            nooseViewState.showRoateButton = nooseSelectState.canRotate
            nooseViewState.showScaleButton = nooseSelectState.canScale
            LogUtils.d("NooseView: 画选中框  显示旋转按钮" + nooseViewState.showRoateButton + "   显示缩放按钮" + nooseViewState.showScaleButton)
            drawShowRectF(
                canvas,
                drawRectF,
                nooseViewState,
                rotateImage,
                nooseSelectState.rotation
            )
        } else {//没有选中图层才需要画套索
            //画套索
            LogUtils.d("NooseView: 画套索 " + nooseType+"   nooseViewState.path.isEmpty:"+nooseViewState.path.isEmpty)
            // In AUTO mode the stroke itself is drawn; otherwise only the rectangle from the start
            // position to the current position is drawn, whatever the path holds.
            if (!nooseViewState.path.isEmpty) {
                if (nooseType == NooseType.AUTO) {
                    drawNoosePath(nooseViewState.path, nooseViewState.dashPathEffect)
                } else {
                    drawNooseRect(
                        startPosition.value,
                        currentPosition.value,
                        nooseViewState.dashPathEffect
                    )
                }
            }
        }
    }
}

/**
 * Handles one pending gesture phase. Down picks the drag target and snapshots the baseline, Move
 * forwards the delta to the model and extends the lasso path, and Up decides whether to show the
 * menu and resets the phase to Idle.
 */
private fun handleTouchEvent(
    motionEvent: MutableState<MotionEvent>,
    nooseSelectState: NooseSelectState?,
    nooseViewState: NooseViewState,
    currentPosition: MutableState<Offset>,
    model: NoteEditViewModel,
    showMenu: MutableState<Boolean>,
    oldLayers: MutableState<List<PvsLayer>?>,
    oldShapeRotations: MutableState<List<Float>?>,
    previousPosition: MutableState<Offset>,
    startPosition: MutableState<Offset>,
    copyLayerState: NooseCopyState?,
    nooseLayerTypes: List<NooseLayerType>
) {
    when (motionEvent.value) {
        MotionEvent.Down -> {
            val drawRectF = nooseSelectState?.showRectF?.getDrawRectF()
            // Must run before resetPath, because it hit-tests the handle rectangles left by the
            // last draw, and resetPath empties them.
            checkDownEvent(
                drawRectF,
                nooseViewState,
                currentPosition,
                model,
                nooseSelectState?.rotation ?: 0f
            )
            resetPath(nooseViewState)
            showMenu.value = false
            // Baseline for this gesture: model transforms receive these pre-drag copies together
            // with per-frame positions.
            oldLayers.value =
                nooseSelectState?.selectLayers?.map { it.copy() }
            oldShapeRotations.value =
                nooseSelectState?.selectPaths?.map { it.getPath().pathRotation }
        }

        MotionEvent.Move -> {
            // The first Move starts the lasso at the press point, which is still in previous
            // because the Down pass copied current into it.
            if (nooseViewState.path.isEmpty) {
                nooseViewState.path.moveTo(previousPosition.value.x, previousPosition.value.y)
            }
            LogUtils.d("NooseView: 移动位置" + currentPosition)
            when (nooseViewState.nooseEvent) {
                NooseEvent.DragMove -> {
                    LogUtils.d("NooseView: 移动选中框")
                    // Example: previous (100,100) and current (104,97) give a move of (4,-3) for
                    // this frame.
                    model.moveLayer(
                        currentPosition.value.x - previousPosition.value.x,
                        currentPosition.value.y - previousPosition.value.y,
                        oldLayers.value,
                        nooseSelectState
                    )
                }

                is NooseEvent.DragScale -> {
                    LogUtils.d("NooseView: 移动缩放选中框")
                    // Gets both the previous and the current point; the DragScale event stored in
                    // the view state records which corners were hit.
                    model.scaleLayer(
                        previousPosition.value.x,
                        previousPosition.value.y,
                        currentPosition.value.x,
                        currentPosition.value.y,
                        oldLayers.value,
                        nooseSelectState
                    )
                }

                NooseEvent.DragRotation -> {
                    LogUtils.d("NooseView: 移动旋转选中框")
                    // Rotation is measured from the press point rather than from the previous
                    // frame, together with the shape rotations captured at Down, so the angle is
                    // not built up step by step.
                    model.rotateLayer(
                        startPosition.value.x,
                        startPosition.value.y,
                        currentPosition.value.x,
                        currentPosition.value.y,
                        oldLayers.value,
                        oldShapeRotations.value,
                        nooseSelectState
                    )
                }

                NooseEvent.Idle -> {
                    LogUtils.d("NooseView: 移动画套索路径")
                }

                else -> {}
            }
            // The path is extended on every Move, even while dragging a selection; only in the
            // Idle case is it later closed and used as a lasso.
            nooseViewState.path.lineTo(currentPosition.value.x, currentPosition.value.y)
        }

        MotionEvent.Up -> {
            //根据状态设置展示菜单
            when (nooseViewState.nooseEvent) {
                NooseEvent.DragMove -> {
                    // After a move, scale or rotate the menu returns only if the selection still
                    // has a non-empty frame.
                    showMenu.value =
                        nooseSelectState != null && !nooseSelectState.showRectF.isEmpty
                    LogUtils.d("NooseView: 松开移动选中框")
                }

                is NooseEvent.DragScale -> {
                    showMenu.value =
                        nooseSelectState != null && !nooseSelectState.showRectF.isEmpty
                    LogUtils.d("NooseView: 松开移动缩放选中框")
                }

                NooseEvent.DragRotation -> {
                    showMenu.value =
                        nooseSelectState != null && !nooseSelectState.showRectF.isEmpty
                    LogUtils.d("NooseView: 松开旋转选中框")
                }

                NooseEvent.Idle -> {
                    if (!nooseViewState.path.isEmpty) {
                        LogUtils.d("NooseView: 松开移动画套索路径")
                        showMenu.value = true
                        // Closes the freehand lasso back to its first point so it encloses an area
                        // before the model tests which layers of the allowed types it intersects.
                        nooseViewState.path.lineTo(currentPosition.value.x, currentPosition.value.y)
                        nooseViewState.path.close()
                        val timePath = nooseViewState.path
                        if (timePath is AndroidPath) {
                            model.checkIntersects(
                                timePath.internalPath,
                                nooseLayerTypes
                            )//判断画套索后的相交图层
                        } else {
                            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                        }
                    } else {
                        // A tap without a stroke opens the menu only when there is something to
                        // paste.
                        val canPaste = copyLayerState?.copyLayers?.isNotEmpty() == true
                        LogUtils.d("NooseView: 松开判断粘贴事件 $canPaste")
                        showMenu.value = canPaste
                    }
                }

                // A press outside the frame has already cleared the selection in checkDownEvent;
                // releasing opens the menu if a selection still has a frame or if the copy buffer
                // is not empty.
                NooseEvent.OutSize -> {
                    LogUtils.d("NooseView: 松开OutSize")
                    showMenu.value = nooseSelectState != null && !nooseSelectState.showRectF.isEmpty
                            || copyLayerState?.copyLayers?.isNotEmpty() == true
                }
            }
            // Back to Idle so the next draw pass does not handle this release again.
            motionEvent.value = MotionEvent.Idle
        }

        else -> {}
    }
}

/**
 * Sets nooseEvent from where the press falls, checked in order: rotate button, any corner, frame
 * body, outside. Every test uses the selection angle about the frame centre, so hits line up with
 * the rotated drawing.
 */
private fun checkDownEvent(
    drawRectF: RectF?,
    nooseViewState: NooseViewState,
    currentPosition: MutableState<Offset>,
    model: NoteEditViewModel,
    angle: Float
) {
    // With no selection frame every press starts a new lasso.
    if (drawRectF == null || drawRectF.isEmpty) {
        LogUtils.d("NooseView: 没有选中框按下的逻辑")
        nooseViewState.nooseEvent = NooseEvent.Idle
        return
    }
    val cx = drawRectF.centerX()
    val cy = drawRectF.centerY()
    //按照矩形去判断
    if (nooseViewState.rotationRectF.isPointInRotatedRect(
            currentPosition.value.x,
            currentPosition.value.y,
            angle,
            cx,
            cy
        ) && nooseViewState.showRoateButton
    ) {
        LogUtils.d("NooseView: 按下选择按钮")
        nooseViewState.nooseEvent = NooseEvent.DragRotation
        return
    }

    val isInLeftTopRect = nooseViewState.leftTopRectF.isPointInRotatedRect(
        currentPosition.value.x,
        currentPosition.value.y,
        angle,
        cx,
        cy
    )
    val isInLeftBottomRect = nooseViewState.leftBottomRectF.isPointInRotatedRect(
        currentPosition.value.x,
        currentPosition.value.y,
        angle,
        cx,
        cy
    )
    val isInRightTopRect = nooseViewState.rightTopRectF.isPointInRotatedRect(
        currentPosition.value.x,
        currentPosition.value.y,
        angle,
        cx,
        cy
    )
    val isInRightBottomRect = nooseViewState.rightBottomRectF.isPointInRotatedRect(
        currentPosition.value.x,
        currentPosition.value.y,
        angle,
        cx,
        cy
    )
    // All four flags are stored, so on a small frame where corner squares overlap one press can
    // mark more than one corner.
    if (isInLeftTopRect || isInLeftBottomRect || isInRightTopRect || isInRightBottomRect) {
        LogUtils.d("NooseView: 按下的位置在四个角")
        nooseViewState.nooseEvent = NooseEvent.DragScale(
            isInLeftTopRect,
            isInLeftBottomRect,
            isInRightTopRect,
            isInRightBottomRect
        )
        return
    }

    if (drawRectF.isPointInRotatedRect(
            currentPosition.value.x,
            currentPosition.value.y,
            angle,
            cx,
            cy
        )
    ) {//按下的位置在选中框内
        LogUtils.d("NooseView: 按下的位置在选中框内")
        nooseViewState.nooseEvent = NooseEvent.DragMove
        return
    }
    // Outside every handle and the frame, the selection is dropped and the gesture is treated as a
    // new lasso.
    LogUtils.d("NooseView: 按下的位置在选中框外,重新画套索")
    nooseViewState.nooseEvent = NooseEvent.OutSize
    model.clearNoose()//清空图层选中
}

/**
 * Clears the lasso path and all handle hit areas, so a rect not drawn again in the next pass
 * cannot be hit by a later press.
 */
private fun resetPath(nooseViewState: NooseViewState) {
    nooseViewState.path.reset()
    nooseViewState.leftTopRectF.setEmpty()
    nooseViewState.rightTopRectF.setEmpty()
    nooseViewState.leftBottomRectF.setEmpty()
    nooseViewState.rightBottomRectF.setEmpty()
    nooseViewState.rotationRectF.setEmpty()
}

/**
 * 扩充选中框尺寸,方便绘制
 *
 */
fun RectF.getDrawRectF(): RectF = RectF(
    this
).expand(12.dp.value)

/**
 * Draws the dashed selection frame and, according to the flags, the rotate icon and the four
 * corner brackets, recording each handle's rectangle in the view state for checkDownEvent.
 */
private fun DrawScope.drawShowRectF(
    canvas: Canvas,
    drawRectF: RectF,
    nooseViewState: NooseViewState,
    rotateImage: ImageBitmap,
    rotation: Float
) {
    if (nooseViewState.showRoateButton) {
        // The canvas rotation stays in effect for the rest of this draw pass, so the frame, button
        // and corners are all drawn turned about the frame centre, while their stored rectangles
        // stay unrotated.
        canvas.rotate(rotation, drawRectF.centerX(), drawRectF.centerY())
    }

    //画矩形
    drawRect(
        color = Color333333,
        topLeft = Offset(drawRectF.left, drawRectF.top),
        size = Size(drawRectF.width(), drawRectF.height()),
        style = Stroke(
            width = 1.dp.toPx(),
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
            pathEffect = nooseViewState.dashPathEffect
        )
    )

    if (nooseViewState.showRoateButton) {
        //画旋转按钮
        val rotateButtonSize = 18.dp.value * 2
        nooseViewState.rotationRectF.left = drawRectF.right + 15.dp.value
        nooseViewState.rotationRectF.right = nooseViewState.rotationRectF.left + rotateButtonSize
        nooseViewState.rotationRectF.top =
            drawRectF.top + (drawRectF.height() - rotateButtonSize) / 2
        nooseViewState.rotationRectF.bottom = nooseViewState.rotationRectF.top + rotateButtonSize
        drawImage(
            rotateImage,
            dstOffset = IntOffset(
                nooseViewState.rotationRectF.left.roundToInt(),
                nooseViewState.rotationRectF.top.roundToInt()
            ),
            dstSize = IntSize(
                nooseViewState.rotationRectF.width().roundToInt(),
                nooseViewState.rotationRectF.height().roundToInt()
            )
        )
    }

    if (nooseViewState.showScaleButton) {
        val strokeWidth = 6.dp.toPx()
        //画四个角
        //左上角
        val cornerWidth = drawRectF.width() * 0.154f // 角标长度取选中框宽度的固定比例
        nooseViewState.leftTopRectF.left = drawRectF.left
        nooseViewState.leftTopRectF.right = nooseViewState.leftTopRectF.left + cornerWidth
        nooseViewState.leftTopRectF.top = drawRectF.top
        nooseViewState.leftTopRectF.bottom = nooseViewState.leftTopRectF.top + cornerWidth
        // The shared lasso path is reused as scratch space for each bracket and reset before each
        // one, so any lasso stroke it held is lost while a selection is shown.
        nooseViewState.path.reset()
        // Each bracket is an L of two strokes that meet at the frame corner.
        nooseViewState.path.moveTo(
            nooseViewState.leftTopRectF.right, nooseViewState.leftTopRectF.top
        )
        nooseViewState.path.lineTo(
            nooseViewState.leftTopRectF.left, nooseViewState.leftTopRectF.top
        )
        nooseViewState.path.lineTo(
            nooseViewState.leftTopRectF.left, nooseViewState.leftTopRectF.bottom
        )
        drawPath(
            nooseViewState.path, color = Color333333, style = Stroke(width = strokeWidth)
        )

        //右上角
        nooseViewState.rightTopRectF.right = drawRectF.right
        // Mirror of the top-left corner, measured inward from the right edge.
        nooseViewState.rightTopRectF.left = nooseViewState.rightTopRectF.right - cornerWidth
        nooseViewState.rightTopRectF.top = drawRectF.top
        nooseViewState.rightTopRectF.bottom = nooseViewState.rightTopRectF.top + cornerWidth
        nooseViewState.path.reset()
        nooseViewState.path.moveTo(
            nooseViewState.rightTopRectF.left, nooseViewState.rightTopRectF.top
        )
        nooseViewState.path.lineTo(
            nooseViewState.rightTopRectF.right, nooseViewState.rightTopRectF.top
        )
        nooseViewState.path.lineTo(
            nooseViewState.rightTopRectF.right, nooseViewState.rightTopRectF.bottom
        )
        drawPath(
            nooseViewState.path, color = Color333333, style = Stroke(width = strokeWidth)
        )

        //左下角
        nooseViewState.leftBottomRectF.left = drawRectF.left
        // Mirror of the top-left corner, measured upward from the bottom edge.
        nooseViewState.leftBottomRectF.right = nooseViewState.leftBottomRectF.left + cornerWidth
        nooseViewState.leftBottomRectF.bottom = drawRectF.bottom
        nooseViewState.leftBottomRectF.top = nooseViewState.leftBottomRectF.bottom - cornerWidth
        nooseViewState.path.reset()
        nooseViewState.path.moveTo(
            nooseViewState.leftBottomRectF.right, nooseViewState.leftBottomRectF.bottom
        )
        nooseViewState.path.lineTo(
            nooseViewState.leftBottomRectF.left, nooseViewState.leftBottomRectF.bottom
        )
        nooseViewState.path.lineTo(
            nooseViewState.leftBottomRectF.left, nooseViewState.leftBottomRectF.top
        )
        drawPath(
            nooseViewState.path, color = Color333333, style = Stroke(width = strokeWidth)
        )

        //右下角
        nooseViewState.rightBottomRectF.right = drawRectF.right
        // Measured inward from both the right and the bottom edge.
        nooseViewState.rightBottomRectF.left = nooseViewState.rightBottomRectF.right - cornerWidth
        nooseViewState.rightBottomRectF.bottom = drawRectF.bottom
        nooseViewState.rightBottomRectF.top = nooseViewState.rightBottomRectF.bottom - cornerWidth
        nooseViewState.path.reset()
        nooseViewState.path.moveTo(
            nooseViewState.rightBottomRectF.left, nooseViewState.rightBottomRectF.bottom
        )
        nooseViewState.path.lineTo(
            nooseViewState.rightBottomRectF.right, nooseViewState.rightBottomRectF.bottom
        )
        nooseViewState.path.lineTo(
            nooseViewState.rightBottomRectF.right, nooseViewState.rightBottomRectF.top
        )
        drawPath(
            nooseViewState.path, color = Color333333, style = Stroke(width = strokeWidth)
        )
    }
}

/**
 * 画套索
 */
private fun DrawScope.drawNoosePath(path: Path, dashPathEffect: PathEffect) {
    // An empty path draws nothing.
    if (path.isEmpty) return
    drawPath(
        path, Color333333, style = Stroke(
            width = 1.dp.toPx(),
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
            pathEffect = dashPathEffect
        )
    )
}

/**
 * 画方框  使用矩形套索
 */
private fun DrawScope.drawNooseRect(
    startPosition: Offset,
    currentPosition: Offset,
    dashPathEffect: PathEffect,
) {
    // No rectangle before a drag has set both points.
    if (startPosition.isUnspecified || currentPosition.isUnspecified) {
        return
    }
    // Uses a shared scratch RectF instead of allocating a new one on every frame.
    tempRectF.set(
        startPosition.x, startPosition.y, currentPosition.x, currentPosition.y
    )

    //画矩形
    drawRect(
        color = Color333333,
        topLeft = Offset(tempRectF.left, tempRectF.top),
        size = Size(tempRectF.width(), tempRectF.height()),
        style = Stroke(
            width = 1.dp.toPx(),
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
            pathEffect = dashPathEffect
        )
    )
}
