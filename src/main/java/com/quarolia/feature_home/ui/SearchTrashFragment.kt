/*
 * Shows soft-deleted trash items that match a search query and routes the actions taken on them.
 * The search view model supplies the query. The activity-scoped operations view model supplies
 * loaded lockers and one-shot effects. This fragment's own view model searches and filters, and
 * its states and effects are drawn by the renderViewState and renderViewEffect overrides. Query
 * emissions call searchTrash, and loaded lockers call filterSoftDeletedItems. The query is reset
 * to empty text when the fragment is destroyed.
 */
package com.quarolia.feature_home.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.trash.list.TrashListAdapter
import base.BaseFragment
import app.home.actions.hideProgress
import com.quarolia.domain.interfaces.ActivityHelper
import com.quarolia.domain.interfaces.navigation.TrashNavigation
import com.quarolia.domain.model.locker.contentitem.TrashItem
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentSearchTrashBinding
import app.locker.ui.showRetryDialog
import extensions.hideKeyboard
import fragmentext.setupToolbar
import viewbinding.viewBinding
import flows.observe as collectFlow
import kotlinx.coroutines.flow.asStateFlow
import app.locker.action.LockerAction
import app.locker.action.LockersEvent
import action.OperationsSharedViewModel
import app.locker.action.OperationsViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.locker.search.LockerSearchViewModel
import app.locker.search.SearchAction
import app.home.viewmodel.SearchTrashViewModel
import mvi.ViewEffect
import mvi.ViewState
import mvi.StateStatus
import app.group.TrashItemAction
import app.group.TrashStateStatus
import app.group.TrashViewState
import views.hide
import views.show

class SearchTrashFragment : BaseFragment(R.layout.fragment_search_trash) {

    private val binding by viewBinding(FragmentSearchTrashBinding::bind)

    override val viewModel by viewModel<SearchTrashViewModel>()
    private val searchSharedViewModel by viewModel<LockerSearchViewModel>()
    /**
     * Scoped to the hosting activity by Koin, so other fragments of the same activity share this
     * instance and its operations state.
     */
    internal val operationsSharedViewModel by activityViewModel<OperationsSharedViewModel>()

    private val trashNavigation: TrashNavigation by inject()

    /**
     * Built once per fragment instance. Restore opens a retry dialog that carries this fragment
     * and the item, and item selection is disabled.
     */
    private val trashAdapter: TrashListAdapter = TrashListAdapter(
        onRestoreClick = { trashItem ->
            showRetryDialog(requireContext(), SearchTrashRestoreAction(this, trashItem))
        },
        onMoreClick = { trashItem ->
            onMoreClick(trashItem)
        },
        trashItemSelectTapAction = { false }
    )

    /**
     * Focus is cleared first. renderViewEffect handles a MoreClicked effect by opening that item's
     * action sheet.
     */
    private fun onMoreClick(trashItem: TrashItem) {
        clearFocus()
        viewModel.dispatch(TrashItemAction.MoreClicked(trashItem))
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so the query state no longer holds the last search text.
        searchSharedViewModel.queryState.value = SearchAction.SearchItems("", null)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupToolbar(
            binding.toolbar,
            "",
            R.drawable.ic_arrow_back
        )

        // Called before super.onViewCreated, so the search wiring is in place before the base
        // class runs its own setup.
        setupSearch(binding, searchSharedViewModel, operationsSharedViewModel)

        super.onViewCreated(view, savedInstanceState)

        // Only SearchItems actions trigger a search; any other action type, or null, is ignored.
        collectFlow(searchSharedViewModel.query) { action: SearchAction? ->
            if (action is SearchAction.SearchItems) {
                // Searches only while the shared operations are not loading
                if (operationsSharedViewModel.operationsState.asStateFlow().value?.state != StateStatus.Loading) {
                    viewModel.searchTrash(action.searchText)
                }
            }
        }

        collectFlow(operationsSharedViewModel.operationsState.asStateFlow()) { viewState ->
            if (viewState != null) {
                // Lockers are filtered only when the state is LoadedData or Idle and
                // loadedContentItems is true. Any other combination does nothing.
                when {
                    viewState.state is StateStatus.Loading -> {
                        binding.hideProgress()
                    }
                    (viewState.state is OperationsViewState.LoadedData || viewState.state is StateStatus.Idle) && viewState.loadedContentItems -> {
                        viewModel.filterSoftDeletedItems(viewState.lockers)
                    }
                }
            }
        }

        collectFlow(operationsSharedViewModel.operationsEffect.asStateFlow()) { currentItemsState ->
            val viewEffect: ViewEffect? = currentItemsState?.getContentIfNotHandled()
            if (
                !binding.showSimpleMessage(viewEffect) &&
                !binding.showOperationMessage(viewEffect, operationsSharedViewModel) { hideKeyboard() }
            ) {
                // Reached only when neither message helper consumed the effect. A list refresh
                // event is then turned into a RefreshLockersLevel request.
                if (viewEffect is LockersEvent.RefreshLockersListView) {
                    operationsSharedViewModel.processViewEvent(LockerAction.RefreshLockersLevel)
                }
            }
        }
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = trashAdapter

        // Both callbacks are nullable and are skipped when unset.
        searchSharedViewModel.inspect?.invoke()

        searchSharedViewModel.inSearchViewMode?.invoke(false)

        (requireActivity() as ActivityHelper).showSearchKeyboard()
    }

    override fun renderViewEffect(effect: ViewEffect) {
        clearFocus()
        // A fresh layout manager is set on every effect, not just on MoreClicked.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        when (effect) {
            is TrashItemAction.MoreClicked -> {
                trashNavigation.navigateTrashItemActionSheet(effect.item)
            }
        }
    }

    override fun renderViewState(viewState: ViewState) {
        // Throws ClassCastException if any state other than TrashViewState arrives.
        viewState as TrashViewState
        when (viewState.stateStatus) {
            TrashStateStatus.SoftDeletedFilteredDataContent -> {
                if (viewState.softDeletedList.isNotEmpty()) {
                    binding.noResultsGroup.hide()
                    binding.progressIndicator.hide()
                    binding.secondaryGroup.hide()
                    binding.primaryGroup.show()
                    // Never marked as selected: trashItemSelectTapAction always returns false.
                    trashAdapter.submitList(viewState.softDeletedList)
                } else {
                    // An empty filter result shows the no-results view, which is given the current
                    // search text.
                    binding.showNoSearchResults(searchSharedViewModel.emptyStringProvider())
                }
            }
            TrashStateStatus.Empty, TrashStateStatus.SoftDeletedDataContent -> {
                // If search text exists, the search is rerun; for example, text "abc" calls
                // searchTrash("abc"). Otherwise the secondary group is shown and the list is
                // hidden.
                if (searchSharedViewModel.emptyStringProvider().isNotEmpty()) {
                    viewModel.searchTrash(searchSharedViewModel.emptyStringProvider())
                } else {
                    binding.progressIndicator.hide()
                    binding.recyclerView.hide()
                    binding.noResultsGroup.hide()
                    binding.secondaryGroup.show()
                    binding.primaryGroup.hide()
                }
            }
            StateStatus.Loading -> {
                binding.hideProgress()
            }
            is StateStatus.Failure -> {
                // A failure asks the operations view model to refresh rather than showing an error
                // here.
                operationsSharedViewModel.processViewEvent(LockerAction.Refresh)
            }
        }
    }
}
