/*
 * Describes the navigation from the SelreMex screen to the add-user share screen as a
 * NavDirections value. The private constructor leaves the nested action and the companion as the
 * only entry points. ActionToShareAddUser packs its receivers array and B2B flag into a new Bundle
 * each time arguments is read.
 */
package app.selremex.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarolia.domain.model.locker.SharedReceiver

public class SelreMexFragmentDirections private constructor() {
    public class ActionToShareAddUser(
        public val sharedReceivers: Array<SharedReceiver>,
        public val isUserB2B: Boolean
    ) : NavDirections {
        public override val actionId: Int = R.id.actionSelreMexFragmentToShareAddUserFragmentNew

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putParcelableArray("sharedReceivers", this.sharedReceivers as
                        Array<Parcelable>?)
                result.putBoolean("isUserB2B", this.isUserB2B)
                return result
            }

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ActionToShareAddUser) return false
            // Arrays are compared by content, matching the contentHashCode used in hashCode.
            if (!sharedReceivers.contentEquals(other.sharedReceivers)) return false
            if (isUserB2B != other.isUserB2B) return false
            return true
        }

        public override fun hashCode(): Int {
            // isUserB2B is folded in after the array content hash, using the same 31 multiplier.
            var result = sharedReceivers.contentHashCode()
            result = 31 * result + isUserB2B.hashCode()
            return result
        }

        public override fun toString(): String {
            // contentToString prints the receivers themselves, not the identity of the array.
            return "ActionSelreMexFragmentToShareAddUserFragmentNew(sharedReceivers=${sharedReceivers.contentToString()}, isUserB2B=$isUserB2B)"
        }
    }

    public companion object
}
