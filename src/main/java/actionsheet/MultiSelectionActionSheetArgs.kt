/*
 * Rebuilds two optional boolean navigation arguments from a Bundle; any key that is absent falls
 * back to false, which matches the constructor defaults, so an empty Bundle yields both flags
 * false.
 */
package actionsheet

import android.os.Bundle
import androidx.navigation.NavArgs

data class MultiSelectionActionSheetArgs(
    val uploadInProgress: Boolean = false,
    val uploadInsideFolder: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiSelectionActionSheetArgs {
            bundle.setClassLoader(MultiSelectionActionSheetArgs::class.java.classLoader)
            return MultiSelectionActionSheetArgs(
                uploadInProgress = if (bundle.containsKey("uploadInProgress")) bundle.getBoolean("uploadInProgress") else false,
                uploadInsideFolder = if (bundle.containsKey("uploadInsideFolder")) bundle.getBoolean("uploadInsideFolder") else false
            )
        }
    }
}
