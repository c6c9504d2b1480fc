/*
 * Sends one user action to the remote API on the IO dispatcher as a one-item request, and handles
 * any failure locally instead of throwing it.
 */
package useraction.data

import api.UserActionApi
import com.quarolia.domain.model.user.action.UserAction
import com.quarolia.domain.repository.UserActionRepository
import com.quarolia.domain.util.getIoDispatcher
import ih.a_2
import kotlinx.coroutines.withContext
import model.SendUserActionRequest
import model.UserActionItem

class UserActionRepositoryImpl(
    private val userActionApi: UserActionApi,
) : UserActionRepository {
    override suspend fun sendUserAction(action: UserAction) {
        withContext(getIoDispatcher()) {
            // Any Throwable from the call is caught, so sendUserAction returns normally, and the
            // error plus the action's text go to a_2.a.n.
            runCatching {
                // The action's action and date fields become the item's action and timeStamp.
                userActionApi.sendUserAction(
                    SendUserActionRequest(
                        actions = listOf(
                            UserActionItem(
                                action = action.action,
                                timeStamp = action.date
                            )
                        )
                    )
                )
            }.onFailure { error ->
                a_2.a.n(error, "Failed to send user action: $action")
            }
        }
    }
}
