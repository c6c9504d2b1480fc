/*
 * Navigation arguments for the folder action sheet, rebuilt from a Bundle by fromBundle. The
 * folder is required and non-null, while both upload flags are optional and fall back to false
 * when their keys are absent.
 */
package actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.FolderItem
import java.io.Serializable

data class FolderActionSheetArgs(
    val folder: FolderItem,
    val uploadInProgress: Boolean = false,
    val uploadInsideFolder: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FolderActionSheetArgs {
            // Gives the bundle this class's loader so the FolderItem inside can be unparceled.
            bundle.setClassLoader(FolderActionSheetArgs::class.java.classLoader)
            val __folder : FolderItem?
            if (bundle.containsKey("folder")) {
                // If FolderItem is neither Parcelable nor Serializable it cannot be read from a
                // bundle, so the call fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(FolderItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    __folder = bundle.get("folder") as FolderItem?
                } else {
                    throw UnsupportedOperationException(FolderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__folder == null) {
                    throw IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue")
            }
            val __uploadInProgress : Boolean
            if (bundle.containsKey("uploadInProgress")) {
                __uploadInProgress = bundle.getBoolean("uploadInProgress")
            } else {
                __uploadInProgress = false
            }
            val __uploadInsideFolder : Boolean
            // For example, a bundle holding only folder yields false for both flags.
            if (bundle.containsKey("uploadInsideFolder")) {
                __uploadInsideFolder = bundle.getBoolean("uploadInsideFolder")
            } else {
                __uploadInsideFolder = false
            }
            return FolderActionSheetArgs(__folder, __uploadInProgress,
                    __uploadInsideFolder)
        }
    }
}
