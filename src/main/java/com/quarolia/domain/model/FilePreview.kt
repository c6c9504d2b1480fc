package com.quarolia.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Decrypted thumbnail bytes of a file, stored locally by file id. Parcelled by hand because the
 * content items write it inline through CREATOR.
 */
@Serializable
data class FilePreview(
    val fileId: String,
    val icon: ByteArray,
    val checksum: String = "",
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FilePreview> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileId)
        dest.writeByteArray(icon)
        dest.writeString(checksum)
    }

    class Creator : Parcelable.Creator<FilePreview> {
        override fun createFromParcel(parcel: Parcel) =
            FilePreview(parcel.readString()!!, parcel.createByteArray()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FilePreview>(size)
    }

    // The icon is compared by content.
    override fun equals(other: Any?): Boolean =
        other is FilePreview && fileId == other.fileId && icon.contentEquals(other.icon) &&
            checksum == other.checksum

    override fun hashCode(): Int = 31 * (31 * fileId.hashCode() + icon.contentHashCode()) + checksum.hashCode()
}
