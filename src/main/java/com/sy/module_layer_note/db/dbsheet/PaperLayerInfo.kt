/*
 * Holds a paper layer's background colour, paper size and image path, and passes them through a
 * Parcel as three strings in a fixed order.
 */
package com.sy.module_layer_note.db.dbsheet

import android.os.Parcel
import android.os.Parcelable
import com.sy.module_layer_note.layer.type.PaperSize

data class PaperLayerInfo(
    var bgColor: String,
    var paperSize: PaperSize,
    var paperImg: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        // The enum is stored by its name and read back with valueOf, which throws
        // IllegalArgumentException if the name is not a PaperSize constant.
        parcel.writeString(paperSize.name)
        parcel.writeString(paperImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is a no-argument overload next to the data class's generated copy. It returns a new
     * instance with the same three values.
     */
    fun copy(): PaperLayerInfo {
        return PaperLayerInfo(bgColor, paperSize, paperImg)
    }

    class Creator : Parcelable.Creator<PaperLayerInfo> {
        override fun createFromParcel(parcel: Parcel): PaperLayerInfo {
            return PaperLayerInfo(
                parcel.readString()!!,
                PaperSize.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaperLayerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaperLayerInfo> = Creator()
    }
}
