/*
 * Holds the groupId navigation argument and rebuilds it from a Bundle. fromBundle accepts only a
 * bundle whose "groupId" key holds a non-null String; a missing key or a null value throws
 * IllegalArgumentException.
 */
package app.groupmembers

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupMembersListFragmentArgs(
    val groupId: kotlin.String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupMembersListFragmentArgs {
            // The class loader is set before any read so the bundle unpacks with this class's
            // loader.
            bundle.setClassLoader(GroupMembersListFragmentArgs::class.java.classLoader)
            val __groupId : kotlin.String?
            if (bundle.containsKey("groupId")) {
                __groupId = bundle.getString("groupId")
                if (__groupId == null) {
                    throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            return GroupMembersListFragmentArgs(__groupId)
        }
    }
}
