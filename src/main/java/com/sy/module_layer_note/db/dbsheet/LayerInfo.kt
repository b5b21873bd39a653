/*
 * LayerInfo holds the full state of one layer: its type, one info object per layer kind, its
 * geometry (shown rect, mirror, scale, translation, rotation, original size), and its stacking
 * level, visibility, lock flag and id. It is Parcelable. writeToParcel writes fields in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence, so the two must
 * always change together. copy() builds a new instance and moves state into it, but it takes a
 * fresh id from generateId. Because equals and hashCode include layerId, a copy usually compares
 * unequal to its source.
 */
package com.sy.module_layer_note.db.dbsheet

import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.sy.module_layer_note.layer.ext.generateId
import com.sy.module_layer_note.layer.type.LayerType
import com.sy.module_layer_note.layer.type.PaperSize
import kotlinx.parcelize.parcelableCreator

/**
 * The geometry fields are val but hold mutable Android objects, so callers change them in place
 * rather than replacing them. Defaults are 1,1 for mirror and scale, 0,0 for translation, 1,1 for
 * original size and -1 for layerLevel.
 */
data class LayerInfo constructor(
    val layerType: Int,
    var paperLayerInfo: PaperLayerInfo = PaperLayerInfo("#ffffff", PaperSize.SIZE_A4),
    var imageLayerInfo: ImageLayerInfo = ImageLayerInfo("", ""),
    var textLayerInfo: TextLayerInfo = TextLayerInfo(""),
    var pathLayerInfo: PenLayerInfo = PenLayerInfo(),
    var shapeLayerInfo: ShapeLayerInfo = ShapeLayerInfo(),
    val showRectF: RectF = RectF(),
    var mirrorPointF: PointF = PointF(
        1f,
        1f
    ),
    var layerLevel: Int = -1,
    var isShow: Boolean = true,
    var rotation: Float = 0f,
    val scalePointF: PointF = PointF(
        1f,
        1f
    ),
    val transPointF: PointF = PointF(
        0f,
        0f
    ),
    var isLocked: Boolean = false,
    val originSize: Point = Point(
        1, 1
    ),
    val layerId: Long = generateId()
) : Parcelable {
    /**
     * Reads values strictly in writeToParcel's order. The five sub-infos are read inline by their
     * creators with no null marker, matching how writeToParcel calls their own writeToParcel
     * directly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        PaperLayerInfo.CREATOR.createFromParcel(parcel),
        parcelableCreator<ImageLayerInfo>().createFromParcel(parcel),
        TextLayerInfo.CREATOR.createFromParcel(parcel),
        parcelableCreator<PenLayerInfo>().createFromParcel(parcel),
        parcelableCreator<ShapeLayerInfo>().createFromParcel(parcel),
        parcel.readParcelable(LayerInfo::class.java.classLoader)!!,
        parcel.readParcelable(LayerInfo::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readFloat(),
        parcel.readParcelable(LayerInfo::class.java.classLoader)!!,
        parcel.readParcelable(LayerInfo::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readParcelable(LayerInfo::class.java.classLoader)!!,
        parcel.readLong()
    )


    /**
     * 拷贝对象
     */
    fun copy(): LayerInfo {
        // The constructor fills every other field with defaults, including five fresh sub-infos
        // and a new layerId from generateId.
        val layerInfo = LayerInfo(layerType)
        // Only the info matching the layer type is deep-copied
        when (layerType) {
            LayerType.PAPER -> {
                layerInfo.paperLayerInfo = paperLayerInfo.copy()
            }
            LayerType.IMAGE -> {
                layerInfo.imageLayerInfo = imageLayerInfo.copy()
            }
            LayerType.TEXT -> {
                layerInfo.textLayerInfo = textLayerInfo.copy()
            }
            LayerType.PEN -> {
                layerInfo.pathLayerInfo = pathLayerInfo.copy()
            }
            LayerType.SHAPE -> {
                layerInfo.shapeLayerInfo = shapeLayerInfo.copy()
            }
        }
        // If layerType matches none of the branches, all five sub-infos keep their defaults. The
        // geometry targets are val, so values are copied into the new objects with set instead of
        // sharing the source's RectF and PointF instances.
        layerInfo.layerLevel = layerLevel
        layerInfo.isShow = isShow
        layerInfo.rotation = rotation
        layerInfo.isLocked = isLocked
        layerInfo.showRectF.set(showRectF)
        layerInfo.mirrorPointF.set(mirrorPointF)
        layerInfo.scalePointF.set(scalePointF)
        layerInfo.transPointF.set(transPointF)
        layerInfo.originSize.set(originSize.x, originSize.y)
        return layerInfo
    }


    /**
     * Compares every constructor field, including layerId. Equality therefore depends on identity
     * as well as content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayerInfo) return false

        if (layerType != other.layerType) return false
        if (paperLayerInfo != other.paperLayerInfo) return false
        if (imageLayerInfo != other.imageLayerInfo) return false
        if (textLayerInfo != other.textLayerInfo) return false
        if (pathLayerInfo != other.pathLayerInfo) return false
        if (shapeLayerInfo != other.shapeLayerInfo) return false
        if (showRectF != other.showRectF) return false
        if (mirrorPointF != other.mirrorPointF) return false
        if (layerLevel != other.layerLevel) return false
        if (isShow != other.isShow) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode.
        if (rotation.compareTo(other.rotation) != 0) return false
        if (scalePointF != other.scalePointF) return false
        if (transPointF != other.transPointF) return false
        if (isLocked != other.isLocked) return false
        if (originSize != other.originSize) return false
        if (layerId != other.layerId) return false

        return true
    }

    /**
     * Folds the same fields that equals checks into a hash, in the same order with factor 31, so
     * equal objects hash alike. The hash changes whenever a mutable field or geometry object is
     * changed in place.
     */
    override fun hashCode(): Int {
        var result = layerType.hashCode()
        result = 31 * result + paperLayerInfo.hashCode()
        result = 31 * result + imageLayerInfo.hashCode()
        result = 31 * result + textLayerInfo.hashCode()
        result = 31 * result + pathLayerInfo.hashCode()
        result = 31 * result + shapeLayerInfo.hashCode()
        result = 31 * result + showRectF.hashCode()
        result = 31 * result + mirrorPointF.hashCode()
        result = 31 * result + layerLevel.hashCode()
        result = 31 * result + isShow.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + scalePointF.hashCode()
        result = 31 * result + transPointF.hashCode()
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + originSize.hashCode()
        result = 31 * result + layerId.hashCode()
        return result
    }


    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here defines the wire format read by the Parcel constructor; inserting or
     * reordering a write breaks reading of any already written parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(layerType)
        paperLayerInfo.writeToParcel(dest, flags)
        imageLayerInfo.writeToParcel(dest, flags)
        textLayerInfo.writeToParcel(dest, flags)
        pathLayerInfo.writeToParcel(dest, flags)
        shapeLayerInfo.writeToParcel(dest, flags)
        dest.writeParcelable(showRectF, flags)
        dest.writeParcelable(mirrorPointF, flags)
        dest.writeInt(layerLevel)
        // Booleans are stored as 1 or 0 and read back with != 0.
        dest.writeInt(if (isShow) 1 else 0)
        dest.writeFloat(rotation)
        dest.writeParcelable(scalePointF, flags)
        dest.writeParcelable(transPointF, flags)
        dest.writeInt(if (isLocked) 1 else 0)
        dest.writeParcelable(originSize, flags)
        dest.writeLong(layerId)
    }

    /**
     * Delegates to the Parcel constructor; newArray returns an array of nulls of the requested
     * size.
     */
    class Creator : Parcelable.Creator<LayerInfo> {
        override fun createFromParcel(source: Parcel): LayerInfo {
            return LayerInfo(source)
        }

        override fun newArray(size: Int): Array<LayerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerInfo> = Creator()
    }
}
