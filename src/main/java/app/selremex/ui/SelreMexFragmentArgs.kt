/*
 * Carries the three navigation arguments of the SelreMex screen and rebuilds them from a Bundle,
 * with equality, hashing and toString over all three fields. fromBundle reads each key in turn and
 * fails fast. A missing key throws IllegalArgumentException, and a declared type that is neither
 * Parcelable nor Serializable throws UnsupportedOperationException. locker must be present and
 * non-null, rootFolderItem must be present but may be null, and isFromLockerList has no default.
 */
package app.selremex.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import java.io.Serializable

public class SelreMexFragmentArgs(
    public val locker: LockerItem,
    public val rootFolderItem: RootFolderItem?,
    public val isFromLockerList: Boolean
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelreMexFragmentArgs) return false
        if (locker != other.locker) return false
        if (rootFolderItem != other.rootFolderItem) return false
        return isFromLockerList == other.isFromLockerList
    }

    /**
     * Uses the usual 31-multiplier chain, so instances that are equal under equals hash alike. A
     * null rootFolderItem contributes 0.
     */
    public override fun hashCode(): Int {
        var result = locker.hashCode()
        result = 31 * result + (rootFolderItem?.hashCode() ?: 0)
        result = 31 * result + isFromLockerList.hashCode()
        return result
    }

    public override fun toString(): String {
        return "SelreMexFragmentArgs(locker=$locker, rootFolderItem=$rootFolderItem, isFromLockerList=$isFromLockerList)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SelreMexFragmentArgs {
            // The class loader is set before any get, so custom Parcelable values can be
            // unmarshalled with this module's classes.
            bundle.setClassLoader(SelreMexFragmentArgs::class.java.classLoader)
            val __locker : LockerItem?
            if (bundle.containsKey("locker")) {
                // The check is made on the declared class, not on the stored value. A stored value
                // of another type then fails at the cast with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(LockerItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    __locker = bundle.get("locker") as LockerItem?
                } else {
                    throw UnsupportedOperationException(LockerItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__locker == null) {
                    throw IllegalArgumentException("Argument \"locker\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locker\" is missing and does not have an android:defaultValue")
            }
            val __rootFolderItem : RootFolderItem?
            if (bundle.containsKey("rootFolderItem")) {
                if (Parcelable::class.java.isAssignableFrom(RootFolderItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    // Unlike locker, a null value is accepted here, but the key itself must still
                    // be in the bundle.
                    __rootFolderItem = bundle.get("rootFolderItem") as RootFolderItem?
                } else {
                    throw UnsupportedOperationException(RootFolderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rootFolderItem\" is missing and does not have an android:defaultValue")
            }
            val __isFromLockerList : Boolean
            if (bundle.containsKey("isFromLockerList")) {
                // getBoolean is read only after containsKey, so its false default never hides a
                // missing key.
                __isFromLockerList = bundle.getBoolean("isFromLockerList")
            } else {
                throw IllegalArgumentException("Required argument \"isFromLockerList\" is missing and does not have an android:defaultValue")
            }
            return SelreMexFragmentArgs(__locker, __rootFolderItem, __isFromLockerList)
        }
    }
}
