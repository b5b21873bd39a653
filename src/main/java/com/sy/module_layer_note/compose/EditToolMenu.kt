/*
 * Draws the note editor's tool bar: a fixed undo/redo pair, a thin divider, then a horizontally
 * scrolling row of drawing tools. ToolMenu reads undo/redo availability from a State pair supplied
 * by the caller. It reports every tap through one onClick callback, passing the tapped
 * ToolMenuItem. The lasso icon follows a noose-type value collected from a Context extension flow.
 * MenuItem renders each entry as a tinted icon above a small label.
 */
package com.sy.module_layer_note.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sy.module_layer_note.R
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.compose.common.Color999999
import com.sy.module_layer_note.compose.noose.NooseType
import com.sy.module_layer_note.func_extension.nooseType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

@Preview
@Composable
fun ToolMenuPreview() {
    // The preview feeds a flow fixed at false to false, so both undo and redo render disabled and
    // grey.
    ToolMenu(undoAndRedoState = MutableStateFlow<Pair<Boolean, Boolean>>(false to false).collectAsState(), onClick = {

    })
}

@Composable
fun ToolMenu(undoAndRedoState: State<Pair<Boolean, Boolean>>, onClick: (ToolMenuItem) -> Unit) {
    MaterialTheme {
        // remember keeps one list instance across recompositions, which also keeps the
        // LaunchedEffect key stable so the collection is not restarted.
        val menuList = remember { listOf(
            ToolMenuItem.PEN_STEEL, ToolMenuItem.PEN_DRAW, ToolMenuItem.PEN_MARK, ToolMenuItem.PEN_ERASER,
            ToolMenuItem.NOOSE, ToolMenuItem.PICTURE, ToolMenuItem.TEXT, ToolMenuItem.SHAPE, ToolMenuItem.STICKER
        ) }
        // Holds AUTO until the flow's first emission arrives, so the lasso shows its default icon
        // at first.
        val nooseType = remember {
            mutableStateOf(NooseType.AUTO)
        }
        val context = LocalContext.current

        // Keyed on the remembered list, so the effect starts once while the menu stays in
        // composition and is cancelled when the menu leaves.
        LaunchedEffect(key1 = menuList) {
            context.nooseType.collectLatest {
                // Any string other than "AUTO", including unexpected values, maps to RECTANGLE.
                nooseType.value = if (it == "AUTO") NooseType.AUTO else NooseType.RECTANGLE
            }
        }
        Row(modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // IntrinsicSize.Min lets the divider's fillMaxHeight match the tallest menu item
            // instead of stretching the row.
            Row(modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                // The pair's first flag drives undo and the second drives redo, and the same flag
                // is passed as selected so a disabled button also turns grey. For example, (true,
                // false) gives a dark, tappable undo and a grey, untappable redo.
                MenuItem(ToolMenuItem.UN_DO.menuName, ToolMenuItem.UN_DO.iconRes, enable = undoAndRedoState.value.first, selected = undoAndRedoState.value.first) {
                    onClick.invoke(ToolMenuItem.UN_DO)
                }
                MenuItem(ToolMenuItem.RE_DO.menuName, ToolMenuItem.RE_DO.iconRes, enable = undoAndRedoState.value.second, selected = undoAndRedoState.value.second) {
                    onClick.invoke(ToolMenuItem.RE_DO)
                }
                Spacer(modifier = Modifier.width(8.dp))
                Divider(
                    modifier = Modifier
                        .width(DividerDefaults.Thickness)
                        .fillMaxHeight()
                        .padding(vertical = 5.dp), color = Color(0xFFE9EAEB)
                )
            }
            // Only the tool list scrolls, while undo and redo stay pinned at the start.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp)
            ) {
                items(menuList) { item ->
                    // The lasso entry shows a different icon unless the stored lasso type is AUTO
                    val iconRes = if (item == ToolMenuItem.NOOSE) { if(nooseType.value == NooseType.AUTO) item.iconRes else R.mipmap.module_note_icon_jxts_sel } else item.iconRes
                    // Tools are always enabled and tinted as selected, so they never appear grey.
                    MenuItem(item.menuName, iconRes, enable = true, selected = true) {
                        onClick.invoke(item)
                    }
                }
            }
        }
    }
}

/**
 * enable decides whether taps are accepted, and selected picks the dark or grey tint for both the
 * icon and the label.
 */
@Composable
fun MenuItem(menuName: String, iconRes: Int, enable: Boolean, selected: Boolean, onClick: () -> Unit) {
    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .clickable(interactionSource, indication = ripple(color = Color333333), enabled = enable) {
                onClick.invoke()
            }
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tint filter replaces the drawable's own colors, so one icon resource serves both the
        // active and inactive looks.
        Image(
            painter = painterResource(iconRes),
            contentDescription = menuName,
            modifier = Modifier.size(22.dp),
            colorFilter = ColorFilter.tint(if (selected) Color333333 else Color999999)
        )

        Spacer(modifier = Modifier.height(3.dp))
        Text(
            text = menuName,
            color = if (selected) Color333333 else Color999999,
            fontSize = 8.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )
    }
}
