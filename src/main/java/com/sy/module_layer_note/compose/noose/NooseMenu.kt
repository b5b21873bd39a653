/*
 * Builds the floating lasso action menu. DrawMenu decides whether the menu shows, gets its entries
 * from nooseMenus based on the selected layers, the copied layers and the lasso path, and picks
 * the rectangle the menu points at. NooseMenu draws a dark rounded bubble with a triangular
 * pointer and positions it through calculateOffset once its own size is measured. Its items sit in
 * a scrollable LazyRow, with page buttons on either side when the estimated width exceeds the
 * screen. Every item click reports its NooseMenu entry through onClick.
 */
package com.sy.module_layer_note.compose.noose

import android.graphics.RectF
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.translate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.LogUtils
import com.sy.module_layer_note.R
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.compose.common.rememberScrollContext
import com.sy.module_layer_note.func_extension.mapRotateRect
import com.sy.module_layer_note.func_extension.px2dp
import com.sy.module_layer_note.layer.PvsLayer
import com.sy.module_layer_note.layer.ext.isImageLayer
import com.sy.module_layer_note.layer.ext.isPenLayer
import com.sy.module_layer_note.layer.ext.isShapeLayer
import com.sy.module_layer_note.layer.ext.isTextLayer
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * 套索操作菜单
 */
enum class NooseMenu(val nameStr: String, @DrawableRes val iconRes: Int) {
    SCREEN_SHOTS("截图", R.drawable.module_note_icon_jt),
    COPY("复制", R.drawable.module_note_aa_icon_fuzhi),
    DELETE("删除", R.drawable.module_note_aa_icon_shanchu),
    COLORS("颜色", R.drawable.module_note_aa_icon_yanse),
    EDIT("编辑", R.drawable.module_note_aa_icon_fuzhi),
    SHEAR("剪切", R.drawable.module_note_aa_icon_jianqie),
    CROP("裁剪", R.drawable.module_note_icon_cj),
    PASTE("粘贴", R.drawable.module_note_aa_icon_fuzhi),
}

/**
 * The 25 entries give an estimated width of 25*48+52+25+1 = 1278 dp, which is compared with the
 * screen width to decide whether the page buttons show. The paper spans the display and the
 * selection is empty.
 */
@Preview(showBackground = true)
@Composable
fun NooseMenuPreview() {
  val resources = LocalContext.current.resources
  NooseMenu(menuList = listOf(NooseMenu.SCREEN_SHOTS, NooseMenu.COPY, NooseMenu.DELETE, NooseMenu.COLORS,
                              NooseMenu.CROP, NooseMenu.SHEAR, NooseMenu.PASTE, NooseMenu.COPY, NooseMenu.DELETE,
                              NooseMenu.COLORS, NooseMenu.CROP, NooseMenu.SHEAR, NooseMenu.PASTE, NooseMenu.COPY,
                              NooseMenu.DELETE, NooseMenu.COLORS, NooseMenu.CROP, NooseMenu.SHEAR, NooseMenu.PASTE,
                              NooseMenu.COPY, NooseMenu.DELETE, NooseMenu.COLORS, NooseMenu.CROP, NooseMenu.SHEAR,
                              NooseMenu.PASTE),
            paperRect = RectF(0f, 0f, resources.displayMetrics.widthPixels.toFloat(), resources.displayMetrics.heightPixels.toFloat()),
            showRectF = RectF(),
            onClick = {
              LogUtils.d("NooseMenuPreview: ${it.nameStr}")
            })
}

/**
 * showRectF is the area the pointer targets and paperRect bounds the menu, both in pixels. Until
 * onSizeChanged supplies a measured size, the menu sits at paperRect's top-left.
 */
