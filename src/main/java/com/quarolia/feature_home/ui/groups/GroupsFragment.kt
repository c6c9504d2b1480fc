package com.quarolia.feature_home.ui.groups

import T.k
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import arguments.loadBooleanArgument
import callbacks.DismissLeaveGroupDialog
import com.quarolia.domain.interfaces.navigation.SharedNavigation
import creategroup.CreateGroupDialog
import deletegroup.DeleteGroupDialog
import app.dialogs.DialogState
import feedback.ShowErrorAction
import groupactions.GroupsAction
import groups.CreateGroupConfirmAction
import groups.CreateGroupErrorAction
import groups.ui.GroupInfo
import groups.ui.GroupsContentRecomposer
import groups.GroupsDialogsRecomposer
import groups.LeaveGroupConfirmAction
import groups.LeaveGroupErrorAction
import groups.RenameGroupConfirmAction
import groups.ui.ShowMessageAction
import handlers.DismissRenameGroupDialog
import leavegroup.LeaveGroupDialog
import listeners.DismissCreateGroupDialog
import app.home.actions.SharedNavigationProvider
import reactions.DeleteGroupErrorAction
import reactions.RenameGroupErrorAction
import renamegroup.RenameGroupDialog
import screen.ViewModelScreen
import app.theme.AppTheme
import app.groups2.GroupsViewModel

/**
 * Hosts the groups screen in Compose and shows the leave, delete, rename and create group dialogs.
 */
class GroupsFragment : Fragment() {
    /**
     * Null when the parent fragment does not provide shared navigation.
     */
    private val navigation: SharedNavigation? by lazy {
        (parentFragment as? SharedNavigationProvider)?.sharedNavigation
    }

    /**
     * Resolved on first access without synchronization, so it must be read on the main thread.
     */
    val viewModel: GroupsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelResolver(this, null, ParentFragmentProvider(this), null, null),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = this.requireContext()
        val view = ComposeView(context)
        // Sets when the composition is disposed relative to the view lifecycle.
        view.setViewCompositionStrategy(z0.d1_2.b_2.a)
        view.setContent(
            a0.e_2.c(
                { composer: k, changed: Int ->
                    if ((changed and 0xb) == 2 && composer.u()) {
                        composer.x()
                    } else {
                        AppTheme(a0.e_2.b(composer, 452349435, GroupsRootContent(this)), composer, 6)
                    }
                },
                233098382,
                true,
            ),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshes the list when arriving back after a group was left, deleted or renamed; a
        // missing argument counts as false.
        if (loadBooleanArgument("group_left") == true ||
            loadBooleanArgument("group_deleted") == true ||
            loadBooleanArgument("group_renamed") == true
        ) {
            this.viewModel.onAction(GroupsAction.Refresh)
        }
    }

