/*
 * Navigation argument holder for the add-members screen, rebuilt from a Bundle that must carry a
 * non-null groupId string.
 */
package app.ui.groupmembers

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupAddMembersFragmentArgs(
  val groupId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GroupAddMembersFragmentArgs {
      // Sets the class loader before any value is read, so the bundle's contents are unparceled
      // with this class's loader.
      bundle.setClassLoader(GroupAddMembersFragmentArgs::class.java.classLoader)
      val __groupId : String?
      if (bundle.containsKey("groupId")) {
        __groupId = bundle.getString("groupId")
        // A key that is present but holds null and a key that is missing both throw
        // IllegalArgumentException, each with its own message.
        if (__groupId == null) {
          throw IllegalArgumentException("Argument \"groupId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
      }
      return GroupAddMembersFragmentArgs(__groupId)
    }
  }
}
