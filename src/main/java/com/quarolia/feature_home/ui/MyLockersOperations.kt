package com.quarolia.feature_home.ui

import androidx.core.view.isVisible
import app.locker.action.LockerAction
import app.locker.action.OperationsEvent
import app.locker.action.SharedViewState
import app.locker.action.isMoveInvalid
import extensions.showMobileDataDialog
import flow.collectWithLifecycle

/**
 * The move bar's clicks (its toolbar's close cancels the move, "Move here" moves the items into
 * the open folder), and the downloads' events: a download on mobile data waits for the user's
 * leave, and once given the files are downloaded. Those events are read from the view model's
 * shared events, as its effects go to one collector only, and the open sheet that started the
 * download takes them.
 */
fun MyLockersFragment.bindOperations() {
    binding.progressBarTop.setNavigationOnClickListener { viewModel.processViewEvent(LockerAction.CancelMoveItems) }
    binding.secondaryProgressButton.setOnClickListener { viewModel.processViewEvent(LockerAction.MoveItems) }
    viewLifecycleOwner.collectWithLifecycle(viewModel.events) { event ->
        when (val effect = event?.peekContent()) {
            is OperationsEvent.OperationNotAllowed -> event.getContentIfNotHandled()?.let {
                requireContext().showMobileDataDialog { viewModel.processViewEvent(LockerAction.MobileDataEnabled(effect.files)) }
            }
            is OperationsEvent.ProceedWithFiles -> event.getContentIfNotHandled()?.let {
                viewModel.processViewEvent(LockerAction.Download(effect.files))
            }
            else -> Unit
        }
    }
}

/**
 * While items wait to be moved the move bar shows, counting them; "Move here" is enabled only
 * where they may go (their own locker, not into themselves, no item of theirs already there).
 */
fun MyLockersFragment.renderMoveBar(state: SharedViewState) {
    val moving = state.selectedMovingItems?.second
    binding.progressBarTop.isVisible = moving != null
    binding.secondaryProgressButton.isVisible = moving != null
    if (moving != null) {
        binding.progressBarTop.title = resources.getQuantityString(com.quarolia.ui.R.plurals.multi_selection_count, moving.size, moving.size)
        // isMoveInvalid is true where the move is allowed.
        binding.secondaryProgressButton.isEnabled = state.isMoveInvalid()
    }
}
