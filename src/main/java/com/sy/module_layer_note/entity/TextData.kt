/*
 * Carries text styling values and flattens them into an Android Parcel; the nested Creator
 * rebuilds an instance by reading the fields back in the order they were written.
 */
package com.sy.module_layer_note.entity

import android.os.Parcel
import android.os.Parcelable
import com.sy.module_layer_note.func_extension.dp

data class TextData(
    var textSize: Float = 12f.dp,
    var textColor: String = "#000000",
    var textStyle: Int = 0,
    var underlineText: Boolean = false,
    var strikeThruText: Boolean = false,
    var textFontName: String = "",
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the wire format, so changing it without changing createFromParcel
     * misreads every field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(textSize)
        out.writeString(textColor)
        out.writeInt(textStyle)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if(underlineText) 1 else 0)
        out.writeInt(if(strikeThruText) 1 else 0)
        out.writeString(textFontName)
    }

    class Creator : Parcelable.Creator<TextData> {
        override fun createFromParcel(parcel: Parcel) : TextData{
            return TextData(
                parcel.readFloat(),parcel.readString()!!,parcel.readInt(),parcel.readInt()!=0,parcel.readInt()!=0,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TextData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable unmarshalling
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TextData> = Creator()
    }
}
