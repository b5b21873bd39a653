/*
 * Builds an image layer from a file path and hands it to observers. The file becomes a content URI
 * through the app's file provider, is wrapped in an image LayerInfo, is placed against the
 * background layer (optionally filling it), and is posted as a pair whose first value is true.
 */
package com.sy.module_layer_note.model

import android.content.Context
import com.sy.module_layer_note.db.dbsheet.ImageLayerInfo
import com.sy.module_layer_note.db.dbsheet.LayerInfo
import com.sy.module_layer_note.layer.ext.createImageLayerByPaper
import com.sy.module_layer_note.layer.type.ImageType
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.mvvm.utils.BaseConfigFileProvider
import java.io.File

fun NoteEditViewModel.addImageLayerData(
    imgPath: String,
    context: Context,
    imageType: ImageType,
    bgLayerInfo: LayerInfo,
    fullBgLayer: Boolean
) {
    val file = File(imgPath)
    val uri = BaseConfigFileProvider.getUriForFile(
        context,
        context.packageName + ".fileProvider",
        file
    ) // 将file转换成uri
    // The layer keeps both the URI string and the raw path, so later code can read the image
    // either way.
    val layerInfo = LayerInfo(LayerType.IMAGE).apply {
        imageLayerInfo =
            ImageLayerInfo(uri = uri.toString(), imgPath = imgPath, imageType = imageType)
    }
    val addImageLayer =
        layerInfo.createImageLayerByPaper(context, bgLayerInfo, fullBgLayer)
    // postValue lets this run off the main thread, and observers see only the latest posted pair.
    _addLayerListData.postValue((true to addImageLayer))
}
