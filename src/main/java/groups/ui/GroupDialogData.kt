/*
 * Carries a group's id and name through a Parcel, writing and reading the two strings in one fixed
 * order.
 */
package groups.ui

import android.os.Parcel
import android.os.Parcelable

data class GroupDialogData(
    val groupId: String,
    val groupName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
    }

    companion object CREATOR : Parcelable.Creator<GroupDialogData> {
        override fun createFromParcel(parcel: Parcel): GroupDialogData {
            // Reads the strings in the order writeToParcel wrote them; a null string fails the !!
            // check and throws.
            return GroupDialogData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GroupDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
