/*
 * Hosts one group's screen as a Compose view inside a fragment, linking the group view model with
 * the activity-scoped operations view model and with navigation. The group id from the navigation
 * args keys the group view model. User input, back presses and snackbar taps become ViewAction
 * values passed to its process method. Events and selection state from the shared operations view
 * model are collected once the view exists and turned into more ViewActions plus snackbars. The
 * multi-selection snackbar and result messages use the parent fragment's view, and leave, rename
 * and delete modals are drawn beside the content from the view model's dialog states.
 */
package com.quarolia.feature_home.ui.groups.group

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import actionsheet.OpenItemInfoAction
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import checks.runWithChecks
import com.google.android.material.snackbar.Snackbar
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.GroupNavigation
import com.quarolia.feature_home.R
import delete.DeleteGroupModal
import app.dialogs.DialogState
import flowutils.collectLatestOnStart
import app.groupscreen.GroupContent
import app.groupscreen.GroupEventCollector
import app.group.GroupViewState
import app.groupscreen.GroupFragmentArgs
import app.group.ViewAction
import app.leavegroup.LeaveGroupModal
import navresult.getNavigationResult
import app.locker.action.LockerAction
import app.locker.action.OperationsEvent
import app.locker.action.OperationsSharedViewModel
import operations.SharedState
import operations.isInMultiselect
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import org.koin.core.parameter.parametersOf
import feature.renamegroup.RenameGroupModal
import screen.ViewModelScreen
import app.snackbar.MultiSelectionSnackbar
import snackbar.SimpleTitleSnackBarState
import app.snackbar.SnackbarFactory
import app.theme.AppTheme
import app.groups2.GroupViewModel
import groups.ui.GroupDialogData

class GroupFragment : Fragment() {

    /**
     * Holds the navigation arguments rather than a view model; its groupId is the parameter that
     * keys groupViewModel.
     */
    private val viewModel: GroupFragmentArgs by navArgs()

    internal val navigation: GroupNavigation by inject()
    /**
     * Koin passes the groupId from the navigation args as the view model's parameter, so the args
     * must be present when this property is first read. This view model belongs to the fragment,
     * while groupActions is shared with the activity.
     */
    internal val groupViewModel: GroupViewModel by koinViewModel(parameters = { parametersOf(viewModel.groupId) })
    internal val groupActions: OperationsSharedViewModel by activityViewModel()

