/*
 * A Room entity for a note, holding its name, cover, category, remark, timestamps and a list of
 * pages, where each page is a list of layers. It is passed through a Parcel by writing fields in a
 * fixed order in writeToParcel and reading them back in the same order in Creator. diffCallback
 * lets list adapters diff notes, and createDefaultNoteInfo builds a new note with one page that
 * holds one paper layer.
 */
package com.sy.module_layer_note.db.dbsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sy.module_layer_note.layer.type.LayerType

@Entity
data class NoteInfo(
    var noteName: String = "",
    var cover: String = "",
    var categoryId: Int = -1,
    var remark: String = "",
    var pageList: List<List<LayerInfo>> = arrayListOf(),
    @PrimaryKey(autoGenerate = true)
    var noteId: Long = 0,
    val createTime: Long = System.currentTimeMillis(),
    var modifyTime: Long = System.currentTimeMillis()
) : Parcelable {

    /**
     * The write order here must match the read order in Creator.createFromParcel, because a Parcel
     * is read by position and not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(noteName)
        parcel.writeString(cover)
        parcel.writeInt(categoryId)
        parcel.writeString(remark)
        // Each page is written as its layer count followed by the layers.
        parcel.writeInt(pageList.size)
        // Two pages with 1 and 3 layers write 2, then 1 and that layer, then 3 and those layers.
        // An empty pageList writes only 0 and reads back as an empty list.
        pageList.forEach { layerList ->
            parcel.writeInt(layerList.size)
            // Each LayerInfo writes itself, and is read back with LayerInfo.CREATOR at the same
            // place in the sequence.
            layerList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeLong(noteId)
        parcel.writeLong(createTime)
        parcel.writeLong(modifyTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NoteInfo> {
        override fun createFromParcel(parcel: Parcel): NoteInfo {
            // The arguments are positional: noteName, cover, categoryId, remark, pageList, noteId,
            // createTime and modifyTime. Each readString()!! throws if a null string is read.
            return NoteInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                mutableListOf<List<LayerInfo>>().apply {
                    val pageCount = parcel.readInt()
                    for (i in 0 until pageCount) {
                        val count = parcel.readInt()
                        mutableListOf<LayerInfo>().apply {
                            for (j in 0 until count) add(LayerInfo.CREATOR.createFromParcel(parcel))
                        }.let { add(it) }
                    }
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<NoteInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteInfo> = Creator()

        @JvmField
        val diffCallback: DiffUtil.ItemCallback<NoteInfo> = object : DiffUtil.ItemCallback<NoteInfo>() {
            // Two items count as the same note when their noteId matches, even if the note was
            // edited.
            override fun areItemsTheSame(oldItem: NoteInfo, newItem: NoteInfo): Boolean {
                return oldItem.noteId == newItem.noteId
            }

            override fun areContentsTheSame(oldItem: NoteInfo, newItem: NoteInfo): Boolean {
                // Data class equality compares every constructor property, including pageList and
                // modifyTime, so any change shows as changed content.
                return oldItem == newItem
            }

        }

        @JvmStatic
        fun createDefaultNoteInfo(): NoteInfo {
            return NoteInfo().apply {
                pageList = arrayListOf(arrayListOf(LayerInfo(LayerType.PAPER)))
            }
        }

    }
}
