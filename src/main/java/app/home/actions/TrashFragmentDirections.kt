/*
 * Holds the navigation directions from the trash screen to the trash summary sheet. The total size
 * and last-modified text are passed as bundle arguments.
 */
package app.home.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarolia.feature_home.R

internal class TrashFragmentDirections private constructor() {

    companion object

    /**
     * Both arguments have defaults, 0L and an empty string, and both are always written. The
     * summary sheet therefore always finds both keys.
     */
    data class TrashToSummaryActionSheet(
        val totalSize: Long = 0L,
        val lastModified: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.action_trashFragment_to_trashSummaryActionSheet

        override val arguments: Bundle
            get() {
                return Bundle().apply {
                    putLong("totalSize", totalSize)
                    putString("lastModified", lastModified)
                }
            }

        override fun toString(): String {
            return "ActionTrashFragmentToTrashSummaryActionSheet(totalSize=$totalSize, lastModified=$lastModified)"
        }
    }
}
