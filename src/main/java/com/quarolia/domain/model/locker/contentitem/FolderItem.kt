/*
 * Models a folder entry as a ContentItem that can be written both with kotlinx serialization and
 * through Android Parcels. writeToParcel emits the fields in a fixed order, and the nested Creator
 * reads them back in exactly that order, so the two must always be edited together.
 */
package com.quarolia.domain.model.locker.contentitem

import android.os.Parcel
import android.os.Parcelable
import com.quarolia.domain.model.FilePreview
import kotlinx.serialization.Serializable

@Serializable
data class FolderItem(
    override val id: String,
    override val title: String,
    override val modtime: String,
    override val itemsCount: Int,
    override val path: String,
    override val size: Long,
    override val fileSize: String,
    override val filePreview: FilePreview? = null,
) : ContentItem() {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FolderItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(modtime)
        dest.writeInt(itemsCount)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeString(fileSize)
        // A leading int marks whether a preview follows: 0 means none, and 1 means the preview's
        // own fields come next.
        if (filePreview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            filePreview.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<FolderItem> {
        /**
         * The non-null assertions hold because writeToParcel only writes non-null strings for
         * these slots.
         */
        override fun createFromParcel(parcel: Parcel) = FolderItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            when (parcel.readInt()) {
                0 -> null
                else -> FilePreview.CREATOR.createFromParcel(parcel)
            },
        )

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int) = arrayOfNulls<FolderItem>(size)
    }
}