    internal val logHelper: LogHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, GroupFragmentLogHelper(this, null, null))

    /**
     * Created in onCreateView only when the parent fragment has a view; otherwise it stays null,
     * which is why the Move handler dismisses it through a safe call.
     */
    internal var actionSheetController: MultiSelectionSnackbar? = null

    /**
     * The cast is a safe cast, so an activity that does not implement ActivityHelper gets no
     * drawer callbacks. The logout lambda casts the activity again only when it is invoked.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity() as? ActivityHelper)?.setDrawerCallbacks(
            onLogout = { (requireActivity() as ActivityHelper).logout() },
            onNavigateToSubscription = { navigation.navigateToSubscriptionPlans() },
            onNavigateToResetRecoveryKey = { navigation.navigateToResetRecoveryKey(true) },
            onNavigateToResetMasterPassword = { navigation.navigateToResetMasterPassword() },
            onNavigateToSettings = { navigation.navigateToSettings() },
            onNavigateToTrashBin = { navigation.navigateToTrash() },
            onNavigateToReview = { navigation.navigateToAppRateFeedbackDialog() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Back presses are routed to the view model instead of popping directly, so it can leave
        // multi-selection or move mode first. Registering with the view's lifecycle removes the
        // callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            groupViewModel.process(ViewAction.NavigateBack)
        }
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val parentView = parentFragment?.view
        // The multi-selection snackbar lives on the parent's view
        actionSheetController = if (parentView != null) {
            // Maps each snackbar button to an action: Download and Cancel go to the group view
            // model, More opens the multi-selection action sheet, and any other state is ignored.
            val onSnackbarAction: (SimpleTitleSnackBarState) -> Unit = { action ->
                when (action) {
                    SimpleTitleSnackBarState.Download -> runWithChecks {
                        groupViewModel.process(ViewAction.DownloadSelected)
                    }
                    SimpleTitleSnackBarState.Move -> {
                        // Keeps only the selected entries from the current state. For example,
                        // items A (selected), B (not selected) and C (selected) give [A, C], which
                        // is handed to the shared operations view model to start a move.
                        val selectedItems = groupViewModel.state.value.items.mapNotNull { selectionState ->
                            if (selectionState.isSelected) selectionState.item else null
                        }
                        groupActions.processViewEvent(LockerAction.SelectMovingItems(selectedItems))
                        // Reads the field when the button is tapped instead of capturing the local
                        // controller, so it acts on whatever controller is assigned at that time.
                        actionSheetController?.dismiss()
                    }
                    SimpleTitleSnackBarState.More -> navigation.navigateToMultiSelectionActionSheet()
                    SimpleTitleSnackBarState.Cancel -> groupViewModel.process(ViewAction.FinishMultiSelection)
                    else -> {}
                }
            }
            // The snackbar is indefinite and built on the parent's view. The controller is bound
            // to it inside the factory's callback and returned as the field's value.
            val controller = MultiSelectionSnackbar()
            SnackbarFactory.createSnackbar(parentView, Snackbar.LENGTH_INDEFINITE, null, null) { snackbar ->
                controller.attach(snackbar, onSnackbarAction)
            }
            controller
        } else {
            null
        }
        composeView.setContent {
            AppTheme {
                Content()
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The results are checked in order (left, deleted, renamed), and only the first one that
        // equals true shows a snackbar. A null or false result is skipped. Posting to the view
        // defers the snackbar until the view's message queue runs it.
        when {
            getNavigationResult("group_left") == true -> {
                requireView().post {
                    SnackbarFactory.showWithIcon(requireView(), getString(R.string.group_has_been_left))
                }
            }
            getNavigationResult("group_deleted") == true -> {
                requireView().post {
                    SnackbarFactory.showWithIcon(requireView(), getString(R.string.group_has_been_deleted))
                }
            }
            getNavigationResult("group_renamed") == true -> {
                requireView().post {
                    SnackbarFactory.showWithIcon(requireView(), getString(R.string.group_has_been_renamed))
                }
            }
        }

        // A null event, or one whose content comes back null, falls through to the else branch and
        // is ignored. Successful moves and bulk results end move mode before the snackbar appears.
        // Successful restores and deletes refresh the list and use showWithAction, while failures
        // only show showWithIcon and leave the list untouched.
        collectLatestOnStart(groupActions.events) { event ->
            when (val operationsEvent = event?.getContentIfNotHandled()) {
                is OperationsEvent.ItemUpdated -> groupViewModel.process(ViewAction.UpdateItem(operationsEvent.item))
                is OperationsEvent.UpdateFailed -> groupViewModel.process(ViewAction.DismissUpdate)
                is OperationsEvent.ItemsSelectedCount -> {
                    groupViewModel.process(ViewAction.FinishMoveItems)
                    // getQuantityString picks the plural form by count, so a count of 1 and a
                    // count of 5 can produce different wording.
                    val quantityString = resources.getQuantityString(2131886095, operationsEvent.count)
                    SnackbarFactory.showWithIcon(view, quantityString)
                }
                is OperationsEvent.FilesDeleteCount -> {
                    groupViewModel.process(ViewAction.FinishMoveItems)
                    val quantityString = resources.getQuantityString(2131886088, operationsEvent.count)
                    SnackbarFactory.showWithIcon(view, quantityString)
                }
                is OperationsEvent.ItemsMoved -> {
                    groupViewModel.process(ViewAction.FinishMoveItems)
                    SnackbarFactory.showWithIcon(view, getString(2132017585))
                }
                is OperationsEvent.MoveCancelled -> groupViewModel.process(ViewAction.CancelMove)
                is OperationsEvent.ItemRestored -> {
                    groupViewModel.process(ViewAction.RefreshItems)
                    SnackbarFactory.showWithAction(view, getString(2132017505))
                }
                is OperationsEvent.ItemDeleted -> {
                    groupViewModel.process(ViewAction.RefreshItems)
                    SnackbarFactory.showWithAction(view, getString(2132017484))
                }
                is OperationsEvent.ItemRestoreFailed -> {
                    SnackbarFactory.showWithIcon(view, getString(2132017504))
                }
                is OperationsEvent.ItemDeleteFailed -> {
                    SnackbarFactory.showWithIcon(view, getString(2132017483))
                }
                is OperationsEvent.ItemsRestored -> {
                    groupViewModel.process(ViewAction.RefreshItems)
                    val quantityString = requireContext().resources
                        .getQuantityString(2131886090, operationsEvent.count)
                    SnackbarFactory.showWithAction(view, quantityString)
                }
                is OperationsEvent.ItemsRestoreFailed -> {
                    val quantityString = requireContext().resources
                        .getQuantityString(2131886089, operationsEvent.count)
                    SnackbarFactory.showWithIcon(view, quantityString)
                }
                is OperationsEvent.ItemsDeleted -> {
                    groupViewModel.process(ViewAction.RefreshItems)
                    val quantityString = requireContext().resources
                        .getQuantityString(2131886083, operationsEvent.count)
                    SnackbarFactory.showWithAction(view, quantityString)
                }
                is OperationsEvent.ItemsDeleteFailed -> {
                    val quantityString = requireContext().resources
                        .getQuantityString(2131886082, operationsEvent.count)
                    SnackbarFactory.showWithIcon(view, quantityString)
                }
                else -> {}
            }
        }

        // Acts only while the shared state's origin is Selecting. With no target while this screen
        // is in move mode, move mode ends.
        collectLatestOnStart(groupActions.stateWithInstruction) { state ->
            if (state?.origin is SharedState.Selecting) {
                val target = state.target
                if (target == null && groupViewModel.state.value.isMoveMode) {
                    groupViewModel.process(ViewAction.FinishMoveItems)
                } else {
                    // containsAll is true when the shared selection covers every item on screen.
                    // For example, screen items [A, B] with selection [A, B, C] give true, but
                    // selection [A] gives false. An empty screen list always gives true, so that
                    // case never reaches the refresh branch.
                    val items = groupViewModel.state.value.items.map { it.item }
                    if (state.selectedItems.containsAll(items)) {
                        // Enables moving only if this screen is multi-selecting and the shared
                        // state's current value is also in multiselect. That value is read again
                        // here rather than taken from the collected state.
                        groupViewModel.process(
                            ViewAction.UpdateMoveEnable(
                                groupViewModel.state.value.isMultiSelecting &&
                                    groupActions.stateWithInstruction.value?.isInMultiselect() == true
                            )
                        )
                    } else if (state.recreateList) {
                        // Reached only when the selection misses some screen item and the shared
                        // state asks for the list to be recreated.
                        groupViewModel.process(ViewAction.RefreshItems)
                    }
                }
            }
        }
    }

    /**
     * Draws up to three modals, each only while its dialog state is visible. Success closes the
     * dialog and shows a message on the parent. Leave and delete also navigate up, and rename asks
     * the caller to refresh. Errors close the dialog and show an icon snackbar.
     */
    @Composable
    private fun GroupModals(
        leaveDialog: DialogState<GroupDialogData>,
        renameDialog: DialogState<GroupDialogData>,
        deleteDialog: DialogState<GroupDialogData>,
        onGroupRenamed: () -> Unit
    ) {
        val context = LocalContext.current
        // Converts a dimension resource to whole pixels, used as bottom padding for the parent's
        // snackbars.
        val bottomOffset = with(LocalDensity.current) { dimensionResource(2131165372).roundToPx() }
        // Results are shown on the parent's view, which outlives the closed modal
        val showMessageOnParent: (String) -> Unit = remember(parentFragment) {
            { message ->
                parentFragment?.view?.let { SnackbarFactory.showWithAction(it, message, bottomPadding = bottomOffset) }
            }
        }
        val showErrorOnParent: (String) -> Unit = remember(parentFragment) {
            { message ->
                parentFragment?.view?.let { SnackbarFactory.showWithIcon(it, message, bottomPadding = bottomOffset) }
            }
        }
        if (leaveDialog.isVisible) {
            LeaveGroupModal(
                leaveDialog.data.value.groupId,
                leaveDialog.data.value.groupName,
                { messageRes: Int ->
                    leaveDialog.close()
                    showMessageOnParent(context.getString(messageRes))
                    // After leaving, the group is no longer reachable from here, so the screen
                    // navigates up (the delete path does the same); the groups list reloads on "group_left".
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("group_left", true)
                    findNavController().navigateUp()
                },
                { messageRes: Int ->
                    leaveDialog.close()
                    showErrorOnParent(context.getString(messageRes))
                },
                remember(leaveDialog) { { leaveDialog.close() } },
                null
            )
        }
        if (renameDialog.isVisible) {
            RenameGroupModal(
                renameDialog.data.value.groupId,
                renameDialog.data.value.groupName,
                {
                    renameDialog.close()
                    showMessageOnParent(context.getString(R.string.group_has_been_renamed))
                    // Rename keeps the user on this screen, so the list is refreshed in place
                    // instead of navigating away.
                    onGroupRenamed()
                },
                {
                    renameDialog.close()
                    showErrorOnParent(context.getString(R.string.value_group_edit_error))
                },
                remember(renameDialog) { { renameDialog.close() } }
            )
        }
        if (deleteDialog.isVisible) {
            DeleteGroupModal(
                deleteDialog.data.value.groupId,
                deleteDialog.data.value.groupName,
                { messageRes: Int ->
                    deleteDialog.close()
                    showMessageOnParent(context.getString(messageRes))
                    findNavController().navigateUp()
                },
                { messageRes: Int ->
                    deleteDialog.close()
                    showErrorOnParent(context.getString(messageRes))
                },
                remember(deleteDialog) { { deleteDialog.close() } },
                null
            )
        }
    }

    @Composable
    private fun Content() {
        // ViewModelScreen supplies a host and the current state. The screen content receives this
        // fragment so it can call the internal helpers below, and the modals are composed
        // alongside it from the view model's three dialog states.
        ViewModelScreen(groupViewModel, null) { host, state ->
            host.GroupContent(this@GroupFragment, state)
            GroupModals(
                groupViewModel.leaveDialog,
                groupViewModel.renameDialog,
                groupViewModel.deleteDialog,
                onGroupRenamed = { groupViewModel.process(ViewAction.RefreshItems) }
            )
        }
    }

    /** Hands each of the view model's effects to GroupEventCollector. */
    internal suspend fun collectEvents() {
        // Each emitted effect builds a GroupEventCollector with this fragment, and collect
        // suspends for as long as the flow keeps emitting.
        groupViewModel.intentFlow.collect { GroupEventCollector(it, this) }
    }

    /**
     * These thin wrappers let code that is given this fragment reach GroupNavigation without its
     * own injection.
     */
    internal fun navigateToMembersList(groupId: String) = navigation.navigateToGroupMembersList(groupId)
    internal fun navigateToAddMembers(groupId: String) = navigation.navigateToAddGroupMembers(groupId)
    internal fun navigateToSync() = navigation.navigateToNewSync()

    /** The open locker's or folder's "more" sheet. */
    internal fun showLockerMenu() {
        // Reads the view model's latest state and does nothing when there is no current item.
        groupViewModel.state.value.currentItem?.let { groupViewModel.process(ViewAction.MoreClick(it)) }
    }

    internal fun showFolderOptions(state: GroupViewState) {
        // Unlike showLockerMenu, this uses the state snapshot passed in, so it acts on the item
        // that was current when the caller read that state.
        state.currentItem?.let { groupViewModel.process(ViewAction.MoreClick(it)) }
    }

    /** The open item's details sheet. */
    internal fun showItemOptions(state: GroupViewState) {
        // Builds the action from the given state and this fragment, then runs it straight away.
        OpenItemInfoAction(state, this).invoke()
    }
}
