/*
 * Rebuilds the info action sheet's navigation arguments from a Bundle, requiring a non-null
 * content item under the key item and throwing otherwise.
 */
package actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.ContentItem
import java.io.Serializable

data class InfoActionSheetArgs(
    val item: ContentItem
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoActionSheetArgs {
            // The class loader is set before reading so that the custom item type can be rebuilt
            // from the bundle.
            bundle.classLoader = InfoActionSheetArgs::class.java.classLoader
            val __item : ContentItem?
            if (bundle.containsKey("item")) {
                // Checks at run time that ContentItem can be stored in a Bundle at all; if it
                // cannot, reading is refused with an unsupported-operation error.
                if (Parcelable::class.java.isAssignableFrom(ContentItem::class.java) || Serializable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    __item = bundle.get("item") as ContentItem?
                } else {
                    throw UnsupportedOperationException(ContentItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            return InfoActionSheetArgs(__item)
        }
    }
}
