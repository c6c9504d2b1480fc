/*
 * Hands each pull-to-refresh gesture on the shared lockers screen to the fragment's locker view
 * model as one refresh action.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.locker.action.LockerAction
import com.quarolia.feature_home.databinding.FragmentSharedLockersBinding
import com.quarolia.feature_home.ui.SharedLockersFragment

/** Pull to refresh: the open level is loaded again. */
class RefreshListener(private val binding: FragmentSharedLockersBinding, private val fragment: SharedLockersFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.lockerViewModel.onEvent(LockerAction.Refresh)
    }
}
