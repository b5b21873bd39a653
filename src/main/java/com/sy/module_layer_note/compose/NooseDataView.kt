/*
 * Settings panel with two rows: one chip per NooseType and one icon chip per NooseLayerType.
 * Highlighting comes only from the type and layerTypes arguments. A click saves the new choice
 * through the context extensions, and the panel shows it once the caller recomposes it with
 * updated values.
 */
package com.sy.module_layer_note.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy.module_layer_note.compose.common.Color333333
import com.sy.module_layer_note.compose.common.Color999999
import com.sy.module_layer_note.compose.noose.NooseType
import com.sy.module_layer_note.func_extension.saveNooseLayerTypes
import com.sy.module_layer_note.func_extension.saveNooseType
import com.sy.module_layer_note.layer.type.NooseLayerType

/** 套索设置：套索方式（智能/矩形）和可被套中的图层类型，点击即存入 DataStore */
@Composable
fun NooseDataView(type: NooseType, layerTypes: List<NooseLayerType>) {
    val context = LocalContext.current
    Column(modifier = Modifier.padding(16.dp)) {
        Text(text = "套索方式", color = Color333333, fontSize = 14.sp)
        Row {
            // Every value other than AUTO gets the rectangle label.
            NooseType.values().forEach { item ->
                Text(
                    text = if (item == NooseType.AUTO) "智能套索" else "矩形套索",
                    modifier = Modifier
                        .padding(4.dp)
                        .background(if (item == type) Color(0xFFE3EEFF) else Color.Transparent, RoundedCornerShape(6.dp))
                        .clickable { context.saveNooseType(item) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (item == type) Color333333 else Color999999,
                    fontSize = 13.sp
                )
            }
        }
        Text(text = "可选图层", color = Color333333, fontSize = 14.sp)
        Row {
            NooseLayerType.values().forEach { item ->
                val selected = item in layerTypes
                Column(
                    modifier = Modifier
                        .padding(4.dp)
                        .background(if (selected) Color(0xFFE3EEFF) else Color.Transparent, RoundedCornerShape(6.dp))
                        .clickable { context.saveNooseLayerTypes(if (selected) layerTypes - item else layerTypes + item) }
                        .padding(6.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The type name also serves as the image's accessibility description.
                    Image(painter = painterResource(item.iconRes), contentDescription = item.typeName, modifier = Modifier.size(28.dp))
                    Text(text = item.typeName, color = if (selected) Color333333 else Color999999, fontSize = 11.sp)
                }
            }
        }
    }
}
