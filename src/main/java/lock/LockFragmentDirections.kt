/*
 * Describes the navigation from the lock screen to the home screen with three string arguments,
 * which b() packs into a Bundle under the keys lockerId, folderPath and fileName. The companion
 * factory builds it and returns it typed as D_2, whose a() gives the action's resource id. Value
 * equality over the three arguments makes identical requests compare equal.
 */
package lock

import android.os.Bundle
import b2.D_2
import com.quarolia.feature_authentication.R

class LockFragmentDirections private constructor() {

    /**
     * Each argument defaults to the four-letter string "null", not a Kotlin null, so an omitted
     * argument reaches the Bundle as that text.
     */
    class ActionLockFragmentToHomeFragment(

        val lockerId: String? = "null",

        val folderPath: String? = "null",

        val fileName: String? = "null"
    ) : D_2 {

        override val actionId: Int = R.id.action_lockFragment_to_homeFragment

        override fun a(): Int = actionId

        override fun b(): Bundle {
            val result = Bundle()

            result.putString("lockerId", lockerId)

            result.putString("folderPath", folderPath)

            result.putString("fileName", fileName)

            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionLockFragmentToHomeFragment) return false

            if (lockerId != other.lockerId) return false
            if (folderPath != other.folderPath) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the same three fields that equals compares, counting null as 0, so equal
            // actions hash alike.
            var result = lockerId?.hashCode() ?: 0
            result = 31 * result + (folderPath?.hashCode() ?: 0)
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "ActionLockFragmentToHomeFragment(" +
            "lockerId=$lockerId, " +
            "folderPath=$folderPath, " +
            "fileName=$fileName" +
            ")"
    }

    companion object {
        fun actionLockFragmentToHomeFragment(
            lockerId: String? = "null",
            folderPath: String? = "null",
            fileName: String? = "null"
        ): D_2 = ActionLockFragmentToHomeFragment(lockerId, folderPath, fileName)
    }
}
