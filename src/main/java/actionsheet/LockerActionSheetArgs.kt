/*
 * Rebuilds the locker action sheet's navigation arguments from a Bundle, checking each key in
 * turn: first the locker item, then the selreMex flag, then the optional upload-inside-folder
 * flag.
 */
package actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.LockerItem
import java.io.Serializable

/**
 * locker and selreMexIsEnabled are required; uploadInsideFolder falls back to false.
 */
data class LockerActionSheetArgs(
    val locker: LockerItem,
    val selreMexIsEnabled: Boolean,
    val uploadInsideFolder: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LockerActionSheetArgs {
            // Set before any read so that the bundle can rebuild the LockerItem class.
            bundle.classLoader = LockerActionSheetArgs::class.java.classLoader
            val __locker : LockerItem?
            if (bundle.containsKey("locker")) {
                if (Parcelable::class.java.isAssignableFrom(LockerItem::class.java) || Serializable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    __locker = bundle.get("locker") as LockerItem?
                } else {
                    throw UnsupportedOperationException(LockerItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null fails just as a missing key does, so locker
                // is never null in the result.
                if (__locker == null) {
                    throw IllegalArgumentException("Argument \"locker\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"locker\" is missing and does not have an android:defaultValue")
            }
            val __selreMexIsEnabled : Boolean
            // The containsKey check matters because getBoolean returns false for an absent key,
            // which would hide a missing required flag.
            if (bundle.containsKey("selreMexIsEnabled")) {
                __selreMexIsEnabled = bundle.getBoolean("selreMexIsEnabled")
            } else {
                throw IllegalArgumentException("Required argument \"selreMexIsEnabled\" is missing and does not have an android:defaultValue")
            }
            val __uploadInsideFolder : Boolean
            // Example: a bundle holding only locker and selreMexIsEnabled = true yields
            // LockerActionSheetArgs(locker, true, false).
            __uploadInsideFolder = if (bundle.containsKey("uploadInsideFolder")) {
                bundle.getBoolean("uploadInsideFolder")
            } else {
                false
            }
            return LockerActionSheetArgs(__locker, __selreMexIsEnabled, __uploadInsideFolder)
        }
    }
}
