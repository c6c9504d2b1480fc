package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import app.locker.action.SharedViewState
import com.quarolia.feature_home.databinding.FragmentTrashBinding
import com.quarolia.ui.databinding.ViewSelectionComponentBinding

// The names the trash screen and its pieces read its binding, the shared locker view model and its state under.
val FragmentTrashBinding.toolbar get() = topAppbarTrash
val FragmentTrashBinding.selectionComponent get() = actionBar
val FragmentTrashBinding.swipeRefresh get() = swiperefreshlayout
val FragmentTrashBinding.recyclerView get() = recyclerViewTrash
val FragmentTrashBinding.titleText get() = tvSubtitle
val FragmentTrashBinding.snackBg get() = btnAction
val ViewSelectionComponentBinding.checkbox get() = checkBox
val SharedViewState.loadedContentItems get() = isItemsLoaded
val OperationsSharedViewModel.operationsState get() = viewState
val OperationsSharedViewModel.operationsEvents get() = events
