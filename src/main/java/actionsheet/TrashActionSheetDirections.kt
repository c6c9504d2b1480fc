/*
 * Navigation directions out of the trash item sheet, whose one action carries a TrashItem to the
 * item info screen. Under the NavDirections contract, actionId is paired with an arguments Bundle
 * that is built on each read.
 */
package actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarolia.actionsheets.R
import com.quarolia.domain.model.locker.contentitem.TrashItem
import java.io.Serializable

/**
 * The private constructor means the class cannot be instantiated from outside; it only namespaces
 * the nested action.
 */
class TrashActionSheetDirections private constructor() {
    data class ToTrashItemInfoAction(
        val trashItem: TrashItem,
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_trashItemActionSheet_to_trashItemInfoFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TrashItem::class.java)) {
                    result.putParcelable("trashItem", this.trashItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TrashItem::class.java)) {
                    result.putSerializable("trashItem", this.trashItem as Serializable)
                } else {
                    throw UnsupportedOperationException(TrashItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String =
            "ActionTrashItemActionSheetToTrashItemInfoFragment(trashItem=$trashItem)"
    }

    companion object
}
