/*
 * Holds the required groupId navigation argument and rebuilds it from a Bundle. It throws
 * IllegalArgumentException when the key is absent or holds null.
 */
package app.groupscreen

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupFragmentArgs(
    val groupId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = GroupFragmentArgs::class.java.classLoader
            val groupId = if (bundle.containsKey("groupId")) {
                // A key that is present but holds null fails the same way as a missing key, so
                // groupId is never null.
                bundle.getString("groupId") ?: throw IllegalArgumentException(
                    "Argument \"groupId\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"groupId\" is missing and does not have an android:defaultValue"
                )
            }
            return GroupFragmentArgs(groupId)
        }
    }
}
