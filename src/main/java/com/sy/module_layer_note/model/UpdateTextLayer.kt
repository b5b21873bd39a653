/*
 * Applies the given text data and background layer info to a text layer, passing the layer's
 * current text as its content. It then posts that same layer object to _updataLayerData so
 * observers receive the changed layer.
 */
package com.sy.module_layer_note.model

import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.entity.TextData
import com.sy.module_layer_note.layer.PvsTextLayer
import com.sy.module_layer_note.layer.ext.notifyByUserSelectTextInfo

/**
 * 更新文本图层
 */
fun updateTextLayer(
    viewModel: NoteEditViewModel,
    updateTextLayer: PvsTextLayer, //新图层
    bgLayer: LayerInfo,             // 背景图层
    textData: TextData,             // 更新的文本内容
) {
    updateTextLayer.notifyByUserSelectTextInfo(
        content = updateTextLayer.layerInfo.textLayerInfo.text,
        bgLayerInfo = bgLayer,
        textData = textData
    )
    viewModel._updataLayerData.postValue(updateTextLayer)
}