@Composable
fun NooseMenu(
  menuList: List<NooseMenu>,
  paperRect: RectF,
  showRectF: RectF,
  onClick: (NooseMenu) -> Unit,
) {
  //菜单显示的偏移位置
  val offsetPosition = remember {
    mutableStateOf(IntOffset(paperRect.left.roundToInt(), paperRect.top.roundToInt()))
  }

  // 显示在框选区域的 上方 OR 下方
  val paddingTop by rememberUpdatedState(newValue = offsetPosition.value.y >= showRectF.bottom)

  // Modifier order matters. onSizeChanged wraps the padding, so the measured size includes the
  // 32.dp pointer gap. drawWithCache sits inside the padding, so its size excludes that gap and
  // the pointer is drawn out into it.
  Row(modifier = Modifier
    .wrapContentWidth()
    .wrapContentHeight()
    //根据框选区域和绘制完成的 宽高 计算菜单显示的偏移位置
    .onSizeChanged { (x, y) ->
      val (offsetX, offsetY) = calculateOffset(showRectF, IntSize(x, y), paperRect)
      // Writing the state moves the menu. paddingTop is true when the new y is at or below
      // showRectF.bottom, meaning the menu is under the selection, so the gap and the pointer go
      // on top.
      offsetPosition.value = IntOffset(offsetX.roundToInt(), offsetY.roundToInt())
    }
    //按计算出的偏移位置放置菜单
    .offset { offsetPosition.value }
    .padding(top = if (paddingTop) 32.dp else 0.dp, bottom = if (paddingTop) 0.dp else 32.dp)
    .drawWithCache {
      val path = Path()
      val height = 16f
      val roundRect = RoundRect(0f, 0f, size.width, size.height, CornerRadius(height))
      if (paddingTop) {
        roundRect.translate(Offset(0f, height * 2))

        //三角形画在上方的留白区域
        val offset = Offset(size.width / 2, 0f)
        // The pointer is a triangle 32 px wide whose apex is 32 px above the bubble, centred
        // horizontally and pointing up at the selection.
        path.apply {
          moveTo(offset.x - height, offset.y)//底部左边
          lineTo(offset.x + height, offset.y)//底部的右边
          lineTo(offset.x, -height * 2)     //顶部
          lineTo(offset.x - height, offset.y)//底部左边
        }
      } else {

        // Mirror case: the apex is 32 px below the bubble's bottom edge, pointing down at the
        // selection.
        val offset = Offset(size.width / 2, size.height)
        path.apply {
          moveTo(offset.x - height, offset.y)//顶部左边
          lineTo(offset.x + height, offset.y)//顶部的右边
          lineTo(offset.x, offset.y + height * 2)     //底部
          lineTo(offset.x - height, offset.y)//顶部左边
        }
      }
      // Bubble and triangle share one path, so a single drawPath fills both behind the row
      // content.
      path.addRoundRect(roundRect)
      onDrawBehind {
        drawPath(path, color = Color333333)
      }
    }, verticalAlignment = Alignment.CenterVertically) {

    val coroutineScope = rememberCoroutineScope()

    val listState = rememberLazyListState()
    // The scroll context changes only when the first or last item enters or leaves view, which
    // toggles the page buttons.
    val scrollContext = rememberScrollContext(listState)

    //菜单总宽度超出屏幕宽度时显示左右翻页按钮
    val menuWidth = (menuList.size * 48 + 52 + menuList.size + 1).dp
    // The row width is estimated as 48 dp per item, plus 52, plus one per divider and one more.
    // For 5 items that is 5*48+52+5+1 = 298 dp, checked against the screen width passed through
    // px2dp.
    val showLeftRightIcon = menuWidth.value > LocalContext.current.resources.displayMetrics.widthPixels.toFloat().px2dp
    // The left button shows while the last item is hidden and scrolls to it. The right button
    // shows while the first item is hidden and scrolls back to index 0.
    val showLeftIcon = showLeftRightIcon && !scrollContext.isBottom
    val showRightIcon = showLeftRightIcon && !scrollContext.isTop

    //向左翻页按钮
    MenuLeftRightIcon(visible = showLeftIcon, R.mipmap.module_note_ic_left, onClick = {
      coroutineScope.launch {
        listState.animateScrollToItem(menuList.size - 1)
      }
    })

    //菜单列表
    LazyRow(
      modifier = Modifier.weight(1f, fill = false),
      state = listState
    ) {
      // The LazyRow's weight with fill = false lets the list shrink between the buttons without
      // stretching when it is short.
      itemsIndexed(menuList) { index, menu ->
        NooseMenuItem(showLeftIcon, index, menuList, onClick, menu, showRightIcon)
      }
    }

    //向右翻页按钮
    MenuLeftRightIcon(visible = showRightIcon, R.mipmap.module_note_ic_right, onClick = {
      coroutineScope.launch {
        listState.animateScrollToItem(0)
      }
    })
  }
}

/**
 * One white 12sp label with a white ripple, padded 12 by 8 dp, that reports its menu entry when
 * clicked. IntrinsicSize.Min lets the fillMaxHeight dividers match the label's height.
 */
