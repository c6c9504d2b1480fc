package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.home.actions.SearchTrashSetupLambda
import app.locker.action.SharedViewState
import app.locker.search.LockerSearchViewModel
import com.quarolia.feature_home.databinding.FragmentSearchTrashBinding
import mvi.ViewEffect
import views.show

// The names the trash search screen reads its binding, the shared locker view model and its state under.
val FragmentSearchTrashBinding.primaryGroup get() = trashItemsGroup
val FragmentSearchTrashBinding.noResultsGroup get() = image
val SharedViewState.state get() = stateStatus
val OperationsSharedViewModel.operationsEffect get() = events

/** Wires the search field: its text changes become the shared search query. */
fun SearchTrashFragment.setupSearch(
    binding: FragmentSearchTrashBinding,
    searchViewModel: LockerSearchViewModel,
    operationsSharedViewModel: OperationsSharedViewModel,
) = SearchTrashSetupLambda(binding, this, searchViewModel, operationsSharedViewModel, 0).invoke()

/** Shows the no-results art with the searched text in place of the list. */
fun FragmentSearchTrashBinding.showNoSearchResults(searchText: String) {
    progressIndicator.hide()
    primaryGroup.visibility = android.view.View.GONE
    secondaryGroup.visibility = android.view.View.GONE
    emptyText.text = searchText
    emptyText.show()
    image.show()
}

fun Fragment.clearFocus() {
    activity?.currentFocus?.clearFocus()
}

fun ViewBinding.showSimpleMessage(event: ViewEffect?) =
    event != null && app.locker.ui.showSimpleMessage(this, event)

fun ViewBinding.showOperationMessage(
    event: ViewEffect?,
    operationsSharedViewModel: OperationsSharedViewModel,
    onDelete: () -> Unit,
) = event != null && app.locker.ui.showOperationMessage(this, event, operationsSharedViewModel, onDelete)
