/*
 * Builds the navigation requests that pass a destination action id and its arguments to the
 * Android Navigation component. The companion object holds the factory functions. Some factories
 * wrap a bare id in ActionOnlyNavDirections, one returns an anonymous object, and the rest return
 * instances of the nested NavDirections classes. Each nested class keeps its constructor values
 * and writes them into a fresh Bundle under fixed string keys whenever arguments is read. It also
 * defines equality, hashing and toString over those same values. The keys and value types written
 * here are what the destinations receive, so changing one changes what the target screen gets.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.core.os.bundleOf
import com.quarolia.android.encrypt.cloud.R
import com.quarolia.domain.model.locker.contentitem.ContentItem
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.model.locker.contentitem.FolderItem
import com.quarolia.domain.model.locker.contentitem.LockerItem
import com.quarolia.domain.model.locker.contentitem.RootFolderItem
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.feature_migration.ui.MigrationFlow
import java.io.Serializable

/**
 * Has no fields or instance members of its own. It only groups the companion factories and the
 * nested direction classes, which callers reach as NavigationDirections.Name.
 */
class NavigationDirections {
    companion object {

        /**
         * The returned object carries only the action id and no arguments. The id alone decides
         * where navigation goes, so the function name says nothing the id does not.
         */
        fun defaultAction(): ActionOnlyNavDirections {
            return ActionOnlyNavDirections(R.id.action_global_to_locker)
        }

        /**
         * Like defaultAction, this carries an id and no arguments. Here the id is the global
         * action to the settings fragment.
         */
        fun alternateAction(): ActionOnlyNavDirections {
            return ActionOnlyNavDirections(R.id.action_global_to_settingsFragment)
        }

        /** The global actions under the names their callers use. */
        fun actionGlobalForceUpdate() = ActionOnlyNavDirections(R.id.action_global_forceUpdate)
        /**
         * Each of these one-line factories builds a new ActionOnlyNavDirections per call around a
         * fixed id. None of them take arguments.
         */
        fun actionGlobalToPersonalSpaceCreation() = ActionOnlyNavDirections(R.id.action_global_to_personalSpaceFragment)
        fun actionToSharedLockersFragment() = ActionOnlyNavDirections(R.id.action_to_sharedLockersFragment)
        fun actionToTrashFragment() = ActionOnlyNavDirections(R.id.action_to_trashFragment)
        fun actionGlobalUpgradePlanFragment() = ActionOnlyNavDirections(R.id.action_global_upgradePlanFragment)
        fun actionGlobalAppRateFeedbackDialog() = ActionOnlyNavDirections(R.id.action_global_appRateFeedbackDialog)
        /**
         * This uses the same id as actionGlobalAppRateFeedbackDialog, so both names lead to the
         * same destination with no arguments.
         */
        fun actionToAppRateFeedbackDialog() = ActionOnlyNavDirections(R.id.action_global_appRateFeedbackDialog)
        /**
         * Returns an anonymous NavDirections whose arguments is a val. Its Bundle is built once,
         * when the object is created, and the same Bundle is handed out on every read, so mutating
         * it changes later reads. The object has no equals or hashCode override, so two calls with
         * the same isTrash value compare equal only by identity. This is unlike the nested classes
         * below.
         */
        fun actionGlobalHomeFragment(isTrash: Boolean = false): NavDirections = object : NavDirections {
            override val actionId = R.id.action_global_homeFragment
            override val arguments = bundleOf("isTrash" to isTrash)
        }
        /**
         * Each parameter defaults to the four-character text "null", not to a Kotlin null. An
         * omitted argument therefore reaches the destination as that string, while an explicitly
         * passed null is stored as a null value under its key.
         */
        fun actionGlobalToMyLocker(lockerId: String? = "null", folderPath: String? = "null", fileName: String? = "null") =
            GlobalToMyLockerAction(lockerId, folderPath, fileName)
        /**
         * Thin wrapper: the item becomes the field written under key "item".
         */
        fun actionGroupToInfoActionSheet(contentItem: ContentItem) = GroupToInfoActionSheetAction(contentItem)
        /**
         * The flag is written under key "update" and is false when omitted.
         */
        fun actionGroupToResetRecoveryKey(update: Boolean = false) = GroupToResetRecoveryKeyAction(update)
        /**
         * The fromHome parameter is stored in the isFromLockerList field, so the destination finds
         * it under key "isFromLockerList", not "fromHome". rootFolderItem may be null.
         */
        fun actionGroupToSelreMex(locker: LockerItem, rootFolderItem: RootFolderItem?, fromHome: Boolean) =
            GroupToSelreMexAction(locker, rootFolderItem, fromHome)
        /**
         * The FileItem is written under key "file" with the same Parcelable-or-Serializable choice
         * as the other item-carrying classes.
         */
        fun actionHomeToShareCopyViaLink(file: FileItem) = HomeToShareCopyViaLinkAction(file)
        /**
         * The fileItem parameter becomes the field file, written under key "file". trackLabel is
         * passed through as given.
         */
        fun actionToFileActionSheet(fileItem: FileItem, trackLabel: String = "") = ToFileActionSheetAction(fileItem, trackLabel)
        fun actionToFolderActionSheet(folderItem: FolderItem) = ToFolderActionSheetAction(folderItem)
        /**
         * The showSelreMex parameter becomes the field selreMexIsEnabled, and the Bundle key is
         * "selreMexIsEnabled".
         */
        fun actionToLockerActionSheet(lockerItem: LockerItem, showSelreMex: Boolean) = ToLockerActionSheetAction(lockerItem, showSelreMex)
        /**
         * The fileName must be non-null here, unlike the nullable fileName of the home-bound
         * classes.
         */
        fun actionToPreviewFragment(fileName: String) = ToPreviewAction(fileName)
    }

