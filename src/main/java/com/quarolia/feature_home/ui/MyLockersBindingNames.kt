package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import app.home.viewmodel.HomeViewModel
import com.quarolia.domain.interfaces.biometric.AndroidBiometricManager
import com.quarolia.domain.usecase.toggle.IsFeatureToggleEnabledUseCase
import org.koin.android.ext.android.get
import android.view.View
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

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
val MyLockersFragment.sharedViewModel get() = operationsViewModel()
// The home view model (the upload's target, the biometric banner), held by the screen's own store.
val MyLockersFragment.homeViewModel: HomeViewModel get() = getViewModel()
fun MyLockersFragment.featureToggle(): IsFeatureToggleEnabledUseCase = get()
val OperationsSharedViewModel.uiState get() = viewState
val MyLockersFragment.biometricManagerLazy: Lazy<AndroidBiometricManager> get() = biometricManager
var OperationsSharedViewModel.selectedIndex: Int
    get() = getState().currentScrollPosition
    set(position) = saveScrollPosition(position)
val OperationsSharedViewModel.checkIfSyncInProgressUseCase get() = checkIfSyncCurrentlyInProgressUseCase
// The activity's search view model, which the sort sheet keeps in step with the list's sort.
val MyLockersFragment.searchViewModel get() = lazy(LockerSearchViewModelProvider(this, null, ::requireActivity, null, null))
