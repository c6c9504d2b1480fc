/*
 * Builds navigation actions out of the search screen, each pairing a destination id with an
 * argument Bundle that is rebuilt on every read of arguments. Item objects go in as Parcelable
 * when their class implements it, else as Serializable, and reading arguments throws if the class
 * implements neither.
 */
package app.search2

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.R
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import java.io.Serializable

class SearchFragmentDirections {

    /**
     * Action to the file action sheet; trackLabel defaults to an empty string and is always
     * written to the Bundle under trackLabel.
     */
    data class ActionSearchFragmentToFileActionSheet(
        val file: FileItem,
        val trackLabel: String = "",
    ) : NavDirections {
        override val actionId = R.id.toFileActionSheet

        override val arguments: Bundle
            @SuppressLint("NewApi")
            get() {
                val result = Bundle()
                // Checked on the declared class rather than the instance, so the branch is the
                // same for every FileItem, and Parcelable wins when both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putSerializable("file", this.file as Serializable)
                } else {
                    // Thrown lazily when arguments is read, not when the action object is created.
                    throw UnsupportedOperationException(
                        FileItem::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
                result.putString("trackLabel", this.trackLabel)
                return result
            }
    }

    /**
     * Action to the folder action sheet; unlike the file action it carries only the folder under
     * the key folder.
     */
    data class ActionSearchFragmentToFolderActionSheet(
        val folder: FolderItem,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.toFolderActionSheet

        override val arguments: Bundle
            @SuppressLint("NewApi")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    result.putParcelable("folder", this.folder as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    result.putSerializable("folder", this.folder as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        FolderItem::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Action to the preview screen with only plain values, so no Parcelable or Serializable check
     * is needed; fromSearch defaults to false.
     */
    data class ActionSearchFragmentToPreviewFragment(
        val fileName: String,
        val fromSearch:Boolean =false,
    ) : NavDirections {
        override val actionId = R.id.preview_Fragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fileName", this.fileName)
                result.putBoolean("fromSearch", this.fromSearch)
                return result
            }
    }

    companion object
}