@Composable
private fun NooseMenuItem(
  showLeftIcon: Boolean,
  index: Int,
  menuList: List<NooseMenu>,
  onClick: (NooseMenu) -> Unit,
  menu: NooseMenu,
  showRightIcon: Boolean,
) {
  Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.Top) {
    // A leading divider appears only on the first item while the left button shows, separating it
    // from that button.
    if (showLeftIcon && index == 0 && menuList.size > 1) {
      Divider(
        modifier = Modifier
          .width(DividerDefaults.Thickness)
          .fillMaxHeight()
          .padding(vertical = 13.dp), color = Color(255, 255, 255, 64)
      )
    }
    val interactionSource = remember { MutableInteractionSource() }
    Text(text = menu.nameStr, modifier = Modifier
      .clickable(interactionSource = interactionSource,
                 indication = ripple(color = Color.White),
                 onClick = {
                   onClick(menu)
                 })
      .padding(horizontal = 12.dp, vertical = 8.dp), color = Color.White, fontSize = 12.sp)

    // A trailing divider follows every item except the last, and the last as well when the right
    // button shows; a one-item menu gets none. Example: three items with no buttons get dividers
    // after items 0 and 1.
    if ((menuList.size > 1) && (showRightIcon || index != menuList.size - 1)) {
      Divider(
        modifier = Modifier
          .width(DividerDefaults.Thickness)
          .fillMaxHeight()
          .padding(vertical = 13.dp), color = Color(255, 255, 255, 64)
      )
    }
  }
}

/**
 * A 25 by 32 dp page button that animates in and out with visible; its padding shrinks the drawn
 * icon inside the touch area.
 */
@Composable
fun MenuLeftRightIcon(visible: Boolean, id: Int, onClick: () -> Unit) {
  AnimatedVisibility(visible, Modifier.height(IntrinsicSize.Min)) {
    val interactionSource = remember { MutableInteractionSource() }
    Image(painter = painterResource(id = id), contentDescription = "", modifier = Modifier
      .width(25.dp)
      .height(32.dp)
      .clickable(interactionSource = interactionSource, indication = ripple(color = Color.White), onClick = { onClick() })
      .padding(horizontal = 8.dp, vertical = 9.dp))
  }
}

/**
 * 计算菜单的 偏移位置
 */
private fun calculateOffset(
  showRectF: RectF,
  menuSize: IntSize,
  paperRect: RectF,
): Pair<Float, Float> {
  //菜单的偏移位置 x 默认 和 框选区域的中心X坐标 对齐
  var offsetX = showRectF.centerX() - menuSize.width / 2

  //超出边缘的 处理
  if (offsetX < paperRect.left) {
    // Example: centerX 50 and width 200 give 50-100 = -50, which is clamped to paperRect.left.
    offsetX = paperRect.left
  } else if (paperRect.right - offsetX < menuSize.width) {
    // Example: paper right 1080, width 300 and x 900 give 180 < 300, so x becomes 780. The two
    // checks are exclusive, so each call corrects one edge at most.
    offsetX = paperRect.right - menuSize.width
  }

  //菜单的偏移位置  y
  //默认显示 框选区域的 上方
  var offsetY = showRectF.top - menuSize.height
  //如果显示的 高度 超出了最大可见区域 则显示在 框选区域 下方
  if (offsetY <= paperRect.top) {
    //显示在 框选区域 下方
    offsetY = showRectF.bottom
    //如果超出 纸张区域 下方。则显示在最上方
    if (offsetY > paperRect.bottom) {
      // The menu goes above the selection first. If that reaches paperRect.top, it moves below to
      // showRectF.bottom, and if that is past paperRect.bottom, it falls back to paperRect.top
      // plus the menu height. Example: selection top 100, menu height 150, paper top 0: -50 ≤ 0,
      // so y becomes showRectF.bottom.
      offsetY = paperRect.top + menuSize.height
    }
  }
  return Pair(offsetX, offsetY)
}

/**
 * Nothing renders when showMenu is false or nooseMenus returns no entries. The target is a 4 px
 * square around pastePosition in paste-only mode; otherwise the selection rectangle when it is set
 * and non-empty; otherwise the lasso path bounds.
 */
