/*
 * Carries one key entry of a pending share and moves it through an Android Parcel. writeToParcel
 * and Creator.createFromParcel must handle fields in the same order, so a field change needs both
 * edited together.
 */
package com.quarolia.domain.model.share

import android.os.Parcel
import android.os.Parcelable

data class PendingKey(
    val userId: Int,
    val email: String,
    val identityId: String,
    val identityKeyId: String,
    val publicKey: String,
    val dekInfo: String,
    val version: String,
    val rootFolder: RootFolder?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(email)
        parcel.writeString(identityId)
        parcel.writeString(identityKeyId)
        parcel.writeString(publicKey)
        parcel.writeString(dekInfo)
        parcel.writeString(version)
        // An int flag says whether rootFolder follows: 0 means null and nothing more is written,
        // and 1 means its own fields come next.
        if (rootFolder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rootFolder.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<PendingKey> {
        /**
         * Each readString is forced non-null, so a null string in the parcel throws instead of
         * building a key.
         */
        override fun createFromParcel(parcel: Parcel) = PendingKey(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else RootFolder.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<PendingKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingKey> = Creator()
    }
}
