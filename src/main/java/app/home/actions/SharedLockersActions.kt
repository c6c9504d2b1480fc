/*
 * Builds navigation directions for the destinations reachable from the shared lockers screen. Each
 * companion factory returns a data class that implements Jetpack Navigation's NavDirections, which
 * pairs a fixed action id with an arguments Bundle. Object arguments are stored as Parcelable when
 * their declared type implements it, otherwise as Serializable. The getter throws when the
 * declared type is neither. Booleans and Strings are written directly, under keys equal to the
 * property names. The Bundle is built anew on each read of arguments.
 */
package app.home.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.feature_home.R
import java.io.Serializable

/**
 * The outer class holds no state; it only groups the factory functions and the direction classes.
 */
internal class SharedLockersActions {

    /**
     * Each factory forwards its parameters unchanged to the matching data class and uses the same
     * defaults, so building the class directly gives an equal object.
     */
    companion object {
        /**
         * Only uploadInsideFolder has a default (false); the locker and selreMexIsEnabled must
         * always be passed.
         */
        fun sharedLockersToLockerActionSheet(locker: LockerItem, selreMexIsEnabled: Boolean, uploadInsideFolder: Boolean = false) =
            SharedLockersToLockerActionSheet(locker, selreMexIsEnabled, uploadInsideFolder)

        fun sharedLockersToInfoActionSheet(item: ContentItem) = SharedLockersToInfoActionSheet(item)

        /**
         * Both flags default to false and are written to the bundle even when left at their
         * defaults, so the destination always finds both keys.
         */
        fun sharedLockersToFolderActionSheet(folder: FolderItem, uploadInsideFolder: Boolean = false, uploadInProgress: Boolean = false) =
            SharedLockersToFolderActionSheet(folder, uploadInsideFolder, uploadInProgress)

        fun sharedLockersToResetRecoveryKeyFragment(update: Boolean = false) = SharedLockersToResetRecoveryKeyFragment(update)

        /**
         * trackLabel defaults to an empty string. That empty string is still written with
         * putString, so the "trackLabel" key is present in every bundle.
         */
        fun sharedLockersToFileActionSheet(file: FileItem, uploadInProgress: Boolean = false, trackLabel: String = "") =
            SharedLockersToFileActionSheet(file, uploadInProgress, trackLabel)

        /**
         * rootFolderItem may be null. The resulting directions still write the "rootFolderItem"
         * key, holding null in that case.
         */
        fun sharedLockersToSelreMexFragment(locker: LockerItem, rootFolderItem: RootFolderItem?, isFromLockerList: Boolean) =
            SharedLockersToSelreMexFragment(locker, rootFolderItem, isFromLockerList)

        fun sharedLockersToPreviewFragment(fileName: String) = SharedLockersToPreviewFragment(fileName)
    }