@Composable
fun DrawMenu(
  nooseSelectState: NooseSelectState?,
  showMenu: Boolean,
  nooseViewState: NooseViewState,
  copyLayerList: List<PvsLayer>?,
  pastePosition: Offset,
  onClick: (NooseMenu) -> Unit,
) {
  LogUtils.d("NooseView: 显示菜单：${showMenu}  选中图层：${nooseSelectState != null}  复制了图层：${copyLayerList != null}")
  if (showMenu) {
    // Paste-only mode needs an empty lasso path and at least one copied layer.
    val onlyShowPaste = nooseViewState.path.isEmpty && !copyLayerList.isNullOrEmpty()
    val showRectF = nooseSelectState?.showRectF
    val menuList = nooseMenus(nooseSelectState?.selectLayers, onlyShowPaste, nooseViewState.path.isEmpty)
    //无可显示的菜单
    if (menuList.isEmpty()) return

    // layerList must hold at least one layer; index 0 on an empty list throws.
    val paperRect = nooseViewState.pvsEditView.pvsTimeLine.layerList[0].layerInfo.showRectF
    val currentShowRectf = when {
      onlyShowPaste -> RectF(pastePosition.x - 2f, pastePosition.y - 2f, pastePosition.x + 2f, pastePosition.y + 2f)

      (showRectF != null && !showRectF.isEmpty) -> {
        // The !! holds because showRectF is non-null only when nooseSelectState is. A single
        // layer's rectangle is passed through mapRotateRect with that layer's rotation.
        when (nooseSelectState!!.selectLayers.size) {
          //单个图层需要计算旋转角度
          1 -> RectF(showRectF).mapRotateRect(nooseSelectState.selectLayers[0].layerInfo.rotation)
          //多选图层 不需要处理旋转
          else -> {
            showRectF
          }
        }
      }

      else -> {//画笔轨迹
        nooseViewState.path.getBounds().toAndroidRectF()
      }
    }
    // Passing the paper width through px2dp gives NooseMenu's row a bounded width to measure
    // within.
    Box(modifier = Modifier.width(paperRect.width().px2dp.dp)) {
      NooseMenu(menuList, paperRect, currentShowRectf, onClick)
    }
  }
}

/**
 * With no selected layers, the result is PASTE in paste mode, nothing when there is no path, and
 * SCREEN_SHOTS alone otherwise. A single image layer adds CROP, a text layer adds EDIT, a shape or
 * pen layer adds COLORS, and any other layer gets SCREEN_SHOTS only.
 */
private fun nooseMenus(selectLayers: List<PvsLayer>?, showPaste: Boolean, pathEmpty: Boolean): List<NooseMenu> {
  return when {
    (selectLayers == null || selectLayers.isEmpty()) -> {
      when {
        // showPaste is checked before pathEmpty because paste mode always has an empty path, so
        // the reverse order would never reach PASTE.
        showPaste -> listOf(NooseMenu.PASTE)
        pathEmpty -> listOf()
        else -> {
          //未选中图层，仅有框选轨迹
          listOf(NooseMenu.SCREEN_SHOTS)
        }
      }
    }

    selectLayers.size == 1 -> {
      val layer = selectLayers[0]
      when {
        layer.isImageLayer() -> listOf(NooseMenu.SCREEN_SHOTS, NooseMenu.COPY, NooseMenu.SHEAR, NooseMenu.DELETE, NooseMenu.CROP)
        layer.isTextLayer() -> listOf(NooseMenu.SCREEN_SHOTS, NooseMenu.COPY, NooseMenu.SHEAR, NooseMenu.DELETE, NooseMenu.EDIT)
        (!layer.isShapeLayer() && !layer.isPenLayer()) -> listOf(NooseMenu.SCREEN_SHOTS)
        else -> listOf(NooseMenu.SCREEN_SHOTS, NooseMenu.COPY, NooseMenu.SHEAR,
          NooseMenu.DELETE,
          NooseMenu.COLORS)
      }
    }
    //选中多个图层：全部属于同一类（形状/画笔 或 其它）时才显示颜色菜单
    else -> {
      // Layers are keyed by whether they are shape-or-pen, so mixed selections make two keys.
      // Example: two pen layers and a text layer give keys true and false, so COLORS is dropped.
      val layersByGroup = mutableMapOf<Boolean, MutableList<PvsLayer>>()

      for (layer in selectLayers) {
        layersByGroup.getOrPut((layer.isShapeLayer() || layer.isPenLayer())) { mutableListOf() }.add(layer)
      }

      // One group also covers selections that are all text or all images, and those get COLORS
      // too.
      if (layersByGroup.size == 1) {
        listOf(NooseMenu.SCREEN_SHOTS, NooseMenu.COPY, NooseMenu.SHEAR, NooseMenu.DELETE, NooseMenu.COLORS)
      } else {
        listOf(NooseMenu.SCREEN_SHOTS, NooseMenu.COPY, NooseMenu.SHEAR, NooseMenu.DELETE)
      }
    }
  }
}
