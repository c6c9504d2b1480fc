/*
 * Navigation arguments for the file action sheet, rebuilt from a Bundle by fromBundle. The file is
 * required and must be non-null, while uploadInProgress falls back to false and trackLabel to an
 * empty string when their keys are absent.
 */
package actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.FileItem
import java.io.Serializable

data class FileActionSheetArgs(
    val file: FileItem,
    val uploadInProgress: Boolean = false,
    val trackLabel: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FileActionSheetArgs {
            // Gives the bundle this class's loader so the FileItem stored in it can be unparceled.
            bundle.setClassLoader(FileActionSheetArgs::class.java.classLoader)
            val __file : FileItem?
            if (bundle.containsKey("file")) {
                // A custom type can only be read when FileItem is Parcelable or Serializable; any
                // other type makes the call fail with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    __file = bundle.get("file") as FileItem?
                } else {
                    throw UnsupportedOperationException(FileItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__file == null) {
                    throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
            }
            val __uploadInProgress : Boolean
            if (bundle.containsKey("uploadInProgress")) {
                __uploadInProgress = bundle.getBoolean("uploadInProgress")
            } else {
                __uploadInProgress = false
            }
            // Unlike the boolean, a key that is present but holds null is rejected rather than
            // defaulted, so trackLabel is never null.
            val __trackLabel : String?
            if (bundle.containsKey("trackLabel")) {
                __trackLabel = bundle.getString("trackLabel")
                if (__trackLabel == null) {
                    throw IllegalArgumentException("Argument \"trackLabel\" is marked as non-null but was passed a null value.")
                }
            } else {
                __trackLabel = ""
            }
            return FileActionSheetArgs(__file, __uploadInProgress, __trackLabel)
        }
    }
}
