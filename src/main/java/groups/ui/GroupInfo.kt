/*
 * Carries a group's id, name and two flags across Android Parcel boundaries; writeToParcel and
 * CREATOR must write and read the same four fields in the same order, or values land in the wrong
 * properties.
 */
package groups.ui

import android.os.Parcel
import android.os.Parcelable

class GroupInfo(
    val groupId: String,
    val groupName: String,
    val isEditAllowed: Boolean,
    val isGroupsMvpEnabled: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(groupId)
            writeString(groupName)
            // Booleans travel as ints, 1 or 0; the reader treats any nonzero value as true.
            writeInt(if (isEditAllowed) 1 else 0)
            writeInt(if (isGroupsMvpEnabled) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupInfo> = object : Parcelable.Creator<GroupInfo> {
            // Reads in write order; a null id or name throws through the !! checks.
            override fun createFromParcel(parcel: Parcel) = with(parcel) { (
            GroupInfo(
                groupId = readString()!!,
                groupName = readString()!!,
                isEditAllowed = readInt() != 0,
                isGroupsMvpEnabled = readInt() != 0,
            )
        ) }

            override fun newArray(size: Int) = arrayOfNulls<GroupInfo?>(size)
        }
    }
}