    /**
     * Carries three nullable strings along action_biometricsFragment_to_homeFragment.
     * GlobalToMyLockerAction, MigrationToHomeAction and NotificationsToHomeAction have the same
     * fields, defaults and keys; they differ only in action id and toString label.
     */
    class BiometricsToHomeAction(
        val lockerId: String? = "null",
        val folderPath: String? = "null",
        val fileName: String? = "null"
    ) : NavDirections {
        override val actionId = R.id.action_biometricsFragment_to_homeFragment

        /**
         * This is a getter, so each read builds a new Bundle from the fields, and changes to one
         * returned Bundle never reach the next. putString accepts null, so a null field becomes a
         * key with a null value rather than a missing key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }

        /**
         * Value equality over all three strings. Kotlin classes are final by default, so the
         * is-check admits only this exact class. An instance of another class holding the same
         * strings is therefore never equal to this one.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BiometricsToHomeAction) return false

            if (lockerId != other.lockerId) return false
            if (folderPath != other.folderPath) return false
            if (fileName != other.fileName) return false

            return true
        }

        /**
         * Folds the three string hashes with multiplier 31, with null counted as 0, so objects
         * that are equal also hash alike. Example: lockerId and folderPath null and fileName "a"
         * (hash 97) give 0, then 31*0+0 = 0, then 31*0+97 = 97. Int arithmetic wraps silently on
         * overflow.
         */
        override fun hashCode(): Int {
            var result = lockerId?.hashCode() ?: 0
            result = 31 * result + (folderPath?.hashCode() ?: 0)
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        /**
         * The label differs from the class name, so logs show ActionBiometricsToHomeFragment
         * rather than BiometricsToHomeAction.
         */
        override fun toString() = "ActionBiometricsToHomeFragment(lockerId=$lockerId, folderPath=$folderPath, fileName=$fileName)"
    }

    /**
     * Returned by actionGlobalToMyLocker. It uses a global action id, so it can be navigated from
     * any screen in the graph, and it has the same three keys and "null"-text defaults as
     * BiometricsToHomeAction.
     */
    class GlobalToMyLockerAction(
        val lockerId: String? = "null", val folderPath: String? = "null", val fileName: String? = "null"
    ) : NavDirections {
        override val actionId = R.id.action_global_to_myLockerFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GlobalToMyLockerAction) return false

            if (lockerId != other.lockerId) return false
            if (folderPath != other.folderPath) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = lockerId?.hashCode() ?: 0
            result = 31 * result + (folderPath?.hashCode() ?: 0)
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "ActionGlobalToMyLockerFragment(lockerId=$lockerId, folderPath=$folderPath, fileName=$fileName)"
    }

    /**
     * Carries one ContentItem to the info action sheet under key "item".
     */
    class GroupToInfoActionSheetAction(val item: ContentItem) : NavDirections {
        override val actionId = R.id.action_group_fragment_to_infoActionSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check tests the declared class ContentItem, not the runtime object, so every
                // read takes the same branch, and Parcelable wins if the class is both. If neither
                // applies, construction still succeeds. The exception comes only when arguments is
                // read, which NavController.navigate does when handed these directions.
                if (Parcelable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    // Once the class check passes, this cast cannot fail for the non-null item,
                    // because item's static type is ContentItem.
                    result.putParcelable("item", this.item as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContentItem::class.java)) {
                    result.putSerializable("item", this.item as Serializable)
                } else {
                    throw UnsupportedOperationException(ContentItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupToInfoActionSheetAction) return false

            // Equality defers to ContentItem's own equals, so whether two actions match depends on
            // how that class defines it.
            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses the item's hash unchanged, which keeps hashCode consistent with the
            // single-field equals above.
            return item.hashCode()
        }

