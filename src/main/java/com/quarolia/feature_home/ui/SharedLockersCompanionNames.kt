/*
 * Extension members let the shared lockers screen's companions reach its view model, launchers,
 * toggle and listener under other names, each only forwarding to one member.
 */
package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import androidx.recyclerview.widget.LinearLayoutManager

// The names its companions read the screen under.
val SharedLockersFragment.sharedViewModel get() = lockerViewModel
val SharedLockersFragment.filePickerLauncher get() = openGallery
val SharedLockersFragment.uploadLauncher get() = openCamera
/**
 * lazyOf wraps the value read at this call, so the Lazy is already initialized.
 */
val SharedLockersFragment.featureToggleUseCase get() = lazyOf(isSharedLockersNewTransfersEnabled)
fun SharedLockersFragment.viewModel() = lockerViewModel
val SharedLockersFragment.selectionCheckListener get() = selectAllListener
fun OperationsSharedViewModel.setSelectedIndex(position: Int) = saveScrollPosition(position)
/**
 * Gives the first visible item position, or RecyclerView.NO_POSITION (-1) when no item is shown.
 */
fun LinearLayoutManager.P0() = findFirstVisibleItemPosition()
