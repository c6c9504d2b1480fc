/*
 * Shows the trash bin list and runs restore and permanent-delete operations on it. TrashViewModel
 * filters soft-deleted items and drives renderViewState. The OperationsSharedViewModel carries out
 * the operations and reports back through operationsState and operationsEvents. When that state
 * reaches LoadedData or Idle with loaded content, the lockers go to filterSoftDeletedItems, whose
 * result returns as SoftDeletedDataContent or Empty. Selection lives in the list adapter; the
 * snackbar, the select-all checkbox, back presses and loading all end up in handleSnackbarAction.
 */
package com.quarolia.feature_home.ui

import app.home.actions.TrashClearAllAction
import app.home.actions.TrashSelectAllListener
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.logs.LogHelper
import com.quarolia.domain.interfaces.navigation.TrashNavigation
import com.quarolia.domain.model.locker.ContentType
import com.quarolia.domain.model.locker.contentitem.FileItem
import com.quarolia.domain.util.formatDate
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentTrashBinding
import app.dialogs.showDialog
import extensions.notifyReady
import extensions.refreshFragment
import extensions.setupToolbar
import extensions.showClearDialog
import viewbinding.viewBinding
import flows.observe as collectIn
import flows.asFlow as toFlow
import helpers.clearItemDecorations
import app.locker.ui.showOperationMessage
import app.locker.ui.showRetryDialog
import app.locker.ui.showSimpleMessage
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import action.OperationsSharedViewModel
import app.locker.action.OperationsViewState
import mvi.StateStatus
import mvi.ViewEffect
import mvi.ViewState
import refresh.SwipeRefreshListener
import app.snackbar.MultiSelectionSnackbar
import app.snackbar.SnackbarAction
import app.snackbar.SnackbarFactory
import snackbarcontent.MultiSelectionSnackbarContent
import app.group.TrashItemAction
import app.group.TrashItemEffect
import app.group.TrashStateStatus
import app.group.TrashViewState
import app.trash.list.TrashListAdapter
import views.hide
import views.show
import app.home.viewmodel.TrashViewModel
import views.clearContent
import views.setActionsEnabled

class TrashFragment : BaseFragment(R.layout.fragment_trash) {