        override fun toString() = "ActionGroupFragmentToInfoActionSheet(item=$item)"
    }

    /**
     * The default false lets callers omit the flag. The factory actionGroupToResetRecoveryKey has
     * the same default.
     */
    class GroupToResetRecoveryKeyAction(val update: Boolean = false) : NavDirections {
        override val actionId = R.id.action_group_fragment_to_resetRecoveryKeyFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("update", this.update)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupToResetRecoveryKeyAction) return false

            if (update != other.update) return false

            return true
        }

        override fun hashCode(): Int {
            // On the JVM, Boolean.hashCode gives 1231 for true and 1237 for false, so the two
            // possible values hash differently.
            return update.hashCode()
        }

        override fun toString() = "ActionGroupFragmentToResetRecoveryKeyFragment(update=$update)"
    }

    /**
     * One of three classes, with HomeToSelreMexAction and InfoActionSheetToSelreMexAction, that
     * write locker, rootFolderItem and isFromLockerList under the same keys. They differ only in
     * actionId and toString label.
     */
    class GroupToSelreMexAction(
        val locker: LockerItem, val rootFolderItem: RootFolderItem?, val isFromLockerList: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_group_fragment_to_selreMexFragment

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
                // rootFolderItem is nullable. The cast to Parcelable? lets a null through, and it
                // is stored as a null entry under the key. The class check still runs on
                // RootFolderItem itself, so the throw branch applies even when the value is null.
                if (Parcelable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    result.putParcelable("rootFolderItem", this.rootFolderItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    result.putSerializable("rootFolderItem", this.rootFolderItem as Serializable?)
                } else {
                    throw UnsupportedOperationException(RootFolderItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The position of this put does not matter, because Bundle is keyed by name. Only
                // the key names and value types matter to the destination.
                result.putBoolean("isFromLockerList", this.isFromLockerList)
                return result
            }

        /**
         * rootFolderItem is compared with ==, so two null values count as equal, and a null never
         * equals a non-null item.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GroupToSelreMexAction) return false

            if (locker != other.locker) return false
            if (rootFolderItem != other.rootFolderItem) return false
            if (isFromLockerList != other.isFromLockerList) return false

            return true
        }

        /**
         * Example with locker hash L, rootFolderItem null and isFromLockerList true: the steps
         * give L, then 31*L+0, then 31*(31*L)+1231 = 961*L+1231, wrapped to Int.
         */
        override fun hashCode(): Int {
            var result = locker.hashCode()
            result = 31 * result + (rootFolderItem?.hashCode() ?: 0)
            result = 31 * result + isFromLockerList.hashCode()
            return result
        }

        override fun toString() = "ActionGroupFragmentToSelreMexFragment(locker=$locker, rootFolderItem=$rootFolderItem, isFromLockerList=$isFromLockerList)"
    }

    /**
     * Writes one LockerItem under key "locker", using the same declared-class check as the other
     * item-carrying classes.
     */
    class HomeToRequestFilesAction(val locker: LockerItem) : NavDirections {
        override val actionId = R.id.action_home_fragment_to_requestFilesFragment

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
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeToRequestFilesAction) return false

            if (locker != other.locker) return false

            return true
        }

        override fun hashCode(): Int {
            return locker.hashCode()
        }

        override fun toString() = "ActionHomeFragmentToRequestFilesFragment(locker=$locker)"
    }

    /**
     * Uses the key "file", as ToFileActionSheetAction does, but is tied to the home fragment's
     * action toward the share-copy-via-link screen.
     */
    class HomeToShareCopyViaLinkAction(val file: FileItem) : NavDirections {
        override val actionId = R.id.action_home_fragment_to_shareCopyViaLinkFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putSerializable("file", this.file as Serializable)
                } else {
                    throw UnsupportedOperationException(FileItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeToShareCopyViaLinkAction) return false

            if (file != other.file) return false

            return true
        }

        override fun hashCode(): Int {
            return file.hashCode()
        }

        override fun toString() = "ActionHomeFragmentToShareCopyViaLinkFragment(file=$file)"
    }

    /**
     * Same three arguments and keys as GroupToSelreMexAction, only the source action differs;
     * both sets of keys must stay in step with the one destination.
     */
    class HomeToSelreMexAction(
        val locker: LockerItem, val rootFolderItem: RootFolderItem?, val isFromLockerList: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_home_fragment_to_selreMexFragment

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
                if (Parcelable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    result.putParcelable("rootFolderItem", this.rootFolderItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    result.putSerializable("rootFolderItem", this.rootFolderItem as Serializable?)
                } else {
                    throw UnsupportedOperationException(RootFolderItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFromLockerList", this.isFromLockerList)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Sharing fields and keys with GroupToSelreMexAction does not make instances of the
            // two classes equal, because this check rejects the other class.
            if (other !is HomeToSelreMexAction) return false

            if (locker != other.locker) return false
            if (rootFolderItem != other.rootFolderItem) return false
            if (isFromLockerList != other.isFromLockerList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = locker.hashCode()
            result = 31 * result + (rootFolderItem?.hashCode() ?: 0)
            result = 31 * result + isFromLockerList.hashCode()
            return result
        }

        override fun toString() = "ActionHomeFragmentToSelreMexFragment(locker=$locker, rootFolderItem=$rootFolderItem, isFromLockerList=$isFromLockerList)"
    }

    /**
     * Starts from the info action sheet. Its keys, nullable rootFolderItem handling, equality and
     * hashing mirror the other two SelreMex classes.
     */
    class InfoActionSheetToSelreMexAction(
        val locker: LockerItem, val rootFolderItem: RootFolderItem?, val isFromLockerList: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_infoActionSheet_to_selreMexFragment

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
                if (Parcelable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    result.putParcelable("rootFolderItem", this.rootFolderItem as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(RootFolderItem::class.java)) {
                    result.putSerializable("rootFolderItem", this.rootFolderItem as Serializable?)
                } else {
                    throw UnsupportedOperationException(RootFolderItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("isFromLockerList", this.isFromLockerList)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InfoActionSheetToSelreMexAction) return false

            if (locker != other.locker) return false
            if (rootFolderItem != other.rootFolderItem) return false
            if (isFromLockerList != other.isFromLockerList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = locker.hashCode()
            result = 31 * result + (rootFolderItem?.hashCode() ?: 0)
            result = 31 * result + isFromLockerList.hashCode()
            return result
        }

        override fun toString() = "ActionInfoActionSheetToSelreMexFragment(locker=$locker, rootFolderItem=$rootFolderItem, isFromLockerList=$isFromLockerList)"
    }

    /**
     * Reaches the home destination from the migration fragment. It has the same three nullable
     * strings and "null"-text defaults as BiometricsToHomeAction.
     */
    class MigrationToHomeAction(
        val lockerId: String? = "null",
        val folderPath: String? = "null",
        val fileName: String? = "null"
    ) : NavDirections {
        override val actionId = R.id.action_migrationFragment_to_homeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // An omitted value arrives at the receiver as the text "null", while an explicit
                // null arrives as a null value. The two cases differ for any reader that checks
                // for null.
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MigrationToHomeAction) return false

            if (lockerId != other.lockerId) return false
            if (folderPath != other.folderPath) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = lockerId?.hashCode() ?: 0
            result = 31 * result + (folderPath?.hashCode() ?: 0)
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "ActionMigrationFragmentToHomeFragment(lockerId=$lockerId, folderPath=$folderPath, fileName=$fileName)"
    }

    /**
     * Reaches the home destination from the notifications fragment. Its fields, keys, equality and
     * hashing match MigrationToHomeAction; only the action id and toString label differ.
     */
    class NotificationsToHomeAction(
        val lockerId: String? = "null",
        val folderPath: String? = "null",
        val fileName: String? = "null"
    ) : NavDirections {
        override val actionId = R.id.action_notificationsFragment_to_homeFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("lockerId", this.lockerId)
                result.putString("folderPath", this.folderPath)
                result.putString("fileName", this.fileName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationsToHomeAction) return false

            if (lockerId != other.lockerId) return false
            if (folderPath != other.folderPath) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = lockerId?.hashCode() ?: 0
            result = 31 * result + (folderPath?.hashCode() ?: 0)
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }

        override fun toString() = "ActionNotificationsFragmentToHomeFragment(lockerId=$lockerId, folderPath=$folderPath, fileName=$fileName)"
    }

    /**
     * Carries one MigrationFlow from the splash fragment to the migration fragment under key
     * "flow".
     */
    class SplashToMigrationAction(val flow: MigrationFlow) : NavDirections {
        override val actionId = R.id.action_splashFragment_to_migrationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // As in the other item-carrying classes, the branch is fixed by MigrationFlow's
                // declared class. A type that is neither Parcelable nor Serializable makes every
                // read of arguments throw.
                if (Parcelable::class.java.isAssignableFrom(MigrationFlow::class.java)) {
                    result.putParcelable("flow", this.flow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MigrationFlow::class.java)) {
                    result.putSerializable("flow", this.flow as Serializable)
                } else {
                    throw UnsupportedOperationException(MigrationFlow::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SplashToMigrationAction) return false

            if (flow != other.flow) return false

            return true
        }

        override fun hashCode(): Int {
            // Delegates to MigrationFlow's hashCode, matching the single-field equals.
            return flow.hashCode()
        }

        override fun toString() = "ActionSplashFragmentToMigrationFragment(flow=$flow)"
    }

    /**
     * Built by actionToFileActionSheet. trackLabel is a non-null String, so the "trackLabel" key
     * always holds a string value, never null.
     */
    class ToFileActionSheetAction(val file: FileItem, val trackLabel: String = "") : NavDirections {
        override val actionId = R.id.action_to_fileActionSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putParcelable("file", this.file as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FileItem::class.java)) {
                    result.putSerializable("file", this.file as Serializable)
                } else {
                    throw UnsupportedOperationException(FileItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("trackLabel", this.trackLabel)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToFileActionSheetAction) return false

            if (file != other.file) return false
            // Both fields take part in equality, so the same file with different trackLabel values
            // gives unequal directions.
            if (trackLabel != other.trackLabel) return false

            return true
        }

        override fun hashCode(): Int {
            var result = file.hashCode()
            // Example with file hash F and trackLabel hash T: the result is 31*F+T, wrapped to
            // Int.
            result = 31 * result + trackLabel.hashCode()
            return result
        }

        override fun toString() = "ActionToFileActionSheet(file=$file, trackLabel=$trackLabel)"
    }

    /**
     * Writes one FolderItem under key "folder". It is built by actionToFolderActionSheet, whose
     * parameter folderItem becomes this field.
     */
    class ToFolderActionSheetAction(val folder: FolderItem) : NavDirections {
        override val actionId = R.id.action_to_folderActionSheet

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
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToFolderActionSheetAction) return false

            if (folder != other.folder) return false

            return true
        }

        override fun hashCode(): Int {
            return folder.hashCode()
        }

        override fun toString() = "ActionToFolderActionSheet(folder=$folder)"
    }

    /**
     * selreMexIsEnabled has no default; each caller must state it.
     */
    class ToLockerActionSheetAction(
        val locker: LockerItem,
        val selreMexIsEnabled: Boolean
    ) : NavDirections {
        override val actionId = R.id.action_to_lockerActionSheet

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
                // The key matches the field name, selreMexIsEnabled, even though the companion
                // factory calls the parameter showSelreMex.
                result.putBoolean("selreMexIsEnabled", this.selreMexIsEnabled)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToLockerActionSheetAction) return false

            if (locker != other.locker) return false
            if (selreMexIsEnabled != other.selreMexIsEnabled) return false

            return true
        }

        override fun hashCode(): Int {
            var result = locker.hashCode()
            result = 31 * result + selreMexIsEnabled.hashCode()
            return result
        }

        override fun toString() = "ActionToLockerActionSheet(locker=$locker, selreMexIsEnabled=$selreMexIsEnabled)"
    }

    /**
     * Holds a non-null fileName and writes it under key "fileName", the same key the home-bound
     * classes use for their nullable fileName.
     */
    class ToPreviewAction(val fileName: String) : NavDirections {
        override val actionId = R.id.action_to_preview

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // fileName cannot be null here, so the key always holds a string.
                result.putString("fileName", this.fileName)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToPreviewAction) return false

            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            return fileName.hashCode()
        }

        override fun toString() = "ActionToPreviewFragment(fileName=$fileName)"
    }

    /**
     * Writes one TrashItem under key "trashItem", using the same declared-class check and the same
     * throw-on-read behaviour as the other item-carrying classes.
     */
    class ToTrashActionSheetAction(val trashItem: TrashItem) : NavDirections {
        override val actionId = R.id.action_to_trashActionSheet

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(TrashItem::class.java)) {
                    result.putParcelable("trashItem", this.trashItem as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TrashItem::class.java)) {
                    result.putSerializable("trashItem", this.trashItem as Serializable)
                } else {
                    throw UnsupportedOperationException(TrashItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToTrashActionSheetAction) return false

            if (trashItem != other.trashItem) return false

            return true
        }

        override fun hashCode(): Int {
            // Uses TrashItem's own hash, so equal trash items give equal hashes for these
            // directions.
            return trashItem.hashCode()
        }

        override fun toString() = "ActionToTrashActionSheet(trashItem=$trashItem)"
    }
}
