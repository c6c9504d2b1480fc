/*
 * Navigation arguments for the trash summary sheet, read from a Bundle by fromBundle, with both
 * keys optional.
 */
package actionsheet

import android.os.Bundle
import androidx.navigation.NavArgs

data class TrashSummaryActionSheetArgs(
    val totalSize: Long = 0,
    val lastModified: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrashSummaryActionSheetArgs {
            bundle.setClassLoader(TrashSummaryActionSheetArgs::class.java.classLoader)
            val __totalSize : Long
            // An absent totalSize becomes 0, and any stored long, including a negative one, is
            // taken as it is.
            if (bundle.containsKey("totalSize")) {
                __totalSize = bundle.getLong("totalSize")
            } else {
                __totalSize = 0
            }
            val __lastModified : String?
            if (bundle.containsKey("lastModified")) {
                __lastModified = bundle.getString("lastModified")
                if (__lastModified == null) {
                    throw IllegalArgumentException("Argument \"lastModified\" is marked as non-null but was passed a null value.")
                }
            } else {
                __lastModified = ""
            }
            return TrashSummaryActionSheetArgs(__totalSize, __lastModified)
        }
    }
}
