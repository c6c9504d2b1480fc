/*
 * Sends a RoleChanged action for the captured receiver and chosen role to the owner fragment's
 * view model, then runs the completion callback.
 */
package app.selremex.ui

import com.quarolia.domain.model.locker.SharedReceiver
import com.quarolia.domain.model.user.RoleType
import app.selremex.SelreMexEmailAction

internal class RoleChangeHandler(
    private val owner: SelreMexViaEmailFragment,
    private val receiver: SharedReceiver,
    private val onDone: () -> Unit
) : (RoleType) -> Unit {
    override fun invoke(type: RoleType) {
        owner.viewModel.process(SelreMexEmailAction.RoleChanged(receiver, type))
        onDone()
    }
}
