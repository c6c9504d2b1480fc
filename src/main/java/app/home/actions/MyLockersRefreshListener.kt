/*
 * Pull-to-refresh handler for the my-lockers list. It stores the list index from the layout
 * manager's P0 in the operations view model, sends Refresh and then calls
 * FragmentNavigator.navigate with the fragment.
 */
package app.home.actions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.FragmentNavigator
import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.P0
import com.quarolia.feature_home.ui.recyclerView
import com.quarolia.feature_home.ui.setSelectedIndex
import com.quarolia.feature_home.ui.swipeRefresh
import com.quarolia.feature_home.databinding.FragmentMyLockersBinding
import com.quarolia.feature_home.ui.MyLockersFragment

class MyLockersRefreshListener(
        private val binding: FragmentMyLockersBinding,
        private val fragment: MyLockersFragment
    ) : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            // A refresh while items are selected does nothing, so the selection is kept.
            if (!fragment.contentAdapter.inSelectionMode) {
                fragment.operationsViewModel().setSelectedIndex(
                    (binding.recyclerView.layoutManager as LinearLayoutManager)
                        .P0())
                fragment.operationsViewModel().processViewEvent(LockerAction.Refresh)
                FragmentNavigator.navigate(fragment)
            }
            // Runs in both branches so the spinner always stops, even when the refresh was
            // skipped.
            binding.swipeRefresh.isRefreshing = false
        }
    }
