/*
 * Carries a pending share with its list of keys and moves it through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order. Nested keys are written by PendingKey's own writeToParcel and read back
 * through PendingKey.CREATOR.
 */
package com.quarolia.domain.model.share

import android.os.Parcel
import android.os.Parcelable

data class PendingShare(
    val acls: List<String>,
    val deletedAt: String,
    val email: String,
    val dekInfo: String,
    val identityKeyId: String,
    val signature: String,
    val version: String,
    val itemId: String,
    val keys: List<PendingKey>,
    val receiverUserId: Int,
    val sharerUserId: Int,
    val type: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(acls)
        parcel.writeString(deletedAt)
        parcel.writeString(email)
        parcel.writeString(dekInfo)
        parcel.writeString(identityKeyId)
        parcel.writeString(signature)
        parcel.writeString(version)
        parcel.writeString(itemId)
        // The key count goes first so the reader knows how many PendingKey blocks to read; for
        // example, two keys write 2, then the fields of both keys back to back.
        parcel.writeInt(keys.size)

        for (key in keys) {
            key.writeToParcel(parcel, flags)
        }

        parcel.writeInt(receiverUserId)
        parcel.writeInt(sharerUserId)
        parcel.writeString(type)
    }

    class Creator : Parcelable.Creator<PendingShare> {
        /**
         * createStringArrayList and each readString are forced non-null, so a null list or string
         * in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel) = PendingShare(
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            List(parcel.readInt()) { PendingKey.CREATOR.createFromParcel(parcel) },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PendingShare?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PendingShare> = Creator()
    }
}