    /**
     * Directions to the locker action sheet. The locker goes under "locker", and the two flags go
     * under their own property names.
     */
    data class SharedLockersToLockerActionSheet(
        val locker: LockerItem,
        val selreMexIsEnabled: Boolean,
        val uploadInsideFolder: Boolean = false
    ) : NavDirections {

        /**
         * Stored once per instance, whereas some classes here use a getter instead. Both forms
         * return the same constant resource id on every read.
         */
        override val actionId: Int = R.id.action_sharedLockersFragment_to_lockerActionSheet

        /**
         * Recomputed on every read, so each access returns a new Bundle; changing one returned
         * Bundle does not affect later reads.
         */
        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The check tests the declared class LockerItem, not the runtime object, so every
                // instance takes the same branch. The cast that follows relies on the instance
                // being a LockerItem, which the property type guarantees.
                if (Parcelable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    __result.putParcelable("locker", this.locker as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    __result.putSerializable("locker", this.locker as Serializable)
                } else {
                    // Reached only if LockerItem implements neither interface. The failure then
                    // surfaces when arguments is read, not when the directions object is built.
                    throw UnsupportedOperationException(LockerItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putBoolean("selreMexIsEnabled", this.selreMexIsEnabled)
                __result.putBoolean("uploadInsideFolder", this.uploadInsideFolder)
                return __result
            }

        /**
         * Overrides the data-class default string with the action-style name. Equality and
         * hashCode still come from the three constructor properties.
         */
        override fun toString(): String {
            return "ActionSharedLockersFragmentToLockerActionSheet(locker=$locker, " +
                    "selreMexIsEnabled=$selreMexIsEnabled, uploadInsideFolder=$uploadInsideFolder)"
        }
    }

    /**
     * Carries a single ContentItem under the "item" key and no flags.
     */
    data class SharedLockersToInfoActionSheet(
        val item: ContentItem
    ) : NavDirections {

        /**
         * A getter that returns the same id on every read; it is equivalent to the stored ids in
         * the other classes.
         */
        override val actionId: Int
            get() = R.id.action_sharedLockersFragment_to_infoActionSheet

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // Applies the same declared-type check as for LockerItem, here to ContentItem.
                if (Parcelable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    __result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    __result.putSerializable("item", this.item as Serializable)
                } else {
                    throw UnsupportedOperationException(ContentItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return __result
            }

        override fun toString(): String {
            return "ActionSharedLockersFragmentToInfoActionSheet(item=$item)"
        }
    }

    data class SharedLockersToFolderActionSheet(
        val folder: FolderItem,
        val uploadInsideFolder: Boolean = false,
        val uploadInProgress: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_sharedLockersFragment_to_folderActionSheet

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    __result.putParcelable("folder", this.folder as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FolderItem::class.java)) {
                    __result.putSerializable("folder", this.folder as Serializable)
                } else {
                    throw UnsupportedOperationException(FolderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putBoolean("uploadInsideFolder", this.uploadInsideFolder)
                __result.putBoolean("uploadInProgress", this.uploadInProgress)
                return __result
            }

        override fun toString(): String {
            return "ActionSharedLockersFragmentToFolderActionSheet(folder=$folder, " +
                    "uploadInsideFolder=$uploadInsideFolder, uploadInProgress=$uploadInProgress)"
        }
    }

    /**
     * Has no object argument, so no Parcelable or Serializable check is needed. Only the update
     * flag, false by default, is written.
     */
    data class SharedLockersToResetRecoveryKeyFragment(
        val update: Boolean = false
    ) : NavDirections {

        override val actionId: Int = R.id.action_sharedLockersFragment_to_resetRecoveryKeyFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                __result.putBoolean("update", this.update)
                return __result
            }

        override fun toString(): String {
            return "ActionSharedLockersFragmentToResetRecoveryKeyFragment(update=$update)"
        }
    }

    /**
     * Directions to the file action sheet, carrying the file, an upload-in-progress flag and a
     * tracking label.
     */
    data class SharedLockersToFileActionSheet(
        val file: FileItem,
        val uploadInProgress: Boolean = false,
        val trackLabel: String = ""
    ) : NavDirections {

        override val actionId: Int = R.id.action_sharedLockersFragment_to_fileActionSheet

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java)) {
                    __result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    __result.putSerializable("file", this.file as Serializable)
                } else {
                    throw UnsupportedOperationException(FileItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                __result.putBoolean("uploadInProgress", this.uploadInProgress)
                __result.putString("trackLabel", this.trackLabel)
                return __result
            }

        override fun toString(): String {
            return "ActionSharedLockersFragmentToFileActionSheet(file=$file, " +
                    "uploadInProgress=$uploadInProgress, trackLabel=$trackLabel)"
        }
    }


    /**
     * Directions to the SelreMex screen. These carry the locker, an optional root folder and
     * whether navigation started from the locker list.
     */
    data class SharedLockersToSelreMexFragment(
        val locker: LockerItem,
        val rootFolderItem: RootFolderItem?,
        val isFromLockerList: Boolean
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_sharedLockersFragment_to_selreMexFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    __result.putParcelable("locker", this.locker as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LockerItem::class.java)) {
                    __result.putSerializable("locker", this.locker as Serializable)
                } else {
                    throw UnsupportedOperationException(LockerItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The check tests the non-null RootFolderItem class even though the property is
                // nullable. The nullable casts let a null value pass, so null is stored under the
                // key rather than causing a failure.
                if (Parcelable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    __result.putParcelable("rootFolderItem", this.rootFolderItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    __result.putSerializable("rootFolderItem", this.rootFolderItem as Serializable?)
                } else {
                    throw UnsupportedOperationException(RootFolderItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // isFromLockerList has no default here, so the caller always decides it.
                __result.putBoolean("isFromLockerList", this.isFromLockerList)
                return __result
            }

        override fun toString(): String {
            return "ActionSharedLockersFragmentToSelreMexFragment(locker=$locker, " +
                    "rootFolderItem=$rootFolderItem, isFromLockerList=$isFromLockerList)"
        }
    }


    /**
     * Passes only a String under "fileName". Because putString is used, no Parcelable or
     * Serializable check applies.
     */
    data class SharedLockersToPreviewFragment(
        val fileName: String
    ) : NavDirections {

        override val actionId: Int
            get() = R.id.action_sharedLockersFragment_to_previewFragment

        override val arguments: Bundle
            get() {
                val __result = Bundle()
                // The file name is written as given; an empty string is stored unchanged.
                __result.putString("fileName", this.fileName)
                return __result
            }

        override fun toString(): String {
            return "ActionSharedLockersFragmentToPreviewFragment(fileName=$fileName)"
        }
    }
}
