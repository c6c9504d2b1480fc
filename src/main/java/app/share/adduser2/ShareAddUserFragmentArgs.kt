/*
 * Rebuilds the share add-user screen arguments from a navigation Bundle, requiring both keys to be
 * present and throwing when an entry is absent or a required value is null.
 */
package app.share.adduser2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import java.io.Serializable

data class ShareAddUserFragmentArgs(
    val locker: LockerItem,
    val rootFolderItem: RootFolderItem?
) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareAddUserFragmentArgs {
            // Uses this class's loader so parcelable items in the bundle can be unmarshalled when
            // read.
            bundle.classLoader = ShareAddUserFragmentArgs::class.java.classLoader
            val __locker: LockerItem?
            if (bundle.containsKey("locker")) {
                // The value is read only if LockerItem is Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown before the bundle is read.
                if (Parcelable::class.java.isAssignableFrom(LockerItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(LockerItem::class.java)
                ) {
                    __locker = bundle.get("locker") as LockerItem?
                } else {
                    throw UnsupportedOperationException(
                        LockerItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null fails, since locker is non-null in the constructor.
                if (__locker == null) {
                    throw IllegalArgumentException(
                        "Argument \"locker\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"locker\" is missing and does not have an android:defaultValue"
                )
            }
            // rootFolderItem may be null but its key must exist: a bundle with locker and no
            // rootFolderItem key throws IllegalArgumentException, while a null entry under the key
            // yields args with a null root folder.
            val __rootFolderItem: RootFolderItem?
            if (bundle.containsKey("rootFolderItem")) {
                if (Parcelable::class.java.isAssignableFrom(RootFolderItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(RootFolderItem::class.java)
                ) {
                    __rootFolderItem = bundle.get("rootFolderItem") as RootFolderItem?
                } else {
                    throw UnsupportedOperationException(
                        RootFolderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"rootFolderItem\" is missing and does not have an android:defaultValue"
                )
            }
            return ShareAddUserFragmentArgs(__locker, __rootFolderItem)
        }
    }
}
