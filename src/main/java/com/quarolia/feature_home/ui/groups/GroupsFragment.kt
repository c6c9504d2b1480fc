/*
 * Hosts the groups screen as Compose content inside a fragment backed by a Koin-provided
 * GroupsViewModel. onCreateView wraps the screen in AppTheme, and Content places
 * GroupsScreenContent in a ViewModelScreen. Sections shows the leave, delete, rename and create
 * group modals for whichever dialog states are visible. A successful leave, delete or rename
 * closes its dialog, shows a snackbar and calls onGroupChanged, while a failed leave or delete
 * closes the dialog and shows an icon snackbar. When the arguments flag a left, deleted or renamed
 * group, onViewCreated sends SortingEvent.None to the view model.
 */
package com.quarolia.feature_home.ui.groups

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import arguments.loadBooleanArgument
import com.quarolia.domain.interfaces.navigation.SharedNavigation
import com.quarolia.feature_home.R
import com.quarolia.feature_home.ui.groups.creategroup.CreateGroupModal
import delete.DeleteGroupModal
import app.dialogs.DialogState
import app.group.SortingEvent
import app.leavegroup.LeaveGroupModal
import app.snackbar.SnackbarFactory
import feature.renamegroup.RenameGroupModal
import groups.ui.GroupDialogData
import groups.ui.GroupInfo
import groups.ui.ShowErrorAndDismissAction
import groups.ui.ShowErrorAndDismissAction2
import groups.ui.ShowMessageAndDismissAction
import app.home.actions.SharedNavigationProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import screen.ViewModelScreen
import app.theme.AppTheme
import app.groups2.GroupsViewModel

class GroupsFragment : Fragment() {
    /**
     * Resolved once, on first read. It is null when there is no parent fragment or the parent is
     * not a SharedNavigationProvider.
     */
    val navigationProvider: Lazy<SharedNavigation?> = lazy {
        (parentFragment as? SharedNavigationProvider)?.sharedNavigation
    }

