/*
 * Holds the group id, group name and member email for the removal dialog, and implements
 * Parcelable so the data can be saved and restored.
 */
package app.removegroupmember

import android.os.Parcel
import android.os.Parcelable

data class RemoveGroupMemberModalData(
    val groupId: String,
    val groupName: String,
    val memberEmail: String,
) : Parcelable {
    /**
     * Reads the three strings in the same order that writeToParcel writes them; a null string
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(memberEmail)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemoveGroupMemberModalData> {
        override fun createFromParcel(parcel: Parcel) = RemoveGroupMemberModalData(parcel)

        override fun newArray(size: Int): Array<RemoveGroupMemberModalData?> = arrayOfNulls(size)
    }
}
