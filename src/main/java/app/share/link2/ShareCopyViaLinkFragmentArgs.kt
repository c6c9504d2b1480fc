/*
 * Holds the one required FileItem navigation argument and rebuilds it from a Bundle, failing
 * loudly when the argument is absent or null.
 */
package app.share.link2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarolia.domain.model.locker.contentitem.FileItem
import java.io.Serializable

data class ShareCopyViaLinkFragmentArgs(
	val file: FileItem
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ShareCopyViaLinkFragmentArgs {
			// Setting the class loader lets the Bundle find FileItem's class when it unpacks the
			// stored value.
			bundle.classLoader = ShareCopyViaLinkFragmentArgs::class.java.classLoader
			if (!bundle.containsKey("file")) {
				throw IllegalArgumentException("Required argument \"file\" is missing and does not have an android:defaultValue")
			} else if (!Parcelable::class.java.isAssignableFrom(FileItem::class.java) && !Serializable::class.java.isAssignableFrom(
					FileItem::class.java
				)
			) {
				// This tests FileItem's class, not the stored value, so the result is the same on
				// every call.
				throw UnsupportedOperationException(FileItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			} else {
				// A present key holding null is rejected here, just as a missing key is rejected
				// above.
				val file = bundle["file"] as FileItem? ?: throw IllegalArgumentException("Argument \"file\" is marked as non-null but was passed a null value.")
				return ShareCopyViaLinkFragmentArgs(file)
			}
		}
	}
}
