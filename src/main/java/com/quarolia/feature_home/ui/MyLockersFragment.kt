package com.quarolia.feature_home.ui

import action.OperationsSharedViewModel
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.home.actions.MyLockersBackPressAction
import app.home.actions.MyLockersRefreshAction
import app.locker.action.LockerAction
import app.locker.action.SharedViewState
import base.BaseFragment
import com.quarolia.feature_home.R
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import mvi.ViewEffect
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import mvi.ViewState
import viewbinding.viewBinding

/**
 * The "My lockers" tab (nav destination myLockerFragment): the user's lockers, and inside one its
 * folders and files, driven by the activity's OperationsSharedViewModel.
 */
class MyLockersFragment : BaseFragment(R.layout.fragment_my_lockers) {

    override val viewModel: OperationsSharedViewModel by activityViewModel()

    val binding by viewBinding(FragmentMyLockersBinding::bind)

    fun operationsViewModel(): OperationsSharedViewModel = viewModel

    // Inside a locker, back goes up one level; at the lockers level it is left to the activity.
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = MyLockersBackPressAction(this@MyLockersFragment)()
    }

    override fun renderUi(savedInstanceState: Bundle?) {
        binding.refreshLayout.setOnRefreshListener {
            MyLockersRefreshAction(this)()
            binding.refreshLayout.isRefreshing = false
        }
        binding.sortingSettingsView.setBarOrderImageClickListener {
            viewModel.processViewEvent(LockerAction.SwitchOrderSelector)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        if (savedInstanceState == null) {
            MyLockersRefreshAction(this)()
        }
    }

    override fun renderViewState(viewState: ViewState) {
        val state = viewState as SharedViewState
        binding.progressBar.isVisible = !state.isItemsLoaded
        binding.emptyStateContainer.isVisible =
            state.isItemsLoaded && state.selectedLocker == null && state.currentItems.isEmpty()
        binding.toolbar.title = state.selectedFolder?.title ?: getString(R.string.my_lockers_title)
        binding.sortingSettingsView.setTitle(state.sortSelector)
        binding.sortingSettingsView.rotateArrow(state.orderSelector)
        backCallback.isEnabled = state.selectedLocker != null
    }

    override fun renderViewEffect(viewEffect: ViewEffect) = Unit
}
