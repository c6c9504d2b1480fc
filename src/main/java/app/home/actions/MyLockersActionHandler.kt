/*
 * Handles the My Lockers action according to the ActionState given at construction. AVAILABLE and
 * NEW open the request-files flow for the shared view state's selected locker, with EMPTY_LOCKER
 * as the source. Every other state first calls goPremiumDisplay on the analytics resolver and then
 * shows the go-premium modal over the fragment's activity.
 */
package app.home.actions

import premium.showGoPremiumModal
import app.locker.action.SharedViewState
import com.quarolia.domain.enums.ActionState
import com.quarolia.domain.interfaces.navigation.RequestFilesSource
import com.quarolia.feature_home.ui.MyLockersFragment
import com.quarolia.feature_home.ui.RequestFileModalAnalyticsResolver
import com.quarolia.feature_home.ui.RequestFilesNavigationResolver

internal class MyLockersActionHandler(
    private val state: ActionState,
    private val viewModel: SharedViewState,
    private val fragment: MyLockersFragment
) : Function0<Unit> {

    override fun invoke() {
        when (state) {
            ActionState.AVAILABLE,
            ActionState.NEW -> {
                // When no locker is selected, nothing happens and no navigation is attempted.
                viewModel.selectedLocker?.let {
                    // if locker exists we navigate to request files page
                    RequestFilesNavigationResolver(fragment, null, null)().navigateToRequestFiles(
                        it,
                        RequestFilesSource.EMPTY_LOCKER
                    )
                }
            }

            else -> {
                RequestFileModalAnalyticsResolver(fragment, null, null)().goPremiumDisplay()
                showGoPremiumModal(
                    fragment.requireActivity(),
                    MyLockersGoPremiumAction(fragment)
                )
            }
        }
    }
}
