/*
 * A callback that sends OnBackPressed to the fragment's viewModel, so a primary action behaves
 * like pressing back.
 */
package app.home.actions

import app.locker.action.LockerAction
import com.quarolia.feature_home.ui.MyLockersFragment

internal class PrimaryActionHandler(
    private val fragment: MyLockersFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.processViewEvent(LockerAction.OnBackPressed)
    }
}