    companion object {
        /**
         * Hosts the groups screen content in the view model screen container.
         */
        @JvmStatic
        fun groupsScreen(fragment: GroupsFragment, composer: k, changed: Int) {
            // Opens a restart group so this screen can recompose on its own.
            val restartComposer: T.l_2 = composer.q(301185975)
            ViewModelScreen(
                fragment.viewModel,
                null,
                a0.e_2.b(restartComposer, -143039339, GroupsScreenContent(fragment)),
                restartComposer,
                392,
            )
            // When a restart scope exists, it is given a recomposer so the screen can be redrawn
            // with the same fragment and flags.
            val scope: T.O0_2? = restartComposer.Y()
            if (scope != null) {
                scope.d = GroupsContentRecomposer(fragment, changed)
            }
        }

        /**
         * Shows each group dialog whose state is visible.
         */
        @JvmStatic
        fun groupDialogs(
            fragment: GroupsFragment,
            leaveGroupDialog: DialogState,
            deleteGroupDialog: DialogState,
            renameGroupDialog: DialogState,
            createGroupDialog: DialogState,
            onGroupChanged: () -> Unit,
            composer: k,
            changed: Int,
        ) {
            val restartComposer: T.l_2 = composer.q(1855785755)
            val context = restartComposer.s(z0.N_2.b_4) as Context
            restartComposer.f(2118706791)
            // The message and error callbacks are remembered once and reused on every
            // recomposition.
            var showMessage = restartComposer.f0()
            val empty = k.a_2.a
            if (showMessage == empty) {
                showMessage = ShowMessageAction(fragment, 0)
                restartComposer.I0(showMessage)
            }
            @Suppress("UNCHECKED_CAST")
            val onSuccess = showMessage as (Any) -> Unit
            restartComposer.W(false)
            restartComposer.f(2118706959)
            var showError = restartComposer.f0()
            if (showError == empty) {
                showError = ShowErrorAction(fragment, 3)
                restartComposer.I0(showError)
            }
            @Suppress("UNCHECKED_CAST")
            val onError = showError as (Any) -> Unit
            restartComposer.W(false)

            // Each dialog is in its own group so showing or hiding one does not disturb the slots
            // of the others.
            restartComposer.f(2118707082)
            if (leaveGroupDialog.isVisible()) {
                val data = leaveGroupDialog.data
                val groupId = data.value.groupId
                val groupName = data.value.groupName
                val onConfirm = LeaveGroupConfirmAction(onSuccess, context, leaveGroupDialog, onGroupChanged)
                val onFailure = LeaveGroupErrorAction(onError, context, leaveGroupDialog)
                restartComposer.f(2118707775)
                // The dismiss callback is re-created when the dialog state changed.
                val dialogChanged = ((changed and 0xe) xor 6) > 4 && restartComposer.J(leaveGroupDialog) ||
                    (changed and 6) == 4
                var dismiss = restartComposer.f0()
                // A new dismiss callback is made when the dialog state changed or none is cached,
                // so it never closes a stale state.
                if (dialogChanged || dismiss == empty) {
                    dismiss = DismissLeaveGroupDialog(leaveGroupDialog, 1)
                    restartComposer.I0(dismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismiss as () -> Unit
                restartComposer.W(false)
                LeaveGroupDialog(groupId, groupName, onConfirm, onFailure, onDismiss, null, restartComposer, 0)
            }
            // Closes the group even when the dialog is hidden, keeping group start and end calls
            // balanced.
            restartComposer.W(false)

            restartComposer.f(2118707844)
            if (deleteGroupDialog.isVisible()) {
                val data = deleteGroupDialog.data
                val groupId = data.value.groupId
                val groupName = data.value.groupName
                val onConfirm = T.q_2(onSuccess, context, deleteGroupDialog, onGroupChanged, 1)
                val onFailure = DeleteGroupErrorAction(onError, context, deleteGroupDialog, 2)
                restartComposer.f(2118708539)
                val dialogChanged = ((changed and 0x70) xor 0x30) > 32 && restartComposer.J(deleteGroupDialog) ||
                    (changed and 0x30) == 32
                var dismiss = restartComposer.f0()
                if (dialogChanged || dismiss == empty) {
                    dismiss = Vd.B_2(deleteGroupDialog, 1)
                    restartComposer.I0(dismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismiss as () -> Unit
                restartComposer.W(false)
                DeleteGroupDialog(groupId, groupName, onConfirm, onFailure, onDismiss, null, restartComposer, 0)
            }
            restartComposer.W(false)

            restartComposer.f(2118708609)
            if (renameGroupDialog.isVisible()) {
                val data = renameGroupDialog.data
                val groupId = data.value.groupId
                val groupName = data.value.groupName
                val onConfirm = RenameGroupConfirmAction(onSuccess, context, renameGroupDialog, onGroupChanged)
                val onFailure = RenameGroupErrorAction(onError, context, renameGroupDialog, 1)
                restartComposer.f(2118709304)
                val dialogChanged = ((changed and 0x380) xor 0x180) > 256 && restartComposer.J(renameGroupDialog) ||
                    (changed and 0x180) == 256
                var dismiss = restartComposer.f0()
                if (dialogChanged || dismiss == empty) {
                    dismiss = DismissRenameGroupDialog(renameGroupDialog, 4)
                    restartComposer.I0(dismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismiss as () -> Unit
                restartComposer.W(false)
                RenameGroupDialog(groupId, groupName, onConfirm, onFailure, onDismiss, null, restartComposer, 0)
            }
            restartComposer.W(false)

            // Unlike the others, the create dialog has no outer group and needs no group id or
            // name.
            if (createGroupDialog.isVisible()) {
                val onConfirm = CreateGroupConfirmAction(onSuccess, context, createGroupDialog, onGroupChanged)
                val onFailure = CreateGroupErrorAction(onError, context, createGroupDialog)
                restartComposer.f(2118709933)
                val dialogChanged = ((changed and 0x1c00) xor 0xc00) > 2048 && restartComposer.J(createGroupDialog) ||
                    (changed and 0xc00) == 2048
                var dismiss = restartComposer.f0()
                if (dialogChanged || dismiss == empty) {
                    dismiss = DismissCreateGroupDialog(createGroupDialog, 4)
                    restartComposer.I0(dismiss)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismiss as () -> Unit
                restartComposer.W(false)
                CreateGroupDialog(onConfirm, onFailure, onDismiss, null, restartComposer, 0)
            }
            // Stores a recomposer holding every argument so the dialogs can be redrawn on their
            // own.
            val scope: T.O0_2? = restartComposer.Y()
            if (scope != null) {
                scope.d = GroupsDialogsRecomposer(
                    fragment,
                    leaveGroupDialog,
                    deleteGroupDialog,
                    renameGroupDialog,
                    createGroupDialog,
                    onGroupChanged,
                    changed,
                    0,
                )
            }
        }
    }

    /**
     * Whether the more-options menu is shown and for which group; parcelable so it survives state
     * saving.
     */
    class MoreOptionsVisibilityState(
        val isShown: Boolean = false,
        val menuState: GroupInfo? = null,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two states are equal when both the flag and the group info are equal.
         */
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

        override fun hashCode(): Int {
            // Example: isShown true with no menu gives true.hashCode() times 31 plus 0.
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

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the flag as 1 or 0; field order must match createFromParcel.
            parcel.writeInt((if (this.isShown) 1 else 0))
            val state = this.menuState
            // A leading 0 or 1 marks whether group info follows, so null is written without a
            // body.
            if (state == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                state.writeToParcel(parcel, flags)
            }
        }

        class CreatorImpl : Parcelable.Creator<GroupsFragment.MoreOptionsVisibilityState> {
            override fun createFromParcel(parcel: Parcel): GroupsFragment.MoreOptionsVisibilityState {
                val isShown = parcel.readInt() != 0
                // Reads the null marker before the group info, mirroring writeToParcel.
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
            @JvmField
            val CREATOR: Parcelable.Creator<GroupsFragment.MoreOptionsVisibilityState> = CreatorImpl()
        }
    }
}
