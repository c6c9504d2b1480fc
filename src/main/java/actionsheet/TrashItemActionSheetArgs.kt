/*
 * Rebuilds the single required trash-item argument from a Bundle and rejects each bad case with an
 * exception instead of a default value.
 */
package actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.TrashItem
import java.io.Serializable

data class TrashItemActionSheetArgs(
    val trashItem: TrashItem
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrashItemActionSheetArgs {
            bundle.setClassLoader(TrashItemActionSheetArgs::class.java.classLoader)
            // A missing key throws IllegalArgumentException, because this argument has no
            // fallback.
            if (!bundle.containsKey("trashItem")) {
                throw IllegalArgumentException("Required argument \"trashItem\" is missing and does not have an android:defaultValue")
            } else {
                // TrashItem can only be carried in a Bundle if it is Parcelable or Serializable,
                // and neither case fails with UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(TrashItem::class.java) && !Serializable::class.java.isAssignableFrom(TrashItem::class.java)) {
                    throw UnsupportedOperationException(TrashItem::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // The cast is to a nullable type, so a key that is present but holds null
                    // reaches the elvis and throws, rather than failing in the cast.
                    val trashItem = bundle.get("trashItem") as TrashItem?
                        ?: throw IllegalArgumentException("Argument \"trashItem\" is marked as non-null but was passed a null value.")
                    return TrashItemActionSheetArgs(trashItem)
                }
            }
        }
    }
}
