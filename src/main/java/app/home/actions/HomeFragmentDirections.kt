/*
 * Describes navigation moves out of the home screen. Each nested data class pairs one navigation
 * action id with the values it carries, and its arguments getter packs those values into a new
 * Bundle under fixed string keys. Object values are stored as Parcelable or Serializable depending
 * on which interface their declared type implements. That choice comes from a reflection check
 * made each time arguments is read, and a type with neither interface makes the getter throw. The
 * companion object adds factory functions, two of which delegate to
 * app.navigation.NavigationDirections.
 */
package app.home.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.feature_migration.ui.MigrationFlow
import java.io.Serializable

class HomeFragmentDirections {
    /**
     * Constructing with only a file gives uploadInProgress false, and those defaults also reach
     * the Bundle, since every field is written on each read.
     */
    data class ActionHomeFragmentToFileActionSheet(
        val file: FileItem,
        val uploadInProgress: Boolean = false,
        val trackLabel: String = ""
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_fileActionSheet
        /**
         * Computed on every access, so each read allocates a fresh Bundle, and later edits to one
         * returned Bundle never reach another or the data class.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The test uses the declared FileItem class, not the runtime class of file, so the
                // branch is the same for every instance. Parcelable is checked first, so a type
                // implementing both interfaces is stored with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putSerializable("file", this.file as Serializable)
                } else {
                    // Java enums implement Serializable, so an enum type takes the branch above
                    // and never gets here.
                    throw UnsupportedOperationException(FileItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("uploadInProgress", this.uploadInProgress)
                result.putString("trackLabel", this.trackLabel)
                return result
            }
    }

    /**
     * Carries any ContentItem under the single key item, with no flags.
     */
    data class ActionHomeFragmentToInfoActionSheet(
        val item: ContentItem
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_infoActionSheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Because the check is on ContentItem rather than the item's own class, a subtype
                // implementing Parcelable still follows whatever ContentItem itself implements,
                // and throws if ContentItem implements neither.
                if (Parcelable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    result.putSerializable("item", this.item as Serializable)
                } else {
                    throw UnsupportedOperationException(ContentItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Both flags default to false, so a caller passing only folder writes false under each key.
     */
    data class ActionHomeFragmentToFolderActionSheet(
        val folder: FolderItem,
        val uploadInProgress: Boolean = false,
        val uploadInsideFolder: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_folderActionSheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    result.putParcelable("folder", this.folder as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    result.putSerializable("folder", this.folder as Serializable)
                } else {
                    throw UnsupportedOperationException(FolderItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("uploadInProgress", this.uploadInProgress)
                result.putBoolean("uploadInsideFolder", this.uploadInsideFolder)
                return result
            }
    }

    /**
     * There is no object argument, so this getter has no reflection step and cannot throw.
     */
    data class ActionHomeFragmentToMultiSelectionActionSheet(
        val uploadInProgress: Boolean = false,
        val uploadInsideFolder: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_multiSelectionActionSheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("uploadInProgress", this.uploadInProgress)
                result.putBoolean("uploadInsideFolder", this.uploadInsideFolder)
                return result
            }
    }

    /**
     * Unlike the file and folder sheets, no uploadInProgress is carried here, and only
     * uploadInsideFolder has a default.
     */
    data class ActionHomeFragmentToLockerActionSheet(
        val locker: LockerItem,
        val selreMexIsEnabled: Boolean,
        val uploadInsideFolder: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_lockerActionSheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    result.putParcelable("locker", this.locker as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    result.putSerializable("locker", this.locker as Serializable)
                } else {
                    throw UnsupportedOperationException(LockerItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // selreMexIsEnabled has no default, so every caller must pass it explicitly.
                result.putBoolean("selreMexIsEnabled", this.selreMexIsEnabled)
                result.putBoolean("uploadInsideFolder", this.uploadInsideFolder)
                return result
            }
    }

    /**
     * update defaults to false, and the key is always written, so the Bundle holds it even when
     * false.
     */
    data class ActionHomeFragmentToResetRecoveryKeyFragment(
        val update: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_resetRecoveryKeyFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("update", this.update)
                return result
            }
    }

    /**
     * Every offer field is required. cost is a Float, so putFloat keeps it at single precision;
     * for example, a price of 9.99 is held as the nearest Float value.
     */
    data class ActionHomeFragmentToSpecialOfferActionSheet(
        val identifier: String,
        val cost: Float,
        val currency: String,
        val quota: String,
        val annual: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_special_offer_action_sheet
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("identifier", this.identifier)
                result.putFloat("cost", this.cost)
                result.putString("currency", this.currency)
                result.putString("quota", this.quota)
                result.putBoolean("annual", this.annual)
                return result
            }
    }

    /**
     * Only the file name string travels; no FileItem object is passed.
     */
    data class ActionHomeFragmentToPreviewFragment(
        val fileName: String
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_previewFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("fileName", this.fileName)
                return result
            }
    }

    /**
     * Follows the same reflection pattern as the item directions, applied to MigrationFlow under
     * the key flow.
     */
    data class ActionHomeFragmentToMigrationFragment(
        val flow: MigrationFlow
    ) : NavDirections {
        override val actionId = R.id.action_homeFragment_to_migrationFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MigrationFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MigrationFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(MigrationFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /** Home with the offer the user came from (the callers pass the text "null" for none). */
    data class ActionToHomeFragment(
        val offersFeatureName: String,
        val offersSourceName: String,
        val offersSourceDetails: String,
    ) : NavDirections {
        override val actionId = R.id.toHomeFragment
        /**
         * This expression body over apply builds a fresh Bundle per read, like the getters above.
         * The three strings are stored as given, so a "null" text stays a four-letter string, not
         * a null value.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("offersFeatureName", offersFeatureName)
                putString("offersSourceName", offersSourceName)
                putString("offersSourceDetails", offersSourceDetails)
            }
    }

    /**
     * Only these four moves have factory functions; the other directions are built by calling
     * their constructors.
     */
    companion object {
        /**
         * Returns the ActionToHomeFragment typed as NavDirections, hiding the concrete class from
         * callers.
         */
        fun actionToHomeFragment(offersFeatureName: String, offersSourceName: String, offersSourceDetails: String): NavDirections =
            ActionToHomeFragment(offersFeatureName, offersSourceName, offersSourceDetails)

        /**
         * ActionOnlyNavDirections carries just the action id, with an empty Bundle of arguments.
         */
        fun actionToTrashFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_trashFragment)
        /**
         * rootFolderItem may be null. locker, the root folder and fromHome are passed unchanged to
         * NavigationDirections.HomeToSelreMexAction.
         */
        fun actionHomeToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?, fromHome: Boolean): NavDirections =
            app.navigation.NavigationDirections.HomeToSelreMexAction(locker, rootFolderItem, fromHome)
        fun actionHomeToRequestFiles(locker: LockerItem): NavDirections = app.navigation.NavigationDirections.HomeToRequestFilesAction(locker)
    }
}
