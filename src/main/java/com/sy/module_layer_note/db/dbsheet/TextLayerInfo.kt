/*
 * Holds the text, styling, spacing, alignment and nine-float matrix settings of one text layer,
 * and lets them be deep-copied or sent through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, or values land in the wrong
 * properties.
 */
package com.sy.module_layer_note.db.dbsheet

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

data class TextLayerInfo(
    var text: String,
    var textSize: Float = 12f,
    var textColor: String = "#000000",
    var textFont: String = "",
    var textAlpha: Float = 1f,
    var textStyle: Int = 0,
    //额外的水平方向间距，每个文字的间距
    var horizontalExtra: Float = 0f,

    //额外的垂直方向间距，换行的间距
    var verticalExtra: Float = 1.2F,

    //弧度
    var arcRadius: Float = 0f,

    //行最大宽度
    var lineMaxWidth: Float = 0f,

    //整段文字的最大高度
    var maxHeight: Float = 0f,

    //文字的对齐方式
    var align: Paint.Align = Paint.Align.LEFT,

    //是否有下划线
    var underlineText: Boolean = false,

    //是否有删除线
    var strikeThruText: Boolean = false,

    //矩阵数据
    var matrixArray: FloatArray = FloatArray(9)
) : Parcelable {
    /**
     * Passes every field except the matrix in constructor order, then gives the new instance its
     * own copy of matrixArray so that changing one layer's matrix does not change the other's.
     */
    fun copy(): TextLayerInfo {
        return TextLayerInfo(
            text,
            textSize,
            textColor,
            textFont,
            textAlpha,
            textStyle,
            horizontalExtra,
            verticalExtra,
            arcRadius,
            lineMaxWidth,
            maxHeight,
            align,
            underlineText,
            strikeThruText
        ).also { it.matrixArray = matrixArray.copyOf() }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as 1 or 0 and the alignment as its enum name, so the reader can rebuild
     * both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(text)
            writeFloat(textSize)
            writeString(textColor)
            writeString(textFont)
            writeFloat(textAlpha)
            writeInt(textStyle)
            writeFloat(horizontalExtra)
            writeFloat(verticalExtra)
            writeFloat(arcRadius)
            writeFloat(lineMaxWidth)
            writeFloat(maxHeight)
            // Stored by name, so Paint.Align.valueOf on the reading side throws if the name is not
            // a known constant.
            writeString(align.name)
            writeInt(if (underlineText) 1 else 0)
            writeInt(if (strikeThruText) 1 else 0)
            writeFloatArray(matrixArray)
        }
    }

    class Creator : Parcelable.Creator<TextLayerInfo> {
        /**
         * Reads back in exactly the write order; each !! throws if a string or the float array
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel): TextLayerInfo {
            return TextLayerInfo(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                Paint.Align.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createFloatArray()!!
            )
        }

        override fun newArray(size: Int): Array<TextLayerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextLayerInfo> = Creator()
    }
}