    /**
     * Resolved on first access, so it must be read on the main thread.
     */
    val viewModel: GroupsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = this.requireContext()
        val view = ComposeView(context)
        // Disposes the composition when the view tree's lifecycle is destroyed, so the content
        // does not outlive the fragment's view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent { AppTheme { GroupsComposable(this).invoke() } }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null argument counts as false, and any single true flag is enough to send
        // the event.
        if (loadBooleanArgument("group_left") == true ||
            loadBooleanArgument("group_deleted") == true ||
            loadBooleanArgument("group_renamed") == true
        ) {
            this.viewModel.handleIntent(SortingEvent.None)
        }
    }

    /**
     * Hosts the groups screen content in the view model screen container.
     */
    @Composable
    fun Content() {
        ViewModelScreen(viewModel, null) { host, state -> GroupsScreenContent(this).invoke(host, state) }
    }

    /**
     * Shows each group dialog whose state is visible.
     */
    @Composable
    fun Sections(
        leaveGroupDialog: DialogState<GroupDialogData>,
        deleteGroupDialog: DialogState<GroupDialogData>,
        renameGroupDialog: DialogState<GroupDialogData>,
        createGroupDialog: DialogState<GroupDialogData>,
        onGroupChanged: () -> Unit,
    ) {
        val context = LocalContext.current
        // Both callbacks are remembered once and read view only when called, so a message is
        // dropped if the fragment has no view by then.
        val onSuccess: (String) -> Unit = remember { { message -> view?.let { SnackbarFactory.showSimple(it, message) } } }
        val onError: (String) -> Unit = remember { { message -> view?.let { SnackbarFactory.showWithIcon(it, message) } } }

        if (leaveGroupDialog.isVisible) {
            val data = leaveGroupDialog.data.value
            // A new dismiss callback is made when the dialog state changed, so it never closes a
            // stale state.
            val onDismiss: () -> Unit = remember(leaveGroupDialog) { { leaveGroupDialog.close() } }
            LeaveGroupModal(
                data.groupId,
                data.groupName,
                { messageRes: Int ->
                    leaveGroupDialog.close()
                    // The dialog closes before the message string is looked up, and onGroupChanged
                    // runs only on success.
                    onSuccess(context.getString(messageRes))
                    onGroupChanged()
                },
                { messageRes: Int ->
                    leaveGroupDialog.close()
                    onError(context.getString(messageRes))
                },
                onDismiss,
            )
        }

        if (deleteGroupDialog.isVisible) {
            val data = deleteGroupDialog.data.value
            val onDismiss: () -> Unit = remember(deleteGroupDialog) { { deleteGroupDialog.close() } }
            DeleteGroupModal(
                data.groupId,
                data.groupName,
                { messageRes: Int ->
                    deleteGroupDialog.close()
                    onSuccess(context.getString(messageRes))
                    onGroupChanged()
                },
                { messageRes: Int ->
                    deleteGroupDialog.close()
                    // Failure closes the dialog and shows the error but, as with leave, does not
                    // call onGroupChanged.
                    onError(context.getString(messageRes))
                },
                onDismiss,
            )
        }

        if (renameGroupDialog.isVisible) {
            val data = renameGroupDialog.data.value
            val onDismiss: () -> Unit = remember(renameGroupDialog) { { renameGroupDialog.close() } }
            RenameGroupModal(
                data.groupId,
                data.groupName,
                {
                    renameGroupDialog.close()
                    // Rename success gets no message from the modal, so the snackbar always shows
                    // the fixed group edited string.
                    onSuccess(context.getString(R.string.value_group_edited))
                    onGroupChanged()
                },
                ShowErrorAndDismissAction(onError, context, renameGroupDialog) {},
                onDismiss,
            )
        }

        // Unlike the others, the create dialog needs no group id or name.
        if (createGroupDialog.isVisible) {
            val onDismiss: () -> Unit = remember(createGroupDialog) { { createGroupDialog.close() } }
            CreateGroupModal(
                ShowMessageAndDismissAction(onSuccess, context, createGroupDialog, onGroupChanged),
                ShowErrorAndDismissAction2(onError, context, createGroupDialog) {},
                onDismiss,
            )
        }
    }

    /**
     * Holds whether the more options menu is shown and which group it is for. Equality, hashing
     * and parceling all use both fields.
     */
    class MoreOptionsVisibilityState(
        val isShown: Boolean = false,
        val menuState: GroupInfo? = null,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is GroupsFragment.MoreOptionsVisibilityState) {
                return false
            }
            if (this.isShown != other.isShown) {
                return false
            }
            if (menuState != other.menuState) {
                return false
            }
            return true
        }

        /**
         * Computes 31 times the flag's hash plus the menu's hash, or 0 when there is no menu; with
         * isShown true and no menu that is 1231 times 31, which is 38161.
         */
        override fun hashCode(): Int {
            var result: Int = this.isShown.hashCode()
            result *= 31
            val state = this.menuState
            result += if (state != null) {
                state.hashCode()
            } else {
                0
            }
            return result
        }

        override fun toString(): String {
            return "GroupMoreOptionsMenuVisibilityState(isShown=" + this.isShown + ", menuState=" + this.menuState + ")"
        }

        /**
         * The parcel layout is an int for isShown (1 or 0), then an int presence flag for
         * menuState, then the GroupInfo's own fields only when it is present.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt((if (this.isShown) 1 else 0))
            val state = this.menuState
            if (state == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                state.writeToParcel(parcel, flags)
            }
        }

        class CreatorImpl : Parcelable.Creator<GroupsFragment.MoreOptionsVisibilityState> {
            /**
             * Reads in the exact order writeToParcel writes, so a change to one side must be
             * mirrored on the other or later fields are misread.
             */
            override fun createFromParcel(parcel: Parcel): GroupsFragment.MoreOptionsVisibilityState {
                val isShown = parcel.readInt() != 0
                val menu = if (parcel.readInt() == 0) {
                    null
                } else {
                    GroupInfo.CREATOR.createFromParcel(parcel)
                }
                return GroupsFragment.MoreOptionsVisibilityState(isShown, menu)
            }

            override fun newArray(size: Int): Array<GroupsFragment.MoreOptionsVisibilityState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * mechanism looks it up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<GroupsFragment.MoreOptionsVisibilityState> = CreatorImpl()
        }
    }
}
