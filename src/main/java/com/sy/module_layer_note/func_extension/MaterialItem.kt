/*
 * Material record with an id, a name and a cover, made Parcelable by hand so it can be passed in
 * Bundles and Intents.
 */
package com.sy.module_layer_note.func_extension

import android.os.Parcel
import android.os.Parcelable

data class MaterialItem(
    val _id: String,
    val material_name: String,
    val cover: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_id)
        dest.writeString(material_name)
        dest.writeString(cover)
    }

    class Creator : Parcelable.Creator<MaterialItem> {
        override fun createFromParcel(parcel: Parcel): MaterialItem {
            return MaterialItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MaterialItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MaterialItem> = Creator()
    }
}
