package com.quarolia.feature_home.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.group.HomeEvent
import com.quarolia.domain.interfaces.UserListSettings
import com.quarolia.feature_home.R

/**
 * My lockers' list in the view type kept in the list settings; the sort bar's view button has the
 * home view model switch it (and report the choice), and the list follows.
 */
fun MyLockersFragment.bindViewType() {
    setViewType(homeViewModel.listSettings.viewType)
    binding.sortingSettingsView.setBarImageViewClickListener {
        homeViewModel.onEvent(HomeEvent.ChangeViewClick)
        setViewType(homeViewModel.listSettings.viewType)
    }
}

/** The adapter's view type is set before the layout manager, so the rows are made again in its layout. */
fun MyLockersFragment.setViewType(viewType: UserListSettings.ViewType) {
    contentAdapter.viewType = viewType
    val isList = viewType == UserListSettings.ViewType.LIST
    binding.rvLockers.layoutManager = if (isList) LinearLayoutManager(requireContext()) else GridLayoutManager(requireContext(), 2)
    binding.sortingSettingsView.setBarViewImage(if (isList) R.drawable.ic_mosaic_view else R.drawable.ic_list_view)
}
