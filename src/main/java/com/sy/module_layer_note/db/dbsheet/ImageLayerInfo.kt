/*
 * Parcelable image layer data holding a source uri, a file path and an image type that defaults to
 * DEFAULT.
 */
package com.sy.module_layer_note.db.dbsheet

import android.os.Parcelable
import com.sy.module_layer_note.layer.type.ImageType
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageLayerInfo(
    var uri: String,
    var imgPath: String,
    var imageType: ImageType = ImageType.DEFAULT
) : Parcelable {

    /**
     * Builds a separate instance holding the same values.
     */
    fun copy(): ImageLayerInfo {
        return ImageLayerInfo(uri, imgPath, imageType)
    }
}
