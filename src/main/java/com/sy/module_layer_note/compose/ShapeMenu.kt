/*
 * Horizontal shape picker that keeps no selection of its own. The highlight depends only on the
 * shapeType argument, so it moves only when the caller recomposes with the shape that action
 * reported.
 */
package com.sy.module_layer_note.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.layer.type.ShapeType

/** 形状选择：列出全部形状，当前形状高亮，点击回调所选形状 */
@Composable
fun ShapeMenu(shapeType: ShapeType, action: (ShapeType) -> Unit) {
    // The 8dp content padding adds space before the first tile and after the last, on top of each
    // tile's own 4dp outer padding.
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        // Tiles follow enum declaration order. Padding is applied before the background, which
        // keeps neighbouring highlights apart. Tapping the shape that is already current still
        // calls action.
        items(ShapeType.values().toList()) { item ->
            Column(
                modifier = Modifier
                    .padding(4.dp)
                    .background(if (item == shapeType) Color(0xFFE3EEFF) else Color.Transparent, RoundedCornerShape(6.dp))
                    .clickable { action(item) }
                    .padding(6.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(item.iconRes), contentDescription = item.shapeName, modifier = Modifier.size(28.dp))
                Text(text = item.shapeName, color = Color333333, fontSize = 11.sp)
            }
        }
    }
}
