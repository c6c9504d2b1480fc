/*
 * Describes the navigation action from the preview screen to the file action sheet. It packs the
 * file, a toolbar flag and a tracking label into a Bundle under fixed keys that the destination
 * reads.
 */
package app.preview.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.feature_preview.R
import java.io.Serializable

public class PreviewFragmentDirections private constructor() {
    public data class ActionPreviewFragmentToFileActionSheet(
        public val file: FileItem,
        public val showToolbar: Boolean = true,
        public val trackLabel: String = "",
    ) : NavDirections {
        override public val actionId: Int = R.id.action_previewFragment_to_fileActionSheet

        /**
         * Builds a new Bundle on every read. The file is stored as Parcelable if FileItem
         * implements it, otherwise as Serializable, and any other type throws when the arguments
         * are read.
         */
        override public val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putSerializable("file", this.file as Serializable)
                } else {
                    throw UnsupportedOperationException("${FileItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("showToolbar", this.showToolbar)
                result.putString("trackLabel", this.trackLabel)
                return result
            }
    }

    public companion object
}
