/*
 * Carries an item id and two pairs of byte arrays across Parcels. The id is written as a string,
 * and each pair is written as one Java-serialized object, read back in the same order.
 */
package com.quarolia.domain.model.locker.contentitem

import android.os.Parcel
import android.os.Parcelable

data class RootFolderItem(
    val itemId: String,
    val rootFolderKeyPair: Pair<ByteArray, ByteArray>,
    val rootFolderSecretKeyPair: Pair<ByteArray, ByteArray>,
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RootFolderItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeSerializable(rootFolderKeyPair)
        dest.writeSerializable(rootFolderSecretKeyPair)
    }

    class Creator : Parcelable.Creator<RootFolderItem> {
        /**
         * readSerializable returns an untyped object, so these casts are unchecked and rely
         * entirely on the write order in writeToParcel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = RootFolderItem(
            parcel.readString()!!,
            parcel.readSerializable() as Pair<ByteArray, ByteArray>,
            parcel.readSerializable() as Pair<ByteArray, ByteArray>,
        )
        override fun newArray(size: Int) = arrayOfNulls<RootFolderItem>(size)
    }
}