    override val viewModel: TrashViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        TrashFragmentTrashViewModelProvider(this, null, TrashFragmentOwnerProvider(this), null, null)
    )

    private val trashNavigation: TrashNavigation by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TrashFragmentTrashNavigationResolver(this, null, null)
    )

    private val log: LogHelper by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        TrashFragmentLogHelperResolver(this, null, null)
    )

    internal val binding by viewBinding(FragmentTrashBinding::bind)
    /**
     * Receives every LockerAction this screen sends (summary-sheet results, snackbar restore,
     * refreshes), rather than viewModel.
     */
    internal val myLockersSharedViewModel: OperationsSharedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        TrashFragmentMyLockersViewModelProvider(this, null, TrashFragmentActivityProvider(this), null, null)
    )
    // The pieces' names for the shared view model and the binding (null once the view is gone).
    internal val operationsSharedViewModel get() = myLockersSharedViewModel
    internal fun getTrashActionsViewModel() = myLockersSharedViewModel
    @JvmName("bindingOrNull")
    internal fun getBinding(): FragmentTrashBinding? = view?.let { binding }
    /**
     * The cast is checked on first use: a host activity that does not implement ActivityHelper
     * throws ClassCastException here.
     */
    private val activityHelper by lazy { requireActivity() as ActivityHelper }

    /**
     * Set only in renderUi, yet read by the operations collectors, the back callback and
     * clearSelectionIfActive; reading it before renderUi has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var contentAdapter: TrashListAdapter
    internal lateinit var snack: MultiSelectionSnackbar

    /**
     * Registered on the select-all checkbox in renderUi; handleSnackbarAction unchecks that box in
     * code, and a CompoundButton calls its listener on such changes too when the state actually
     * flips.
     */
    internal val checkedChangeListener = TrashSelectAllListener(this)

    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        log.i("Open Trash bin screen")

        // Tied to this fragment's lifecycle, so it is removed when the fragment is destroyed; it
        // drops any active selection before navigating back.
        this.requireActivity().onBackPressedDispatcher.addCallback(this) {
            clearSelectionIfActive()
            trashNavigation.navigateBack()
        }

        // Sent on every creation, before the view exists, so the shared view model starts from a
        // reset navigation state.
        myLockersSharedViewModel.processViewEvent(LockerAction.ResetNavigation)
        (requireActivity() as ActivityHelper).observeNotifications()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Result of the summary action sheet: 1 restores and 2 permanently deletes every item in
        // filteredItems, and any other value is ignored. A null filteredItems still sends the
        // action, with an empty list.
        setFragmentResultListener("trash_summary_sheet_request_key") { _, bundle ->
            when (bundle.getInt("trash_summary_sheet_result")) {
                1 -> {
                    myLockersSharedViewModel.processViewEvent(
                        LockerAction.RestoreItems(
                            viewModel.filteredItems ?: emptyList(),
                            undoOperation = false,
                            restoreTrashBin = true
                        )
                    )
                }

                2 -> {
                    myLockersSharedViewModel.processViewEvent(
                        LockerAction.DeleteMultiLockerItems(
                            viewModel.filteredItems ?: emptyList(),
                            clearTrashBin = true
                        )
                    )
                }
            }
        }

        // Null states are skipped; other statuses fall through the when untouched.
        collectIn(myLockersSharedViewModel.operationsState.toFlow()) { viewState ->
            if (viewState == null) return@collectIn
            when (val stateStatus = viewState.stateStatus) {
                is StateStatus.Loading -> {
                    // Loading resets the screen: the spinner is shown, selection and list are
                    // emptied, and the menu is disabled so no action runs on stale items.
                    binding.clearContent()
                    binding.progressBar.show()

                    clearSelectionIfActive()
                    contentAdapter.submitContent(listOf())
                    setMenuItemsEnabled(false)
                }

                // The shared view model ends its loads on Idle, and its tree navigation on
                // LoadedData.
                is OperationsViewState.LoadedData, is StateStatus.Idle -> {
                    // Any finished operation ends multi-selection, as the selected items may have
                    // been restored or deleted.
                    handleSnackbarAction(SnackbarAction.DISMISS)
                    // Only a state that carries loaded lockers refilters the list; an Idle without
                    // them leaves the current list as it is.
                    if (viewState.loadedContentItems) {
                        viewModel.filterSoftDeletedItems(viewState.lockers)
                        binding.clearContent()
                    }
                }
            }
        }

        // A null event, or one whose content comes back null, is skipped.
        collectIn(myLockersSharedViewModel.operationsEvents.toFlow()) { event ->
            val viewEffect = event?.getContentIfNotHandled() ?: return@collectIn
            // The two helpers are tried in order, and each returns true when it handled the
            // effect; only effects neither consumed reach the when below. After a delete, the
            // screen is rebuilt through refreshFragment.
            if (!showSimpleMessage(binding, viewEffect) &&
                !showOperationMessage(
                    binding,
                    viewEffect,
                    myLockersSharedViewModel,
                    onDelete = {
                        refreshFragment()
                    }
                )
            ) {
                when (viewEffect) {
                    is LockersEvent.RefreshLockersListView -> {
                        myLockersSharedViewModel.processViewEvent(LockerAction.Refresh)
                    }

                    is LockersEvent.RestoreConflict -> {
                        // The conflict goes back unchanged as an action, so the shared view model
                        // resolves it with its proposed name.
                        myLockersSharedViewModel.processViewEvent(
                            LockerAction.RestoreConflict(
                                item = viewEffect.item,
                                conflicts = viewEffect.conflicts,
                                proposedName = viewEffect.proposedName
                            )
                        )
                    }

                    is LockersEvent.RestoreConflictDialog -> {
                        // Handed on in a composable lambda: the compose compiler gives a class implementing a composable
                        // function type no Function3.invoke bridge, so passing the instance itself fails when drawn.
                        requireActivity().showDialog(
                            cancelable = true,
                            content = { dismiss -> TrashFragmentItemActionSheet(viewEffect, this@TrashFragment).invoke(dismiss) }
                        )
                    }
                }
            }
        }
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.toolbar.run {
            // The menu callback returns true when it consumed the click.
            setupToolbar(
                this,
                getString(R.string.title_trash),
                2131231027
            ) { menuItem ->
                return@setupToolbar when (menuItem.itemId) {
                    R.id.menu_trash_item_more -> {
                        // Total size sums content.size over filteredItems, e.g. items of 1000 and
                        // 2500 bytes give 3500, and falls back to 0L when the list is null. Last
                        // modified is the largest modtime, formatted, or an empty string when the
                        // list is null.
                        trashNavigation.navigateTrashSummaryActionSheet(
                            totalSize = viewModel.filteredItems?.sumOf { it.content.size } ?: 0L,
                            lastModified = viewModel.filteredItems?.maxOf { it.modtime }
                                ?.let { formatDate(it) } ?: ""
                        )
                        true
                    }
                    R.id.menu_trash_item_search -> {
                        // The search field is cleared first, so search opens without a previous
                        // query.
                        activityHelper.setSearchFieldText("")
                        trashNavigation.navigateToSearch()
                        true
                    }
                    else -> {
                        // Other items count as consumed only while a selection is active, and then
                        // all they do is end it.
                        if (contentAdapter.isMultiSelecting) {
                            clearSelectionIfActive()
                            true
                        } else {
                            false
                        }
                    }
                }
            }
        }

        // A restore tap goes through showRetryDialog with TrashRestoreAction. A more tap
        // dispatches MoreClicked, which renderViewEffect turns into navigation to the item action
        // sheet when it returns as an effect.
        contentAdapter = TrashListAdapter(
            onRestoreClick = { trashItem ->
                showRetryDialog(
                    requireContext(),
                    TrashRestoreAction(this@TrashFragment, trashItem)
                )
            },
            onMoreClick = { trashItem ->
                viewModel.dispatch(TrashItemAction.MoreClicked(TrashItemEffect.MoreClick(trashItem).item))
            },
            multiSelectionEventHandler = TrashFragmentEventHandler(binding, this),
            showSnackBarAction = TrashFragmentShowSnackAction(binding, this),
            hideSnackBarAction = TrashFragmentHideSnackAction(binding, this),
            trashItemSelectTapAction = { true }
        ).apply {
            multiSelectTrigger()
        }

        binding.selectionComponent.checkbox.setOnCheckedChangeListener(checkedChangeListener)
        binding.swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this@TrashFragment))

        val onSnackbarAction: (SnackbarAction) -> Unit = { handleSnackbarAction(it) }
        val snackbar = MultiSelectionSnackbar()
        // The content reports button taps through onSnackbarAction, so they land in
        // handleSnackbarAction; the instance is kept in snack so later calls can dismiss it.
        SnackbarFactory.createSnackbar(
            binding.root,
            -2,
            null,
            null,
            MultiSelectionSnackbarContent(onSnackbarAction, snackbar)
        )
        snack = snackbar

        binding.recyclerView.run {
            adapter = contentAdapter
            // Removes decorations already on the RecyclerView, so none are added twice.
            clearItemDecorations()
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The subtitle is filled with the whole days in trash while the view stays hidden.
        binding.titleText.hide()
        binding.titleText.text = getString(
            R.string.trash_item_title_subtitle,
            viewModel.daysInTrash.value.toInt()
        )

        notifyReady()
    }

    override fun renderViewEffect(viewEffect: ViewEffect) {
        when (viewEffect) {
            is TrashItemAction.MoreClicked ->
                trashNavigation.navigateTrashItemActionSheet(viewEffect.item)

            else -> return
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Any other ViewState type throws ClassCastException here.
        viewState as TrashViewState
        when (viewState.stateStatus) {
            // Empty hides the list and shows contentLayout, and disables the menu so summary and
            // search cannot act on an empty bin.
            TrashStateStatus.Empty -> {
                binding.clearContent()
                binding.swipeRefresh.hide()
                binding.contentLayout.show()
                setMenuItemsEnabled(false)
            }
            TrashStateStatus.SoftDeletedDataContent -> {
                binding.clearContent()
                contentAdapter.submitContent(viewState.softDeletedList)
                // An earlier Empty hid the list.
                binding.swipeRefresh.show()
                binding.contentLayout.hide()
                setMenuItemsEnabled(true)
            }
            // Like the shared Loading branch: the spinner is shown, the selection and list are
            // emptied and the menu is disabled. It also hides contentLayout.
            StateStatus.Idle -> {
                binding.clearContent()
                binding.progressBar.show()
                binding.contentLayout.hide()

                clearSelectionIfActive()
                contentAdapter.submitContent(listOf())
                setMenuItemsEnabled(false)
            }
            is StateStatus.Failure -> {
                // A failure shows nothing here; it asks the shared view model to run its load
                // again.
                myLockersSharedViewModel.processViewEvent(LockerAction.Refresh)
            }
            else -> Unit // Do Nothing
        }
    }

    /**
     * DISMISS and RESTORE end the same way: the checkbox is unchecked, multi-selection is closed,
     * actions are disabled and the snackbar is dismissed. Other actions are ignored.
     */
    private fun handleSnackbarAction(action: SnackbarAction) = with(binding) {
        when (action) {
            SnackbarAction.DISMISS -> {
                selectionComponent.checkbox.isChecked = false
                contentAdapter.closeMultiSelectionMode()
                setActionsEnabled(false)
                snack.dismiss()
            }

            SnackbarAction.RESTORE -> {
                myLockersSharedViewModel.onRestoreButtonTapUseCase.invoke()
                // The selection is copied with toList before the mode is closed below, so the
                // action keeps its items even if closing empties selectedItems.
                myLockersSharedViewModel.processViewEvent(
                    LockerAction.RestoreItems(
                        toRestore = contentAdapter.selectedItems.toList(),
                        undoOperation = false,
                        restoreTrashBin = false
                    )
                )
                selectionComponent.checkbox.isChecked = false
                contentAdapter.closeMultiSelectionMode()
                setActionsEnabled(false)
                snack.dismiss()
            }

            SnackbarAction.CLEAR_TRASH -> {
                // singleOrNull yields content only when exactly one item is selected; with none or
                // several, the dialog gets a null name and type.
                val singleSelected =
                    contentAdapter.selectedItems.singleOrNull()?.content

                val (contentTypeAnalytics, contentItemTitle) = if (singleSelected != null) {
                    val contentType =
                        if (singleSelected is FileItem) ContentType.FILE else ContentType.FOLDER
                    Pair(contentType, singleSelected.title)
                } else {
                    Pair(null, null)
                }

                // Reported before the dialog opens, so it fires even if the user then cancels.
                myLockersSharedViewModel.onPermanentDeleteModalShownUseCase.invoke()

                requireContext().showClearDialog(
                    lockerContentName = contentItemTitle,
                    contentType = contentTypeAnalytics,
                    onConfirmation = TrashClearAllAction(binding, this@TrashFragment)
                )
            }

            else -> Unit // Do Nothing
        }
    }

    /**
     * Applies to every toolbar item at once. Drawable alpha runs from 0 to 255, so enabled icons
     * are fully opaque and disabled ones drop to 110 to look dimmed.
     */
    internal fun setMenuItemsEnabled(enable: Boolean) {
        binding.toolbar.menu.let {
            for (i in 0 until it.size()) {
                it.getItem(i).apply {
                    isEnabled = enable
                    icon?.alpha = if (enable) {
                        255
                    } else {
                        110
                    }
                }
            }
        }
    }

    private fun clearSelectionIfActive() {
        // Dismissing only during an active selection keeps loading, back presses and menu taps
        // from resetting the checkbox and snackbar when nothing is selected.
        if (contentAdapter.isMultiSelecting) {
            handleSnackbarAction(SnackbarAction.DISMISS)
        }
    }
}
