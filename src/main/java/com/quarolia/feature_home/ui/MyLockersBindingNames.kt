package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import android.view.View
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding

// The names My lockers' companions read its binding and the screen under.
val FragmentMyLockersBinding.recyclerView get() = rvLockers
val FragmentMyLockersBinding.swipeRefresh get() = refreshLayout
val FragmentMyLockersBinding.sortComponent get() = sortingSettingsView
val FragmentMyLockersBinding.selectionComponent get() = sharedSelection
val FragmentMyLockersBinding.pathComponent get() = secondaryTopLayoutContainer
val FragmentMyLockersBinding.homeState get() = progressBarEmptyState
val FragmentMyLockersBinding.linearLayout get() = emptyStateContainer
val FragmentMyLockersBinding.progressButton get() = secondaryProgressButton
val FragmentMyLockersBinding.constraintLayout get() = contentView
val FragmentMyLockersBinding.snackBg: View get() = root.requireViewById<View>(R.id.snack_bg)
val MyLockersFragment.operationsViewModel get() = operationsViewModel()
var OperationsSharedViewModel.selectedIndex: Int
    get() = getState().currentScrollPosition
    set(position) = saveScrollPosition(position)
val OperationsSharedViewModel.checkIfSyncInProgressUseCase get() = checkIfSyncCurrentlyInProgressUseCase
// The activity's search view model, which the sort sheet keeps in step with the list's sort.
val MyLockersFragment.searchViewModel get() = lazy(LockerSearchViewModelProvider(this, null, ::requireActivity, null, null))
